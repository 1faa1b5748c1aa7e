/*
 * Lists adjustment vouchers between two dates in a table, with a total-amount label and a row
 * count. It also filters rows by search text, opens the selected voucher in an entry window, and
 * exports the rows to a spreadsheet. Both setUI overloads must be called before LoadDatewise.
 * LoadDatewise runs the query off the Swing thread, saves the chosen range as the application
 * duration, then rebuilds rows and counters on the Swing thread. totalAmount is reset in done,
 * grown by loadTable and shown by setCounter.
 */
package px.tipple.pos.adjust;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.Duration;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.adjust.AdjustmentLoader;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Adjst_Datewise {

    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    String VCH_TYPE = "BREAKAGE";
    ArrayList<InvVoucherMaster> list;
    BigDecimal totalAmount;
    int qnty;

    /**
     * Start and end of the range in epoch millis, seeded from the application duration and
     * overwritten from the pickers on every load.
     */
    long[] period = {0, 0};
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    JXDatePicker pkrF, pkrT;
    JTextField TF_Search;
    JLabel L_Invoice, L_Amount;
    DefaultTableModel model;

    int TCOL_ID = 0;
    int TCOL_DATE = 1;
    int TCOL_INVNO = 2;
    int TCOL_CAT = 3;
    int TCOL_LEDGER_ID = 4;
    int TCOL_LEDGER_NAME = 5;
    int TCOL_QNTY = 6;
    int TCOL_GTOTAL = 7;

    public Utils__Adjst_Datewise(JInternalFrame frame) {
        this.frame = frame;

    }

    public void setUI(JTable table) {
        this.table = table;
        this.model = ((DefaultTableModel) table.getModel());
        ts = new TableStyle(table);
        ts.changeHeader();
        // Hidden columns stay in the model, so the id and ledger id remain readable by code.
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_GTOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setUI(JXDatePicker dt_from, JXDatePicker dt_to,
            JLabel L_Invoice, JLabel L_Amount, JTextField TF_Search) {
        this.pkrF = dt_from;
        this.pkrT = dt_to;

        this.L_Invoice = L_Invoice;
        this.L_Amount = L_Amount;
        this.TF_Search = TF_Search;

        period = Duration.getAppDuration();
        pkrF.setDateInMillis(period[0]);
        pkrT.setDateInMillis(period[1]);
    }

    public void LoadDatewise() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // Whole days are covered: the from-date at its first millisecond and the to-date
                // at its last.
                period[0] = DatePkrs.getFirstMillis(pkrF);
                period[1] = DatePkrs.getLastMillis(pkrT);
                // Saving the range as the application duration means any screen seeded through
                // Duration.getAppDuration starts from these dates.
                Duration.setAppDuration(period[0], period[1]);
                list = new AdjustmentLoader().loadByDate(period[0], period[1]);
                return null;
            }

            @Override
            protected void done() {
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                // Reset before loadTable, because loadTable only adds to the total.
                totalAmount = new BigDecimal("0");
                qnty = 0;
                loadTable();
                setCounter();
            }
        };
        // The worker runs at once on the executor's thread; shutdown stops new tasks but not this
        // one.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, 0, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    private void setCounter() {
        L_Amount.setText(df.format(totalAmount));
        // The count is the number of table rows, one per loaded voucher.
        L_Invoice.setText(table.getRowCount() + "");
    }

    public void addShortCuts() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(pkrF);
        wKey.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        TableKeysAction tKey = new TableKeysAction(table);
        // Enter opens the voucher: category ADJUSTMENT-IN opens the stock-in entry window, any
        // other category opens the stock-out one, both given the id from column 0.
        tKey.onENTER(() -> {

            // column 2 holds the voucher category (see loadTable)
            long id = ts.getLong(TCOL_ID);
            String ioTYpe = ts.getString(2);
            
            if(ioTYpe.equals("ADJUSTMENT-IN"))
                new WindowOpener(frame).OpenDown(new Entr_SIn(id));
            else
                new WindowOpener(frame).OpenDown(new Entr_SOut(id));

        });

    }

    public void loadTable() {
        // Old rows are removed first, so each load replaces the table rather than appending to it.
        new TableStyle(table).clearRows();
        if (list.size() > 0) {
            for (InvVoucherMaster item : list) {

                // Grand totals are summed as BigDecimal; for example, vouchers of 120.5 and 79.5
                // show as 200.00 in the amount label.
                totalAmount = totalAmount.add(new BigDecimal(item.getGrandTotal()));
                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(item.getLongDate());
                // Cell order is id, date, category, voucher no, ledger id, ledger name, weight,
                // grand total; the export headers follow this order.
                model.addRow(new Object[]{item.getId(), sdf.format(cl.getTimeInMillis()), item.getCategory(), item.getVoucherNo(),
                    String.valueOf(item.getLedgerId()),
                    item.getLedgerName(), item.getWeight(),
                    df.format(item.getGrandTotal())});
            }
        }
    }

    public void exportToXL(JTable table) {

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        // Export proceeds only when the dialog returns 0; any other result does nothing.
        int retValue = dc.showSaveDialog(null);
        if (retValue == 0) {

            final String[] header = {"DATE", "CATEGORY", "VCH NO", "LEDGER", "QUANTITY", "AMOUNT"};
            // Header i names columns[i]; hidden columns 0 and 4 are left out.
            final int[] columns = {1, 2, 3, 5, 6, 7};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Adjst_Datewise")
                    .setTable(table);
            toEx.export();
        }
    }
}
