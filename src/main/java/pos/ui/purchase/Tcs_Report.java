/*
 * Builds a dated purchase TCS report. Its pickers, search field, table and four footer labels go
 * to a Tcs__Report helper, and construction ends with LoadDatewise. The LOAD, PRINT and EXPORT
 * buttons call the helper's LoadDatewise, print and exportToXL, so the frame itself keeps no data
 * and only forwards clicks.
 */
package pos.ui.purchase;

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

// The billed amount, TCS and grand total of each purchase of a period; Enter opens the purchase.
public class Tcs_Report extends JInternalFrame {

    public Tcs_Report() {
        super("Purchase | TCS Report", true, true, true, true);
        // Widgets must exist before the helper receives them; the lambdas touch hack only when a
        // button is clicked, after it is assigned.
        initComponents();
        hack = new pos.hack.purchase.Tcs__Report(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, TF_Search);
        hack.setUI(L_Billed, L_Tcs, L_GrandTotal, L_InvoiceCount); // it sums billed, TCS and total in these
        hack.shortCuts();
        // Runs once at open with whatever the pickers hold, as no dates are set here.
        hack.LoadDatewise();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        // The table has QNTY and PURCHASE TYPE columns, but only the invoice count, billed amount,
        // TCS and grand total get footer labels.
        table = table("ID", "DATE", "INVOICE NO", "LEDGER ID", "PARTY", "PURCHASE TYPE", "QNTY", "BILLED AMOUNT", "TCS",
                "GRAND TOTAL");
        L_InvoiceCount = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Tcs = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // LOAD repeats the opening LoadDatewise, so new picker dates apply only when it is
        // clicked.
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.LoadDatewise()), "Search", TF_Search,
                        button("PRINT", () -> hack.print()), button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Invoices:", L_InvoiceCount, "Billed:", L_Billed, "TCS:", L_Tcs, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_InvoiceCount;
    private JLabel L_Billed;
    private JLabel L_Tcs;
    private JLabel L_GrandTotal;
    pos.hack.purchase.Tcs__Report hack;
}
