package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.util.Sale__Return__By__Item;

import uistyle.dtPiker.DatePicker;

// The returns of one item to a godown in a period; Enter opens the sale return.
public class Sale_Return_By_Item extends JInternalFrame {

    public Sale_Return_By_Item(long itemId, long godown, String name, int size, long from, long to) {
        super("Sale Return | " + name + " | " + size + " ML", true, true, true, true);
        this.itemId = itemId;
        this.godown = godown;
        initComponents();
        hack = new Sale__Return__By__Item(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Total_Amount, L_Qnty);
        hack.shortCut();
        dt_from.setDateInMillis(from);
        dt_to.setDateInMillis(to);
        hack.LoadByDate(itemId, godown);
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "VCH NO", "PARTY", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Total_Amount = new JLabel("0.00");
        L_Qnty = new JLabel("");
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", () -> hack.LoadByDate(itemId, godown)),
                        "Search", TF_Search, button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Total_Amount));
    }

    private final long itemId;
    private final long godown;
    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Total_Amount;
    private JLabel L_Qnty;
    Sale__Return__By__Item hack;
}
