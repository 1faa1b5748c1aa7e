/*
 * Drives a closing-stock screen by filling the `list` field from `Stock_List_Summary` or
 * `Stock_ListLoader`, rendering each item as a table row while summing bottles and value, and then
 * writing the item count and totals into three labels. `setupUI` must run before any load or
 * `shortCut`, because it caches the table, labels, model and `TableStyle` that the later methods
 * use. The shared `list` also backs the ENTER handler, which maps the selected row index straight
 * to a list entry. `print` and `exportToXL` pass the filled table and label texts on to report and
 * spreadsheet windows.
 */
package px.tipple.inv.stock.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_ListLoader;
import px.tipple.db.inv.stock.Stock_List_Summary;
import px.tipple.db.models.InvStock;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Closing_Stock {

    /**
     * Result of the most recent load, replaced on every load and read by `Total` and the ENTER
     * handler.
     */
    ArrayList<InvStock> list;

    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItem,
            L_ClosingStock,
            L_ClosingValue;
    JTextField TF_Search;

    DefaultTableModel model;
    TableStyle ts;

    public Utils__Closing_Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The closing-stock and closing-value parameters are labels despite their `TF_` prefix. Hiding
     * `tcol_id` keeps the inventory id in the model without displaying it.
     */
    public void setupUI(JTable table,
            JLabel L_TotalItem,
            JLabel TF_ClosingStock,
            JLabel TF_ClosingVal,
            JTextField TF_Search) {

        this.table = table;
        this.L_TotalItem = L_TotalItem;
        this.L_ClosingStock = TF_ClosingStock;
        this.L_ClosingValue = TF_ClosingVal;
        this.TF_Search = TF_Search;

        // Requires the table to be built on a `DefaultTableModel`; any other model type throws
        // `ClassCastException` here.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(tcol_id);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    /**
     * The checkbox state is passed as is to `all`. Every loader follows the same order of
     * replacing `list`, populating and then totalling, because `Total` reads the sums that
     * `PopulateTable` sets.
     */
    public void LoadAll(JCheckBox box) {

        list = new Stock_List_Summary().all(box.isSelected()).get();
        PopulateTable();
        Total();
    }

    public void Load_Search(String str) {

        // An empty search keeps the previous list and table as they are instead of reloading.
        if (str.isEmpty()) {
            return;
        }

        list = new Stock_List_Summary().search(str).get();
        PopulateTable();
        Total();

    }

    public void Load_ByGroup(long group) {

        list = new Stock_ListLoader().getByGroupId(group);
        PopulateTable();
        Total();
    }

    public void Load_ByCategory(long category) {

        list = new Stock_ListLoader().getByCategoryId(category);
        PopulateTable();
        Total();

    }

    /**
     * The sums are reset before the empty check, so an empty result still shows zero totals once
     * `Total` runs.
     */
    private void PopulateTable() {

        ts.ClearRows();
        totalBtl = 0;
        totalValue = 0;
        if (list.isEmpty()) {
            return;
        }

        for (InvStock item : list) {

            totalBtl += item.getClosingStock();
            totalValue += item.getClosingValue();

            // Cell order must match the `tcol_*` indexes. A stock of 0 shows a blank cell, 1 shows
            // "1 BTL" and 5 shows "5 BTLS", while value 1234.5 shows "1234.50".
            model.addRow(new Object[]{item.getInvId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                df.format(item.getMrp()),
                item.getGroupName(),
                item.getCategoryName(),
                item.getClosingStock() == 0 ? ""
                : item.getClosingStock() == 1
                ? item.getClosingStock() + " BTL"
                : item.getClosingStock() + " BTLS",                
                df.format(item.getClosingValue())
            });

        }

    }

    public void shortCut() {
        WinKeysAction actions = new WinKeysAction(frame);

        actions.setFocusOnSearch(TF_Search);
        actions.setFocusOnTable(table);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Uses the selected view row as the index into `list`, so it relies on
                        // table rows staying in list order.
                        new WindowOpener().openDown(frame.getDesktopPane(),
                                new Stock_By_InvId(list.get(table.getSelectedRow()).getInvId()));
                    }
                });

    }

    //-----------------TABLE UTILS----------------------//
    public void print() {

        // The label texts are copied as they currently read, so `Total` must have run for the
        // report to show real totals.
        Map<String, String> hm = new HashMap<>();

        hm.put("PAGE_TITTLE", "CLOSING STOCK");
        hm.put("TOTAL_ITEM", "" + L_TotalItem.getText());
        hm.put("CLOSING_STOCK", "" + L_ClosingStock.getText());
        hm.put("CLOSING_VALUE", "" + L_ClosingValue.getText());

        // Maps each visible column name to "COLUMN_n" so the report template can bind table
        // columns by position.
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_closing_stock.jasper";

        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);

    }

    public void exportToXL() {

        String header[] = {
            "ITEM CODE",
            "ITEM NAME",
            "PACKING",
            "MRP",
            "GROUP",
            "CATEGORY",
            "STOCK",
            "VALUE"
        };

        // Exports columns 1 to 8 in the same order as `header`, skipping the hidden id column 0.
        int columns[] = {1, 2, 3, 4, 5, 6, 7,8};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    //---------------------UTILS-------------------------//
    private void Total() {
        // The stock label always uses the suffix "BTLS", so a total of 1 reads "1 BTLS", unlike
        // the singular "BTL" used in row cells.
        L_TotalItem.setText("" + list.size());
        L_ClosingStock.setText(totalBtl + " BTLS");
        L_ClosingValue.setText(df.format(totalValue));
    }

    /**
     * Always writes two decimals with no grouping, so 5 becomes "5.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    int totalBtl;
    double totalValue;

    /**
     * Model column positions shared by `setupUI` and the row layout in `PopulateTable`.
     */
    int tcol_id = 0,
            tcol_code = 1,
            tcol_name = 2,
            tcol_packing = 3,
            tcol_mrp = 4,
            tcol_group = 5,
            tcol_category = 6,
            tcol_clStk = 7,
            tcol_clVal = 8;

}
