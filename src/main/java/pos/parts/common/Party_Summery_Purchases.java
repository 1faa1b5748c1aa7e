/*
 * Base window for a period's summary by party. It holds a from/to range, a search field, a
 * twelve-column table and a row of eight total labels that start at zero. The constructor builds
 * nothing, so a subclass must call initComponents itself before any field is used, optionally
 * passing extra parts for the top row. LOAD runs the subclass's loadAll.
 */
package pos.parts.common;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The purchases or purchase orders of a period summed by party.
public abstract class Party_Summery_Purchases extends JInternalFrame {

    /**
     * Only sets the title and frame flags; every field stays null until initComponents runs.
     */
    protected Party_Summery_Purchases(String title) {
        super(title, true, true, true, true);
    }

    protected abstract void loadAll();

    // The period, LOAD and the search, then the given parts; the table; the totals.
    protected void initComponents(JComponent... more) {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("LEDGER ID", "PARTY", "FROM", "TO", "INVOICES", "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT",
                "BILLED", "TCS", "GRAND TOTAL");
        L_InvoiceCount = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Tcs = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // loadAll gets no arguments. The range and search text are available to it in the
        // protected fields.
        JPanel top = row("From", dateFrom, "To", dateTo, button("LOAD", this::loadAll), "Search", TF_Search);
        // Extra parts go after the search field, in the order given.
        for (JComponent part : more) {
            top.add(part);
        }
        // This arrange takes no size; Report_Parts.arrange sets the frame to 1000 by 560.
        arrange(this,
                top,
                table,
                row("Invoices:", L_InvoiceCount, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy, "Fees:", L_Fee,
                        "VAT:", L_Vat, "Billed:", L_Billed, "TCS:", L_Tcs, "Grand Total:", L_GrandTotal));
    }

    protected JXDatePicker dateFrom;
    protected JXDatePicker dateTo;
    protected JTextField TF_Search;
    protected JTable table;
    protected JLabel L_InvoiceCount;
    protected JLabel L_Item_Total;
    protected JLabel L_Adv_Lavy;
    protected JLabel L_Fee;
    protected JLabel L_Vat;
    protected JLabel L_Billed;
    protected JLabel L_Tcs;
    protected JLabel L_GrandTotal;
}
