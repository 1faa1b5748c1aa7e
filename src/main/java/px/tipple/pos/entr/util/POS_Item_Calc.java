/*
 * Computes the figures for one point-of-sale line from an inventory record, a quantity with its
 * unit, a sale price, per-unit taxes and a discount, and copies them onto an InvVoucher. Callers
 * chain setInv, setQty, setPrice, setTaxes and a discount setter, then call calculate, then
 * getInvVoucher. The setters only store inputs. calculate fills the totals that getInvVoucher
 * reads, so calling getInvVoucher first yields the zero defaults. Arithmetic stays in BigDecimal
 * until values are copied onto the voucher as doubles.
 */
package px.tipple.pos.entr.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;

public class POS_Item_Calc {

    public POS_Item_Calc(POS_Components pos) {
        this.pos = pos;
    }

    /**
     * Converts the record's sub-unit count, MRP, BL and LPL to BigDecimal and derives per-sub-unit
     * BL and LPL at six decimals; a count of 12 with BL 9 gives 0.750000. A sub-unit count of zero
     * makes divide throw ArithmeticException.
     */
    public POS_Item_Calc setInv(ViewInventory inventory) {
        this.inventory = inventory;
        unitVal = new BigDecimal(inventory.getSubUnitValue());
        mrp = new BigDecimal(inventory.getMRP());
        blInCase = new BigDecimal(inventory.getBLInUnit());
        lplInCase = new BigDecimal(inventory.getLPLInUnit());
        blInBtl = blInCase.divide(unitVal, 6, RoundingMode.HALF_EVEN);
        lplInBtl = lplInCase.divide(unitVal, 6, RoundingMode.HALF_EVEN);
        return this;
    }

    public POS_Item_Calc setQty(int qnty, String unit) {
        this.qnty = new BigDecimal(qnty);
        this.unit = unit;
        return this;
    }

    public POS_Item_Calc setPrice(BigDecimal salePrice, BigDecimal productVal) {
        price = salePrice;
        this.productVal = productVal;
        return this;
    }

    public POS_Item_Calc setTaxes(BigDecimal vat, BigDecimal adv, BigDecimal tpf) {
        this.vatPerUnit = vat;
        this.advPerUnit = adv;
        this.tpfPerUnit = tpf;
        return this;
    }

    /**
     * Whichever of setDiscP, setDiscA or setTradDisc runs last decides the mode, and calculate
     * overwrites the other discount field from it.
     */
    public POS_Item_Calc setDiscP(BigDecimal discP) {
        this.discP = discP;
        discInPercentage = true;
        return this;
    }

    public POS_Item_Calc setDiscA(BigDecimal discA) {
        this.discA = discA;
        discInPercentage = false;
        return this;
    }

    public POS_Item_Calc setTradDisc(BigDecimal discP, BigDecimal discA, boolean isPercentage) {
        this.discP = discP;
        this.discA = discA;
        discInPercentage = isPercentage;
        return this;
    }

    /**
     * Any unit beginning with "B" is counted in sub-units, anything else in whole units. Tax and
     * product values are per whole unit and are divided down for sub-units. With 12 sub-units, VAT
     * 120 and qnty 3 "BTLS", vatTotal is 10.000000 × 3 = 30.000000, while 3 "CS" gives 360. The
     * price is used as given for the chosen unit.
     */
    public void calculate() {
        boolean isSubUnit = unit.startsWith("B");
        // ioQnty is always in sub-units, so 2 whole units of 12 give 24.
        ioQnty = isSubUnit ? qnty : qnty.multiply(unitVal);
        blPerUnit = isSubUnit ? blInBtl : blInCase;
        lplPerUnit = isSubUnit ? lplInBtl : lplInCase;
        blTotal = blPerUnit.multiply(qnty);
        lplTotal = lplPerUnit.multiply(qnty);
        vatTotal = isSubUnit ? vatPerUnit.divide(unitVal, 6, RoundingMode.HALF_EVEN).multiply(qnty) : vatPerUnit.multiply(qnty);
        advTotal = isSubUnit ? advPerUnit.divide(unitVal, 6, RoundingMode.HALF_EVEN).multiply(qnty) : advPerUnit.multiply(qnty);
        feesTotal = isSubUnit ? tpfPerUnit.divide(unitVal, 6, RoundingMode.HALF_EVEN).multiply(qnty) : tpfPerUnit.multiply(qnty);
        itemTotalExclTax = isSubUnit ? productVal.divide(unitVal, 6, RoundingMode.HALF_EVEN).multiply(qnty) : productVal.multiply(qnty);
        // The MRP is applied per sub-unit because it is multiplied by ioQnty rather than qnty.
        mrpTotal = ioQnty.multiply(mrp);
        itemTotal = qnty.multiply(price);
        if (discInPercentage) {    //Deriving the per-unit discount from the other form, then the trade discount
            // A 10% discount on price 50 gives 0.10 × 50 = 5.00 off each unit.
            discA = discP.multiply(new BigDecimal("0.01")).multiply(price);
            treadDisc = discA.multiply(qnty);
        } else {
            // A zero price yields a 0% discount instead of dividing by zero; discA 5 on price 50
            // gives 0.100000 × 100 = 10.000000%.
            discP = price.signum() == 0 ? BigDecimal.ZERO : discA.divide(price, 6, RoundingMode.HALF_EVEN).multiply(new BigDecimal(100));
            treadDisc = discA.multiply(qnty);
        }
        // Taxes are not added here; they stay in vatTotal, advTotal and feesTotal.
        amountTotal = itemTotal.subtract(treadDisc);
    }

    /**
     * setInv must have run first, because inventory is read directly. Billed and shipped
     * quantities both take qnty, and billed, shipped and total amounts all take amountTotal.
     */
    public InvVoucher getInvVoucher() {
        InvVoucher vch = new InvVoucher();
        vch.setGodownId(pos.getGodown());
        vch.setIoType(pos.getIOType());
        vch.setItemId(inventory.getItemId());
        vch.setPricingId(inventory.getPricingId());
        vch.setStockId(inventory.getId());
        vch.setItemName(inventory.getItemName().toUpperCase());
        vch.setShortName(inventory.getItemShortName());
        vch.setCode(inventory.getItemCode());
        vch.setInvType(inventory.getInvType());
        vch.setGroupName(inventory.getGroupName());
        vch.setCategoryName(inventory.getCategoryName());
        vch.setPacking(inventory.getPacking());
        vch.setMrp(inventory.getMRP());
        vch.setPricePerUnit(price.doubleValue());
        vch.setVatPercentage(inventory.getVatPercentage());
        vch.setVatPerUnit(vatPerUnit.doubleValue());
        vch.setAdvLavyPerUnit(advPerUnit.doubleValue());
        vch.setFeesPerUnit(tpfPerUnit.doubleValue());
        vch.setgFeesPerUnit(0.00);
        vch.setProductValue(productVal.doubleValue());
        vch.setUnit(unit);
        vch.setBatchNo(inventory.getBatchNo());
        vch.setQntyBilledd(qnty.intValue());
        vch.setQntyShipped(qnty.intValue());
        vch.setIoQntySubUnit(ioQnty.intValue());
        vch.setQntyInBtls(ioQnty.intValue());
        vch.setQntyBl(blTotal.doubleValue());
        vch.setQntyLpl(lplTotal.doubleValue());
        vch.setVatAmount(vatTotal.doubleValue());
        vch.setAdvLavyAmount(advTotal.doubleValue());
        vch.setFees(feesTotal.doubleValue());
        // The tax amount is the sum of the VAT, additional-levy and fee totals.
        vch.setTaxAmount(vatTotal.add(advTotal).add(feesTotal).doubleValue());
        vch.setgFees(0.00);
        vch.setDiscPercentage(discP.doubleValue());
        vch.setDiscAmount(discA.doubleValue());
        vch.setTreadDiscount(treadDisc.doubleValue());
        vch.setItemTotal(itemTotal.doubleValue());
        vch.setItemTotalExclTax(itemTotalExclTax.doubleValue());
        vch.setMrpTotal(mrpTotal.doubleValue());
        vch.setBilledAmount(amountTotal.doubleValue());
        vch.setShippedAmount(amountTotal.doubleValue());
        vch.setTotalAmount(amountTotal.doubleValue());

        return vch;
    }

    String unit = "BTLS";
    /**
     * Unset inputs stay zero and add nothing. unitVal starts at one, so sub-unit divisions cannot
     * fail before setInv runs.
     */
    BigDecimal unitVal = BigDecimal.ONE,
            qnty = BigDecimal.ZERO,
            ioQnty = BigDecimal.ZERO,
            blInCase = BigDecimal.ZERO,
            lplInCase = BigDecimal.ZERO,
            blInBtl = BigDecimal.ZERO,
            lplInBtl = BigDecimal.ZERO,
            mrp = BigDecimal.ZERO,
            price = BigDecimal.ZERO,
            productVal = BigDecimal.ZERO,
            advPerUnit = BigDecimal.ZERO,
            vatPerUnit = BigDecimal.ZERO,
            tpfPerUnit = BigDecimal.ZERO,
            lplPerUnit = BigDecimal.ZERO,
            blPerUnit = BigDecimal.ZERO,
            discP = BigDecimal.ZERO,
            discA = BigDecimal.ZERO,
            treadDisc = BigDecimal.ZERO;
    /**
     * Without a discount setter call, calculate runs in amount mode and derives a 0% discount from
     * discA = 0.
     */
    boolean discInPercentage = false;
    BigDecimal blTotal = BigDecimal.ZERO,
            lplTotal = BigDecimal.ZERO,
            mrpTotal = BigDecimal.ZERO,
            itemTotalExclTax = BigDecimal.ZERO,
            itemTotal = BigDecimal.ZERO,
            amountTotal = BigDecimal.ZERO,
            vatTotal = BigDecimal.ZERO,
            feesTotal = BigDecimal.ZERO,
            advTotal = BigDecimal.ZERO,
            tpfTotal = BigDecimal.ZERO;

    ViewInventory inventory;
    POS_Components pos;
}
