/*
 * Runs a date-range purchase report inside an internal frame. The caller wires in a table, a
 * search field, total labels and two date pickers through the setUI overloads. loadData then
 * fetches purchase vouchers for the picked period on a background worker and, on success, fills
 * the table and the total labels. Rows keep the voucher id in a hidden first column, so the Enter
 * and Delete shortcuts can open a window for the selected voucher. print and exportToXL read the
 * current table and label texts, so they reflect the last completed load.
 */
package px.tipple.pos.purchase.utils;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.purchase.PurchaseLoader;
import px.tipple.pos.entr.ui.Delete;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__P_Datewise {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;

    public Utils__P_Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Caches the table's model, so the table must use a DefaultTableModel or the cast throws. It
     * hides the id column and right-aligns the six numeric columns, so the TCOL indexes must match
     * the table's column layout.
     */
    public void setUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.HideColumn(TCOL_ID);
        tStyle.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TOTAL_TAX, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_GTOTAL, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.autoResize();
    }

    public void setUI(JTextField TF_Search, JLabel L_ItemTotal, JLabel L_TotalTax, JLabel L_GrandTotal, JLabel L_TotalQnty, JLabel L_TotalItem) {
        this.TF_Search = TF_Search;
        this.L_ItemTotal = L_ItemTotal;
        this.L_TotalTax = L_TotalTax;
        this.L_GrandTotal = L_GrandTotal;
        this.L_TotalQnty = L_TotalQnty;
        this.L_TotalItem = L_TotalItem;
    }

    /**
     * A from or to of zero or less falls back to the application period. For example, from = 0 and
     * to = 1700 sets the start to period[0] and the end to 1700.
     */
    public void setUI(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {

        this.pkrFrom = dateFrom;
        this.pkrTo = dateTo;
        long[] period = Duration.getAppDuration();
        pkrFrom.setDateInMillis(from > 0 ? from : period[0]);
        pkrTo.setDateInMillis(to > 0 ? to : period[1]);

    }

    /**
     * The database load runs in doInBackground, while the table and label updates run in done on
     * the Swing event thread.
     */
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long[] period = DatePkrs.getPeriod(pkrFrom, pkrTo);
                list = new PurchaseLoader().loadByDate(period[0], period[1]).get();
                return null;
            }

            @Override
            protected void done() {
                // On failure the old rows and totals are left untouched.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                // setTableItems must run before setTotal, because it recomputes the sums that
                // setTotal displays.
                setTableItems();
                setTotal();
                // Only the first load after construction waits for delay; later calls are
                // scheduled with zero delay.
                delay = 0;
            }
        }
                ;
        // Each call makes a fresh single-thread scheduler that runs the worker after delay,
        // counted in microseconds. shutdown still lets the already scheduled task run, then lets
        // the thread end.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MICROSECONDS);
        executor.shutdown();
    }

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JXDatePicker pkrFrom, pkrTo;
    JTextField TF_Search;
    DateTimes dTime = new DateTimes();
    JLabel L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalQnty, L_TotalItem;

    /**
     * L_TotalItem shows the number of vouchers loaded, while L_TotalQnty shows the summed item
     * quantities. The labels must be set through setUI before this runs.
     */
    public void setTotal() {
        L_ItemTotal.setText(Decimals.get2(mrpTotal.doubleValue()));
        L_TotalTax.setText(Decimals.get2(totalTax.doubleValue()));
        L_GrandTotal.setText(Decimals.get2(grandTotal.doubleValue()));
        L_TotalItem.setText(list.size() + "");
        L_TotalQnty.setText(totalItem + "");
    }

    public void shortCut() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        tKey.onENTER(() -> {
            // The id comes from the hidden id column of the selected row.
            long id = tStyle.getLong(table.getSelectedRow(), TCOL_ID);
            new WindowOpener(frame).OpenDown(new Entr_P(id));
        });

        tKey.onDELETE(() -> {
            long id = tStyle.getLong(table.getSelectedRow(), TCOL_ID);
            new WindowOpener(frame).OpenDown(new Delete(id));
        });

    }

    /**
     * Every running total is reset before summing, so repeated loads replace the figures instead
     * of adding to them. The table is cleared for the same reason.
     */
    private void setTableItems() {
        totalCount = list.size();
        totalItem = 0;
        mrpTotal = BigDecimal.ZERO;
        totalTax = BigDecimal.ZERO;
        billed = BigDecimal.ZERO;
        tcs = BigDecimal.ZERO;
        grandTotal = BigDecimal.ZERO;
        tStyle.clearRows();

        for (InvVoucherMaster item : list) {
            totalItem += item.getItemQnty();
            // Each amount is summed as a BigDecimal built from the getter's value, while the row
            // shows it formatted by Decimals.get2.
            mrpTotal = mrpTotal.add(new BigDecimal(item.getProductTotal()));
            totalTax = totalTax.add(new BigDecimal(item.getTotalTax()));
            billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
            tcs = tcs.add(new BigDecimal(item.getTcs()));
            grandTotal = grandTotal.add(new BigDecimal(item.getGrandTotal()));

            // Cell order must match the TCOL indexes. Quantity gets a " BTLS" suffix, so that
            // column holds text rather than a number.
            model.addRow(new Object[]{
                item.getId(),
                dTime.getStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getLedgerName(),
                item.getItemQnty() + " BTLS",
                Decimals.get2(item.getProductTotal()),
                Decimals.get2(item.getTotalTax()),
                Decimals.get2(item.getTotalAmountBilled()),
                Decimals.get2(item.getTcs()),
                Decimals.get2(item.getGrandTotal()),});

        }

    }

    /**
     * Totals are taken from the label texts, so the printout shows the same rounded figures as the
     * screen.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("PAGE_TITLE", "PURCHASE REPORT");
        hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        hm.put("ITEM_TOTAL", "" + L_ItemTotal.getText());
        hm.put("TOTAL_TAX", "" + L_TotalTax.getText());
        hm.put("TOTAL_AMOUNT", "" + L_GrandTotal.getText());
        hm.put("TOTAL_QNTY", "" + L_TotalQnty.getText());
        hm.put("TOTAL_ITEM", "" + L_TotalItem.getText());

        // adding table columns to hash map
        for (int col = 0; col < table.getColumnCount(); col++) {
            // Maps each column header to a placeholder built from its index, for example a header
            // at index 3 maps to "COLUMN_3". A header equal to one of the keys above would
            // overwrite that key's value.
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/pos_purchase_datewise.jasper";
        Print_JTable PT = new Print_JTable("pos_purchase_datewise", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXL() {
        // header and columns are parallel arrays, and the hidden id column is left out of the
        // export.
        String[] header = new String[]{"DATE", "INVOICE NO", "PARTY", "QNTY", "ITEM TOTAL", "TAX", "BILLED", "TCS", "GRAND TOTAL"};
        int[] columns = new int[]{TCOL_DATE,
            TCOL_INVNO,
            TCOL_LEDGER_NAME,
            TCOL_QNTY,
            TCOL_ITEM_TOTAL,
            TCOL_TOTAL_TAX,
            TCOL_BILLED,
            TCOL_TCS,
            TCOL_GTOTAL};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    public ArrayList<InvVoucherMaster> getList() {
        return list;
    }

    /**
     * These running sums are rebuilt by setTableItems on each load. billed and tcs are summed but
     * not shown in any label.
     */
    int totalCount = 0;
    int totalItem = 0;
    BigDecimal mrpTotal = new BigDecimal("0");
    BigDecimal totalTax = new BigDecimal("0");
    BigDecimal billed = new BigDecimal("0");
    BigDecimal tcs = new BigDecimal("0");
    BigDecimal grandTotal = new BigDecimal("0");

    /**
     * This is the wait before the first load only; done resets it to zero.
     */
    long delay = 800;
    /**
     * These are model column indexes used for styling, reading ids and exporting, and they must
     * match the cell order in setTableItems.
     */
    int TCOL_ID = 0;
    int TCOL_DATE = 1;
    int TCOL_INVNO = 2;
    int TCOL_LEDGER_NAME = 3;
    int TCOL_QNTY = 4;
    int TCOL_ITEM_TOTAL = 5;
    int TCOL_TOTAL_TAX = 6;
    int TCOL_BILLED = 7;
    int TCOL_TCS = 8;
    int TCOL_GTOTAL = 9;

}
