package px.tipple.db.inv.stock;

import px.tipple.db.models.InvStock;

// Totals of INV_STOCK (all-time opening, inward, outward, lost and closing bottles and values).
public class StockCounter {

    // One item's batch; godownId 0: every godown.
    public InvStock getTotalSum(long itemId, String batchNo, long godownId) {
        String sql = "SELECT " + StockSql.STOCK_SUMS + " FROM INV_STOCK S WHERE S.INV_ID = ? AND S.BATCH_NO = ?"
                + (godownId > 0 ? " AND S.GODOWN_ID = ?" : "");
        Object[] params = godownId > 0
                ? new Object[]{itemId, StockSql.batch(batchNo), godownId}
                : new Object[]{itemId, StockSql.batch(batchNo)};
        return sum(sql, params);
    }

    // The items of a category, packing (ml) and bottles a case.
    public InvStock getTotalSumByCategoryAndSize(long categoryId, int packing, int unitValue) {
        return sum("SELECT " + StockSql.STOCK_SUMS + StockSql.STOCKS
                + " WHERE M.CATEGORY_ID = ? AND M.PACKING = ? AND M.SUB_UNIT_VALUE = ?", categoryId, packing, unitValue);
    }

    // The items of a group, packing (ml) and bottles a case.
    public InvStock getTotalSumByGroupAndSize(long groupId, int packing, int unitValue) {
        return sum("SELECT " + StockSql.STOCK_SUMS + StockSql.STOCKS
                + " WHERE M.GROUP_ID = ? AND M.PACKING = ? AND M.SUB_UNIT_VALUE = ?", groupId, packing, unitValue);
    }

    // The batches of an MRP, packing (ml) and bottles a case.
    public InvStock getTotalSumByMrp(double mrp, int packing, int unitValue) {
        return sum("SELECT " + StockSql.STOCK_SUMS + StockSql.STOCKS
                + " WHERE ABS(COALESCE(P.MRP, 0) - ?) < 0.005 AND M.PACKING = ? AND M.SUB_UNIT_VALUE = ?",
                mrp, packing, unitValue);
    }

    // An item's inward, outward (with its lost stock when asked) and closing values.
    public double[] getInOutClosingValues(long itemId, boolean withLost) {
        InvStock stk = sum("SELECT " + StockSql.STOCK_SUMS + " FROM INV_STOCK S WHERE S.INV_ID = ?", itemId);
        double out = stk.getOutwardValue() + (withLost ? stk.getLostValue() : 0);
        return new double[]{stk.getInwardValue(), out, stk.getClosingValue()};
    }

    // The opening value of all stock.
    public double getTotalOpeningValue() {
        return StockSql.query("SELECT SUM(OPENING_VALUE) FROM INV_STOCK").getDoubleValue(1);
    }

    private InvStock sum(String sql, Object... params) {
        InvStock stk = StockSql.query(sql, params).getBean(InvStock.class);
        return stk == null ? new InvStock() : stk;
    }
}
