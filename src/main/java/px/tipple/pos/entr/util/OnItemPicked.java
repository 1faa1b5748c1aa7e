/*
 * Callback pair, each method taking one picked inventory row.
 */
package px.tipple.pos.entr.util;

import px.tipple.db.models.ViewInventory;

public interface OnItemPicked {
    public void process(ViewInventory inv);
    public void processUUI(ViewInventory inv);
}
