/*
 * Shows the price details of inventory items in a JTable, formatted to two decimals, and ties
 * keyboard shortcuts, printing and spreadsheet export to that table. The constructor stores the
 * internal frame, and setupUI must run next, since loading, shortcuts, print and export all use
 * the table, model and search field it stores. LoadAll and loadSearch both replace the shared list
 * and rebuild every row through populateTable. The item id and batch columns are hidden but still
 * filled, because the Enter handlers read them by index to open the item master or the price
 * update window.
 */
package inventory.hack.pricing;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.inv.pricing.PriceList;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.entr.ui.Inventory_Master;
import px.tipple.inv.entr.ui.Price_Update;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Price__List {

    public Price__List(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField tfSearch) {
        this.table = table;
        this.tfSearch = tfSearch;
        // The cast requires a DefaultTableModel, since rows are added to it directly; any other
        // model type throws ClassCastException here.
        tableModel = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);

        ts.changeHeader();
        ts.HideColumn(TCOL_ITEM_ID);
        ts.HideColumn(TCOL_BATCH_NO);

        // Columns 5 to 12 hold the formatted money values, from MRP to price with tax, so they are
        // right-aligned.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void LoadAll() {
        list = new PriceList().all().getList();
        populateTable();
    }

    /**
     * An empty search box leaves the current rows as they are; otherwise the text is upper-cased
     * first, so typing "gin" searches for "GIN". Search results come from Loader_All, while
     * LoadAll uses PriceList, but both give ViewInventory rows.
     */
    public void loadSearch() {
        if (tfSearch.getText().isEmpty()) {
            return;
        }
        list = new Loader_All().LoadSearch(tfSearch.getText().toUpperCase());
        populateTable();
    }

    /**
     * Clears all rows, then adds one row per list entry in column order 0 to 12; packing is joined
     * with the sub-unit value, e.g. 12 and 750 give "12x750".
     */
    private void populateTable() {
        new TableStyle(table).ClearRows();
        for (ViewInventory price : list) {
            tableModel.addRow(new Object[]{
                price.getItemId(),
                price.getItemCode(),
                price.getItemName(),
                price.getPacking() + "x" + price.getSubUnitValue(),
                price.getBatchNo(),
                df.format(price.getMRP()),
                df.format(price.getCostWithoutTax()),
                df.format(price.getPriceWithoutTax()),
                df.format(price.getAdvLavyInUnit()),
                df.format(price.getFeesInUnit()),
                df.format(price.getVatInUnit()),
                df.format(price.getCostWithTax()),
                df.format(price.getPriceWithTax())
            });

        }

    }

    public void Shortcuts() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);

        // 116 is the key code of F5 (KeyEvent.VK_F5); F5 reloads the full list and drops any
        // search result.
        new WinKeys(frame)
                .setKey(116, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        LoadAll();
                    }
                });

        Action print = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        };
        // Ctrl+P on the frame and Ctrl+F5 on the table both run this same print action.
        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);

        new TableKeys(table).setKey(KeyEvent.VK_F5, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);

        // Both Enter handlers read the selected row; with no selection getSelectedRow returns -1
        // and getValueAt throws. The item id is parsed from the cell's text, so it must be a plain
        // long.
        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, "CTRL_ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString());
                        new WindowOpener().openDown(frame.getDesktopPane(), new Inventory_Master(invId));

                    }
                });

        // Plain Enter opens the price editor with both the item id and the batch text of the
        // selected row.
        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString());
                        String batch = table.getValueAt(table.getSelectedRow(), TCOL_BATCH_NO).toString();
                        new WindowOpener().openDown(frame.getDesktopPane(), new Price_Update(invId, batch));

                    }
                });

    }

    /**
     * Each header name of the table is mapped by index to a COLUMN_n key, e.g. the third column's
     * header to "COLUMN_2", and the map goes with the report file and title to Print_JTable.
     */
    public void print() {
        Map hm = new HashMap();

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_price_list.jasper";
        Print_JTable pt = new Print_JTable("COST CARD", fileName, hm, table);
        new WindowOpener(frame).OpenDown(pt);
    }

    /**
     * Headers and column indexes pair by position and must keep the same length; indexes 0 and 4,
     * the item id and batch, are left out of the export.
     */
    public void exportToXL() {
        String[] header = {"CODE", "ITEM NAME", "PACKING", "MRP", "COST",
            "PRODUCT VALUE", "EXCISE DUTY", "TP/IP FEES", "VAT",
            "PURCHASE PRICE", "SELL PRICE"};

        int[] columns = {1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * Formats every money cell with two decimals, e.g. 12.5 as "12.50" and 3.456 as "3.46".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    JInternalFrame frame;
    JTable table;
    JTextField tfSearch;
    DefaultTableModel tableModel;

    /**
     * Model indexes of the hidden item id and batch columns, matching positions 0 and 4 in
     * populateTable's row array.
     */
    static final int TCOL_ITEM_ID = 0;
    static final int TCOL_BATCH_NO = 4;

    /**
     * Rows of the last load, replaced on each LoadAll or non-empty search.
     */
    ArrayList<ViewInventory> list;

}
