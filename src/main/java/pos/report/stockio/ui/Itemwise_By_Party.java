/*
 * Shows one party's lines for one item and voucher type over a period. An Itemwise__By__Party
 * helper, built with the item and ledger ids, does the loading and totalling. The constructor lays
 * out the widgets, creates the helper, and gives it the table, the voucher type, the pickers with
 * the search field, and the total labels. It then sets the caller's period, registers shortcuts
 * and loads for the ledger. LOAD and EXPORT reach the helper only when clicked.
 */
package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.util.Itemwise__By__Party;

import uistyle.dtPiker.DatePicker;

// A party's voucher lines of one item in a period; Enter opens the purchase.
public class Itemwise_By_Party extends JInternalFrame {

    public Itemwise_By_Party(long itemId, long ledgerId, String vchType, long from, long to, String name) {
        super(vchType + " | " + name, true, true, true, true);
        // ledgerId is set before initComponents so that the LOAD lambda, which reads it on every
        // click, always finds it.
        this.ledgerId = ledgerId;
        initComponents();
        hack = new Itemwise__By__Party(this, itemId, ledgerId);
        hack.setupTable(table);
        hack.setVoucherType(vchType);
        hack.setupUI(dateFrom, dateTo, TF_Search);
        // L_GrandTotal is passed twice, so both of those setUI slots write to the same label.
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_GrandTotal, L_GrandTotal, L_ItemCount, L_Qnty);
        // The dates are set before the first load so that it covers the caller's period.
        dateFrom.setDateInMillis(from);
        dateTo.setDateInMillis(to);
        hack.shortCut();
        hack.loadBy_Date(ledgerId);
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "INVOICE NO", "PARTY", "QNTY", "RATE", "ITEM TOTAL", "ADV. LEVY",
                "FEES", "VAT", "TOTAL");
        L_ItemCount = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.loadBy_Date(ledgerId)),
                        button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Lines:", L_ItemCount, "Qnty:", L_Qnty, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy,
                        "Fees:", L_Fee, "VAT:", L_Vat, "Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_ItemCount;
    private JLabel L_Qnty;
    private JLabel L_Item_Total;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    private JLabel L_GrandTotal;
    private final long ledgerId;
    Itemwise__By__Party hack;
}
