/*
 * Base report of one party's purchases of the given voucher type. Party_Report builds the table
 * from the thirteen columns, and this class adds eight total labels, starting at zero, below it.
 * Period handling, the party search and the LOAD and PRINT guards all come from Party_Report, so
 * subclasses supply only loadParty, showParties and printParty.
 */
package pos.parts.common;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.row;

import javax.swing.JLabel;

// The purchases or purchase orders of one party in a period, with their totals.
public abstract class Partywise_Purchases extends Party_Report {

    protected Partywise_Purchases(String title, String vchType) {
        super(title, vchType, "(F3: pick the party)", "ID", "DATE", "INVOICE NO", "PERMIT NO", "PERMIT DATE", "QNTY",
                "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT", "BILLED", "TCS", "GRAND TOTAL");
        // Runs after super(...), so the table, date pickers and party label that top() uses
        // already exist.
        initComponents();
    }

    private void initComponents() {
        L_InvoiceCount = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Tcs = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // top() adds the From/To range, LOAD, the PARTY (F3) button, the party name and PRINT.
        // Nothing extra is passed.
        arrange(this,
                top("PARTY (F3)"),
                table,
                row("Invoices:", L_InvoiceCount, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy, "Fees:", L_Fee,
                        "VAT:", L_Vat, "Billed:", L_Billed, "TCS:", L_Tcs, "Grand Total:", L_GrandTotal));
    }

    protected JLabel L_InvoiceCount;
    protected JLabel L_Item_Total;
    protected JLabel L_Adv_Lavy;
    protected JLabel L_Fee;
    protected JLabel L_Vat;
    protected JLabel L_Billed;
    protected JLabel L_Tcs;
    protected JLabel L_GrandTotal;
}
