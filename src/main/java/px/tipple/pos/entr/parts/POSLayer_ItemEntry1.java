package px.tipple.pos.entr.parts;

import com.peasx.desktop.utils.xtra.UserAccess;

import px.tipple.pos.entr.util.POS_Components;

// Item layer of the stock entries (stock in / out, breakage): stock valued at cost as on a purchase,
// no discount, and an outward entry takes no more than the godown holds.
public class POSLayer_ItemEntry1 extends POSLayer_ItemEntry_P {

    public POSLayer_ItemEntry1(POS_Components posComponent) {
        super(posComponent);
    }

    @Override
    public void loadConfigs() {
        isAdmin = UserAccess.isAdmin();
        discountAllowed = false;
        discountInP = false;
        allowNegative = false;
        userCanModifyItem = true;
        userCanChangePrice = false;
        userCanDiscount = false;
        getTf_DiscP().setEnabled(false);
        getTf_DiscA().setEnabled(false);
    }

}
