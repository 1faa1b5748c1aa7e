/*
 * Sets up the item-entry panel from preference flags and fills its price, tax, fee and stock
 * labels from the currently loaded inventory record. loadConfigs sets each flag to true only when
 * its preference value equals "YES", then limits editing for non-admin users. setPriceNStock shows
 * inventory values at two decimals, and it fills the editable sale price and discount fields only
 * when editIndex is negative.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.UserAccess;

import java.math.BigDecimal;

import px.tipple.db.xtra.prefs.utils.AppPrefs;
import px.tipple.pos.entr.util.POS_Components;

public class POSLayer_ItemEntry_CS extends POSLayer_ItemEntry0 {

    public POSLayer_ItemEntry_CS(POS_Components posComponent) {
        super(posComponent);
    }

    @Override
    public void loadConfigs() {
        isAdmin = UserAccess.isAdmin();

        discountAllowed = AppPrefs.getValue(2001).equals("YES");
        discountInP = AppPrefs.getValue(2002).equals("YES");
        allowNegative = AppPrefs.getValue(2005).equals("YES");
        userCanModifyItem = AppPrefs.getValue(2006).equals("YES");
        userCanChangePrice = AppPrefs.getValue(2007).equals("YES");
        userCanDiscount = AppPrefs.getValue(2008).equals("YES");

        // Admins keep whatever editable and enabled state the controls already have. Only
        // non-admins are restricted here.
        if (!isAdmin) {
            getBtn_Save().setEnabled(userCanModifyItem);
            getTf_SalePrice().setEditable(userCanModifyItem);
            getTf_DiscP().setEditable(userCanDiscount);
            getTf_DiscA().setEditable(userCanDiscount);
        }
        // The two discount fields exclude each other, and this applies to admins too. With
        // discountInP true only the percent field is enabled, with it false only the amount field
        // is enabled, and with discountAllowed false neither is.
        getTf_DiscP().setEnabled(discountAllowed && discountInP);
        getTf_DiscA().setEnabled(discountAllowed && !discountInP);

    }

    @Override
    public void setPriceNStock() {
        
        BigDecimal subUnit = new BigDecimal(inventory.getSubUnitValue());
        BigDecimal price = new BigDecimal(inventory.getPriceWithTax());
        BigDecimal productVal = new BigDecimal(inventory.getPriceWithoutTax());
        BigDecimal vatPerUnit = new BigDecimal(inventory.getVatInUnit());
        BigDecimal advPerUnit = new BigDecimal(inventory.getAdvLavyInUnit());
        BigDecimal feesPerUnit = new BigDecimal(inventory.getFeesInUnit());
        BigDecimal wsDisc = new BigDecimal(inventory.getRetailDisc());

        // With editIndex zero or above, the sale price and discount already in the fields are left
        // untouched.
        if (editIndex < 0) {
            getTf_SalePrice().setText(Decimals.get2(price.doubleValue()));
            getTf_DiscA().setText(Decimals.get2(wsDisc.doubleValue()));
        }

        // The read-only labels are refreshed on every call, whatever the edit state.
        getL_MRP().setText(Decimals.get2(inventory.getMRP()));
        getL_VatPerUnit().setText(Decimals.get2(vatPerUnit.doubleValue()));
        getL_AdvPerUnit().setText(Decimals.get2(advPerUnit.doubleValue()));
        getL_FeePerUnit().setText(Decimals.get2(feesPerUnit.doubleValue()));
        getL_ProductVal().setText(Decimals.get2(productVal.doubleValue()));
        getL_Stock().setText(inventory.getStrStock());

        if (posComponent.getDiscountByParty()) {
        }
    }

}
