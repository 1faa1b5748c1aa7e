/*
 * Base report of one party's vouchers of the given type. It has nine columns, whose third caption
 * the subclass names, and six total labels that start at zero. It adds an EXPORT button after
 * PRINT. The period, party search and LOAD/PRINT guards come from Party_Report, and subclasses add
 * exportToXL besides the three loading hooks.
 */
package pos.parts.common;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;

import javax.swing.JLabel;

// The sales, sale returns or proformas of one party in a period, with their totals; EXPORT writes the rows.
public abstract class Partywise_Sales extends Party_Report {

    protected Partywise_Sales(String title, String vchType, String numberColumn) {
        super(title, vchType, "(F3: pick the party)", "ID", "DATE", numberColumn, "QNTY", "BILLED", "DISCOUNT",
                "ADJUSTMENT", "CHARGED", "GRAND TOTAL");
        // Runs after super(...), so top() finds the pickers, table and party label already built.
        initComponents();
    }

    protected abstract void exportToXL();

    private void initComponents() {
        L_InvoiceCount = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Charged = new JLabel("0.00");
        L_Ajustment = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // EXPORT is passed as an extra part, so it sits after PRINT. Unlike LOAD and PRINT, it
        // runs even before a party is picked.
        arrange(this,
                top("PARTY (F3)", button("EXPORT", this::exportToXL)),
                table,
                row("Invoices:", L_InvoiceCount, "Billed:", L_Billed, "Discount:", L_Discount,
                        "Adjustment:", L_Ajustment, "Charged:", L_Charged, "Grand Total:", L_GrandTotal));
    }

    protected JLabel L_InvoiceCount;
    protected JLabel L_Billed;
    protected JLabel L_Discount;
    protected JLabel L_Charged;
    protected JLabel L_Ajustment;
    protected JLabel L_GrandTotal;
}
