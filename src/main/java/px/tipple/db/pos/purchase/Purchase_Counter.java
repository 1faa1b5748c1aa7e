/*
 * Counts and totals active PURCHASE heads with LONG_DATE inclusively between from and to; both
 * methods append the shared WHERE to their own SELECT.
 */
package px.tipple.db.pos.purchase;

import com.peasx.desktop.db2.query.DbLoader;

// Number and grand total of the active purchases of a period.
public class Purchase_Counter {

    private static final String WHERE = " FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = 'PURCHASE'"
            + " AND LONG_DATE BETWEEN ? AND ?";

    public long gettotalInvoice(long from, long to) {
        return new DbLoader().setQuery("SELECT COUNT(*)" + WHERE)
                .bindParam(1, from)
                .bindParam(2, to)
                .getLongValue(1);
    }

    /**
     * COALESCE turns the NULL sum of an empty period into 0, so the result is 0.0 rather than no
     * value.
     */
    public double gettotalAmount(long from, long to) {
        return new DbLoader().setQuery("SELECT COALESCE(SUM(GRAND_TOTAL), 0)" + WHERE)
                .bindParam(1, from)
                .bindParam(2, to)
                .getDoubleValue(1);
    }
}
