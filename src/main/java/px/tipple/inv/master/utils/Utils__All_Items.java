/*
 * Lists inventory items in a ten-column table that several loaders can fill: all items, by group,
 * by category, by godown or by search. It also adds keys, an overlay panel, printing and export.
 * Each loader replaces iList and then calls populateTable, which rebuilds the rows and updates the
 * item-count label. Both setupUI overloads must run before loading. The first stores the table,
 * search field, label and model and hides columns, and the second stores the stock checkbox that
 * populateTable reads. ShowLayer and HideLayer track an overlay in layerIsVisible, which Escape
 * checks to decide whether to close the overlay or the frame.
 */
package px.tipple.inv.master.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import globals.WindowOpen;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.data.Godowns;
import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.sync.SaveToFS;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.xtra.prefs.utils.AppPrefs;
import px.tipple.inv.entr.ui.Change_OpeningStock;
import px.tipple.inv.entr.ui.Inventory_Master;
import px.tipple.inv.entr.ui.Price_Update;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__All_Items {

    public Utils__All_Items(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField tfSearch, JLabel totalItem) {
        this.table = table;
        this.tfSearch = tfSearch;
        this.totalItem = totalItem;
        this.model = (DefaultTableModel) table.getModel();

        // The batch column stays visible only when preference 1003 reads exactly "YES". Any other
        // value hides it.
        boolean batch = AppPrefs.getValue(1003).equals("YES");
        ts = new TableStyle(table);
        ts.changeHeader();
        // The id column is hidden from view, but the key handlers still read ids from it.
        ts.HideColumn(TCOL_INV_ID);

        if (!batch) {
            ts.HideColumn(TCOL_BATCH_NO);
        }

        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);
        ts.clearRows();

        ts.autoResize();

    }

    public void setupUI(JCheckBox chkStock, JButton BtnGodown, JButton BtnCounter) {
        this.chkStock = chkStock;
        this.BtnGodown = BtnGodown;
        this.BtnCounter = BtnCounter;

        // The godown and counter buttons are made visible only when more than one location exists.
        // Otherwise they keep whatever visibility the form gave them.
        int gCount = Godowns.getLocations().size();
        if (gCount > 1) {
            BtnGodown.setVisible(true);
            BtnCounter.setVisible(true);
        }

    }

    public void loadLatestItems() {
        // Uses the same loader call as loadAllItems, and populateTable sets the count label.
        iList = new InventoryListLoader().getItemList();
        populateTable();
    }

    public void loadAllItems() {
        iList = new InventoryListLoader().getItemList();
        populateTable();
        totalItem.setText("" + iList.size());
    }

    public void loadItemsByGroup(long groupId) {
        iList = new Loader_All().LoadAllByGroup(groupId);
        populateTable();
    }

    public void loadItemsByCategory(long categoryId) {
        iList = new Loader_All().LoadAllByCategory(categoryId);
        populateTable();
    }

    public void loadByGodown(long godownID) {
        // A godown id of 0 means no filter, so it falls back to the full item list.
        if (godownID == 0) {
            loadAllItems();
            return;
        }
        iList = new InventoryListLoader().getloadByGodown(godownID);
        populateTable();
    }

    public void loadSearch() {
        // An empty search field returns early, with no query, and the current rows stay as they
        // are.
        if (tfSearch.getText().isEmpty()) {
            return;
        }
        iList = new InventoryListLoader().searchList(tfSearch.getText().toUpperCase());
        populateTable();
    }

    
    public void populateTable() {
        ts.clearRows();

        // iList must be loaded first. The unit column joins value, sub-unit and unit, for example
        // "12 BTL /CASE", and the price gets two decimals. With the checkbox off, a stock of 0
        // shows blank, 1 shows "1 BTL" and 3 shows "3 BTLS".
        for (ViewInventory item : iList) {

            // stock column: text form when the checkbox is on, otherwise a bottle count
            model.addRow(new Object[]{
                item.getItemId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getSubUnitValue() + " " + item.getSubUnit() + " /" + item.getUnit()),
                item.getGroupName(),
                item.getCategoryName(),
                item.getBatchNo(),
                df.format(item.getMRP()),
                chkStock.isSelected() ? item.getStrStock() : item.getCurrentStock() == 0 ? "" : item.getCurrentStock() == 1 ? item.getCurrentStock() + " BTL" : item.getCurrentStock() + " BTLS"
            });

        }

        totalItem.setText(iList.size() + "");
        // Tells the table's listeners that the whole model changed after the rebuild.
        model.fireTableDataChanged();
    }

    public void shortCut() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnSearch(tfSearch);
        wKey.setFocusOnTable(table);
        wKey.setF5(() -> {
            loadAllItems();
        });

        wKey.runOnKey(KeyEvent.VK_ESCAPE, "ESCAPE", () -> {
            // Escape first closes a visible overlay. Only when no overlay is shown does it run the
            // frame's default close action.
            if (layerIsVisible) {
                HideLayer();
            } else {
                frame.doDefaultCloseAction();
            }

        });

        tKey.onENTER(() -> {
            // Enter opens the stock view for the id of the selected row, taken from getId.
            new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(getId()));
        });

        tKey.onCtrlEnter(() -> {
            // Ctrl+Enter reads the id through TableStyle.getLong for the id column and opens the
            // item master for it.
            long invId = ts.getLong(TCOL_INV_ID);
            new WindowOpener().openDown(frame.getDesktopPane(), new Inventory_Master(invId));
        });

        tKey.onP(() -> {
            // P passes the selected row's id and batch-number text to the price update window.
            long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
            String batch = table.getValueAt(table.getSelectedRow(), TCOL_BATCH_NO).toString();

            new WindowOpener().openDown(frame.getDesktopPane(), new Price_Update(invId, batch));
        });

        tKey.onO(() -> {
            // O opens the opening-stock change window for the selected item, using the WindowOpen
            // helper.
            long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
            new WindowOpen().openDown(new Change_OpeningStock(l), frame.getDesktopPane());
        });
        
        tKey.onQ(()->{
            // Q hands the selected item id to SaveToFS.save.
            long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
            new SaveToFS().save(l);
        });
    }

    public void exportToXL() {
        String[] headers = {"ITEM CODE", "ITEM NAME", "PACKING", "BTLS PER CASE", "GROUP", "CATEGORY", "PRICE", "STOCK"};
        // A parallel array to headers. The id column and batch column 7 are left out, while 1, 2,
        // 5 and 6 are the code, name, group and category positions from populateTable.
        int[] columns = {1, 2, TCOL_PACKING, TCOL_UNIT_CONFIG, 5, 6, TCOL_PRICE, TCOL_STOCK};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    private long getId() {
        // A row must be selected, and the id is parsed from the text of the id column.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
    }

    public void ShowLayer(JPanel lPanel, JTextField tf) {

        layerPanel = lPanel;
        // The panel goes on the modal layer above the content and is sized to cover the whole
        // frame. It is then revalidated and repainted so it shows at once, and focus moves to the
        // given field.
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();
        tf.grabFocus();
        layerIsVisible = true;
    }

    public void HideLayer() {
        // Removes the panel stored by ShowLayer, so ShowLayer must have run first or layerPanel is
        // still null.
        frame.getLayeredPane().remove(layerPanel);
        frame.getLayeredPane().revalidate();
        frame.repaint();
        
        frame.getContentPane().repaint();
        frame.getContentPane().revalidate();
        
        layerIsVisible = false;
    }

    public void print() {

        Map<String, String> hm = new HashMap<>();

        // Uses the same parameter scheme as the other item-list print: title, count text and
        // column headings mapped to "COLUMN_n".
        hm.put("PAGE_TITTLE", "ITEM LIST");
        hm.put("TOTAL_ITEM", "" + totalItem.getText());

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_item_list.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    JInternalFrame frame;
    JTable table;
    JTextField tfSearch;
    JLabel totalItem;
    JPanel layerPanel;
    JCheckBox chkStock;
    JButton BtnGodown;
    JButton BtnCounter;
    ArrayList<ViewInventory> iList;
    TableStyle ts;
    DefaultTableModel model;

    /**
     * Two fraction digits for the price column, so 45.5 becomes "45.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    boolean layerIsVisible = false;

    /**
     * These indexes must match the value order in populateTable. They are public, so other classes
     * can refer to them.
     */
    public static final int TCOL_INV_ID = 0;
    public static final int TCOL_PACKING = 3;
    public static final int TCOL_UNIT_CONFIG = 4;
    public static final int TCOL_BATCH_NO = 7;
    public static final int TCOL_PRICE = 8;
    public static final int TCOL_STOCK = 9;

}
