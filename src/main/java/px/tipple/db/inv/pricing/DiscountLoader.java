/*
 * Reads a batch's per-bottle discounts from INV_PRICE and scales them by a quantity.
 */
package px.tipple.db.inv.pricing;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

public class DiscountLoader {

    // The batch's fixed discounts for qnty bottles: {wholesale (SALE), retail}.
    public double[] getDiscount(long itemId, String batchNo, long qnty) {
        String batch = (batchNo == null || batchNo.isEmpty()) ? "N/A" : batchNo;
        ArrayList<Object[]> rows = new DbLoader().setQuery("SELECT WS_DISC, RETAIL_DISC FROM INV_PRICE"
                + " WHERE INV_ID = ? AND COALESCE(NULLIF(BATCH_NO, ''), 'N/A') = ?")
                .bindParam(1, itemId).bindParam(2, batch)
                .getRows();
        // When no price row exists for that batch, both discounts are zero.
        if (rows.isEmpty()) {
            return new double[]{0, 0};
        }
        Object[] row = rows.get(0);
        // Only the first row counts. Each rate is per bottle, so WS_DISC 2.5 with qnty 4 gives 10,
        // and a null column gives 0.
        return new double[]{
            row[0] == null ? 0 : ((Number) row[0]).doubleValue() * qnty,
            row[1] == null ? 0 : ((Number) row[1]).doubleValue() * qnty};
    }
}
