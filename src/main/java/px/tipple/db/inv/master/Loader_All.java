/*
 * Item lists for screens. The first four methods reuse InventoryListLoader's merged per-item rows,
 * filtered by group or category. getItemsForSale reads per-godown rows for one godown.
 */
package px.tipple.db.inv.master;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.ViewInventory;

public class Loader_All {

    public ArrayList<ViewInventory> LoadAll() {
        return InventoryListLoader.items("");
    }

    public ArrayList<ViewInventory> LoadSearch(String str) {
        return new InventoryListLoader().searchList(str);
    }

    public ArrayList<ViewInventory> LoadAllByGroup(long groupId) {
        return InventoryListLoader.items("WHERE GROUP_ID = ?", groupId);
    }

    public ArrayList<ViewInventory> LoadAllByCategory(long categoryId) {
        return InventoryListLoader.items("WHERE CATEGORY_ID = ?", categoryId);
    }

    // Items of a godown matching the search; without allowNegative only those in stock.
    public ArrayList<ViewInventory> getItemsForSale(String str, long godownId, boolean allowNegative) {
        String like = InventoryListLoader.like(str);
        // Rows are not merged across godowns, so CURRENT_STOCK is the stock in this godown only.
        // The search pattern is bound twice, for name and code. The stock filter is added to the
        // SQL only when allowNegative is false.
        return new DbLoader().setQuery("SELECT * FROM VIEW_INVENTORY WHERE GODOWN_ID = ?"
                + " AND (UPPER(ITEM_NAME) LIKE ? OR UPPER(ITEM_CODE) LIKE ?)"
                + (allowNegative ? "" : " AND CURRENT_STOCK > 0")
                + " ORDER BY ITEM_NAME, PACKING, BATCH_NO")
                .bindParam(1, godownId).bindParam(2, like).bindParam(3, like)
                .getList(ViewInventory.class);
    }
}
