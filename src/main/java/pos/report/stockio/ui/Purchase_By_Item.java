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

import pos.report.stockio.util.Purchase__By__Item;

import uistyle.dtPiker.DatePicker;

// The purchase lines of an item in a godown in a period; Enter opens the purchase.
public class Purchase_By_Item extends JInternalFrame {

    public Purchase_By_Item(long itemId, long godown, String name, int size, long from, long to) {
        super("Purchase | By Item | " + name + " " + size + " ML", true, true, true, true);
        this.itemId = itemId;
        this.godown = godown;
        initComponents();
        hack = new Purchase__By__Item(this);
        hack.setupTable(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Amount, L_Qnty);
        dateFrom.setDateInMillis(from);
        dateTo.setDateInMillis(to);
        hack.shortCut();
        hack.LoadByDate(itemId, godown);
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "INVOICE NO", "PARTY", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Amount = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.LoadByDate(itemId, godown)),
                        "Search", TF_Search, button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Lines:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Amount));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Amount;
    private final long itemId;
    private final long godown;
    Purchase__By__Item hack;
}
