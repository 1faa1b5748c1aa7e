/*
 * Lays out a summed stock in/out screen and leaves the work to subclasses. Subclasses implement
 * load, print and exportToXL and fill the protected table and total fields. The superclass
 * constructor builds everything and loads nothing, so the subclass decides when the first load
 * happens.
 */
package inventory.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static inventory.ui.Screen_Parts.totalField;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The screen inventory.ui.stock.Stock_IO_Grouped and px.tipple.inv.stockio.cats.Stock_IO_Category share: stock in
// and out in a period summed by group or category and size, with a search, and the inward and outward totals below.
public abstract class Stock_IO_Summed extends JInternalFrame {

    // nameColumn: GROUP NAME or CATEGORY NAME
    protected Stock_IO_Summed(String title, String nameColumn) {
        super(title, true, true, true, true);
        // Runs before the subclass's own field initialisers. The lambdas only capture this, so
        // clicks later reach the finished subclass.
        initComponents(nameColumn);
    }

    protected abstract void load();

    protected abstract void print();

    protected abstract void exportToXL();

    private void initComponents(String nameColumn) {
        // Subclasses must add rows in this column order, with the group or category name second.
        table = table("ID", nameColumn, "PACKING", "BTL/CASE", "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        TF_InwardQnty = totalField();
        TF_InwardValue = totalField();
        TF_OutwardQnty = totalField();
        TF_OutwardValue = totalField();
        // Each button calls the subclass method when clicked, not while the screen is built.
        Btn_Load = button("LOAD", () -> load());
        Btn_Print = button("PRINT", () -> print());
        Btn_Export = button("EXPORT", () -> exportToXL());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, Btn_Load, "Search", TF_Search, Btn_Print, Btn_Export);

        // For both inward and outward, the quantity field comes before its value field.
        JPanel bottom = bar(5, "INWARD", TF_InwardQnty, TF_InwardValue, "OUTWARD", TF_OutwardQnty, TF_OutwardValue);

        arrange(this, top, table, bottom, 900, 600);
    }

    /**
     * Protected so subclasses can read the dates and search and write rows and totals.
     */
    protected JTable table;
    protected JXDatePicker dtFrom;
    protected JXDatePicker dtTo;
    protected JTextField TF_Search;
    protected JTextField TF_InwardQnty;
    protected JTextField TF_InwardValue;
    protected JTextField TF_OutwardQnty;
    protected JTextField TF_OutwardValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
}
