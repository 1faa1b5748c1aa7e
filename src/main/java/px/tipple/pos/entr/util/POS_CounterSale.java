/*
 * Turns a picked inventory item into a counter-sale voucher line. Picking an item already in the
 * list raises that line's billed quantity by one; otherwise a new line with quantity 1 is added.
 * The per-sub-unit price comes from the price with tax divided by the sub-unit value, and
 * POS_Item_Calc computes the line amounts. The fields keep the last item's state between setItem
 * and getInvVoucher.
 */
package px.tipple.pos.entr.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;

public class POS_CounterSale {

    public POS_CounterSale(POS_Components posComponent) {
        this.posComponent = posComponent;
    }

    /**
     * LoadPrice must run first because getInvVoucher reads the price fields; alreadyAdded
     * returning -1 means the item is not in the list.
     */
    public synchronized void setItem(ViewInventory view) {
        inventory = view;

        LoadPrice();

        EDITING_INDEX = posComponent.getPosItems().alreadyAdded(inventory.getItemId());

        if (EDITING_INDEX > -1) {

            // For example, an item already billed at 2 is rebuilt with quantity 3 and replaces the
            // line at that index.
            QNTY = posComponent.getPosItems().getVoucher(EDITING_INDEX).getQntyBilledd() + 1;

            posComponent.updateItem(getInvVoucher(), EDITING_INDEX);

        } else {
            QNTY = 1;
            posComponent.addItem(getInvVoucher());
        }

    }

    private void LoadPrice() {

        price = new BigDecimal(inventory.getPriceWithTax());
        // For example, a price with tax of 600 and a sub-unit value of 12 give 50.000000 per sub
        // unit; a sub-unit value of zero makes divide throw ArithmeticException.
        price = price.divide(new BigDecimal(inventory.getSubUnitValue()), 6, RoundingMode.HALF_EVEN);
        productVal = new BigDecimal(inventory.getPriceWithoutTax());
        vatPerUnit = new BigDecimal(inventory.getVatInUnit());
        advPerUnit = new BigDecimal(inventory.getAdvLavyInUnit());
        feesPerUnit = new BigDecimal(inventory.getFeesInUnit());
        lplPerUnit = new BigDecimal(inventory.getLPLInSubUnit());
        blPerUnit = new BigDecimal(inventory.getBLInSubUnit());

        discAmount = inventory.getRetailDisc();
        // discountedPrice is the per-unit price less the retail discount; it is only printed here,
        // and the calculator receives the discount separately.
        discountedPrice = price.subtract(new BigDecimal(String.valueOf(discAmount)));

        System.out.println("Discount: " + discAmount);
        System.out.println("Discounted price: " + discountedPrice);
    }

    public InvVoucher getInvVoucher() {
        // QNTY is passed with the unit "BTLS", and the discount is read again from the inventory
        // view.
        POS_Item_Calc calc = new POS_Item_Calc(posComponent)
                .setInv(inventory)
                .setQty(QNTY, "BTLS")
                .setPrice(price, productVal)
                .setTaxes(vatPerUnit, advPerUnit, feesPerUnit)
                .setDiscA(new BigDecimal(inventory.getRetailDisc()));

        calc.calculate();
        return calc.getInvVoucher();
    }

    /**
     * Per-item state is shared between calls, and setItem's synchronized guards its updates.
     */
    int QNTY = 1, EDITING_INDEX = -1;
    BigDecimal price = new BigDecimal("0"), productVal = new BigDecimal("0"), vatPerUnit = new BigDecimal("0"),
            advPerUnit = new BigDecimal("0"), feesPerUnit = new BigDecimal("0"), blPerUnit = new BigDecimal("0"),
            lplPerUnit = new BigDecimal("0");
    BigDecimal discountedPrice = new BigDecimal("0");
    double discAmount = 0;
    long id = 0;

    POS_Components posComponent;
    ViewInventory inventory;
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

}
