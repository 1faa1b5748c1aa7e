/*
 * Checks whether an item already has a batch number, comparing trimmed and uppercased, so " b12 "
 * matches "B12". A null batchNo throws.
 */
package px.tipple.db.inv.pricing;

import com.peasx.desktop.db2.query.DbLoader;

public class Price_Loader {

    public boolean batchNoAlreadyExist(long invId, String batchNo) {
        return new DbLoader().setQuery("SELECT COUNT(*) FROM INV_PRICE WHERE INV_ID = ? AND UPPER(BATCH_NO) = ?")
                .bindParam(1, invId)
                .bindParam(2, batchNo.trim().toUpperCase())
                .getLongValue(1) > 0;
    }
}
