/*
 * Builds a Swing frame for receipts against sales and delegates loading, searching, shortcuts and
 * export to a Utils__Receipt_FromSale controller. The constructor gives the controller the table,
 * then the search field and total labels, then the date pickers with the requested period, and
 * loads once. LOAD and EXPORT call the controller again on each click.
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

import px.tipple.pos.sale.utils.Utils__Receipt_FromSale;

import uistyle.dtPiker.DatePicker;

// The cash and bank receipts taken on the sales of a period, and what is left to receive; Enter opens the sale.
public class Receipt_FromSale extends JInternalFrame {

    public Receipt_FromSale() {
        // The no-argument form passes 0 for both ends of the period to setDate.
        this(0, 0);
    }

    public Receipt_FromSale(long from, long to) {
        super("Sale | Receipts From Sale", true, true, true, true);
        initComponents();
        // hack is made after initComponents so the widgets it receives already exist. The button
        // lambdas read hack only when clicked.
        hack = new Utils__Receipt_FromSale(this);
        hack.setupTable(table);
        hack.setupUI(tfSearch, L_Invoice, L_GrandTotal, L_rcptCash, L_rcptBank);
        hack.setDate(dateFrom, dateTo, from, to);
        hack.addShortcut();
        // The first load comes last, after every widget and the period have been handed to the
        // controller.
        hack.loadDatewise();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        tfSearch = new JTextField(15);
        table = table("ID", "DATE", "CATEGORY", "VCH NO", "LEDGER A/C", "INVOICE TOTAL", "CASH-RCPT", "BANK-RCPT",
                "BALANCE");
        // Starts with empty text and has no caption beside it in the totals row.
        L_Invoice = new JLabel("");
        L_GrandTotal = new JLabel("0.00");
        L_rcptCash = new JLabel("0.00");
        L_rcptBank = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.loadDatewise()), "Search", tfSearch,
                        button("EXPORT", () -> hack.exportXls())),
                table,
                row(L_Invoice, "Invoice Total:", L_GrandTotal, "Cash Receipt:", L_rcptCash,
                        "Bank Receipt:", L_rcptBank));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField tfSearch;
    private JTable table;
    private JLabel L_Invoice;
    private JLabel L_GrandTotal;
    private JLabel L_rcptCash;
    private JLabel L_rcptBank;
    Utils__Receipt_FromSale hack;
}
