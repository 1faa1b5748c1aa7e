/*
 * Lays out a dated proforma list and hands every widget to a pos.hack.proforma.Datewise helper.
 * The helper's Load_ByDate runs once when the frame is built and again on each LOAD click. The
 * frame keeps no state of its own beyond the widgets and that helper, and EXPORT goes straight to
 * the helper.
 */
package pos.ui.proforma;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.proforma.Popup__Proforma_Datewise;

import uistyle.dtPiker.DatePicker;

// The proforma invoices of a period, by date; Enter opens the proforma, a right click shows its menu.
public class Datewise extends JInternalFrame {

    public Datewise() {
        super("Proforma | Datewise", true, true, true, true);
        // Widgets are made first so every setUI call below gets live components, not nulls.
        initComponents();
        // The LOAD and EXPORT lambdas read hack only when clicked, which is after this assignment,
        // so building the buttons before the helper exists is harmless.
        hack = new pos.hack.proforma.Datewise(this);
        hack.setUI(table);
        // The seven summary labels go to the helper in this order, which differs from the order
        // they are shown in the footer.
        hack.setUI(TF_Search, L_MrpTotal, L_ItemTotal, L_GrandTotal, L_Billed, L_Adjustment, L_TotalQnty, L_TotalItem);
        hack.setUI(dateFrom, dateTo, 0, 0);
        hack.shortCut();
        // Fills the table once at open with whatever the pickers hold, since this frame sets no
        // dates.
        hack.Load_ByDate();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "DATE", "INVOICE NO", "VOUCHER TYPE", "LEDGER ID", "PARTY", "QNTY", "ITEM TOTAL", "DISC.",
                "ADJUSTMENT", "TOTAL");
        // The popup gets this frame and the table it serves, and is attached as soon as the table
        // exists.
        table.setComponentPopupMenu(new Popup__Proforma_Datewise(this, table));
        L_TotalItem = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        L_MrpTotal = new JLabel("0.00");
        L_ItemTotal = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Adjustment = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.Load_ByDate()), "Search", TF_Search,
                        button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Invoices:", L_TotalItem, "Qnty:", L_TotalQnty, "MRP Total:", L_MrpTotal,
                        "Item Total:", L_ItemTotal, "Billed:", L_Billed, "Disc. + Adjustment:", L_Adjustment, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_TotalQnty;
    private JLabel L_MrpTotal;
    private JLabel L_ItemTotal;
    private JLabel L_Billed;
    private JLabel L_Adjustment;
    private JLabel L_GrandTotal;
    /**
     * Package-private and assigned once in the constructor; both buttons go through it.
     */
    pos.hack.proforma.Datewise hack;
}
