package px.tipple.pos.entr.parts;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.glass.Glass_ItemPicker_S;
import px.tipple.pos.entr.util.InventorySetter;
import px.tipple.pos.entr.util.OnItemPicked;
import px.tipple.pos.entr.util.POS_Components;

// Item search on the frame's glass pane for the stock, return and transfer entries: the godown's items listed
// under the text field while typing (Glass_ItemPicker_S); the picked one goes to the InventorySetter.
public class Glass_Inventory_Search {

    /**
     * Must be called before AddAction, which uses tf and frame.
     */
    public Glass_Inventory_Search build(JTextField tf, JInternalFrame frame) {
        this.tf = tf;
        this.frame = frame;
        return this;
    }

    /**
     * The godown id is put into a POS_Components so that both overloads use the same picker.
     */
    public void AddAction(InventorySetter setter, long godownId) {
        POS_Components godown = new POS_Components(frame, null);  // only carries the godown to list
        godown.setGodown(godownId);
        AddAction(setter, godown);
    }

    public void AddAction(InventorySetter setter, POS_Components pos) {  // lists the godown pos has when typed
        // Both pick callbacks forward to the setter, so either pick path sets the item in the same
        // way.
        new Glass_ItemPicker_S(pos, tf, frame).setAction(new OnItemPicked() {
            @Override
            public void process(ViewInventory inv) {
                setter.setInventory(inv);
            }

            @Override
            public void processUUI(ViewInventory inv) {
                setter.setInventory(inv);
            }
        });
    }

    JTextField tf;
    JInternalFrame frame;
}
