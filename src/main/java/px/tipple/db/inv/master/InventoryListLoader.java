/*
 * Loads item lists from VIEW_INVENTORY. The package-private items helper merges an item's godown
 * rows into one row per item and batch, and binds its parameters in order. like builds a contains
 * pattern. The per-godown loaders instead return the view's rows unmerged, filtered to one godown.
 */
package px.tipple.db.inv.master;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.ViewInventory;

// Item lists from VIEW_INVENTORY (one row per item, godown and batch).
public class InventoryListLoader {

    // An item and batch across all godowns: its stock is the sum of the godowns' stock.
    private static final String ITEM_COLUMNS = "ITEM_ID, PRICING_ID, ITEM_CODE, ITEM_NAME, ITEM_SHORT_NAME, INV_TYPE,"
            + " PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME, BATCH_NO,"
            + " EXP_DATE, MRP, STANDARD_COST, SELLING_PRICE, PRICE_WITH_TAX, PRICE_WITHOUT_TAX, COST_WITH_TAX,"
            + " COST_WITHOUT_TAX, VAT_PERCENTAGE, VAT_IN_UNIT, VAT_IN_SUB_UNIT, ADV_LAVY_IN_UNIT, ADV_LAVY_IN_SUB_UNIT,"
            + " FEES_IN_UNIT, FEES_IN_SUB_UNIT, BL_IN_UNIT, BL_IN_SUB_UNIT, LPL_IN_UNIT, LPL_IN_SUB_UNIT, RETAIL_DISC,"
            + " ROL_MIN_QNTY, ROL_MAX_QNTY, ROL_DAYS";

    /**
     * where must be empty or start with WHERE, with one ? per param, bound in the given order.
     * Grouping by every item column and summing CURRENT_STOCK merges the godowns: 10 bottles in
     * one godown and 5 in another give one row of 15, carrying the lowest view ID.
     */
    static ArrayList<ViewInventory> items(String where, Object... params) {
        DbLoader loader = new DbLoader().setQuery("SELECT MIN(ID) AS ID, " + ITEM_COLUMNS
                + ", SUM(CURRENT_STOCK) AS CURRENT_STOCK FROM VIEW_INVENTORY " + where
                + " GROUP BY " + ITEM_COLUMNS + " ORDER BY ITEM_NAME, PACKING, ITEM_ID, BATCH_NO");
        for (int i = 0; i < params.length; i++) {
            loader.bindParam(i + 1, params[i]);
        }
        return loader.getList(ViewInventory.class);
    }

    static String like(String str) {
        // The text is uppercased but not trimmed, and callers compare it to an uppercased column.
        // A null str throws.
        return "%" + str.toUpperCase() + "%";
    }

    public ArrayList<ViewInventory> allItems() {
        return items("");
    }

    public ArrayList<ViewInventory> getItemList() {
        return items("");
    }

    public ArrayList<ViewInventory> searchList(String str) {
        // The same pattern fills both placeholders, so a match on either the name or the code is
        // enough.
        return items("WHERE UPPER(ITEM_NAME) LIKE ? OR UPPER(ITEM_CODE) LIKE ?", like(str), like(str));
    }

    public ArrayList<ViewInventory> getloadByGodown(long godownId) {
        return new DbLoader().setQuery("SELECT * FROM VIEW_INVENTORY WHERE GODOWN_ID = ?"
                + " ORDER BY ITEM_NAME, PACKING, ITEM_ID, BATCH_NO")
                .bindParam(1, godownId)
                .getList(ViewInventory.class);
    }

    // Every item with its stock in the godown, in one fixed order so the godowns' lists line up.
    public ArrayList<ViewInventory> getloadByGodownAsSample(long godownId) {
        return new DbLoader().setQuery("SELECT * FROM VIEW_INVENTORY WHERE GODOWN_ID = ?"
                + " ORDER BY CATEGORY_NAME, ITEM_NAME, PACKING, ITEM_ID, BATCH_NO")
                .bindParam(1, godownId)
                .getList(ViewInventory.class);
    }
}
