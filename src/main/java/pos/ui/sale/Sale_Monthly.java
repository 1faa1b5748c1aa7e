/*
 * Builds the twelve-month sales window: a table of eight columns and six total labels are laid out
 * first, then handed to a pos.hack.sale.Sale__Monthly helper through setupTable, populateTable,
 * LoadTotal and setShortcuts, in that order.
 */
package pos.ui.sale;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

// The sales of the last twelve months, one row a month; Enter opens the month's sales datewise.
public class Sale_Monthly extends JInternalFrame {

    public Sale_Monthly() {
        super("Sale | Monthly", true, true, true, true);
        // Has to run before the helper is built, because the table and labels passed to it below
        // are created here and would still be null otherwise.
        initComponents();
        hack = new pos.hack.sale.Sale__Monthly(this);
        hack.setupTable(table);
        hack.populateTable();
        // The labels go in footer order: invoice count, billed, discount, adjustment, charged,
        // grand total.
        hack.LoadTotal(L_Invoice, L_Item_Total, L_Discount, L_Adjustment, L_Charged, L_Grand_Total);
        hack.setShortcuts();
    }

    private void initComponents() {
        table = table("#", "MONTH", "INVOICES", "BILLED", "DISCOUNT", "ADJUSTMENT", "CHARGED", "GRAND TOTAL");
        // The count starts at "0" and the amounts at "0.00" until the helper changes them.
        L_Invoice = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Adjustment = new JLabel("0.00");
        L_Charged = new JLabel("0.00");
        L_Grand_Total = new JLabel("0.00");
        arrange(this,
                row("SALES OF THE LAST TWELVE MONTHS (Enter: the month datewise)"),
                table,
                row("Invoices:", L_Invoice, "Billed:", L_Item_Total, "Discount:", L_Discount,
                        "Adjustment:", L_Adjustment, "Charged:", L_Charged, "Grand Total:", L_Grand_Total));
    }

    private JTable table;
    private JLabel L_Invoice;
    private JLabel L_Item_Total;
    private JLabel L_Discount;
    private JLabel L_Adjustment;
    private JLabel L_Charged;
    private JLabel L_Grand_Total;
    pos.hack.sale.Sale__Monthly hack;
}
