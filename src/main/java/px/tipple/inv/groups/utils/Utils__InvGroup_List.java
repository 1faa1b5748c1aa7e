/*
 * Loads inventory categories off the Swing event thread and shows them in a table, with a row
 * count beside it. setupTable and setupUI must run before any load. Both load paths and
 * populateTable use the table, model, label and search field those two methods store. loadAll runs
 * after a delay through a one-shot scheduler, while loadSearch starts at once on a new thread.
 * Each replaces the shared list in the background and refills the table in done. setupKeys binds
 * F5 to a full reload and Ctrl+Enter to opening the selected category.
 */
package px.tipple.inv.groups.utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.data.InvObserver;
import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.entr.ui.Category_Add;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__InvGroup_List {

    public Utils__InvGroup_List(JInternalFrame frame, InvObserver.OnCategoryUpdate observer) {
        this.observer = observer;
        this.frame = frame;
    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();

        // Quantity and value columns are right-aligned, though populateTable currently writes
        // empty strings into both.
        tStyle.cellAlign(col_qnty, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(col_value, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.clearRows();
    }

    public void setupUI(JLabel l_Count, JTextField tf_Search) {
        this.l_Count = l_Count;
        this.tf_Search = tf_Search;
    }

    public void loadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                list = new Category_Loader().loadAllCategories();
                return null;
            }

            @Override
            protected void done() {
                // Worker_Result.succeeded judges this worker's outcome; when it returns false, the
                // table keeps whatever rows it already had.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                populateTable();
            }
        };
        // A fresh single-thread scheduler runs the worker once, 800 ms after this call; shutdown
        // still lets that already delayed task run before the thread ends.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, 800, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    public void loadSearch() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // The search text is upper-cased before the query, so "bev" is sent as "BEV".
                list = new Category_Loader().loadSearchResult(tf_Search.getText().toUpperCase());
                return null;
            }

            @Override
            protected void done() {
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                populateTable();
            }
        };
        new Thread(task).start();

    }

    private void populateTable() {

        // Old rows are cleared first, so repeated loads replace the table rather than appending to
        // it.
        new TableStyle(table).ClearRows();

        if (list.size() > 0) {
            for (InvCategory item : list) {

                model.addRow(new Object[]{
                    "" + item.getId(),
                    item.getCategoryName(),
                    item.getGroupName(),
                    "",
                    ""
                });
            }
        }
        // With an empty result the table stays cleared and the label shows 0.
        l_Count.setText(list.size() + "");
    }

    public void setupKeys() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setFocusOnTable(table);
        wKey.setF5(() -> {
            loadAll();
        });

        TableKeysAction tk = new TableKeysAction(table);
        tk.onENTER(() -> {

        });

        tk.onCtrlEnter(() -> {
            // Column 0 holds the id as text, parsed back to a long for the edit window.
            long catId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).OpenDown(new Category_Add(catId, observer));
        });

    }

    /**
     * Starts empty, and each load swaps in a new list.
     */
    ArrayList<InvCategory> list = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    JLabel l_Count;
    JTextField tf_Search;
    DefaultTableModel model;
    TableStyle tStyle;
    InvObserver.OnCategoryUpdate observer;

    /**
     * Column indexes follow the order of the values in populateTable's addRow.
     */
    int col_id = 0;
    int col_category = 1;
    int col_groups = 2;
    int col_qnty = 3;
    int col_value = 4;

}
