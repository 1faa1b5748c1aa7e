/*
 * Reads single rows for one item: its batch in a godown, its INV_MASTER row and its summed opening
 * stock. Each method returns an empty bean instead of null when nothing matches.
 */
package px.tipple.db.inv.master;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.InvMaster;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.View_Stock;

public class InventoryLoader {

    // The item's batch in one godown.
    public ViewInventory getInventory(long itemId, long godownId, String batchNo) {
        // Blank and missing batch numbers are both treated as "N/A", here and in the stored column
        // through COALESCE(NULLIF(...)). So "", null and "N/A" all find the same row.
        String batch = (batchNo == null || batchNo.isEmpty()) ? "N/A" : batchNo;
        ViewInventory inv = new DbLoader().setQuery("SELECT * FROM VIEW_INVENTORY WHERE ITEM_ID = ? AND GODOWN_ID = ?"
                + " AND COALESCE(NULLIF(BATCH_NO, ''), 'N/A') = ?")
                .bindParam(1, itemId).bindParam(2, godownId).bindParam(3, batch)
                .getBean(ViewInventory.class);
        return inv == null ? new ViewInventory() : inv;
    }

    // The item's own row (an empty one when there is none).
    public InvMaster getMaster(long itemId) {
        InvMaster master = new DbLoader().setQuery("SELECT * FROM INV_MASTER WHERE ID = ?")
                .bindParam(1, itemId)
                .getBean(InvMaster.class);
        return master == null ? new InvMaster() : master;
    }

    // The item's opening stock (bottles) over all godowns and batches.
    public View_Stock getOpeningStock(long itemId) {
        // COALESCE gives 0 instead of a null sum when the item has no stock rows.
        View_Stock stock = new DbLoader().setQuery("SELECT COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK"
                + " FROM INV_STOCK WHERE INV_ID = ?")
                .bindParam(1, itemId)
                .getBean(View_Stock.class);
        return stock == null ? new View_Stock() : stock;
    }
}
