/*
 * Fills a table with one row for each of the last twelve months and that month's sale totals, sums
 * them into fields for labels, and opens a day-by-day view of a month on ENTER. setupTable must
 * run first, since every other method uses table. populateTable then adds the month rows, keeps
 * their names in mList and calls setTotalInvoice. setTotalInvoice queries Sale_Sum for each
 * month's range, writes the figures into columns 2 to 7 and accumulates the fields. LoadTotal only
 * copies those fields into labels, so it shows zeros until populateTable has run. The same
 * MONTH_YEAR pattern formats month names and parses them back into millisecond ranges.
 */
package pos.hack.sale;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.hack.globalActions.WinActions;

import px.tipple.db.models.SaleMaster;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.sale.Sale_Sum;
import px.tipple.pos.sale.ui.Datewise;

import styles.TableCellAlign;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Sale__Monthly {

    /**
     * This pattern both names the rows and turns a row's text back into a month range, so the two
     * uses stay consistent.
     */
    final String MONTH_YEAR = "MMM yyyy";
    JInternalFrame frame;
    /**
     * Month names in row order; table row i is month mList.get(i).
     */
    List<String> mList;

    JTable table;
    DefaultTableModel model;
    TableStyle ts;

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<SaleMaster> list = new ArrayList<>();
    long ledgerId;

    /**
     * Running totals over all twelve months, rebuilt by setTotalInvoice and read by LoadTotal.
     */
    int invoice = 0;
    double item_total = 0.00;
    double discount = 0.00;
    double adjustment = 0.00;
    double charged = 0.00;
    double grandTotal = 0.00;

    public Sale__Monthly(JInternalFrame frame) {
        this.frame = frame;

    }

    public void setShortcuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Row index 12 is ignored; the month rows added by populateTable occupy indices 0
                // to 11.
                if (table.getSelectedRow() == 12) {
                    return;
                }

                // The row's month text is parsed back into the first and last millisecond of that
                // month, which bound the Datewise window.
                long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(table.getSelectedRow()), MONTH_YEAR);
                long first = millis[0];
                long last = millis[1];
                new WindowOpener(frame).Open(new Datewise(first, last));


            }
        });

    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        // Starts empty so that the row added for mList index i lands at table row i.
        ts.ClearRows();

        // Column 2 holds the invoice count and columns 3 to 7 the five amounts.
        TableCellAlign align = new TableCellAlign();
        align.alignCenter(table, 2);
        align.alignRight(table, 3);
        align.alignRight(table, 4);
        align.alignRight(table, 5);
        align.alignRight(table, 6);
        align.alignRight(table, 7);

    }

    public void populateTable() {
        mList = getMonths();
        DefaultTableModel mdl = (DefaultTableModel) table.getModel();

        int count = 1;
        for (String str : mList) {
            // Column 0 is a 1-based serial number as text and column 1 the month name;
            // setTotalInvoice fills the numeric columns.
            mdl.addRow(new Object[]{count + "", str});
            count++;
        }
        setTotalInvoice();

    }

    public void LoadTotal(JLabel L_Invoice, JLabel L_Item_Total, JLabel L_Discount, JLabel L_Adjustment, JLabel L_Charged, JLabel L_Grand_Total) {
        L_Invoice.setText(invoice + "");
        L_Item_Total.setText(df.format(item_total));
        L_Discount.setText(df.format(discount));
        L_Adjustment.setText(df.format(adjustment));
        L_Charged.setText(df.format(charged));
        L_Grand_Total.setText(df.format(grandTotal));
    }

    public void setTotalInvoice() {

        Sale_Sum sum = new Sale_Sum("SALE");

        // Zeroing first makes repeated calls rebuild the totals instead of adding to earlier ones.
        invoice = 0;
        item_total = 0;
        discount = 0;
        adjustment = 0;
        charged = 0;
        grandTotal = 0;

        for (int i = 0; i < mList.size(); i++) {
            long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(i), MONTH_YEAR);
            long first = millis[0];
            long last = millis[1];

            // One summary record per month, holding that month's invoice count and amount sums.
            InvVoucherMaster master = sum.getMonthlySummary(first, last);

            invoice += master.getInvoiceCount();
            // Amounts are summed as double and shown with two decimals; for example, 1200.5 plus
            // 799.5 displays as 2000.00.
            item_total += master.getTotalAmountBilled();
            discount += master.getDiscountAmount();
            adjustment += master.getAdjustment();
            charged += master.getChargedAmount();
            grandTotal += master.getGrandTotal();

            // Writing to row i is correct because rows were added in mList order.
            table.setValueAt(master.getInvoiceCount(), i, 2);
            table.setValueAt(df.format(master.getTotalAmountBilled()), i, 3);
            table.setValueAt(df.format(master.getDiscountAmount()), i, 4);
            table.setValueAt(df.format(master.getAdjustment()), i, 5);
            table.setValueAt(df.format(master.getChargedAmount()), i, 6);
            table.setValueAt(df.format(master.getGrandTotal()), i, 7);
        }

    }

    /**
     * Returns the last twelve months up to the current one, oldest first,
     * formatted as MONTH_YEAR.
     *
     * @return the formatted months
     */
    private List<String> getMonths() {

        long now = System.currentTimeMillis();
        List<String> monthList = new ArrayList<>();

        SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);
        for (int i = 12; i > 0; i--) {

            // A fresh Calendar per month makes each offset count from now, not from the previous
            // month.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            // i running from 12 down to 1 gives offsets −11 through 0, so the list goes from
            // eleven months back to the current month.
            cal.add(Calendar.MONTH, -i + 1);

            String Month = monthYear.format(cal.getTime());
            monthList.add(Month);
        }
        return monthList;
    }
}
