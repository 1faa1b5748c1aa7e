package px.tipple.db.inv.stock;

import com.peasx.desktop.db2.query.DbLoader;

// The SQL the stock loaders share, so that every report counts stock as Stock_Reconciler does:
// active INV_VOUCHER rows of IO_TYPE I (inward), O (outward) and TL (lost), quantities in bottles,
// and INV_STOCK per item, godown and batch (closing = opening + inward - outward - lost).
public final class StockSql {

    private StockSql() {
    }

    // Voucher rows that move stock.
    public static final String MOVES = " V.IS_ACTIVE = 'YES' AND V.IO_TYPE IN ('I', 'O', 'TL')";

    // Bottles of a voucher row counted into stock: + inward, - outward and lost.
    public static final String NET_BTLS = "CASE V.IO_TYPE WHEN 'I' THEN V.QNTY_IN_BTLS ELSE -V.QNTY_IN_BTLS END";

    // The cost (with tax) of one bottle of the voucher row's batch, as Stock_Reconciler values closing stock.
    public static final String BTL_COST = "COALESCE((SELECT MAX(P.COST_WITH_TAX / PM.SUB_UNIT_VALUE) FROM INV_PRICE P"
            + " JOIN INV_MASTER PM ON PM.ID = P.INV_ID WHERE P.INV_ID = V.ITEM_ID"
            + " AND P.BATCH_NO = COALESCE(NULLIF(V.BATCH_NO, ''), 'N/A') AND PM.SUB_UNIT_VALUE > 0), 0)";

    // Voucher rows with their master (party, category) and their item (group, category, bottles a case).
    public static final String VOUCHERS = " FROM INV_VOUCHER V"
            + " LEFT JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
            + " LEFT JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
            + " LEFT JOIN INV_CATEGORY C ON C.ID = I.CATEGORY_ID"
            + " LEFT JOIN INV_CATEGORY G ON G.ID = I.GROUP_ID";

    // One voucher row as a StockIO bean.
    public static final String IO_ROW = "SELECT V.ID, V.MASTER_ID, V.LONG_DATE, COALESCE(NULLIF(V.VCH_NO, ''), M.VOUCHER_NO) AS VCH_NO,"
            + " V.VCH_TYPE, M.CATEGORY,"
            + " V.IO_TYPE, M.LEDGER_ID, M.LEDGER_NAME, V.ITEM_ID, V.CODE, V.ITEM_NAME,"
            + " I.CATEGORY_ID, C.CATEGORY_NAME, I.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME,"
            + " I.PACKING, I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE,"
            + " V.QNTY_IN_BTLS AS QNTY_SUB_UNIT, V.QNTY_IN_BTLS AS IO_QNTY_SUB_UNIT, V.QNTY_BL, V.QNTY_LPL,"
            + " V.ITEM_TOTAL, V.TREAD_DISCOUNT AS DISCOUNT_AMOUNT, V.TOTAL_AMOUNT, V.SHIPPED_AMOUNT,"
            + " V.ADV_LAVY_AMOUNT AS ADV_LAVY, V.FEES AS FEE, V.VAT_AMOUNT AS VAT"
            + VOUCHERS;

    // Summed quantities and amounts of grouped voucher rows (InvVoucher and StockIO beans).
    public static final String IO_SUMS = "SUM(V.QNTY_IN_BTLS) AS QNTY_IN_BTLS, SUM(V.QNTY_IN_BTLS) AS IO_QNTY_SUB_UNIT,"
            + " SUM(V.QNTY_IN_BTLS) AS QNTY_SUB_UNIT, SUM(V.QNTY_BL) AS QNTY_BL, SUM(V.QNTY_LPL) AS QNTY_LPL,"
            + " SUM(V.ITEM_TOTAL) AS ITEM_TOTAL, SUM(V.DISC_AMOUNT) AS DISC_AMOUNT,"
            + " SUM(V.TREAD_DISCOUNT) AS DISCOUNT_AMOUNT, SUM(V.TOTAL_AMOUNT) AS TOTAL_AMOUNT,"
            + " SUM(V.SHIPPED_AMOUNT) AS SHIPPED_AMOUNT";

    // A batch's price (one row per item and batch).
    public static final String PRICE = "(SELECT INV_ID, BATCH_NO, MAX(MRP) AS MRP, MAX(COST_WITH_TAX) AS COST_WITH_TAX,"
            + " MAX(COST_WITHOUT_TAX) AS COST_WITHOUT_TAX, MAX(VAT_IN_SUB_UNIT) AS VAT,"
            + " MAX(ADV_LAVY_IN_SUB_UNIT) AS ADV, MAX(FEES_IN_SUBUNIT) AS FEE FROM INV_PRICE GROUP BY INV_ID, BATCH_NO)";

    // INV_STOCK rows with their item, the batch's price, the item's group and category.
    public static final String STOCKS = " FROM INV_STOCK S"
            + " JOIN INV_MASTER M ON M.ID = S.INV_ID"
            + " LEFT JOIN " + PRICE + " P ON P.INV_ID = S.INV_ID AND P.BATCH_NO = S.BATCH_NO"
            + " LEFT JOIN INV_CATEGORY G ON G.ID = M.GROUP_ID"
            + " LEFT JOIN INV_CATEGORY C ON C.ID = M.CATEGORY_ID";

    // Summed INV_STOCK quantities (bottles) and values.
    public static final String STOCK_SUMS = "SUM(S.OPENING_STOCK) AS OPENING_STOCK, SUM(S.INWARD_STOCK) AS INWARD_STOCK,"
            + " SUM(S.OUTWARD_STOCK) AS OUTWARD_STOCK, SUM(S.LOST_STOCK) AS LOST_STOCK,"
            + " SUM(S.CLOSING_STOCK) AS CLOSING_STOCK, SUM(S.OPENING_VALUE) AS OPENING_VALUE,"
            + " SUM(S.INWARD_VALUE) AS INWARD_VALUE, SUM(S.OUTWARD_VALUE) AS OUTWARD_VALUE,"
            + " SUM(S.LOST_VALUE) AS LOST_VALUE, SUM(S.CLOSING_VALUE) AS CLOSING_VALUE";

    // One InvStock per item: its stock over all godowns and batches.
    public static final String ITEM_STOCK = "SELECT M.ID AS INV_ID, M.CODE AS ITEM_CODE, M.NAME AS ITEM_NAME, M.PACKING,"
            + " M.SUB_UNIT_VALUE, M.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME, M.CATEGORY_ID, C.CATEGORY_NAME,"
            + " MAX(P.MRP) AS MRP, MAX(P.COST_WITHOUT_TAX) / NULLIF(M.SUB_UNIT_VALUE, 0) AS ITEM_VALUE, "
            + STOCK_SUMS + STOCKS;

    public static final String ITEM_GROUP_BY = " GROUP BY M.ID, M.CODE, M.NAME, M.PACKING, M.SUB_UNIT_VALUE,"
            + " M.GROUP_ID, G.CATEGORY_NAME, M.CATEGORY_ID, C.CATEGORY_NAME";

    // A batch number as the stock rows keep it: none is "N/A".
    public static String batch(String batchNo) {
        return (batchNo == null || batchNo.isEmpty()) ? "N/A" : batchNo;
    }

    public static DbLoader query(String sql, Object... params) {
        DbLoader loader = new DbLoader().setQuery(sql);
        for (int i = 0; i < params.length; i++) {
            loader.bindParam(i + 1, params[i]);
        }
        return loader;
    }
}
