/*
 * Builds the sale return datewise window: two date pickers, a search field, an eleven-column table
 * and seven total labels are laid out, then passed to a pos.hack.sale_return.Datewise helper in
 * three setUI calls. After that the helper binds its shortcuts and runs Load_ByDate. The LOAD and
 * EXPORT buttons call back into the same helper.
 */
package pos.ui.sale_return;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The sale returns of a period; Enter opens the return.
public class Datewise extends JInternalFrame {

    public Datewise() {
        this(0, 0);
    }

    public Datewise(long from, long to) {
        super("Sale Return | Datewise", true, true, true, true);
        // Creates the components before the helper receives them.
        initComponents();
        hack = new pos.hack.sale_return.Datewise(this);
        hack.setUI(table);
        // This argument order (MRP total before item total, returns count last) differs from the
        // footer's layout order and must follow the helper's parameter list, not the screen.
        hack.setUI(TF_Search, L_MRPTotal, L_ItemTotal, L_GrandTotal, L_Billed, L_Adjustment, L_TotalQnty, L_TotalItem);
        // The given from and to go along with the pickers, so the range is settled before
        // Load_ByDate runs next.
        hack.setUI(dateFrom, dateTo, from, to);
        hack.shortCut();
        hack.Load_ByDate();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "DATE", "INVOICE NO", "VOUCHER TYPE", "LEDGER ID", "PARTY/LEDGER Ac.", "QNTY",
                "ITEM TOTAL", "DISC.", "ADJUSTMENT", "TOTAL");
        L_MRPTotal = new JLabel("0.00");
        L_ItemTotal = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Adjustment = new JLabel("0.00");
        // The quantity label starts empty, unlike the other labels.
        L_TotalQnty = new JLabel("");
        L_TotalItem = new JLabel("0");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.Load_ByDate()), "Search", TF_Search,
                        button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Returns:", L_TotalItem, "Qnty:", L_TotalQnty, "MRP Total:", L_MRPTotal, "Item Total:", L_ItemTotal,
                        "Billed:", L_Billed, "Discount + Adjustment:", L_Adjustment, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_MRPTotal;
    private JLabel L_ItemTotal;
    private JLabel L_GrandTotal;
    private JLabel L_Billed;
    private JLabel L_Adjustment;
    private JLabel L_TotalQnty;
    private JLabel L_TotalItem;
    pos.hack.sale_return.Datewise hack;
}
