package pos.ui.purchase;

import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.dated;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.inventory;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.accounts.v3.models.Ledgers;
import px.tipple.TestShop;
import px.tipple.pos.entr.action.UIActions;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.util.POS_Components;

// Test data of the purchase, purchase-order and proforma reports: taxed items, vouchers of several lines entered
// on a chosen day through the entry screens (Entr_P with TestShop.addItem; Entr_PO/Entr_PI, whose item layer
// TestShop does not reach, by their own layer's fields).
public final class PurchaseShop {

    // A case costs 4800 with its taxes: 3600 product value, 600 advance levy, 240 fees, 360 VAT (12 bottles).
    public static long taxedItem(String name) {
        // newItem stores the 4800 case price; the price row it makes is then given the tax split
        // below.
        long id = TestShop.newItem(name, 500, 4800, 0);
        Map<String, Object> set = new HashMap<>();
        // The four parts add up to the case price: 3600 + 600 + 240 + 360 = 4800.
        set.put("COST_WITHOUT_TAX", 3600);
        set.put("ADV_LAVY_IN_UNIT", 600);
        set.put("FEES_IN_UNIT", 240);
        set.put("VAT_IN_UNIT", 360);
        // Only the INV_PRICE row of the new item is changed.
        new DbUpdater().update("INV_PRICE", set, Map.of("INV_ID", id));
        return id;
    }

    // The voucher entered on the entry screen: the party, the day on its date picker, then each item and its cases
    // (pairs of item id and cases) at the price the entry loads; returns its master id.
    public static long enterVoucher(JInternalFrame entry, Ledgers party, long day, long... itemAndCases) {
        pickParty(entry, party);
        dated(entry, day);
        // The values must come in pairs; an odd count throws on itemAndCases[i + 1] for the last
        // item.
        for (int i = 0; i < itemAndCases.length; i += 2) {
            // Only Entr_P's item layer is the one addItem drives; Entr_PO and Entr_PI lines go
            // through addOrderLine.
            if (field(entry, "itemEntry") instanceof POSLayer_ItemEntry0) {
                addItem(entry, itemAndCases[i], (int) itemAndCases[i + 1], true, 0);
            } else {
                addOrderLine(entry, itemAndCases[i], (int) itemAndCases[i + 1]);
            }
        }
        return saved(entry);
    }

    // Entr_PO / Entr_PI: shows the item on the layer, types the cases and saves the line.
    private static void addOrderLine(JInternalFrame entry, long itemId, int cases) {
        POS_Components pos = field(entry, "posComponent");
        UIActions uiAction = field(entry, "uiAction");
        uiAction.showLayer(inventory(itemId, pos.getGodown()));
        JComboBox<?> unit = field(entry, "Box_Unit");
        unit.setSelectedIndex(0);
        JTextField qnty = field(entry, "TF_Qnty");
        qnty.setText("" + cases);
        // The line count is taken before the click so the wait below can tell when the new line
        // has landed.
        int lines = pos.getPosItems().getItemList().size();
        JButton save = field(entry, "Btn_ItemSave");
        save.doClick();
        // Returns only once the list has grown, so the next line or the voucher's save starts
        // after this line is in.
        waitFor("the line is added", () -> pos.getPosItems().getItemList().size() > lines);
    }
}
