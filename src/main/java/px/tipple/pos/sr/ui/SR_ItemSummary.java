/*
 * Shows a date-ranged summary of returned items. loadByDate fetches the rows for the selected
 * millisecond range on a background worker, then fills the table and totals when it finishes. The
 * list field carries those rows from the worker to the table code. print builds report parameters
 * from the current table columns and opens a print preview.
 */
package px.tipple.pos.sr.ui;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.tipple.db.inv.stockio.StockIO_ItemSummary;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.pos.reports.item.Item_Summary;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class SR_ItemSummary extends Item_Summary {

    @Override
    public void setTitleLabel() {
        getTitleLbl().setText("RETURNED ITEM SUMMARY | BY DATE");
    }

    @Override
    public void canFilter() {
        enableFilter(true);
    }

    @Override
    public void loadByDate() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The list is assigned on the worker thread and read in done(), which runs on the
                // event dispatch thread after this step completes.
                list = new StockIO_ItemSummary().getSRSummary(getFirstMillis(), getLastMillis());
                return null;
            }

            @Override
            protected void done() {
                // When the worker does not succeed, the table and totals keep their previous
                // contents.
                if (!Worker_Result.succeeded(this, SR_ItemSummary.this)) {
                    return;
                }
                setList(list);
                setTableItems();
                setTotals();
                // After the first successful load, later loads are scheduled with no wait.
                delay = 0;
            }

        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // A fresh single-thread executor per call; shutdown still lets the already scheduled task
        // run, then its thread ends.
        executor.schedule(task, delay, TimeUnit.MICROSECONDS);
        executor.shutdown();

    }
    int delay = 200;

    @Override
    public void onCategorySelect(String vchCategory) {

    }

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {

        });
    }

    @Override
    public void print() {
        Map<String, String> hm = new HashMap<String, String>();
        hm.put("HEADLINE", "SALE ITEM SUMMARY");
        hm.put("DATE_FROM", getStartDate() + "");
        hm.put("DATE_TO", getEndDate() + "");
        // Each column name maps to a positional key, so the third column maps to "COLUMN_2".
        for (int col = 0; col < getTable().getColumnCount(); col++) {
            hm.put(getTable().getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/pos_purchase_item_summery.jasper";
        Print_JTable PT = new Print_JTable("PURCHASE PARTYWISE REPORT", fileName, hm, getTable());
        new WindowOpener(getDesktopPane()).OpenDown(PT);

    }

    ArrayList<InvVoucher> list = new ArrayList<>();

}
