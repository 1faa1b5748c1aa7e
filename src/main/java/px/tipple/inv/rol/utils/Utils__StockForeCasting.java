/*
 * Builds a reorder forecast in a Swing table. All inventory items are loaded off the event thread,
 * and each item gets one row with hidden helper columns. Each row then gets daily demand, quantity
 * to order and estimated cost; rows with nothing to order are removed, and the remaining estimates
 * are totalled into a label. Both setupUI overloads must run before loadAll, because the forecast
 * reads the table, label, lead-day field, checkbox and search field. Keyboard shortcuts, Excel
 * export and printing all work on the same table.
 */
package px.tipple.inv.rol.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.inv.stockio.StockIO_Item;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.entr.ui.Update_ROL;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.tfield.TFieldValue;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__StockForeCasting {

    /**
     * Filled by the background task in loadAll, then read on the event thread by setTableItems.
     */
    ArrayList<ViewInventory> list;
    JInternalFrame frame;
    JTable table;
    JLabel L_ClosingValue;
    JTextField tf_Search, tf_InputLeadDay;
    JCheckBox chkPredefined;
    DefaultTableModel model;
    TableStyle ts;

    public Utils__StockForeCasting(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JLabel TF_ClosingVal) {
        this.table = table;
        this.L_ClosingValue = TF_ClosingVal;

        // The table's model must be a DefaultTableModel, or this cast throws.
        model = (DefaultTableModel) this.table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();

        // Hidden columns keep the id and raw numbers that setForCasting reads back per row.
        ts.HideColumn(tcol_id);
        ts.HideColumn(tcol_subUnitValue);
        ts.HideColumn(tcol_maxQ);
        ts.HideColumn(tcol_itemCost);
        ts.HideColumn(tcol_days);

        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(tcol_inHand, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inOrder, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_orderLeve, TableStyle.CELL_ALIGN_RIGHT);

        ts.cellAlign(tcol_dailyDemand, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_shortFall, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_toOrder, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_estimat, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();
        
    }

    public void setupUI(JTextField TF_Search, JTextField TF_InputLeadDay, JCheckBox chkPredefined) {
        this.tf_Search = TF_Search;
        this.tf_InputLeadDay = TF_InputLeadDay;
        this.chkPredefined = chkPredefined;
    }

    public void loadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event thread and replaces the whole list.
                list = new InventoryListLoader().allItems();
                return null;
            }

            @Override
            protected void done() {
                // done runs on the event thread; the table is left untouched unless the worker
                // succeeded.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                setTableItems();
            }

        };

        task.execute();
    }

    private void setTableItems() {
        ts.clearRows();
        // With no items the forecast is skipped, so the total label keeps its previous text.
        if (list.isEmpty())
            return;
        for (ViewInventory item : list) {
            // The pending-order column and columns 7 to 10 start blank, and setForCasting fills 7
            // to 10. The order level shows blank for a zero minimum, else text such as "24 BTLS".
            model.addRow(new Object[] {
                    item.getItemId(),
                    item.getItemCode(),
                    item.getItemName(),
                    String.valueOf(item.getPacking()),
                    item.getCurrentStock(),
                    "",
                    String.valueOf(item.getRolMinQnty() == 0 ? "" : item.getRolMinQnty() + " BTLS"),
                    "",
                    "",
                    "",
                    "",
                    String.valueOf(item.getSubUnitValue()),
                    String.valueOf(item.getCostWithTax()),
                    String.valueOf(item.getRolMaxQnty()),
                    String.valueOf(item.getRolDays())
            });
        }

        setForCasting();
    }

    private void setForCasting() {
        TableRowFilter filter = new TableRowFilter(table);
        // The filter is cleared first so the loop reaches every row, not just those matching the
        // search.
        filter.filter("");
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, tcol_id);
            int currStock = ts.getInt(i, tcol_inHand);
            BigDecimal itemCost = ts.getBigDecimal(i, tcol_itemCost);
            BigDecimal suValue = ts.getBigDecimal(i, tcol_subUnitValue);
            int rolMaxQnty = ts.getInt(i, tcol_maxQ);
            int rolDays = ts.getInt(i, tcol_days);

            // The lead days are re-read from the field for each row; the same value is the
            // forecast horizon.
            BigDecimal leadDay = TFieldValue.getBigDecimal(tf_InputLeadDay);
            BigDecimal demand = getDailyDemand(rolDays, rolMaxQnty, itemId);

            BigDecimal required = leadDay.multiply(demand);

            // Example: 7 lead days × 3.50 demand = 24.50. HALF_EVEN rounds this to 24, and with 10
            // in hand toOrder is 14.
            int toOrder = required.setScale(0, RoundingMode.HALF_EVEN).intValue() - currStock;
            // The shortfall always equals toOrder, so both columns show the same figure.
            int shortFall = toOrder;

            // The per-unit cost is item cost over sub-unit value, e.g. 600 / 12 = 50.000000, × 14
            // = 700. A zero sub-unit value makes divide throw.
            BigDecimal cost = ((itemCost.divide(suValue, 6, RoundingMode.HALF_EVEN)).multiply(new BigDecimal(toOrder)));

            table.setValueAt(currStock+" BTLS", i, tcol_inHand);
            // Non-positive results are written as blank text, which is what the removal loop below
            // tests for.
            table.setValueAt((demand.doubleValue() <= 0 ? "" : demand + " BTLS"), i, tcol_dailyDemand);
            table.setValueAt((shortFall <= 0 ? "" : shortFall + " BTLS"), i, tcol_shortFall);
            table.setValueAt((toOrder <= 0 ? "" : toOrder + " BTLS"), i, tcol_toOrder);
            table.setValueAt((cost.doubleValue() <= 0 ? "" : Decimals.get2(cost)), i, tcol_estimat);

        }

        model.fireTableDataChanged();

        // Remove rows with nothing to order
        for (int i = table.getRowCount() - 1; i > -1; i--) {
            // The loop walks view rows from last to first, so each removal leaves the indices
            // still to visit unchanged. The view index is mapped to the model before removing.
            String toOrder = ts.getString(i, tcol_toOrder);
            if (toOrder.isEmpty()) {
                model.removeRow(table.convertRowIndexToModel(i));
            }
        }

        BigDecimal totalValue = BigDecimal.ZERO;
        for (int i = 0; i < table.getRowCount(); i++) {
            // Each estimate is parsed back from the two-decimal text written above.
            BigDecimal num = ts.getBigDecimal(i, tcol_estimat);
            totalValue = totalValue.add(num);
        }

        L_ClosingValue.setText(Decimals.get2(totalValue));
        model.fireTableDataChanged();
        // The user's search text is reapplied once the rows are recomputed.
        filter.filter(tf_Search.getText());

    }

    private BigDecimal getDailyDemand(int rolDays, int maxQnty, long itemId) {
        boolean isPreDefined = chkPredefined.isSelected();
        BigDecimal demand = BigDecimal.ZERO;

        // A zero ROL-days value is treated as one day, so the division below never divides by
        // zero. Example: a max of 30 over 10 days gives 3.00 a day.
        BigDecimal days = rolDays == 0 ? BigDecimal.ONE : new BigDecimal(rolDays);

        if (isPreDefined) {
            demand = maxQnty == 0 ? BigDecimal.ZERO : new BigDecimal(maxQnty).divide(days,  2, RoundingMode.HALF_EVEN);
        } else {
            // In sales mode the lead days serve as both the look-back window and the divisor.
            days = TFieldValue.getBigDecimal(tf_InputLeadDay);
            // Zero lead days yields zero demand and skips the sales query.
            if (days.signum() == 0)
                return demand;

            long dateTo = System.currentTimeMillis();
            // One day is 86,400,000 ms; multiplying by a long keeps the product in long range.
            // longValue drops any fraction, so 7.5 days looks back 7 days but still divides by
            // 7.5.
            long dateFrom = dateTo - ((86400 * 1000) * days.longValue());

            int totalSale = new StockIO_Item(itemId).getROLDemand(dateFrom, dateTo);
            // Example: 90 sold over 30 days gives 3.00 a day.
            demand  = new BigDecimal(totalSale).divide(days, 2, RoundingMode.HALF_EVEN);
        }

        return demand;
    }

    public void shortCut() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        new TableRowFilter(table).filterOnKeyPress(tf_Search);

        tKey.onENTER(() -> {
            // Enter opens the ROL editor for the item id in the selected row's hidden column.
            long id = ts.getLong(table.getSelectedRow(), tcol_id);
            new WindowOpener(frame).OpenDown(new Update_ROL(id));
        });
    }

    public void exportToXL() {
        String[] header = { "CODE", "ITEM NAME", "PACKING", "IN HAND", "PENDING ORDER", "ORDER LEVEL",
                "DAILY DEMAND", "SHORT FALL", "TO ORDER", "ESTIMATED VALUE" };
        // Exports visible columns 1 to 10 and leaves out the hidden id and helper columns 11 to
        // 14.
        int[] columns = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "STOCK FORECASTING");

        for (int col = 0; col < table.getColumnCount(); col++) {
            // Each column name maps to a "COLUMN_n" key that the compiled report uses to place the
            // column.
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_stock_forcasting.jasper";

        Print_JTable PT = new Print_JTable("STOCK FORCASTING", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    int inputLeadDay = 1;

    /**
     * These indices must match the table model's column order and the row array built in
     * setTableItems.
     */
    int tcol_id = 0;
    int tcol_code = 1;
    int tcol_name = 2;
    int tcol_packing = 3;
    int tcol_inHand = 4;
    int tcol_inOrder = 5;
    int tcol_orderLeve = 6;
    int tcol_dailyDemand = 7;
    int tcol_shortFall = 8;
    int tcol_toOrder = 9;
    int tcol_estimat = 10;
    int tcol_subUnitValue = 11;
    int tcol_itemCost = 12;
    int tcol_maxQ = 13;
    int tcol_days = 14;

}
