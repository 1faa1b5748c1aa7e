package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import globals.DateSetter;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The screen the purchase summaries share (Purchase_Item_Summary, Purchase_Order_Item_Summary,
// Purchase_Item_Category, Purchase_Item_Group): the purchases of a period (from the first day of the year to today)
// summed by row, with a search, PRINT and EXPORT on the screens that print, and the row count, quantity, item total,
// tax and grand total below.
abstract class Purchase_Summary extends JInternalFrame {

    Purchase_Summary(String title, boolean printable, String... columns) {
        super(title, true, true, true, true);
        initComponents(printable, columns);
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(dateFrom);
        ds.setDateToday(dateTo);
    }

    abstract void load();

    void print() {
    }

    void exportToXL() {
    }

    private void initComponents(boolean printable, String[] columns) {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table(columns);
        L_TotalItem = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        L_ItemTotal = new JLabel("0.00");
        L_TotalTax = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        JPanel top = row("From", dateFrom, "To", dateTo, button("LOAD", () -> load()), "Search", TF_Search);
        if (printable) {
            top.add(button("PRINT", () -> print()));
            top.add(button("EXPORT", () -> exportToXL()));
        }
        arrange(this, top, table,
                row("Rows:", L_TotalItem, "Qnty:", L_TotalQnty, "Item Total:", L_ItemTotal, "Tax:", L_TotalTax,
                        "Grand Total:", L_GrandTotal));
    }

    JXDatePicker dateFrom;
    JXDatePicker dateTo;
    JTextField TF_Search;
    JTable table;
    JLabel L_TotalItem;
    JLabel L_TotalQnty;
    JLabel L_ItemTotal;
    JLabel L_TotalTax;
    JLabel L_GrandTotal;
}
