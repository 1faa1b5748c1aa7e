/*
 * Callback receiving one chosen inventory row, as InvGlass implements.
 */
package px.tipple.pos.entr.util;

import px.tipple.db.models.ViewInventory;

public interface InventorySetter {
    public void setInventory(ViewInventory inv);
}
