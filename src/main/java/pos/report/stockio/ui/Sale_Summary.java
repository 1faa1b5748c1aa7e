package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import globals.DateSetter;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The screen Sale_Item_Category and Sale_Item_Group share: the sales of a period (from the first day of the month)
// summed by category or group, packing and case size, with a search and EXPORT, and the row count, quantity, item
// total, discount and amount below.
abstract class Sale_Summary extends JInternalFrame {

    /**
     * idColumn and nameColumn head the first two columns. The other six headings are the same for
     * every subclass.
     */
    Sale_Summary(String title, String idColumn, String nameColumn) {
        super(title, true, true, true, true);
        initComponents(idColumn, nameColumn);
        // This runs after initComponents, which creates dt_from; setting it earlier would hit a
        // null picker. dt_to keeps whatever the picker starts with.
        new DateSetter().setFirstDateOfMonth(dt_from);
    }

    /**
     * LOAD calls this. Nothing in this class calls it on opening.
     */
    abstract void load();

    abstract void exportToXL();

    private void initComponents(String idColumn, String nameColumn) {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        TF_Search = new JTextField(15);
        table = table(idColumn, nameColumn, "PACKING", "BTLS/CASE", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_Qnty = new JLabel("");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Amount = new JLabel("0.00");
        L_TotalItem = new JLabel("0");
        // The lambdas resolve load and exportToXL when clicked, so the subclass overrides and
        // their hack are used.
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", () -> load()), "Search", TF_Search,
                        button("EXPORT", () -> exportToXL())),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Amount));
    }

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JTable table;
    JLabel L_Qnty;
    JLabel L_Billed;
    JLabel L_Discount;
    JLabel L_Amount;
    JLabel L_TotalItem;
}
