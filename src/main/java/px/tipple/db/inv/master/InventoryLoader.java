package px.tipple.db.inv.master;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.ViewInventory;

public class InventoryLoader {

    // The item's batch in one godown.
    public ViewInventory getInventory(long itemId, long godownId, String batchNo) {
        String batch = (batchNo == null || batchNo.isEmpty()) ? "N/A" : batchNo;
        ViewInventory inv = new DbLoader().setQuery("SELECT * FROM VIEW_INVENTORY WHERE ITEM_ID = ? AND GODOWN_ID = ?"
                + " AND COALESCE(NULLIF(BATCH_NO, ''), 'N/A') = ?")
                .bindParam(1, itemId).bindParam(2, godownId).bindParam(3, batch)
                .getBean(ViewInventory.class);
        return inv == null ? new ViewInventory() : inv;
    }
}
