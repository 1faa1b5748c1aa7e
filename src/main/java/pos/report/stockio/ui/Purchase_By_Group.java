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

import pos.report.stockio.util.Purchase__By__Group;

import uistyle.dtPiker.DatePicker;

// The purchase lines of a group's packing and case size in a period; Enter opens the purchase.
public class Purchase_By_Group extends JInternalFrame {

    public Purchase_By_Group(long id, String name, int size, int config, long from, long to) {
        super("Purchase | By Group | " + name + " " + size + " ML", true, true, true, true);
        this.id = id;
        this.size = size;
        this.config = config;
        initComponents();
        hack = new Purchase__By__Group(this);
        hack.setupTable(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Amount, L_Qnty);
        dateFrom.setDateInMillis(from);
        dateTo.setDateInMillis(to);
        hack.shortCut();
        load();
    }

    // the purchases' godown
    private void load() {
        hack.LoadByDate(id, 1L, size, config);
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "INVOICE NO", "ITEM", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Amount = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> load()), "Search", TF_Search,
                        button("EXPORT", () -> hack.exportToXL())),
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
    private final long id;
    private final int size;
    private final int config;
    Purchase__By__Group hack;
}
