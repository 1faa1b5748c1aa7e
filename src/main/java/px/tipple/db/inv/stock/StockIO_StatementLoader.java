package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

// The inventory statements: each item's opening stock (INV_STOCK, all godowns) and its movements summed per IO type.
// A period's opening = the item's opening + the movements before the period; closing = opening + I - O - TL.
public class StockIO_StatementLoader {

    // Every item with its opening stock and the value of a bottle: its MRP, or its cost with tax.
    public ArrayList<InvStock> loadItems(boolean mrpValue) {
        String value = mrpValue ? "MAX(P.MRP)" : "MAX(P.COST_WITH_TAX) / NULLIF(M.SUB_UNIT_VALUE, 0)";
        return StockSql.query("SELECT M.ID AS INV_ID, M.NAME AS ITEM_NAME, M.PACKING, M.SUB_UNIT_VALUE,"
                + " MAX(P.MRP) AS MRP, COALESCE(" + value + ", 0) AS ITEM_VALUE, SUM(S.OPENING_STOCK) AS OPENING_STOCK"
                + StockSql.STOCKS + " GROUP BY M.ID, M.NAME, M.PACKING, M.SUB_UNIT_VALUE ORDER BY M.NAME, M.ID")
                .getList(InvStock.class);
    }

    // Every item with its opening stock and, per bottle, BL, LPL, MRP, VAT, advance levy and fees (excise).
    public ArrayList<InvStock> getOpeningList() {
        return StockSql.query("SELECT M.ID AS INV_ID, M.NAME AS ITEM_NAME, M.PACKING, M.SUB_UNIT_VALUE,"
                + " CAST(M.PACKING AS DOUBLE PRECISION) / 1000 AS BL_PER_BTLS,"
                + " CAST(M.PACKING AS DOUBLE PRECISION) / 1000 * M.L_PROOF AS LPL_PER_BTLS,"
                + " MAX(P.MRP) AS MRP, MAX(P.VAT) AS VAT, MAX(P.ADV) AS ADV, MAX(P.FEE) AS FEE,"
                + " SUM(S.OPENING_STOCK) AS OPENING_STOCK" + StockSql.STOCKS
                + " GROUP BY M.ID, M.NAME, M.PACKING, M.SUB_UNIT_VALUE, M.L_PROOF ORDER BY M.NAME, M.ID")
                .getList(InvStock.class);
    }

    // Each item's movements dated before the given millis, per IO type.
    public ArrayList<InvVoucher> getOpeningList(long before) {
        return sums(" AND V.LONG_DATE < ?", "", before);
    }

    // Each item's movements in the period, per IO type.
    public ArrayList<InvVoucher> statementSummary(long from, long to) {
        return sums(" AND V.LONG_DATE BETWEEN ? AND ?", "", from, to);
    }

    // As statementSummary, the outward rows split into sales (vchCategory SALE) and the others (OTHER).
    public ArrayList<InvVoucher> transactionSummary(long from, long to) {
        return sums(" AND V.LONG_DATE BETWEEN ? AND ?",
                "CASE WHEN V.IO_TYPE = 'O' AND M.CATEGORY = 'SALE' THEN 'SALE' ELSE 'OTHER' END", from, to);
    }

    private ArrayList<InvVoucher> sums(String where, String category, Object... params) {
        String cat = category.isEmpty() ? "" : ", " + category;
        return StockSql.query("SELECT V.ITEM_ID, V.IO_TYPE" + (cat.isEmpty() ? "" : cat + " AS VCH_CATEGORY") + ", "
                + StockSql.IO_SUMS + StockSql.VOUCHERS + " WHERE" + StockSql.MOVES + where
                + " GROUP BY V.ITEM_ID, V.IO_TYPE" + cat, params)
                .getList(InvVoucher.class);
    }
}
