/*
 * Sets up a proforma entry screen on top of Entr_Order by supplying the hooks that the base class
 * calls: the UI action object, the date, per-batch prices, item totals, the extra-details panel,
 * its focus order and printing. Both constructors pass the same type name and flag to the base
 * class. They then open either a new voucher (id 0) or a stored one by id. Pricing and totals go
 * through one shared glass helper, while each extra-details hook builds a fresh Proforma__Extra.
 */
package px.tipple.pos.entr.ui;

import pos.hack.proforma.Glass__Item__Entry;
import pos.hack.proforma.Proforma__Extra;
import pos.hack.proforma.UI_Updater__ProformaEntry;

import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.ViewInventory_Batch;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.action.UIAction_S;
import px.tipple.pos.entr.action.UIActions;

// Proforma invoice entry: priced at the selling price (pos.hack.proforma), with TCS at 1% as UI_Updater__ProformaEntry does.
public class Entr_PI extends Entr_Order {

    public Entr_PI() {
        // The glass field is assigned only after this super call returns, because field
        // initializers run after it and before the rest of the constructor, so glass is ready by
        // the time init runs.
        super("PROFORMA", true);
        init(0);
    }

    public Entr_PI(long masterId) {
        super("PROFORMA", true);
        init(masterId);
    }

    /**
     * open runs first, and only then are the supplier invoice label and field hidden, on both new
     * and edited proformas.
     */
    private void init(long masterId) {
        open(masterId);
        L_SupplierInvNo.setVisible(false);
        TF_SupplierInvNo.setVisible(false);
    }

    @Override
    UIActions newUIAction() {
        return new UIAction_S(this);
    }

    @Override
    void loadDate() {
        new UI_Updater__ProformaEntry(posComponent.getMaster()).setDate(inv_date);
    }

    @Override
    void loadPrice(ViewInventory_Batch batch, boolean subUnit) {
        // subUnit chooses the per-sub-unit price load over the whole-unit one; both fill the same
        // price, levy, fee, VAT, BL and LPL widgets.
        if (subUnit) {
            glass.Load_SubUnitPrice(batch, TF_Price, L_AdvLavy_I, L_Fees_I, L_VatPercentage, L_VatAmount_I, L_Bl, L_LPL);
        } else {
            glass.Load_UnitPrice(batch, TF_Price, L_AdvLavy_I, L_Fees_I, L_VatPercentage, L_VatAmount_I, L_Bl, L_LPL);
        }
    }

    @Override
    void itemTotal() {
        glass.setItemTotal(TF_ItemTotal, TF_TotalAmount, TF_Qnty, TF_Price, L_AdvLavy_I, L_Fees_I, L_VatAmount_I);
    }

    @Override
    void setExtra(InvVoucherMaster master, InvVoucherTaxSummary taxSummary) {
        Proforma__Extra extra = new Proforma__Extra(master, taxSummary);
        extra.setInvoiceDetails(L_ExtraTittle);
        extra.setBuyersDetails(TF_BuyerName, TF_BuyerAddress, TF_BuyerPhone);
        extra.setShippedDetails(TF_OtherNote, TF_DeliveryAddress, TF_DeliveryMode, TF_DeliveryNote);
        extra.setAmountDetails(L_ItemTotal, L_ExtraDiscount, L_ExtraDiscountValue, L_OtherChargeValue,
                L_AdjustmentValue, L_SubTotal, L_TCS, L_TotalBilledAmount, L_VatAmount, L_AdvLavy, L_Fees,
                L_ExtraGrandTotal);
        extra.setMoreInfo(TF_OrderNo, TF_OrderDate, TF_Weight, TF_Bundle, TF_DiscountPercentage,
                TF_DiscountAmount, TF_OtherCharge, TF_ChargedAmout, TF_Adjustment, TF_RoundOf);
    }

    @Override
    void setExtraFocus() {
        // This is a new Proforma__Extra built from VchMaster and getTaxSummary() at call time, not
        // the instance made in setExtra.
        Proforma__Extra extra = new Proforma__Extra(VchMaster, getTaxSummary());
        extra.AddFocusMoreInfo(TF_OrderNo, TF_OrderDate, TF_Weight, TF_Bundle, TF_DiscountPercentage,
                TF_OtherCharge, TF_ChargedAmout, TF_Adjustment, TF_BuyerName, CardHolder);
        extra.AddFocusBuyersDetails(TF_BuyerName, TF_BuyerAddress, TF_BuyerPhone, TF_OtherNote);
        extra.AddFocusShippedDetails(TF_OtherNote, TF_DeliveryAddress, TF_DeliveryMode, TF_DeliveryNote, BtnSave);
        extra.KeyEvents(this, CardHolder);
    }

    @Override
    void print() {
        posPrint.Proforma(true);
    }

    /**
     * This is one helper shared by loadPrice and itemTotal, so both work on the same glass state.
     */
    Glass__Item__Entry glass = new Glass__Item__Entry();
}
