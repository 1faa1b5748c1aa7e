/*
 * Builds a read-only period report of outward items: a table of per-item figures, plus value and
 * quantity labels below. A pos.hack.sale.Item__Summary__Details helper, created along with the
 * field, does all the filling. The start date is moved to the first day of the month before the
 * first load, and the end picker keeps the date it was built with. LOAD repeats the same three
 * helper calls.
 */
package pos.ui.sale;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import globals.DateSetter;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The items sent out in a period: invoices, last sale, and quantity and value of sales and of the other outward
// vouchers (counter sales, transfers...).
public class Item_Summary_Details extends JInternalFrame {

    public Item_Summary_Details() {
        super("Sale | Item Summary Details", true, true, true, true);
        initComponents();
        new DateSetter().setFirstDateOfMonth(dt_from);
        load();
    }

    /**
     * The table is filled first, from the pickers' period, then the value for voucher type O goes
     * into L_Value, then the quantity into L_Qnty. Only the first call is given the pickers.
     */
    public void load() {
        hack.Load_All(dt_from, dt_to, table);
        hack.LoadSummary("O", L_Value);
        hack.getInOutQnty(L_Qnty);
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        table = table("ITEM ID", "CODE", "ITEM NAME", "PACKING", "INVOICES", "LAST SOLD", "OTHER QNTY", "OTHER VALUE",
                "SALE QNTY", "SALE VALUE", "TOTAL QNTY", "TOTAL VALUE");
        L_Value = new JLabel("0.000");
        L_Qnty = new JLabel("");
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", this::load)),
                table,
                row("Outward value:", L_Value, "Outward qnty:", L_Qnty));
    }

    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JTable table;
    private JLabel L_Value;
    private JLabel L_Qnty;
    /**
     * Created with the field, so it exists before the constructor body runs initComponents and
     * load.
     */
    pos.hack.sale.Item__Summary__Details hack = new pos.hack.sale.Item__Summary__Details();
}
