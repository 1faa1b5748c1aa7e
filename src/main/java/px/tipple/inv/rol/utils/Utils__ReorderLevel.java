/*
 * Lists every inventory item's reorder-level settings in a Swing table and wires keyboard
 * navigation, search filtering and Excel export around it. setupTable must run first: it stores
 * the table and search field and creates the TableStyle that PopulateTable and setActions rely on.
 * Load_All fetches the full item list and hands it to PopulateTable, which rebuilds the rows in
 * the column order fixed by the TCOL constants. The frame from the constructor is the parent of
 * every window the key actions and export open.
 */
package px.tipple.inv.rol.utils;

import com.peasx.desktop.utils.files.Table_XLSExport;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.entr.ui.Inventory_Master;
import px.tipple.inv.entr.ui.Update_ROL;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__ReorderLevel {

    // ITEM_ID, ITEM_CODE, ITEM_NAME, PACKING, UNIT_CONFIG, CATEGORY, MIN_QNTY, MAX_QNTY, DAYS
    TableStyle ts;
    /**
     * Parent for opened windows; only the one-argument constructor sets it, so the no-argument
     * form leaves it null.
     */
    JInternalFrame frame;
    JTable table;
    JTextField tf_ItemSearch;

    public Utils__ReorderLevel() {

    }

    public Utils__ReorderLevel(JInternalFrame frame) {
        this.frame = frame;
    }

    DecimalFormat df = new DecimalFormat("0.0000");
    StockFactory sf = new StockFactory();

    /**
     * Model column indexes; PopulateTable's row arrays and exportToXL's column list follow this
     * order.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_ITEM_CODE = 1;
    static final int TCOL_ITEM_NAME = 2;
    static final int TCOL_PACKING = 3;
    static final int TCOL_UNIT_CONFIG = 4;
    static final int TCOL_CATEGORY = 5;
    static final int TCOL_MIN_QNTY = 6;
    static final int TCOL_MAX_QNTY = 7;
    static final int TCOL_DAYS = 8;

    /**
     * Centres packing and unit config and right-aligns the numeric min, max and days columns.
     */
    public void setupTable(JTable table, JTextField tf_ItemSearch) {
        this.table = table;
        this.tf_ItemSearch = tf_ItemSearch;
        ts = new TableStyle(this.table);
        ts.changeHeader();

        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(TCOL_MIN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_MAX_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_DAYS, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    public void Load_All() {
        ArrayList<ViewInventory> list = new InventoryListLoader().allItems();
        PopulateTable(list);
    }

    public void setActions() {

        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        TableRowFilter filter = new TableRowFilter(table);

        wKey.setFocusOnSearch(tf_ItemSearch);
        wKey.setFocusOnTable(table);

        // Enter opens the reorder-level editor for the item id in column 0 of the selected row;
        // Ctrl+Enter below opens the full item master for the same id.
        tKey.onENTER(() -> {
            long _id = ts.getLong(table.getSelectedRow(), 0);
            new WindowOpener(frame).OpenDown(new Update_ROL(_id));
        });

        tKey.onCtrlEnter(() -> {
            long _id = ts.getLong(table.getSelectedRow(), 0);
            new WindowOpener(frame).OpenDown(new Inventory_Master(_id));
        });


        // Typing in the search field narrows the visible rows.
        filter.filterOnKeyPress(tf_ItemSearch);

    }

    public void InventoryCount( JLabel L_TotalCount) {

    }

    public void PopulateTable(ArrayList<ViewInventory> list) {
        // Existing rows are cleared first, so an empty list leaves an empty table rather than
        // stale rows.
        ts.clearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.size() > 0) {
            for (ViewInventory item : list) {
                // Id, code, name and category go in as returned; the numeric fields are stored as
                // strings.
                model.addRow(new Object[] {
                        item.getItemId(),
                        item.getItemCode(),
                        item.getItemName(),
                        String.valueOf(item.getPacking()),
                        String.valueOf(item.getSubUnitValue()),
                        item.getCategoryName(),
                        String.valueOf(item.getRolMinQnty()),
                        String.valueOf(item.getRolMaxQnty()),
                        String.valueOf(item.getRolDays())
                });
            }
        }
    }

    public void exportToXL() {
        String[] header = {"ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "MIN QNTY", "MAX QNTY", "DAYS"};
        // All nine model columns are exported, matched to the header labels by position.
        int[] columns = {0, 1, 2, 3, 4, 5, 6, 7, 8};

        Table_XLSExport xls = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(xls);
    }

}
