/*
 * Fills a stock value table in an internal frame from inventory rows, loaded either in full or
 * through an upper-cased search, and keeps five total labels in step with the rows. setupUI must
 * run before any other method, because the loaders, shortcuts, print and export all use the table,
 * model, style and labels it stores. populateTable works out per-unit purchase and sale prices and
 * the line values, adds a row only when some value is positive, and then writes the totals. F5
 * reloads everything, Enter on a row opens a per-item stock window, and print and export reuse the
 * table's current columns and the label texts.
 */
package inventory.hack.stock;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__Value {

    /**
     * The frame is kept for the key bindings and as the parent of every window opened from here.
     */
    public Stock__Value(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField tfSearch, JLabel L_TotalQnty, JLabel L_TotalItems, JLabel L_TotalPurchaseValue, JLabel L_TotalSaleValue, JLabel L_TotalMrpValue) {
        this.table = table;
        this.tfSearch = tfSearch;
        this.L_TotalQnty = L_TotalQnty;
        this.L_TotalItems = L_TotalItems;
        this.L_TotalPurchaseValue = L_TotalPurchaseValue;
        this.L_TotalSaleValue = L_TotalSaleValue;
        this.L_TotalMrpValue = L_TotalMrpValue;

        // The cast needs the table to carry a DefaultTableModel, since populateTable adds rows
        // through this model.
        tableModel = (DefaultTableModel) table.getModel();
        // batch is a local that is always false, so the batch column is always hidden here.
        boolean batch = false;
        ts = new TableStyle(table);
        ts.changeHeader();

        // The item id stays in the model while hidden from view, and the Enter handler reads it
        // from there.
        ts.HideColumn(TCOL_ITEM_ID);
        if (!batch) {
            ts.HideColumn(TCOL_BATCH_NO);
        }

        // Columns 5 to 11 hold MRP, purchase price, sale price, stock and the three value columns,
        // matching the order of the row built in populateTable.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void LoadAll() {
        list = new Loader_All().LoadAll();
        populateTable();

    }

    public void loadSearch() {
        // An empty search returns early, leaving the current rows and totals as they were.
        if (tfSearch.getText().isEmpty()) {
            return;
        }

        list = new Loader_All().LoadSearch(tfSearch.getText().toUpperCase());
        populateTable();

    }

    /**
     * Each load replaces this list, and populateTable reads it.
     */
    ArrayList<ViewInventory> list;

    private void populateTable() {

        // The totals are reset first so that repeated loads do not add onto the previous figures.
        ts.ClearRows();
        totalQnty = 0;
        totalSaleValue = 0;
        totalPurchaseValue = 0;
        totalMrpValue = 0;


        for (ViewInventory price : list) {
            // Dividing by the sub-unit value gives a per-unit price, e.g. a cost with tax of 120
            // and a sub-unit value of 12 give 10.00, and with a current stock of 5 the purchase
            // value is 50.00.
            double purchasePrice = price.getCostWithTax() / price.getSubUnitValue();
            double salePrice = price.getPriceWithTax() / price.getSubUnitValue();
            // The MRP is used as it stands, not divided by the sub-unit value as the cost and
            // price are.
            double Mrp = price.getCurrentStock() * price.getMRP();
            double sale = price.getCurrentStock() * salePrice;
            double purchase = price.getCurrentStock() * purchasePrice;

            // Items whose three values are all zero or negative, such as those with no stock, get
            // no row and add nothing to the totals.
            if (Mrp > 0 || sale > 0 || purchase > 0) {

                totalQnty += price.getCurrentStock();
                totalSaleValue += sale;
                totalPurchaseValue += purchase;
                totalMrpValue += Mrp;

                // The column order here must agree with TCOL_ITEM_ID, TCOL_BATCH_NO, the aligned
                // columns and the export indices.
                tableModel.addRow(new Object[]{
                    price.getItemId(),
                    price.getItemCode(),
                    price.getItemName(),
                    price.getPacking() + "." + price.getSubUnitValue(),
                    price.getBatchNo(),
                    df.format(price.getMRP()),
                    df.format(purchasePrice),
                    df.format(salePrice),
                    price.getCurrentStock() == 0 ? "" : (price.getCurrentStock() == 1 ? price.getCurrentStock() + " BTL" : price.getCurrentStock() + " BTLS"),
                    Mrp == 0 ? "" : df.format(Mrp),
                    purchase == 0 ? "" : df.format(purchase),
                    sale == 0 ? "" : df.format(sale)
                });
            }

        }

        L_TotalQnty.setText(totalQnty + " BTLS");
        // The item count is the size of the whole loaded list, so it can be larger than the number
        // of rows shown.
        L_TotalItems.setText(list.size() + "");
        L_TotalPurchaseValue.setText(df.format(totalPurchaseValue));
        L_TotalSaleValue.setText(df.format(totalSaleValue));
        L_TotalMrpValue.setText(df.format(totalMrpValue));
    }

    public void Shortcuts() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        LoadAll();

                    }

                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // getSelectedRow returns -1 when no row is selected, and the guard below
                        // ends the handler in that case.
                        int row = table.getSelectedRow();
                        if (row < 0) {
                            return;
                        }
                        // rows without stock value are skipped, so take the id from the table row itself
                        long id = (Long) tableModel.getValueAt(table.convertRowIndexToModel(row), TCOL_ITEM_ID);
                        new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(id));

                    }
                });

    }

    public void print() {

        // The keys become report parameters, and each one takes the text already shown in its
        // total label.
        Map<String, String> hm = new HashMap<String, String>();

        hm.put("TOTAL_ITEMS", "" + L_TotalItems.getText());
        hm.put("TOTAL_QNTY", "" + L_TotalQnty.getText());
        hm.put("PURCHASE_VALUE", "" + L_TotalPurchaseValue.getText());
        hm.put("SALE_VALUE", "" + L_TotalSaleValue.getText());
        hm.put("MRP_VALUE", "" + L_TotalMrpValue.getText());

        // Each column name is mapped to "COLUMN_" plus its index, so the report can refer to the
        // table's columns by position.
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_stock_value.jasper";

        Print_JTable PT = new Print_JTable("STOCK SUMMARY", fileName, hm, table);

        new WindowOpener(frame).OpenDown(PT);

    }

    public void exportToXL() {
        // header and columns are parallel arrays that leave out the item id (0) and the batch
        // number (4); the two must stay the same length.
        String[] header = {"ITEM CODE", "ITEM NAME", "PACKING", "MRP", "PURCHASE PRICE", "SALE PRICE", "STOCK", "MRP VALUE", "PURCHASE VALUE", "SALE VALUE"};
        int[] columns = new int[]{1, 2, 3, 5, 6, 7, 8, 9, 10, 11};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }
    /**
     * Every price and value in the table and the labels is formatted to two decimals.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    TableStyle ts;

    JTextField tfSearch;
    JLabel L_TotalQnty;
    JLabel L_TotalItems;
    JLabel L_TotalPurchaseValue;
    JLabel L_TotalSaleValue;
    JLabel L_TotalMrpValue;
    
    DefaultTableModel tableModel;
    StockFactory sf = new StockFactory();
    int totalQnty;
    double totalSaleValue;
    double totalPurchaseValue;
    double totalMrpValue;

    static final int TCOL_ITEM_ID = 0;
    static final int TCOL_BATCH_NO = 4;

}
