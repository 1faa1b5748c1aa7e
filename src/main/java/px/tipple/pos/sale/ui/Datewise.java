/*
 * Lays out the date pickers, a category box, a search field, the voucher table and four total
 * labels, then hands them all to a px.tipple.pos.sale.utils.Datewise controller held in hack. That
 * controller does the loading, shortcuts and export. The constructor loads once right away. LOAD
 * passes the chosen category to the controller before loading again.
 */
package px.tipple.pos.sale.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// The sale vouchers of a period (all, bulk or counter); Enter opens the voucher, SUMMARY the period's sale summary.
public class Datewise extends JInternalFrame {

    public Datewise() {
        // The no-argument form passes 0 for both ends of the period, which setUI receives along
        // with the pickers.
        this(0, 0);
    }

    public Datewise(long from, long to) {
        super("Sale | Datewise", true, true, true, true);
        initComponents();
        // hack is created after initComponents so every widget exists when it is handed over. The
        // EXPORT lambda reads hack only when clicked, so it is set by then.
        hack = new px.tipple.pos.sale.utils.Datewise(this);
        hack.setUI(table);
        hack.setUI(TF_Search, L_ItemTotal, L_Adjustment, L_GrandTotal, L_TotalQnty);
        hack.setUI(dateFrom, dateTo, from, to);
        hack.shortCut();
        // This first load runs before setCategory has ever been called.
        hack.Load_ByDate();
    }

    void load() {
        // The category is the combo's text: ALL, SALE or COUNTER SALE. It is set ahead of
        // Load_ByDate so the new choice is in place for that load.
        hack.setCategory(box_Category.getSelectedItem().toString());
        hack.Load_ByDate();
    }

    void showSummary() {
        // Reads the period from the two pickers at click time and opens a Datewise_Summary for it
        // through WindowOpener.
        long[] period = DatePkrs.getPeriod(dateFrom, dateTo);
        new WindowOpener(this).OpenDown(new Datewise_Summary(period));
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        box_Category = new JComboBox<>(new String[]{"ALL", "SALE", "COUNTER SALE"});
        TF_Search = new JTextField(15);
        table = table("ID", "DATE", "INVOICE NO", "VOUCHER TYPE", "LEDGER ID", "PARTY/LEDGER Ac.", "QNTY",
                "ITEM TOTAL", "DISC.", "ADJUSTMENT", "TOTAL");
        L_ItemTotal = new JLabel("0.00");
        L_Adjustment = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        L_TotalQnty = new JLabel("0");
        arrange(this,
                row("From", dateFrom, "To", dateTo, box_Category, button("LOAD", this::load), "Search", TF_Search,
                        button("SUMMARY", this::showSummary), button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Invoices:", L_TotalQnty, "Item Total:", L_ItemTotal, "Discount + Adjustment:", L_Adjustment,
                        "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JComboBox<String> box_Category;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_ItemTotal;
    private JLabel L_Adjustment;
    private JLabel L_GrandTotal;
    private JLabel L_TotalQnty;
    px.tipple.pos.sale.utils.Datewise hack;
}
