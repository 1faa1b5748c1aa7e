/*
 * Builds a Swing internal frame whose table and six total labels a subclass drives through three
 * abstract hooks. The constructor lays out the widgets first, then lets the subclass set the title
 * label and the key bindings, and copies that label's text into the frame title. Loading happens
 * later, through loadMonthlyData, both when the frame first opens and on each RELOAD click.
 * calculateTotal reads back whatever text the table holds, so it has to run after the month values
 * are written.
 */
package px.tipple.pos.reports.monthly;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.FYMonths;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

// A report of the twelve months of the financial year, one row a month (invoices, billed, discount, adjustment,
// charges, grand total) with the year's totals. A subclass names it, fills the months' values (setMonths, then the
// table's columns 2 to 7, then calculateTotal) and says what Enter does. It loads when the frame opens and on RELOAD.
public abstract class MonthlySummary extends JInternalFrame {

    public MonthlySummary() {
        // The four true flags make the frame resizable, closable, maximizable and iconifiable.
        super("Monthly Summary", true, true, true, true);
        initComponents();
        // This runs after initComponents because the subclass writes into L_Title through
        // getTitleLabel, and the next line copies that text into the window title. Since these
        // hooks are called from this constructor, they run before any field initializers of the
        // subclass.
        setTitleLabel();
        setTitle(L_Title.getText());
        setTableKeys();
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                // internalFrameOpened fires the first time the frame is shown, so later loads come
                // from the RELOAD button.
                loadMonthlyData();
            }
        });
    }

    public abstract void setTitleLabel();

    public abstract void loadMonthlyData();

    public abstract void setTableKeys();

    public JLabel getTitleLabel() {
        return L_Title;
    }

    public JTable getTable() {
        return table;
    }

    public ArrayList<FYMonths.FYDates> getFYMonths() {
        return months;
    }

    // One row a month of the financial year, values zero.
    public void setMonths() {
        // Refreshes the cached list so that getFYMonths returns the same months the rows are built
        // from. The number of rows follows the list's size.
        months = FYMonths.getMonths();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Clearing the rows first means a reload replaces them instead of appending a second set.
        model.setRowCount(0);
        for (int i = 0; i < months.size(); i++) {
            // Column 0 is a 1-based serial number. The invoice count starts as an Integer and the
            // money columns as text; calculateTotal can parse both.
            model.addRow(new Object[]{i + 1, months.get(i).getMonthName(), 0, "0.00", "0.00", "0.00", "0.00", "0.00"});
        }
    }

    // The totals of the table's columns 2 to 7.
    public void calculateTotal() {
        double[] totals = new double[TOTAL_LABELS];
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < TOTAL_LABELS; col++) {
                // Index col + 2 maps totals[0..5] onto table columns 2..7. Each cell's string form
                // must parse as a double, or parseDouble throws NumberFormatException. For
                // example, rows with invoices 3 and 5 and billed "100.50" and "20.00" give
                // totals[0] = 8.0 and totals[1] = 120.5.
                totals[col] += Double.parseDouble(String.valueOf(table.getValueAt(row, col + 2)));
            }
        }
        // The cast to long shows the invoice total as a whole count, 8 rather than 8.0.
        L_Invoices.setText(String.valueOf((long) totals[0]));
        L_Billed.setText(Decimals.get2(totals[1]));
        L_Discount.setText(Decimals.get2(totals[2]));
        L_Adjustment.setText(Decimals.get2(totals[3]));
        L_Charges.setText(Decimals.get2(totals[4]));
        L_GrandTotal.setText(Decimals.get2(totals[5]));
    }

    private void initComponents() {
        L_Title = new JLabel();
        L_Title.setFont(new Font("Tahoma", Font.BOLD, 16));
        table = table("#", "MONTH", "INVOICES", "BILLED", "DISCOUNT", "ADJUSTMENT", "CHARGES", "GRAND TOTAL");
        TableStyle ts = new TableStyle(table);
        // Right-aligns the six numeric columns, the same range 2..7 that calculateTotal sums.
        for (int col = 2; col < 8; col++) {
            ts.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        L_Invoices = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Adjustment = new JLabel("0.00");
        L_Charges = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // The RELOAD button calls the subclass's loadMonthlyData through a method reference, the
        // same hook the open listener uses.
        arrange(this,
                row(L_Title, button("RELOAD", this::loadMonthlyData)),
                table,
                row("Invoices:", L_Invoices, "Billed:", L_Billed, "Discount:", L_Discount, "Adjustment:", L_Adjustment,
                        "Charges:", L_Charges, "Grand Total:", L_GrandTotal));
    }

    /**
     * Counts both the summed columns and the total labels. It must match the column range 2..7 and
     * the six labels set in calculateTotal.
     */
    private static final int TOTAL_LABELS = 6;
    private ArrayList<FYMonths.FYDates> months = FYMonths.getMonths();
    private JLabel L_Title;
    private JTable table;
    private JLabel L_Invoices;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Adjustment;
    private JLabel L_Charges;
    private JLabel L_GrandTotal;
}
