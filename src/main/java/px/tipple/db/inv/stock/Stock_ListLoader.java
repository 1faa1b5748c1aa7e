package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;

// Closing stock lists from INV_STOCK: one row per item (all godowns and batches) or per category/MRP and size.
public class Stock_ListLoader {

    public ArrayList<InvStock> getByCategoryId(long categoryId) {
        return items(" WHERE M.CATEGORY_ID = ?", "", categoryId);
    }

    public ArrayList<InvStock> getByGroupId(long groupId) {
        return items(" WHERE M.GROUP_ID = ?", "", groupId);
    }

    public ArrayList<InvStock> loadAllByCategory(long categoryId, int packing, int unitValue) {
        return items(" WHERE M.CATEGORY_ID = ? AND M.PACKING = ? AND M.SUB_UNIT_VALUE = ?", "",
                categoryId, packing, unitValue);
    }

    public ArrayList<InvStock> loadAllByGroup(long groupId, int packing, int unitValue) {
        return items(" WHERE M.GROUP_ID = ? AND M.PACKING = ? AND M.SUB_UNIT_VALUE = ?", "",
                groupId, packing, unitValue);
    }

    // The items' batches of an MRP, packing (ml) and bottles a case.
    public ArrayList<InvStock> loadAllByMrp(double mrp, int packing, int unitValue) {
        return items(" WHERE ABS(COALESCE(P.MRP, 0) - ?) < 0.005 AND M.PACKING = ? AND M.SUB_UNIT_VALUE = ?", "",
                mrp, packing, unitValue);
    }

    // Every item, or only those whose closing stock is below zero.
    public ArrayList<InvStock> loadNegative(boolean negativeOnly) {
        return items("", negativeOnly ? " HAVING SUM(S.CLOSING_STOCK) < 0" : "");
    }

    // One row per category and packing; itemCount items.
    public ArrayList<InvStock> getStockByCategory() {
        return StockSql.query("SELECT M.CATEGORY_ID, C.CATEGORY_NAME, MAX(G.CATEGORY_NAME) AS GROUP_NAME, M.PACKING,"
                + " COUNT(DISTINCT M.ID) AS ITEM_COUNT, " + StockSql.STOCK_SUMS + StockSql.STOCKS
                + " GROUP BY M.CATEGORY_ID, C.CATEGORY_NAME, M.PACKING ORDER BY C.CATEGORY_NAME, M.PACKING")
                .getList(InvStock.class);
    }

    // One row per MRP, packing and bottles a case; the number of items in id and itemCount.
    public ArrayList<InvStock> getStockByMrp() {
        return StockSql.query("SELECT COALESCE(P.MRP, 0) AS MRP, M.PACKING, M.SUB_UNIT_VALUE,"
                + " COUNT(DISTINCT M.ID) AS ID, COUNT(DISTINCT M.ID) AS ITEM_COUNT, " + StockSql.STOCK_SUMS
                + StockSql.STOCKS + " GROUP BY COALESCE(P.MRP, 0), M.PACKING, M.SUB_UNIT_VALUE"
                + " ORDER BY MRP, M.PACKING, M.SUB_UNIT_VALUE")
                .getList(InvStock.class);
    }

    private ArrayList<InvStock> items(String where, String having, Object... params) {
        return StockSql.query(StockSql.ITEM_STOCK + where + StockSql.ITEM_GROUP_BY + having + " ORDER BY M.NAME, M.ID",
                params).getList(InvStock.class);
    }
}
