/*
 * Drives a low-stock screen inside an internal frame. setupUI must run first, since it binds the
 * table, total label and text fields and styles the columns. loadAll then fetches a stock summary
 * on a background worker and keeps only items whose closing stock is at or below the quantity in
 * tf_Qnty. It fills the table with those items and shows their count. shortCut wires F5 to reload,
 * Enter to open the selected item's stock window, and typing in the search field to filter rows,
 * while print and exportToXL pass the shown table to print and spreadsheet windows.
 */
package px.tipple.inv.stock.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;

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

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_List_Summary;
import px.tipple.db.models.InvStock;
import px.tipple.inv.stock.ui.Stock_By_InvId;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.tfield.TFieldValue;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__LowStock_Filter {

    /**
     * Replaced on each load and then trimmed in place by setTableItems, so after a load it holds
     * only the low-stock items that total() counts.
     */
    ArrayList<InvStock> list; 
    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItem; 
    JTextField TF_Search,tf_Qnty;

    DefaultTableModel model;
    TableStyle ts;

    public Utils__LowStock_Filter(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table,JLabel L_TotalItem,JTextField TF_Search,JTextField tf_Qnty) {

        this.table = table;
        this.L_TotalItem = L_TotalItem; 
        this.TF_Search = TF_Search;
        this.tf_Qnty = tf_Qnty;

        model = (DefaultTableModel) this.table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.HideColumn(tcol_id);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.clearRows();
        ts.autoResize(); 

    } 
    
    long loadDelay = 800; // delay before the first load; later loads start at once
    
    public void loadAll() {
        
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {               
                list = new Stock_List_Summary().all(true).get(); 
                return null;
            }

            @Override
            protected void done() {
                // On failure the table is left as it was and loadDelay keeps its value, so the
                // next load waits again.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                 setTableItems();
                 total();
                 loadDelay = 0;

            }
        };
        // Each call makes its own single-thread scheduler; shutting it down straight after
        // scheduling still lets the delayed task run, then the thread ends.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, loadDelay, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    private void setTableItems() {

        ts.clearRows();
        // An empty result leaves the table cleared and skips the filtering and totals.
        if (list.isEmpty()) {
            return;
        }
        
        int totalItem = list.size(); 
        int count = totalItem - 1; 
        int minQnty = TFieldValue.getInt(tf_Qnty);
         
        // Walks from the last index down so a removal never shifts an element not yet checked.
        // With a minimum of 5 and stocks 3, 8, 5, only 8 is removed, because equal values are
        // kept.
        for (int i = count; i > -1; i--) {
            if (list.get(i).getClosingStock() > minQnty) {
                list.remove(i);
            }
        }
 
        // Recomputed from scratch over the kept items on every load.
        totalBtl = 0;
        totalValue = 0;
        for (InvStock item : list) {

            totalBtl += item.getClosingStock();
            totalValue += item.getClosingValue();

            // Values are added in tcol_* order. Column 0 holds the inventory id, which setupUI
            // hides and Enter reads back. Stock text is blank for 0, "1 BTL" for 1 and "4 BTLS"
            // for 4.
            model.addRow(new Object[]{item.getInvId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                Decimals.get2(item.getMrp()),  
                item.getClosingStock() == 0 ? ""
                : item.getClosingStock() == 1
                ? item.getClosingStock() + " BTL"
                : item.getClosingStock() + " BTLS",                
                Decimals.get2(item.getClosingValue(),false)
            });

        }

    }

    public void shortCut() {

        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        

        wKey.setFocusOnSearch(TF_Search);
        wKey.setFocusOnTable(table);  
        wKey.setF5(() -> {
            loadAll();
        }); 

       tKey.onENTER(() -> {
            // The id from the hidden tcol_id column is what the per-item stock window is opened
            // with.
            long _id = ts.getLong(tcol_id);
            new WindowOpener().openDown(frame.getDesktopPane(),
                    new Stock_By_InvId(_id));
        });
       
        // Filters on the text typed into TF_Search, independently of the quantity filter applied
        // during loading.
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

    }

    //-----------------TABLE UTILS----------------------//
    public void print() {

        Map<String, String> hm = new HashMap<>();

        hm.put("PAGE_TITTLE", "LOW STOCK");
        hm.put("TOTAL_ITEM", "" + L_TotalItem.getText());
 

        for (int col = 0; col < table.getColumnCount(); col++) {
            // Each header text is mapped to a key COLUMN_0 to COLUMN_6. These keys go with the
            // title and item count to the report file.
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "inv_low_stock.jasper";

        Print_JTable PT = new Print_JTable(fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);

    }

    public void exportToXL() {

        String header[] = {
            "ITEM CODE",
            "ITEM NAME",
            "PACKING",
            "MRP", 
            "STOCK",
            "VALUE"
        };

        // Indices 1 to 6 leave out the hidden id column and line up, in order, with the six header
        // labels above.
        int columns[] = {1, 2, 3, 4, 5,6};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    //---------------------UTILS-------------------------//
    private void total() {
        // Counts the rows left after the quantity filter, not the full summary.
        L_TotalItem.setText("" + list.size());  
    }

    StockFactory sf = new StockFactory();

    int totalBtl;
    double totalValue;

    /**
     * These indices must match the value order in setTableItems' addRow and the export column
     * list.
     */
    int tcol_id = 0,
            tcol_code = 1,
            tcol_name = 2,
            tcol_packing = 3,
            tcol_mrp = 4,            
            tcol_clStk = 5,
            tcol_clVal = 6;
    

}
