/*
 * Builds a twelve-month purchase summary. The table and eight total labels are created first and
 * then handed to a Purchase__Monthly helper. During construction the helper's populateTable,
 * LoadTotal and setShortcuts run in that order. There are no pickers and no LOAD button, so the
 * contents stay as loaded when the frame opens.
 */
package pos.ui.purchase;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

// The purchases of the last twelve months, a row a month; Enter opens the month's purchases.
public class Purchase_Monthly extends JInternalFrame {

    public Purchase_Monthly() {
        super("Purchase | Monthly", true, true, true, true);
        initComponents();
        hack = new pos.hack.purchase.Purchase__Monthly(this);
        hack.setupTable(table);
        // The table is populated before the footer totals are loaded.
        hack.populateTable();
        // The labels are passed in the footer's own order, from invoices to grand total.
        hack.LoadTotal(L_Invoice, L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal);
        hack.setShortcuts();
    }

    private void initComponents() {
        table = table("SL", "MONTH", "INVOICES", "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT", "BILLED", "TCS",
                "GRAND TOTAL");
        L_Invoice = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Tcs = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // The top row is only a caption with the Enter hint; this screen has nothing to reload.
        arrange(this,
                row("Last twelve months (Enter: the month's purchases)"),
                table,
                row("Invoices:", L_Invoice, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy, "Fees:", L_Fee,
                        "VAT:", L_Vat, "Billed:", L_Billed, "TCS:", L_Tcs, "Grand Total:", L_GrandTotal));
    }

    private JTable table;
    private JLabel L_Invoice;
    private JLabel L_Item_Total;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    private JLabel L_Billed;
    private JLabel L_Tcs;
    private JLabel L_GrandTotal;
    pos.hack.purchase.Purchase__Monthly hack;
}
