/*
 * Checks that the sale preferences ticked and saved on Preference_Setup_Sale govern the item layer
 * of a new Entr_Sale for a SALESMAN user. Every key in Preference_Setup_Sale.KEYS and
 * Application.ACCESS are saved first and put back in a finally block, since both are global and
 * later tests read them. save() ticks the six boxes on a fresh screen and clicks SAVE; saleLayer()
 * opens a fresh sale entry, so each layer reads the preferences as saved at that moment.
 */
package preference.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.pick;

import com.peasx.desktop.conf.Application;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import preference.models.Preference;

import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.ui.Entr_Sale;

class Preference_Setup_SaleTest {

    @Test
    void theSalePreferencesSavedOnTheScreenAreReadByTheSaleItemLayer() {
        long rum = newItem("RUM", 500, 4800, 5);
        String access = Application.ACCESS;
        Map<Integer, String> saved = new HashMap<>();
        for (int key : Preference_Setup_Sale.KEYS) {
            saved.put(key, Preference.getValue(key));
        }
        try {
            Application.ACCESS = "SALESMAN";
            // First setting: discount in percent; the user may save a line but may neither change
            // the price nor give a discount.
            save(true, true, false, true, false, false);
            POSLayer_ItemEntry0 layer = saleLayer(rum);
            assertTrue(layer.getTf_DiscP().isEnabled(), "a discount in percent");
            assertFalse(layer.getTf_DiscA().isEnabled());
            assertTrue(layer.getBtn_Save().isEnabled(), "a salesman may save the line");
            assertFalse(layer.getTf_SalePrice().isEditable(), "but not change the price");
            assertFalse(layer.getTf_DiscP().isEditable(), "nor give the discount");

            // Second setting: discount per unit, and the user may change both the price and the
            // discount.
            save(true, false, false, true, true, true);
            layer = saleLayer(rum);
            assertFalse(layer.getTf_DiscP().isEnabled());
            assertTrue(layer.getTf_DiscA().isEnabled(), "a discount per unit");
            assertTrue(layer.getTf_SalePrice().isEditable());
            assertTrue(layer.getTf_DiscA().isEditable());

            // A fresh screen reads the saved values back into its boxes.
            Preference_Setup_Sale again = new Preference_Setup_Sale();
            assertTrue(((JCheckBox) field(again, "CB_UserChangePrice")).isSelected(), "the screen shows what is saved");
            assertFalse(((JCheckBox) field(again, "CB_DiscountInP")).isSelected());
        } finally {
            Application.ACCESS = access;
            saved.forEach(Preference::setValue);
        }
    }

    // ticks the screen's boxes (discount, in percent, negative stock, user saves, user prices, user discounts), SAVE
    private static void save(boolean... ticks) {
        // ticks needs at least six values, one per box in order; fewer throw
        // ArrayIndexOutOfBoundsException.
        Preference_Setup_Sale screen = new Preference_Setup_Sale();
        String[] boxes = {"CB_Discount", "CB_DiscountInP", "CB_AllowNegative", "CB_UserModifyItem",
            "CB_UserChangePrice", "CB_UserDiscount"};
        for (int i = 0; i < boxes.length; i++) {
            ((JCheckBox) field(screen, boxes[i])).setSelected(ticks[i]);
        }
        ((JButton) field(screen, "Btn_Save")).doClick();
    }

    private static POSLayer_ItemEntry0 saleLayer(long itemId) {
        Entr_Sale entry = new Entr_Sale();
        // The item is picked through the search field with "T" plus its id; itemEntry is then the
        // layer showing that item.
        pick(field(entry, "TF_ItemSearch"), "T" + itemId);
        return field(entry, "itemEntry");
    }
}
