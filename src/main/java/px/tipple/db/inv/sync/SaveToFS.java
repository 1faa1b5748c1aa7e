/*
 * Exports one item as a JSON object keyed by table name, each key holding an array of that table's
 * rows for the item, ordered by ID. rows builds each array from a column list that serves as both
 * the SELECT list and the JSON keys; save then writes the object, indented by 2, over any earlier
 * file.
 */
package px.tipple.db.inv.sync;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.DbLoader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

// Writes an item's master, price and stock rows as JSON to <tipple.out>/items/<id>.json.
public class SaveToFS {

    public void save(long invId) {
        JSONObject item = new JSONObject();
        item.put("INV_MASTER", rows("INV_MASTER", "ID", invId,
                "ID, CODE, NAME, INV_TYPE, GROUP_ID, CATEGORY_ID, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, L_PROOF"));
        item.put("INV_PRICE", rows("INV_PRICE", "INV_ID", invId,
                "ID, BATCH_NO, EXP_DATE, MRP, STANDARD_COST, SELLING_PRICE, PRICE_WITH_TAX, PRICE_WITHOUT_TAX,"
                + " COST_WITH_TAX, COST_WITHOUT_TAX, VAT_PERCENTAGE, VAT_IN_UNIT, ADV_LAVY_IN_UNIT, FEES_IN_UNIT"));
        item.put("INV_STOCK", rows("INV_STOCK", "INV_ID", invId,
                "ID, GODOWN_ID, BATCH_NO, OPENING_STOCK, INWARD_STOCK, OUTWARD_STOCK, LOST_STOCK, CLOSING_STOCK,"
                + " OPENING_VALUE, CLOSING_VALUE"));

        // The folder comes from the tipple.out setting, and mkdirs creates its items subfolder.
        // Any write failure surfaces as an unchecked IllegalStateException.
        File file = new File(new File(Application.setting("tipple.out"), "items"), invId + ".json");
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), item.toString(2), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file + ": " + e.getMessage(), e);
        }
    }

    private JSONArray rows(String table, String key, long invId, String columns) {
        // Splitting on commas and any following spaces turns the list into keys in the same order
        // as row[i].
        String[] names = columns.split(",\\s*");
        JSONArray rows = new JSONArray();
        for (Object[] row : new DbLoader().setQuery("SELECT " + columns + " FROM " + table
                + " WHERE " + key + " = ? ORDER BY ID").bindParam(1, invId).getRows()) {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < names.length; i++) {
                // JSONObject.NULL keeps the key for a null column; a plain null would drop it.
                obj.put(names[i], row[i] == null ? JSONObject.NULL : row[i]);
            }
            rows.put(obj);
        }
        return rows;
    }
}
