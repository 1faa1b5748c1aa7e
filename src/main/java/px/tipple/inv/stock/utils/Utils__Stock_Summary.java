/*
 * Shows a per-item stock summary inside an internal frame. It fetches a list of InvStock records,
 * fills the table with one formatted row per item, and writes the summed quantities and values
 * into the footer labels. It also binds keys to reload the list, open an item's stock detail,
 * change its opening stock, print and export. The shared list field holds the last fetched records
 * and feeds the table, the totals and the Enter handler. Call setupUI(JTable) before any load,
 * because PopulateTable needs ts and model, and call both label setupUI methods before Total or
 * print.
 */
package px.tipple.inv.stock.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import globals.WindowOpen;

import inventory.reports.utils.StockSum;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.stock.Stock_List_Summary;
import px.tipple.db.models.InvStock;
import px.tipple.db.xtra.prefs.utils.AppPrefs;
import px.tipple.inv.entr.ui.Change_OpeningStock;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Stock_Summary {

    /**
     * Owner for the key bindings; its desktop pane also hosts the child windows opened from the
     * table.
     */
    JInternalFrame frame;
    JTable table;
    JTextField TF_Search;
    JLabel l_OpeningStock;
    JLabel l_OpeningValue;
    JLabel l_InwardStock;
    JLabel l_InwardValue;
    JLabel l_OutwardStock;
    JLabel l_OutwardValue;
    JLabel l_ClosingStock;
    JLabel l_ClosingValue;
    JLabel l_TotalItem;
    /**
     * Taken from the table's model by casting, so a table whose model is not a DefaultTableModel
     * throws ClassCastException in setupUI.
     */
    DefaultTableModel model;
    TableStyle ts;

    /**
     * Only the frame is set here; table, labels, model and style stay null until the setupUI
     * overloads run.
     */
    public Utils__Stock_Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 (the inventory id) is hidden but still written to every row, so the key handlers
     * can read an item's id back from it.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();

        ts.autoResize();

    }

    /**
     * These labels and the search field must be set before Total, print or shortCut use them.
     */
    public void setupUI(JLabel l_OpeningStock, JLabel l_OpeningValue, JLabel l_InwardStock, JLabel l_InwardValue, JLabel l_OutwardStock, JLabel l_OutwardValue, JLabel l_ClosingStock, JLabel l_ClosingValue, JTextField TF_Search) {
        this.l_OpeningStock = l_OpeningStock;
        this.l_OpeningValue = l_OpeningValue;
        this.l_InwardStock = l_InwardStock;
        this.l_InwardValue = l_InwardValue;
        this.l_OutwardStock = l_OutwardStock;
        this.l_OutwardValue = l_OutwardValue;
        this.l_ClosingStock = l_ClosingStock;
        this.l_ClosingValue = l_ClosingValue;
        this.TF_Search = TF_Search;
    }


    /**
     * Kept apart from the other labels; Total writes the item count here last.
     */
    public void setupUI(JLabel l_TotalItem) {
        this.l_TotalItem = l_TotalItem;
    }

    /**
     * Replaces the list, rebuilds the rows, then recomputes the footer totals from the same list.
     */
    public void loadAll() {
        list = new Stock_List_Summary().all(true).get();
        PopulateTable();
        Total();
    }

    /**
     * Replaces the list with the search results and rebuilds the rows; the footer labels are not
     * recomputed here.
     */
    public void Load_Search(String str) {
        list = new Stock_List_Summary().search(str).get();
        PopulateTable();
    }

    /**
     * Quantities get a " BTLS" suffix and values use df, so an opening value of 1234.5 shows as
     * "1234.50".
     */
    public void Total() {

        StockSum total = new StockSum(list);
        total.sumAll();

        l_OpeningStock.setText(total.getOpening() + " BTLS");
        l_InwardStock.setText(total.getInward() + " BTLS");
        l_OutwardStock.setText(total.getOutward() + " BTLS");
        l_ClosingStock.setText(total.getClosing() + " BTLS");

        l_OpeningValue.setText(df.format(total.getOpValue()));
        l_InwardValue.setText(df.format(total.getInValue()));
        l_OutwardValue.setText(df.format(total.getOutValue()));
        l_ClosingValue.setText(df.format(total.getClValue()));

        l_TotalItem.setText(list.size() + " Items");

    }

    /**
     * Clears the rows first so each load replaces the old data; an empty list leaves the table
     * blank and returns before the change event is fired.
     */
    private void PopulateTable() {
        ts.clearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvStock item : list) {

            // Starts from the stored opening and closing values; these are kept when preference
            // 1005 matches none of the three strings below.
            double opvalue = item.getOpeningValue();
            double value = item.getClosingValue();

            // preference 1005 selects how stock is valued
            if (AppPrefs.getValue(1005).equals("INC_TAX")) {
                value = item.getClosingValue();
                opvalue = item.getOpeningValue();
            }

            // Recomputes from the unit item value, for example 50.0 per bottle with 12 closing
            // gives 600.0.
            if (AppPrefs.getValue(1005).equals("EXC_TAX")) {
                value = item.getItemValue() * item.getClosingStock();
                opvalue = item.getItemValue() * item.getOpeningStock();

            }

            // Values stock at MRP instead, for example MRP 80.0 with 3 closing gives 240.0.
            if (AppPrefs.getValue(1005).equals("MRP")) {
                value = item.getMrp() * item.getClosingStock();
                opvalue = item.getMrp() * item.getOpeningStock();

            }

            // Cell order must match the tcol_ indexes. A zero quantity shows blank, 1 shows "1
            // BTL" and more shows "n BTLS". The outward cells add lost stock, so 4 outward plus 1
            // lost shows "5 BTLS". Opening and closing values use String.valueOf (600.0), while
            // inward and outward values use df (600.00).
            model.addRow(new Object[]{
                item.getInvId(),
                item.getItemName(),
                item.getPacking() + "x" + item.getSubUnitValue(),
                String.valueOf(item.getMrp()),
                item.getOpeningStock() == 0 ? "" : item.getOpeningStock() == 1 ? item.getOpeningStock() + " BTL" : item.getOpeningStock() + " BTLS",
                String.valueOf(opvalue),
                item.getInwardStock() == 0 ? "" : item.getInwardStock() == 1 ? item.getInwardStock() + " BTL" : item.getInwardStock() + " BTLS",
                item.getInwardValue() == 0 ? "" : df.format(item.getInwardValue()),
                item.getOutwardStock() + item.getLostStock() == 0 ? "" : (item.getOutwardStock() + item.getLostStock()) == 1 ? (item.getOutwardStock() + item.getLostStock()) + " BTL" : (item.getOutwardStock() + item.getLostStock()) + " BTLS",
                (item.getOutwardValue() + item.getLostValue()) == 0 ? "" : df.format(item.getOutwardValue() + item.getLostValue()),
                item.getClosingStock() == 0 ? "" : item.getClosingStock() == 1 ? item.getClosingStock() + " BTL" : item.getClosingStock() + " BTLS",
                String.valueOf(value)
            });

        }
        model.fireTableDataChanged();

    }

    /**
     * F5 reloads everything. Enter opens the detail window for the item at the selected row's
     * position in list, so the row order must follow the list order.
     */
    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(TF_Search);
        actions.setFocusOnTable(table);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loadAll();
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(list.get(table.getSelectedRow()).getInvId()));

                    }
                });

    }

    /**
     * F3 focuses the given search field and F5 reloads.
     */
    public void frameShortCuts(JTextField tf_ItemSearch) {

        Action __f3 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tf_ItemSearch.grabFocus();
            }
        };

        Action __f5 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                loadAll();
            }
        };

        Action __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Moves into the table only when it is not already focused and has rows, so Down
                // inside the table keeps its normal row movement.
                if (!table.isFocusOwner() && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        };

        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(__f3);
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(__f5);
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(__down);

    }

    /**
     * Here Enter reads the inventory id from the id column instead of from list, so it does not
     * depend on list positions. O opens the opening-stock editor for the same row's id.
     */
    public void tableShortCuts() {

        WindowOpener opener = new WindowOpener();

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        Stock_By_InvId add = new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString()));
                        opener.openDown(frame.getDesktopPane(), add);

                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_O, "O")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

                        new WindowOpen().openDown(new Change_OpeningStock(l), frame.getDesktopPane());

                    }
                });

    }

    /**
     * Report parameters come from the label text, so Total must have run first, or the labels
     * print whatever they last showed.
     */
    public void print() {

        Map<String, String> hm = new HashMap<>();

        hm.put("OPENING_QNTY", "" + l_OpeningStock.getText());
        hm.put("OPENING_VALUE", "" + l_OpeningValue.getText());

        hm.put("INWARD_QNTY", "" + l_InwardStock.getText());
        hm.put("INWARD_VALUE", "" + l_InwardValue.getText());

        hm.put("OUTWARD_QNTY", "" + l_OutwardStock.getText());
        hm.put("OUTWARD_VALUE", "" + l_OutwardValue.getText());

        hm.put("CLOSEING_QNTY", "" + l_ClosingStock.getText());
        hm.put("CLOSEING_VALUE", "" + l_ClosingValue.getText());

        // Maps each column header to its placeholder; the header of column 1 maps to "COLUMN_1".
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_stock_summary.jasper";
        Print_JTable PT = new Print_JTable("STOCK SUMMARY", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * header[i] names model column columns[i], so both arrays keep the twelve columns in the same
     * order as the row cells.
     */
    public void exportToXL() {

        String[] header = new String[]{"SL NO", "ITEM NAME", "PACKING", "MRP", "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE", "CLOSEING", "CLOSEING VALUE"};
        int columns[] = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    /**
     * Always two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Filled by loadAll or Load_Search and read by PopulateTable, Total and the Enter handler in
     * shortCut.
     */
    ArrayList<InvStock> list;

    /**
     * Model column indexes matching the cell order in PopulateTable; setupUI uses them for
     * alignment and tableShortCuts uses tcol_id.
     */
    int tcol_id = 0;
    int tcol_name = 1;
    int tcol_packing = 2;

    int tcol_mrp = 3;
    int tcol_opStk = 4;
    int tcol_opVal = 5;
    int tcol_inStk = 6;
    int tcol_inVal = 7;
    int tcol_ouStk = 8;
    int tcol_ouVal = 9;
    int tcol_clStk = 10;
    int tcol_clVal = 11;

}
