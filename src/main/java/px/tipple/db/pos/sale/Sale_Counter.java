/*
 * Sums one column of active SALE heads with LONG_DATE inclusively between from and to; both
 * getters share the private sum.
 */
package px.tipple.db.pos.sale;

import com.peasx.desktop.db2.query.DbLoader;

// Sums of the active sale vouchers of a period, for the yearly graph.
public class Sale_Counter {

    public double getItemTotal(long from, long to) {
        return sum("ITEM_TOTAL", from, to);
    }

    public double gettotalAmount(long from, long to) {
        return sum("GRAND_TOTAL", from, to);
    }

    /**
     * The column name is joined into the SQL, not bound, so it must be a real column; COALESCE
     * gives 0 for a period without sales.
     */
    private double sum(String column, long from, long to) {
        return new DbLoader()
                .setQuery("SELECT COALESCE(SUM(" + column + "), 0) FROM INV_VOUCHER_MASTER"
                        + " WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = 'SALE' AND LONG_DATE BETWEEN ? AND ?")
                .bindParam(1, from)
                .bindParam(2, to)
                .getDoubleValue(1);
    }
}
