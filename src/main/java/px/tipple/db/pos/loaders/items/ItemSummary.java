/*
 * Totals and lists the active item rows of the one voucher type given at construction. The period
 * methods pass their query to period, which binds the type, then from, then to as parameters 1 to
 * 3. Each such query must hold exactly those three placeholders in that order. byItemId binds the
 * type and the item id itself. Grouping by item, category or group, the last two split by packing
 * and sub-unit value, turns the rows into StockIO totals.
 */
package px.tipple.db.pos.loaders.items;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.StockIO;
import px.tipple.db.models.pos.InvVoucher;

// The active item rows of one voucher type: totals of a period by item, category or group (and packing), and
// an item's rows with their party.
public class ItemSummary {

    /**
     * BETWEEN includes both ends, so a row dated exactly at from or at to is counted.
     */
    private static final String WHERE = " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.LONG_DATE BETWEEN ? AND ?";
    private static final String SUMS = " SUM(V.QNTY_IN_BTLS) AS IO_QNTY_SUB_UNIT, SUM(V.ITEM_TOTAL) AS ITEM_TOTAL,"
            + " SUM(V.TREAD_DISCOUNT) AS DISCOUNT_AMOUNT, SUM(V.TOTAL_AMOUNT) AS TOTAL_AMOUNT";
    /**
     * The LEFT JOINs keep items with no category or group; their names come back null.
     */
    private static final String BY_MASTER = " FROM INV_VOUCHER V JOIN INV_MASTER M ON M.ID = V.ITEM_ID"
            + " LEFT JOIN INV_CATEGORY C ON C.ID = M.CATEGORY_ID LEFT JOIN INV_CATEGORY G ON G.ID = M.GROUP_ID";

    private final String vchType;

    public ItemSummary(String vchType) {
        this.vchType = vchType;
    }

    // Bottles
    public int getTotalQnty(long from, long to) {
        // COALESCE turns a period with no rows into 0 instead of null, and the long sum is then
        // cast to int.
        return (int) period("SELECT COALESCE(SUM(V.QNTY_IN_BTLS), 0) FROM INV_VOUCHER V" + WHERE, from, to)
                .getLongValue(1);
    }

    public ArrayList<StockIO> byItem(long from, long to) {
        // Rows are grouped by ITEM_ID only, so MAX picks one code, name and packing per item from
        // the values copied onto its rows.
        return period("SELECT V.ITEM_ID, MAX(V.CODE) AS CODE, MAX(V.ITEM_NAME) AS ITEM_NAME,"
                + " MAX(V.PACKING) AS PACKING," + SUMS + " FROM INV_VOUCHER V" + WHERE
                + " GROUP BY V.ITEM_ID ORDER BY ITEM_NAME", from, to).getList(StockIO.class);
    }

    public ArrayList<StockIO> byCategory(long from, long to) {
        return period("SELECT M.CATEGORY_ID, MAX(C.CATEGORY_NAME) AS CATEGORY_NAME, MAX(G.CATEGORY_NAME) AS GROUP_NAME,"
                + " M.PACKING, M.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE," + SUMS + BY_MASTER + WHERE
                + " GROUP BY M.CATEGORY_ID, M.PACKING, M.SUB_UNIT_VALUE ORDER BY CATEGORY_NAME, M.PACKING", from, to)
                .getList(StockIO.class);
    }

    public ArrayList<StockIO> byGroup(long from, long to) {
        return period("SELECT M.GROUP_ID, MAX(G.CATEGORY_NAME) AS GROUP_NAME,"
                + " M.PACKING, M.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE," + SUMS + BY_MASTER + WHERE
                + " GROUP BY M.GROUP_ID, M.PACKING, M.SUB_UNIT_VALUE ORDER BY GROUP_NAME, M.PACKING", from, to)
                .getList(StockIO.class);
    }

    // Every active row of the item, newest first, with the party and number of its voucher.
    public ArrayList<InvVoucher> byItemId(long itemId) {
        return new DbLoader()
                .setQuery("SELECT V.*, M.LEDGER_NAME, M.VOUCHER_NO AS VCH_NO"
                        + " FROM INV_VOUCHER V JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
                        + " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.ITEM_ID = ?"
                        + " ORDER BY V.LONG_DATE DESC, V.ID")
                .bindParam(1, vchType)
                .bindParam(2, itemId)
                .getList(InvVoucher.class);
    }

    private DbLoader period(String query, long from, long to) {
        return new DbLoader().setQuery(query).bindParam(1, vchType).bindParam(2, from).bindParam(3, to);
    }
}
