/*
 * Fills the item layer for purchase-style entries, reading permissions and the discount mode from
 * application preferences and showing the item's cost instead of its sale price. allowNegative is
 * set to true here, so save never blocks on stock for this class. Subclasses can override
 * loadConfigs to change that.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.UserAccess;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.tipple.db.xtra.prefs.utils.AppPrefs;
import px.tipple.pos.entr.util.POS_Components;

public class POSLayer_ItemEntry_P extends POSLayer_ItemEntry0 {

    public POSLayer_ItemEntry_P(POS_Components posComponent) {
        super(posComponent);
    }

    @Override
    public void loadConfigs() {
        isAdmin = UserAccess.isAdmin();
        discountAllowed = AppPrefs.getValue(4002).equals("YES");
        discountInP = AppPrefs.getValue(4003).equals("YES");
        allowNegative = true;   // a purchase brings stock in
        userCanModifyItem = AppPrefs.getValue(4006).equals("YES");
        userCanChangePrice = AppPrefs.getValue(4007).equals("YES");
        userCanDiscount = AppPrefs.getValue(4008).equals("YES");

        // Admins keep every field as it is. For other users, Save and the price field follow the
        // preference read into userCanModifyItem, and both discount fields follow userCanDiscount.
        if (!isAdmin) {
            getBtn_Save().setEnabled(userCanModifyItem);
            getTf_SalePrice().setEditable(userCanModifyItem);
            getTf_DiscP().setEditable(userCanDiscount);
            getTf_DiscA().setEditable(userCanDiscount);
        }
        // Only the discount field for the current mode is enabled, and neither one when discounts
        // are off, matching the single input that getInvVoucher sends.
        getTf_DiscP().setEnabled(discountAllowed && discountInP);
        getTf_DiscA().setEnabled(discountAllowed && !discountInP);
    }

    @Override
    public void setPriceNStock() {

        BigDecimal subUnit = new BigDecimal(inventory.getSubUnitValue());
        BigDecimal cost = new BigDecimal(inventory.getCostWithTax());
        BigDecimal productVal = new BigDecimal(inventory.getCostWithoutTax());
        BigDecimal vatPerUnit = new BigDecimal(inventory.getVatInUnit());
        BigDecimal advPerUnit = new BigDecimal(inventory.getAdvLavyInUnit());
        BigDecimal feesPerUnit = new BigDecimal(inventory.getFeesInUnit());

        // Index 0 means bottles, so per-case values are divided by the sub-unit value to six
        // places. E.g. a case cost of 1200.00 with 12 bottles gives 100.000000, shown as 100.00.
        if (getBox_Unit().getSelectedIndex() == 0) {
            cost = cost.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            productVal = productVal.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            vatPerUnit = vatPerUnit.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            advPerUnit = advPerUnit.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            feesPerUnit = feesPerUnit.divide(subUnit, 6, RoundingMode.HALF_EVEN);
        }

        // Only a new line gets the default price and zero discounts; an edited line keeps the
        // voucher's own values.
        if (editIndex < 0) {
            getTf_SalePrice().setText(Decimals.get2(cost.doubleValue()));
            getTf_DiscP().setText(Decimals.get2(0));
            getTf_DiscA().setText(Decimals.get2(0));
        }

        getL_MRP().setText(Decimals.get2(inventory.getMRP()));
        getL_VatPerUnit().setText(Decimals.get2(vatPerUnit.doubleValue()));
        getL_AdvPerUnit().setText(Decimals.get2(advPerUnit.doubleValue()));
        getL_FeePerUnit().setText(Decimals.get2(feesPerUnit.doubleValue()));
        getL_ProductVal().setText(Decimals.get2(productVal.doubleValue()));
        getL_Stock().setText(inventory.getStrStock());
    }

    @Override
    protected double getProductValue() {
        return inventory.getCostWithoutTax();
    }

}
