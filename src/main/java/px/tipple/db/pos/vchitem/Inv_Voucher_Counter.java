/*
 * Counts and sums one item's active INV_VOUCHER rows of one voucher type. Each method prepends its
 * own SELECT list to the shared WHERE clause and binds the item id first and the type second.
 */
package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbLoader;

// An item's totals over its active rows of one voucher type.
public class Inv_Voucher_Counter {

    /**
     * Starts with FROM, so each query is its SELECT list plus this text, with both placeholders in
     * the same order.
     */
    private static final String WHERE = " FROM INV_VOUCHER WHERE ITEM_ID = ? AND VCH_TYPE = ? AND IS_ACTIVE = 'YES'";

    public long TotalInvoice(long itemId, String vchType) {
        // Counts distinct vouchers, not lines: an item on three lines of one voucher counts as 1.
        return new DbLoader()
                .setQuery("SELECT COUNT(DISTINCT MASTER_ID)" + WHERE)
                .bindParam(1, itemId)
                .bindParam(2, vchType)
                .getLongValue(1);
    }

    // {billed, shipped, unbilled, amount without tax, discount, tax}; tax = VAT + advance levy + fees
    public double[] getTotalSum(long itemId, String vchType) {
        // An aggregate without GROUP BY yields one row, and COALESCE puts 0 in it instead of null
        // when nothing matches, so get(0) and the casts below have values.
        Object[] row = new DbLoader()
                .setQuery("SELECT COALESCE(SUM(BILLED_AMOUNT), 0), COALESCE(SUM(SHIPPED_AMOUNT), 0),"
                        + " COALESCE(SUM(UNBILLED_AMOUNT), 0),"
                        + " COALESCE(SUM(TOTAL_AMOUNT - VAT_AMOUNT - ADV_LAVY_AMOUNT - FEES), 0),"
                        + " COALESCE(SUM(TREAD_DISCOUNT), 0), COALESCE(SUM(VAT_AMOUNT + ADV_LAVY_AMOUNT + FEES), 0)"
                        + WHERE)
                .bindParam(1, itemId)
                .bindParam(2, vchType)
                .getRows().get(0);
        // Each column is read as a Number and widened, whatever numeric type the driver returns
        // for it.
        double[] d = new double[row.length];
        for (int i = 0; i < row.length; i++) {
            d[i] = ((Number) row[i]).doubleValue();
        }
        return d;
    }

    // {billed, shipped, unbilled} quantities in bottles; a line's bottles a unit: QNTY_IN_BTLS / QNTY_BILLEDD
    public String[] getTotalCount(long itemId, String vchType) {
        Object[] row = new DbLoader()
                .setQuery("SELECT COALESCE(SUM(QNTY_IN_BTLS), 0),"
                        + " COALESCE(SUM(QNTY_SHIPPED * QNTY_IN_BTLS / NULLIF(QNTY_BILLEDD, 0)), 0),"
                        + " COALESCE(SUM(QNTY_UNBILLED * QNTY_IN_BTLS / NULLIF(QNTY_BILLEDD, 0)), 0)" + WHERE)
                .bindParam(1, itemId)
                .bindParam(2, vchType)
                .getRows().get(0);
        // The sums are returned as text, in whatever form the driver's numeric type prints.
        return new String[]{row[0].toString(), row[1].toString(), row[2].toString()};
    }
}
