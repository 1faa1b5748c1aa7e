/*
 * Applies one entry to the INV_STOCK row for an item, godown and batch, creating the row when none
 * exists. Each public update picks the flow column and the sign. apply then adds to that column,
 * rebuilds CLOSING_STOCK from the four flows, and values the result at the batch's highest cost
 * with tax per bottle.
 */
package px.tipple.db.inv.stock;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

// Applies one entry's quantity (bottles) and value to the item's INV_STOCK row in a godown.
// The flag tells which way the closing stock moves: true = up, false = down.
public class Stock_Updater_POS {

    long itemId;
    long godownId;
    String batchNo;

    public Stock_Updater_POS(long itemId, long godownId, String batchNo) {
        this.itemId = itemId;
        this.godownId = godownId;
        // An empty or null batch becomes "N/A", which matches the lookup's
        // COALESCE(NULLIF(BATCH_NO, ''), 'N/A'), so rows stored with an empty batch are still
        // found.
        this.batchNo = (batchNo == null || batchNo.isEmpty()) ? "N/A" : batchNo;
    }

    public void updateInward(int qnty, double value, boolean stockUp) {
        apply("INWARD", stockUp ? qnty : -qnty, stockUp ? value : -value);
    }

    public void updateOutward(int qnty, double value, boolean stockUp) {
        // Raising stock subtracts from OUTWARD, so closing rises by the same amount:
        // updateOutward(6, 600, true) puts OUTWARD_STOCK down by 6 and closing up by 6.
        apply("OUTWARD", stockUp ? -qnty : qnty, stockUp ? -value : value);
    }

    public void updateLost(int qnty, double value, boolean stockUp) {
        apply("LOST", stockUp ? -qnty : qnty, stockUp ? -value : value);
    }

    private void apply(String flow, int qnty, double value) {
        long stockId;
        // Lookup and insert share one lock, so two threads in this process cannot both miss the
        // row and each insert one.
        synchronized (Stock_Updater_POS.class) { // entries update stock from their own threads
            stockId = getStockId();
        }
        new DbUpdater().setQuery("UPDATE INV_STOCK SET " + flow + "_STOCK = " + flow + "_STOCK + ?, "
                + flow + "_VALUE = " + flow + "_VALUE + ? WHERE ID = ?")
                .bindParam(1, qnty).bindParam(2, value).bindParam(3, stockId)
                .execute();
        // This must run after the flow update so the new flow counts, e.g. 24 + 12 - 30 - 2 = 4.
        new DbUpdater().setQuery("UPDATE INV_STOCK SET "
                + "CLOSING_STOCK = OPENING_STOCK + INWARD_STOCK - OUTWARD_STOCK - LOST_STOCK WHERE ID = ?")
                .bindParam(1, stockId)
                .execute();
        // closing stock valued at the batch's cost (with tax) per bottle
        new DbUpdater().setQuery("UPDATE INV_STOCK S SET CLOSING_VALUE = CLOSING_STOCK * COALESCE(("
                + "SELECT MAX(P.COST_WITH_TAX / M.SUB_UNIT_VALUE) FROM INV_PRICE P JOIN INV_MASTER M ON M.ID = P.INV_ID"
                + " WHERE P.INV_ID = S.INV_ID AND P.BATCH_NO = S.BATCH_NO AND M.SUB_UNIT_VALUE > 0), 0) WHERE ID = ?")
                .bindParam(1, stockId)
                .execute();
    }

    private long getStockId() {
        long id = new DbLoader().setQuery("SELECT ID FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?"
                + " AND COALESCE(NULLIF(BATCH_NO, ''), 'N/A') = ?")
                .bindParam(1, itemId).bindParam(2, godownId).bindParam(3, batchNo)
                .getLongValue(1);
        // An id of 0 is taken as no row, and a new row is inserted with just its keys.
        if (id == 0) {
            id = AutoIncrement.get().getId();
            Map<String, Object> stock = new HashMap<>();
            stock.put("ID", id);
            stock.put("INV_ID", itemId);
            stock.put("GODOWN_ID", godownId);
            stock.put("BATCH_NO", batchNo);
            new DbUpdater().insert("INV_STOCK", stock);
        }
        return id;
    }
}
