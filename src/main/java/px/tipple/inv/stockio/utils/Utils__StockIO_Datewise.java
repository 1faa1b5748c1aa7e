/*
 * Builds a date-range stock movement report. loadAll fetches voucher lines between the two
 * pickers' dates off the Swing thread. Back on the Swing thread, it reduces them to one table row
 * per distinct item id, fills in each row's name, packing and in/out bottle counts and values, and
 * shows grand totals in four labels. setTable and both setupUI overloads must run before loadAll,
 * since the load reads the pickers, model, style helper and labels they store. The totals in
 * inQnty, outQnty, inAmount and outAmount are reset at each load and grown row by row inside
 * getIO, so they are complete only after setIOData has visited every row.
 */
package px.tipple.inv.stockio.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

import px.tipple.db.inv.stockio.StockIO_VchItem;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__StockIO_Datewise {

    /**
     * Voucher lines of the last successful load; every per-row lookup scans this whole list, so
     * filling n rows costs 2n passes over it.
     */
    ArrayList<InvVoucher> allList = new ArrayList<InvVoucher>();
    /**
     * Distinct item ids, one per table row, rebuilt by setData on each load.
     */
    List<Long> itemIdList = new ArrayList<>();
    JXDatePicker pkrFrom, pkrTo;
    JTextField tf_Search;
    JInternalFrame frame;
    JTable table;    

    TableStyle tStyle;
    DefaultTableModel model;

    JLabel l_inQnty;
    JLabel l_inValue;
    JLabel l_outQnty;
    JLabel l_outValue;

    int inQnty;
    int outQnty;
    BigDecimal inAmount;
    BigDecimal outAmount;

    /**
     * Wait in milliseconds before the background query starts: 800 until a load succeeds, then 0,
     * so later reloads start at once.
     */
    long delay = 800;

    /**
     * Model column indexes; setTableItems builds rows in this order and setIOData, print and
     * exportToXL address cells by them.
     */
    static final int TCOL_ITEM_ID = 0;
    static final int TCOL_ITEM_NAME = 1;
    static final int TCOL_PACKING = 2;
    static final int TCOL_IN_QNTY = 3;
    static final int TCOL_IN_VALUE = 4;
    static final int TCOL_OUT_QNTY = 5;
    static final int TCOL_OUT_VALUE = 6;

    public Utils__StockIO_Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setTable(JTable table, JTextField tf_Search) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.tf_Search = tf_Search;
        tStyle = new TableStyle(table);

        tStyle.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        tStyle.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();

    }

    public void setupUI(JLabel l_inQnty, JLabel l_inValue, JLabel l_outQnty, JLabel l_outValue) {
        this.l_inQnty = l_inQnty;
        this.l_inValue = l_inValue;
        this.l_outQnty = l_outQnty;
        this.l_outValue = l_outValue;

    }

    public void setupUI(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;

        // Index 0 is the start and index 1 the end of the application period, in epoch millis.
        long[] period = Duration.getAppDuration();
        pkrFrom.setDateInMillis(period[0]);
        pkrTo.setDateInMillis(period[1]);

    }

    public void loadAll() {

        // Totals are zeroed on the calling thread before the worker is scheduled, because getIO
        // only ever adds to them.
        inAmount = BigDecimal.ZERO;
        outAmount = BigDecimal.ZERO;
        inQnty = 0;
        outQnty = 0;

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The from-date is taken at its first millisecond and the to-date at its last, so
                // both end days are fully included.
                long dtF = DatePkrs.getFirstMillis(pkrFrom);
                long dtT = DatePkrs.getLastMillis(pkrTo);

                allList = new StockIO_VchItem().getAll(dtF, dtT);

                return null;
            }

            @Override
            protected void done() {
                // On a failed result the method returns before touching the table, so the previous
                // rows, labels and delay stay as they were.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                // Order matters: ids must exist before rows are created, rows must exist before
                // they can be filled, and setTotals shows sums that setIOData builds.
                setData();
                setTableItems();
                setIOData();
                setTotals();
                delay = 0;
            }
        };

        // A SwingWorker is a Runnable, so the executor runs doInBackground on its own thread after
        // the delay and done then runs on the Swing thread. shutdown only refuses new tasks; under
        // the default policy the already scheduled task still runs.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    private void setData() {

        itemIdList = new ArrayList<Long>();

        for (InvVoucher v : allList) {
            itemIdList.add(v.getItemId());

        }

        // Passing through a HashSet drops duplicate ids, so lines for items 7, 3, 7 give two rows;
        // row order follows HashSet iteration, not voucher order.
        Set<Long> ids = new HashSet<Long>(itemIdList);
        itemIdList = new ArrayList<>(ids);

    }

    private void setTableItems() {
        tStyle.clearRows();
        for (Long L : itemIdList) {
            // Only the id column is filled here, as a String later read back as a long by
            // tStyle.getLong; the other six cells start empty until setIOData fills them.
            model.addRow(new Object[]{String.valueOf(L), "", "", "", "", "", ""});
        }
    }

    private void setIOData() {
        for (int i = 0; i < table.getRowCount(); i++) {
            // Name and packing are filled in one pass and quantities and values in a second; both
            // passes find the item by the id in column 0.
            String[] items = getItem(tStyle.getLong(i, 0));
            table.setValueAt(items[0], i, TCOL_ITEM_NAME);
            table.setValueAt(items[1], i, TCOL_PACKING);

        }   //FILL-ITEMS ENDS HERE

        for (int i = 0; i < table.getRowCount(); i++) {
            String[] io = getIO(tStyle.getLong(i, 0));
            table.setValueAt(io[0], i, TCOL_IN_QNTY);
            table.setValueAt(io[1], i, TCOL_IN_VALUE);
            table.setValueAt(io[2], i, TCOL_OUT_QNTY);
            table.setValueAt(io[3], i, TCOL_OUT_VALUE);
        }   //END OF GET IO DATA

    }

    //get_Data_by_id
    private String[] getItem(long itemId) {
        String[] ob = {"", ""};

        // The first voucher line with a matching id supplies name and packing; if none matches,
        // both cells stay empty.
        for (InvVoucher vch : allList) {

            if (itemId == vch.getItemId()) {
                ob[0] = vch.getItemName();
                ob[1] = String.valueOf(vch.getPacking());
                break;
            }
        }

        return ob;
    }

    private String[] getIO(long itemId) {
        String[] ob = {"", "", "", ""};

        int iQ = 0;
        int oQ = 0;

        BigDecimal iVal = BigDecimal.ZERO;
        BigDecimal oVal = BigDecimal.ZERO;

        for (InvVoucher vch : allList) {
            if (itemId == vch.getItemId()) {
                if (vch.getIoType().equals("I")) {
                    iQ += vch.getQntyInBtls();
                    iVal = iVal.add(new BigDecimal(vch.getTotalAmount()));

                }

                if (vch.getIoType().equals("O")) {
                    oQ += vch.getQntyInBtls();
                    oVal = oVal.add(new BigDecimal(vch.getTotalAmount()));
                }
            }
        }

        // Side effect: each call adds this item's sums to the report totals, so calling getIO
        // twice for one row during a load would count that row twice.
        inQnty += iQ;
        outQnty += oQ;

        inAmount = inAmount.add(iVal);
        outAmount = outAmount.add(oVal);

        // Zero sums show as blank cells. For example, in-lines of 12 and 6 bottles with no
        // out-lines give "18 BTLS" in and empty out cells.
        ob[0] = (iQ == 0) ? "" : iQ + " BTLS";
        ob[1] = (iVal.doubleValue() == 0) ? "" : Decimals.get2(iVal);
        ob[2] = (oQ == 0) ? "" : oQ + " BTLS";
        ob[3] = (oVal.doubleValue() == 0) ? "" : Decimals.get2(oVal);

        return ob;
    }

    //set IN / OUT totals
    private void setTotals() {
        l_inQnty.setText(inQnty + " BTLS");
        l_outQnty.setText(outQnty + " BTLS");
        l_inValue.setText(Decimals.get2(inAmount));
        l_outValue.setText(Decimals.get2(outAmount));

    }

    //shortcuts
    public void shortCuts() {

        WinKeysAction wKey = new WinKeysAction(frame);
        new TableKeysAction(table);

        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnSearch(tf_Search);       

    }

    //p   print      
    public void print() {

        // Report parameters hold the two dates plus every column header mapped to "COLUMN_n" by
        // its index; they go with the table to Print_JTable, which opens under the frame.
        Map<String, String> hm = new HashMap<String, String>();
        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(pkrTo));

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_in_out_by_date.jasper";
        Print_JTable PT = new Print_JTable("IO REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    //e   exportToXL
    public void exportToXL() {

        final String[] header = {"INV ID", "ITEM NAME", "PACKING",
            "IN QNTY ", "IN VALUE",
            "OUT QNTY", "OUT VALUE",};

        // Header i labels columns[i]; the item id column 0 is included, so all seven columns are
        // exported.
        final int[] columns = {0, 1, 2,
            TCOL_IN_QNTY, TCOL_IN_VALUE,
            TCOL_OUT_QNTY, TCOL_OUT_VALUE};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

}
