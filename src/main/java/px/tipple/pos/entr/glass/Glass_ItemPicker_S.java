package px.tipple.pos.entr.glass;

import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.util.OnItemPicked;
import px.tipple.pos.entr.util.POS_Components;

// The godown's items for sale whose name or code holds the typed text, listed under the search field
// (Glass_Picker); Enter on the field takes the only item listed, or goes into the list.
public class Glass_ItemPicker_S extends Glass_Picker<ViewInventory> {

    public Glass_ItemPicker_S(POS_Components pos, JTextField tf, JInternalFrame frame) {
        super(tf, frame, 600, 300, "CODE", "ITEM NAME", "PACKING", "MRP", "STOCK");
        this.pos = pos;
        table.getColumnModel().getColumn(1).setPreferredWidth(280);
    }

    public void setAction(OnItemPicked action) {
        this.action = action;
    }

    @Override
    protected ArrayList<ViewInventory> find(String text) {
        return new Loader_All().getItemsForSale(text, pos.getGodown(), true);
    }

    @Override
    protected Object[] row(ViewInventory item) {
        return new Object[]{item.getItemCode(), item.getItemName(), item.getPacking(),
            Decimals.get2(item.getMRP()), item.getStrStock()};
    }

    @Override
    protected void picked(ViewInventory item) {
        if (action != null) {
            action.processUUI(item);
        }
    }

    @Override
    protected void onEnter() {
        if (list.size() == 1) {
            pick(0);
        } else {
            selectFirst();
        }
    }

    private final POS_Components pos;
    private OnItemPicked action;
}
