/*
 * Builds a ten-column purchase table with Report_Parts: a row of dates and LOAD, search, PRINT and
 * EXPORT above it and a row of totals below it. Utils__P_Datewise receives the table, the search
 * field, the total labels and the pickers with the given from and to values, sets the shortcuts
 * and loads once. The buttons call the helper only when clicked.
 */
package px.tipple.pos.purchase.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.pos.purchase.utils.Utils__P_Datewise;

import uistyle.dtPiker.DatePicker;

// The purchases of a period, by date (the application's period when opened without dates); Enter opens the
// purchase, Delete deletes it.
public class P_Datewise extends JInternalFrame {

    public P_Datewise() {
        // 0 and 0 are passed as the from and to values when the frame is opened without dates.
        this(0, 0);
    }

    public P_Datewise(long from, long to) {
        super("Purchase | Datewise", true, true, true, true);
        initComponents();
        // The helper is created after initComponents, so every component passed to setUI exists.
        // The button lambdas read utils only at click time.
        utils = new Utils__P_Datewise(this);
        utils.setUI(table);
        utils.setUI(TF_Search, L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalQnty, L_TotalItem);
        // The from and to values travel with the pickers and are handled inside the helper.
        utils.setUI(dateFrom, dateTo, from, to);
        utils.shortCut();
        // The first load runs with whatever period setUI has put on the pickers.
        utils.loadData();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "DATE", "INVOICE NO", "PARTY", "QNTY", "ITEM TOTAL", "TAX", "BILLED", "TCS", "GRAND TOTAL");
        L_TotalItem = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        L_ItemTotal = new JLabel("0.00");
        L_TotalTax = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> utils.loadData()), "Search", TF_Search,
                        button("PRINT", () -> utils.print()), button("EXPORT", () -> utils.exportToXL())),
                table,
                row("Invoices:", L_TotalItem, "Qnty:", L_TotalQnty, "Item Total:", L_ItemTotal, "Tax:", L_TotalTax,
                        "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_TotalQnty;
    private JLabel L_ItemTotal;
    private JLabel L_TotalTax;
    private JLabel L_GrandTotal;
    Utils__P_Datewise utils;
}
