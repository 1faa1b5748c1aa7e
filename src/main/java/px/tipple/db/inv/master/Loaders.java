/*
 * Gives one item's merged row. With several batches it takes the first in batch-number order, and
 * it returns an empty bean when there is none.
 */
package px.tipple.db.inv.master;

import java.util.ArrayList;

import px.tipple.db.models.ViewInventory;

public class Loaders {

    public ViewInventory getInventory(long itemId) {
        ArrayList<ViewInventory> list = InventoryListLoader.items("WHERE ITEM_ID = ?", itemId);
        return list.isEmpty() ? new ViewInventory() : list.get(0);
    }
}
