/*
 * Fills a ten-column item table with BL and LPL figures per unit and per sub-unit, and attaches
 * keys, printing and spreadsheet export to it. Load_All and Load_Search query synchronously on the
 * caller's thread and pass their list to PopulateTable, which clears and refills the table.
 * setupTable must run before any loading, shortcut or printing, since these use the stored table
 * and, for ENTER, the TableStyle it creates. frameShortCuts and TableShortcuts also need the frame
 * from the one-argument constructor, and print reads the label passed to setUi.
 */
package px.tipple.inv.master.utils;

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
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.entr.ui.Update_Bl_N_Lpl;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class BL__N__Lpl_Master {

    public BL__N__Lpl_Master() {
    }

    public BL__N__Lpl_Master(JInternalFrame frame) {
        this.frame = frame;

    }

    public void setupTable(JTable table) {
        this.table = table;
        // Kept in a field because the ENTER handler reads the item id through it.
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BL_SU, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL_SU, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void setUi(JLabel l) {
        l_totalItem = l;
    }

    public void Load_All() {
        ArrayList<ViewInventory> list = new InventoryListLoader().allItems();
        PopulateTable(list);
    }

    public void Load_Search(String str) {
        // The search string goes to the loader unchanged, without upper-casing.
        ArrayList<ViewInventory> list = new InventoryListLoader().searchList(str);
        PopulateTable(list);
    }

    public void frameShortCuts(JTextField tf_ItemSearch) {
        Action __f3 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // F3 moves keyboard focus to the search field passed in.
                tf_ItemSearch.grabFocus();
            }
        };

        Action __f5 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Load_All();

            }
        };

        Action __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The down arrow acts only when focus is elsewhere and rows exist, and then it
                // selects the first row so ENTER has a target. When the table already owns focus,
                // this does nothing and leaves normal row navigation alone.
                if (!table.isFocusOwner() && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        };

        // Each binding uses a new WinKeys on the same frame, named by the string given with its
        // key code.
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(__f3);
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(__f5);
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(__down);

    }

    public void TableShortcuts() {
        WindowOpener opener = new WindowOpener();
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the item id from the id column of the selected row and opens
                // Update_Bl_N_Lpl on the frame's desktop pane.
                long itemId = ts.getLong(table.getSelectedRow(), TCOL_ID);
                opener.openDown(frame.getDesktopPane(), new Update_Bl_N_Lpl(itemId));
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, "CTRL_ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });
    }

    public void InventoryCount(JLabel L_TotalCount) {

    }

    public void PopulateTable(ArrayList<ViewInventory> list) {
        // A new TableStyle clears the rows here instead of ts, and the model is fetched fresh from
        // the table on each call.
        new TableStyle(table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();

        if (list.size() > 0) {
            for (ViewInventory item : list) {
                // Packing and sub-unit value become strings. The four BL and LPL figures go
                // through df, so 0.75 becomes "0.7500".
                model.addRow(new Object[]{
                    item.getItemId(),
                    item.getItemCode(),
                    item.getItemName(),
                    String.valueOf(item.getPacking()),
                    String.valueOf(item.getSubUnitValue()),
                    item.getCategoryName(),
                    df.format(item.getBLInUnit()),
                    df.format(item.getBLInSubUnit()),
                    df.format(item.getLPLInUnit()),
                    df.format(item.getLPLInSubUnit())
                });

            }
        }
    }

    /**
     * The pattern always prints four fraction digits, rounding half-even, so 1.23456 becomes
     * "1.2346".
     */
    DecimalFormat df = new DecimalFormat("0.0000");

    public void print() {

        Map<String, String> hm = new HashMap<>();

        // The report parameters are a title, the item-count text from the label, and each column
        // heading mapped to "COLUMN_n" by position. For example, the heading of column 2 maps to
        // "COLUMN_2".
        hm.put("PAGE_TITTLE", "ITEM LIST");
        hm.put("TOTAL_ITEM", "" + l_totalItem.getText());

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        // A relative path, resolved against the process working directory.
        String fileName = "info/print/inv_bl_lpl_master.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXL() {
        // header and columns are parallel arrays: the i-th heading labels the i-th column index,
        // and all ten columns are exported in table order.
        String[] header = {"ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "BL/CASE", "BL/BTL", "LPL/CASE", "LPL/BTL"};
        int[] columns = {TCOL_ID, TCOL_ITEM_CODE, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_UNIT_CONFIG, TCOL_CATEGORY, TCOL_BL, TCOL_BL_SU, TCOL_LPL, TCOL_LPL_SU};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    TableStyle ts;
    JInternalFrame frame;
    JTable table;
    JLabel l_totalItem;
    StockFactory sf = new StockFactory();

    /**
     * These indexes must match the order of values in the rows built by PopulateTable.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_ITEM_CODE = 1;
    static final int TCOL_ITEM_NAME = 2;
    static final int TCOL_PACKING = 3;
    static final int TCOL_UNIT_CONFIG = 4;
    static final int TCOL_CATEGORY = 5;
    static final int TCOL_BL = 6;
    static final int TCOL_BL_SU = 7;
    static final int TCOL_LPL = 8;
    static final int TCOL_LPL_SU = 9;

}
