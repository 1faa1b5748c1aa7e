/*
 * Holds every item's merged rows. The list stays empty until all() loads it, and each call to
 * all() replaces it.
 */
package px.tipple.db.inv.pricing;

import java.util.ArrayList;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;

public class PriceList {

    ArrayList<ViewInventory> list = new ArrayList<>();

    // Every item's price batches.
    public PriceList all() {
        list = new Loader_All().LoadAll();
        return this;
    }

    public ArrayList<ViewInventory> getList() {
        return list;
    }
}
