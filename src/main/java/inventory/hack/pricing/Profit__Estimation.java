/*
 * Estimates the value of current stock and the profit it would yield, per item and in total, and
 * shows the results in a JTable with seven summary labels. setupUI stores the table, search field
 * and labels and builds the TableStyle that later calls use, so it must run first. LoadAll and
 * Load_Search fill the shared list from Loader_All and call populateTable. That method derives
 * per-unit prices, stock values and profits for each row, skips rows with no positive value and
 * adds the rest into the total fields. print sends the label texts with the table to a report, and
 * exportToXL writes chosen columns to a spreadsheet.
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import preference.models.Preference;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Profit__Estimation {

    public Profit__Estimation(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField tfSearch,
            JLabel L_TotalQnty, JLabel L_TotalItems, JLabel L_TotalPurchaseValue,
            JLabel L_TotalSaleValue, JLabel L_TotalMrpValue, JLabel L_ProfitOnSale, JLabel L_ProfitOnMrp) {

        this.table = table;
        this.tfSearch = tfSearch;
        this.L_TotalQnty = L_TotalQnty;
        this.L_TotalItems = L_TotalItems;
        this.L_TotalSaleValue = L_TotalSaleValue;
        this.L_TotalPurchaseValue = L_TotalPurchaseValue;
        this.L_TotalMrpValue = L_TotalMrpValue;
        this.L_ProfitOnSale = L_ProfitOnSale;
        this.L_ProfitOnMrp = L_ProfitOnMrp;

        tableModel = (DefaultTableModel) table.getModel();
        // When preference 3 is anything other than "YES", the batch column is hidden too; item id
        // and item code are always hidden.
        boolean batch = Preference.getValue(3).equals("YES");
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_ITEM_ID);
        ts.HideColumn(1);

        if (!batch) {
            ts.HideColumn(TCOL_BATCH_NO);
        }

        // Columns 5 to 13 run from MRP to profit on MRP, including the stock text in column 8, and
        // are all right-aligned.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void LoadAll() {
        list = new Loader_All().LoadAll();
        populateTable();
    }

    /**
     * The search string goes to Loader_All unchanged, with no empty check or upper-casing.
     */
    public void Load_Search(String str) {
        list = new Loader_All().LoadSearch(str);
        populateTable();
    }

    private void populateTable() {

        // Totals are reset before each load so a reload or search shows only the sums of its own
        // rows.
        ts.ClearRows();

        totalQnty = 0;
        totalSaleValue = 0;
        totalPurchaseValue = 0;
        totalMrpValue = 0;

        totalOnSale = 0;
        totalOnMrp = 0;

        for (ViewInventory price : list) {

            // Cost and price with tax are divided by the sub-unit value to get per-unit figures,
            // while MRP is used as it stands. Example: cost 1200, price 1500, sub-unit value 12,
            // MRP 130 and stock 10 give unit prices 100 and 125, MRP value 1300, sale 1250,
            // purchase 1000, profit on sale 250 and profit on MRP 300. Because of the double
            // casts, a zero sub-unit value gives Infinity or NaN rather than an exception.
            double purchasePrice = (double) price.getCostWithTax() / (double) price.getSubUnitValue();
            double salePrice = (double) price.getPriceWithTax() / (double) price.getSubUnitValue();

            double Mrp = price.getCurrentStock() * price.getMRP();
            double sale = price.getCurrentStock() * salePrice;
            double purchase = price.getCurrentStock() * purchasePrice;

            double profitOnSale = sale - purchase;
            double profitOnMrp = Mrp - purchase;

            // rows without any value are left out of the table and the totals
            if (Mrp > 0 || (sale > 0) || (purchase > 0)) {

                totalQnty += price.getCurrentStock();
                totalSaleValue += sale;
                totalPurchaseValue += purchase;
                totalMrpValue += Mrp;
                totalOnSale += profitOnSale;
                totalOnMrp += profitOnMrp;

                // Column 8 is text, not a number: "1 BTL" for a stock of one and e.g. "5 BTLS"
                // otherwise.
                tableModel.addRow(new Object[]{
                    price.getItemId(),
                    price.getItemCode(),
                    price.getItemName(),
                    price.getPacking() + "." + price.getSubUnitValue(),
                    price.getBatchNo(),
                    df.format(price.getMRP()),
                    df.format(purchasePrice),
                    df.format(salePrice),
                    price.getCurrentStock() == 0 ? ""
                    : price.getCurrentStock() == 1 ? price.getCurrentStock() + " BTL" : price.getCurrentStock() + " BTLS",
                    df.format(Mrp),
                    df.format(purchase),
                    df.format(sale),
                    df.format(profitOnSale),
                    df.format(profitOnMrp)
                });

            }
        }

        // The item count is the table's row count, which after ClearRows equals the number of rows
        // that passed the filter.
        L_TotalQnty.setText(totalQnty + " BTLS");
        L_TotalItems.setText(table.getRowCount() + "");
        L_TotalPurchaseValue.setText(df.format(totalPurchaseValue));
        L_TotalSaleValue.setText(df.format(totalSaleValue));
        L_TotalMrpValue.setText(df.format(totalMrpValue));
        L_ProfitOnSale.setText(df.format(totalOnSale));
        L_ProfitOnMrp.setText(df.format(totalOnMrp));

    }

    public void Shortcuts() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusOnSearch(tfSearch);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        LoadAll();
                    }
                });

        // Enter opens the stock view for the selected row's item, whose id TableStyle reads from
        // the hidden id column.
        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        new WindowOpener().openDown(frame.getDesktopPane(),
                                new Stock_By_InvId(ts.getLong(TCOL_ITEM_ID)));
                    }
                });

    }

    /**
     * Summary label texts go in under fixed keys, and each header name is mapped by index to
     * COLUMN_n; both share one map, so a header equal to a fixed key would replace that value.
     */
    public void print() {

        java.util.Map<String, String> hm = new HashMap<>();

        hm.put("TOTAL_ITEMS", L_TotalItems.getText() + "");
        hm.put("TOTAL_QNTY", L_TotalQnty.getText() + "");
        hm.put("PURCHASE_VALUE", L_TotalPurchaseValue.getText() + "");
        hm.put("SALE_VALUE", L_TotalSaleValue.getText() + "");
        hm.put("MRP_VALUE", L_TotalMrpValue.getText() + "");

        hm.put("PROFIT_ON_SALE", L_ProfitOnSale.getText() + "");
        hm.put("PROFIT_ON_MRP", L_ProfitOnMrp.getText() + "");

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_profit_estimate.jasper";
        Print_JTable PT = new Print_JTable("STOCK SUMMARY", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);

    }

    /**
     * Indexes pair by position with the eleven headers; columns 0, 1 and 4 (id, code and batch)
     * are not exported, and column 8 carries stock text such as "5 BTLS".
     */
    public void exportToXL() {
        String[] header = {"ITEM NAME", "PACKING", "MRP", "PURCHASE PRICE",
            "SALE PRICE", "STOCK", "MRP VALUE", "PURCHASE VALUE", "SALE VALUE",
            "PROFIT ON SALE", "PROFIT ON MRP"};

        int[] columns = {2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    DecimalFormat df = new DecimalFormat("0.00");

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tableModel;
    StockFactory sf = new StockFactory();
    /**
     * Created in setupUI and reused by populateTable and the Enter handler, which fail with a null
     * reference if setupUI has not run.
     */
    TableStyle ts;

    JTextField tfSearch;
    JLabel L_TotalQnty, L_TotalItems, L_TotalPurchaseValue, L_TotalSaleValue,
            L_TotalMrpValue, L_ProfitOnSale, L_ProfitOnMrp;

    /**
     * Running sums written by populateTable and shown in the labels; they cover only the rows that
     * passed its filter.
     */
    int totalQnty;
    double totalSaleValue, totalPurchaseValue, totalMrpValue;
    double totalOnSale, totalOnMrp;

    /**
     * Model indexes of the item id and batch number in populateTable's row array.
     */
    static final int TCOL_ITEM_ID = 0;
    static final int TCOL_BATCH_NO = 4;

    ArrayList<ViewInventory> list;

}
