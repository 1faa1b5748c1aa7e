/*
 * Lays out a period picker, a ten-column read-only party table and a row of total labels, and
 * leaves all loading to the subclass through loadAll. The base class never loads anything itself.
 * The table and labels stay empty, showing zero text, until the user presses LOAD or a subclass
 * calls loadAll. The subclass then reads dt_from and dt_to, fills the table and sets the protected
 * labels.
 */
package pos.parts.common;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The sales, sale returns or proformas of a period summed by party.
public abstract class Party_Summery_Sales extends JInternalFrame {

    protected Party_Summery_Sales(String title) {
        super(title, true, true, true, true);
        initComponents();
    }

    /**
     * The LOAD button runs this with no arguments, so the subclass takes the period from dt_from
     * and dt_to.
     */
    protected abstract void loadAll();

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        // Every subclass must add rows with ten values in this column order, starting with the
        // ledger id.
        table = table("LEDGER ID", "PARTY", "FROM", "TO", "INVOICES", "BILLED", "DISCOUNT", "ADJUSTMENT", "CHARGED",
                "GRAND TOTAL");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Ajustment = new JLabel("0.00");
        L_Charged = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        L_InvoiceCount = new JLabel("0");
        // arrange wraps the table in a scroll pane, replaces the frame's content pane and sizes
        // the frame to 1000 by 560.
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", this::loadAll)),
                table,
                row("Invoices:", L_InvoiceCount, "Billed:", L_Billed, "Discount:", L_Discount,
                        "Adjustment:", L_Ajustment, "Charged:", L_Charged, "Grand Total:", L_GrandTotal));
    }

    protected JXDatePicker dt_from;
    protected JXDatePicker dt_to;
    protected JTable table;
    protected JLabel L_Billed;
    protected JLabel L_Discount;
    protected JLabel L_Ajustment;
    protected JLabel L_Charged;
    protected JLabel L_GrandTotal;
    protected JLabel L_InvoiceCount;
}
