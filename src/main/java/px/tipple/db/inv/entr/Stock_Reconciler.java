package px.tipple.db.inv.entr;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

// Recomputes an item's INV_STOCK rows from its active INV_VOUCHER rows:
// closing = opening + inward (I) - outward (O) - lost (TL), quantities in bottles.
public class Stock_Reconciler {

    // A voucher row counts for a stock row of the same item, godown and batch (no batch = "N/A").
    private static final String MATCH = "V.ITEM_ID = S.INV_ID AND V.GODOWN_ID = S.GODOWN_ID"
            + " AND COALESCE(NULLIF(V.BATCH_NO, ''), 'N/A') = COALESCE(NULLIF(S.BATCH_NO, ''), 'N/A')"
            + " AND V.IS_ACTIVE = 'YES'";

    public void reconcile(long itemId) {
        reconcile(itemId, 0);
    }

    public void reconcile(long itemId, long godownId) {
        // A godownId of 0 means every godown. Any other id is appended to the SQL as a number, and
        // the same filter applies to all four statements.
        String where = godownId == 0 ? "" : " AND GODOWN_ID = " + godownId;
        // Missing rows come first, so the updates below reach every godown and batch that has
        // counting vouchers.
        addMissingRows(itemId, where);

        // The alias S ties each sum subquery to the stock row being updated, through MATCH. A side
        // with no vouchers gets 0, not null.
        new DbUpdater().setQuery("UPDATE INV_STOCK S SET "
                + "INWARD_STOCK = " + sum("QNTY_IN_BTLS", "I") + ", "
                + "INWARD_VALUE = " + sum("TOTAL_AMOUNT", "I") + ", "
                + "OUTWARD_STOCK = " + sum("QNTY_IN_BTLS", "O") + ", "
                + "OUTWARD_VALUE = " + sum("TOTAL_AMOUNT", "O") + ", "
                + "LOST_STOCK = " + sum("QNTY_IN_BTLS", "TL") + ", "
                + "LOST_VALUE = " + sum("TOTAL_AMOUNT", "TL")
                + " WHERE INV_ID = ?" + where)
                .bindParam(1, itemId)
                .execute();

        // This runs after the sums are written, so closing uses the new values. For example, 24
        // opening + 12 inward − 30 outward − 1 lost = 5 bottles.
        new DbUpdater().setQuery("UPDATE INV_STOCK SET "
                + "CLOSING_STOCK = OPENING_STOCK + INWARD_STOCK - OUTWARD_STOCK - LOST_STOCK"
                + " WHERE INV_ID = ?" + where)
                .bindParam(1, itemId)
                .execute();

        // closing stock valued at the batch's cost (with tax) per bottle
        new DbUpdater().setQuery("UPDATE INV_STOCK S SET CLOSING_VALUE = CLOSING_STOCK * COALESCE(("
                + "SELECT MAX(P.COST_WITH_TAX / M.SUB_UNIT_VALUE) FROM INV_PRICE P JOIN INV_MASTER M ON M.ID = P.INV_ID"
                + " WHERE P.INV_ID = S.INV_ID AND COALESCE(NULLIF(P.BATCH_NO, ''), 'N/A') = COALESCE(NULLIF(S.BATCH_NO, ''), 'N/A') AND M.SUB_UNIT_VALUE > 0), 0)"
                + " WHERE INV_ID = ?" + where)
                .bindParam(1, itemId)
                .execute();
    }

    /**
     * column and ioType are concatenated into the SQL. This private method is only called with the
     * fixed names used above.
     */
    private String sum(String column, String ioType) {
        return "COALESCE((SELECT SUM(V." + column + ") FROM INV_VOUCHER V WHERE " + MATCH
                + " AND V.IO_TYPE = '" + ioType + "'), 0)";
    }

    // Vouchers may name a godown or batch the item has no stock row for yet.
    private void addMissingRows(long itemId, String where) {
        // Only I, O and TL rows are considered, the same types the sums count. The MATCH here ties
        // the inner S to the outer V.
        String sql = "SELECT DISTINCT GODOWN_ID, COALESCE(NULLIF(BATCH_NO, ''), 'N/A') FROM INV_VOUCHER V"
                + " WHERE ITEM_ID = ? AND IS_ACTIVE = 'YES' AND IO_TYPE IN ('I', 'O', 'TL')" + where
                + " AND NOT EXISTS (SELECT 1 FROM INV_STOCK S WHERE " + MATCH + ")";
        // A new row gets only an id, the item, the godown and the batch. The batch is stored as
        // "N/A" when the voucher had none, so MATCH pairs it with those vouchers.
        for (Object[] row : new DbLoader().setQuery(sql).bindParam(1, itemId).getRows()) {
            Map<String, Object> stock = new HashMap<>();
            stock.put("ID", AutoIncrement.get().getId());
            stock.put("INV_ID", itemId);
            stock.put("GODOWN_ID", ((Number) row[0]).longValue());
            stock.put("BATCH_NO", row[1]);
            new DbUpdater().insert("INV_STOCK", stock);
        }
    }
}
