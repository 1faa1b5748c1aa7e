/*
 * Shows a ledger-wise table of receipts for a period, with a Utils__Receipt_LezerSummary
 * controller doing the loading and export. The frame and the controller share the duration array.
 * load copies the pickers' period into it, then asks the controller for the ledgers and then the
 * rows. Constructor dates preset the pickers only when both are positive; otherwise the pickers
 * keep their starting dates.
 */
package px.tipple.pos.sale.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.pos.sale.utils.Utils__Receipt_LezerSummary;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// The receipts on the sales of a period by cash and bank ledger, with the period's invoice total and balance.
public class Receipt_LezerSummary extends JInternalFrame {

    public Receipt_LezerSummary() {
        this(0, 0);
    }

    public Receipt_LezerSummary(long from, long to) {
        super("Sale | Receipts By Ledger", true, true, true, true);
        initComponents();
        // duration is passed by reference. It already holds {0, 0} here because field initializers
        // run before the constructor body.
        hack = new Utils__Receipt_LezerSummary(this, duration);
        hack.setupTable(table);
        hack.setupUI(tfSearch, L_Invoice, L_GrandTotal, L_rcptCash, L_rcptBank, L_balance);
        hack.addShortcut();
        // Both ends must be above zero, so the no-argument constructor's 0, 0 skips this.
        if (from > 0 && to > 0) {
            dateFrom.setDateInMillis(from);
            dateTo.setDateInMillis(to);
        }
        load();
    }

    // The controller reads the period from the array it was given.
    private void load() {
        long[] period = DatePkrs.getPeriod(dateFrom, dateTo);
        // The elements are overwritten rather than a new array being assigned, so the reference
        // the controller holds sees the new period.
        duration[0] = period[0];
        duration[1] = period[1];
        // Ledgers load before the date-wise rows on every load, including the first one from the
        // constructor.
        hack.loadLedgers();
        hack.loadDatewise();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        tfSearch = new JTextField(15);
        table = table("ID", "LEDGER", "GROUP", "AMOUNT");
        L_Invoice = new JLabel("");
        L_GrandTotal = new JLabel("0.00");
        L_rcptCash = new JLabel("0.00");
        L_rcptBank = new JLabel("0.00");
        L_balance = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", this::load),
                        button("EXPORT", () -> hack.exportXls())),
                table,
                row(L_Invoice, "Invoice Total:", L_GrandTotal, "Cash Receipt:", L_rcptCash, "Bank Receipt:", L_rcptBank,
                        "Balance:", L_balance));
    }

    /**
     * Index 0 holds the period start and index 1 its end, copied from getPeriod's result.
     */
    private final long[] duration = {0, 0};
    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField tfSearch;
    private JTable table;
    private JLabel L_Invoice;
    private JLabel L_GrandTotal;
    private JLabel L_rcptCash;
    private JLabel L_rcptBank;
    private JLabel L_balance;
    Utils__Receipt_LezerSummary hack;
}
