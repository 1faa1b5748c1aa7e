/*
 * Works out the money figures for one sale line from a unit price, tax percentage, quantities and
 * discount percentages given through the setters, all of which start at zero. calculate runs three
 * steps in a fixed order. setItemDiscount fills the per-unit discount and the billed, shipped and
 * unbilled amounts. setItemHasTax treats the price as tax-inclusive, strips the tax out and stores
 * the discounted line total. masterTax then applies the master discount to that total and derives
 * taxable value and tax, which callers read through the getters.
 */
package pos.hack.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Pos_ItemCalculator {

    public Pos_ItemCalculator() {
    }


    /**
     * Each step reads fields that an earlier one writes, so masterTax must run after
     * setItemHasTax; a null given to any input setter makes this throw NullPointerException.
     */
    public void calculate()
    {
         setItemDiscount();
         setItemHasTax();
         masterTax();
    }
    private void setItemDiscount()
    {
        // Percentages become fractions at 6 decimal places, half-even, before use: price 50 at 10%
        // gives 0.100000 times 50, a discount of 5.000000 per unit.
        itemDisAmount=(price.multiply(itemDisPercentage.divide(ONE_HUNDRED,6,RoundingMode.HALF_EVEN)));

        // The per-unit net price is reused for all three quantities; in the example above, 45
        // times 3 billed units gives a billedAmount of 135.
        BigDecimal pwd=(price.subtract(itemDisAmount));

         billedAmount=pwd.multiply(qntyBilled);
         shippedAmount=pwd.multiply(qntyShipped);
         unbilledAmount=pwd.multiply(qntyUnBilled);
    }

    /**
     * Line total from the price as given, less the item discount, with no tax taken out; calculate
     * does not call it, and a later calculate replaces the totalAmount it sets.
     */
    public void setItemHasNoTax() {
          BigDecimal ta = price.multiply(qntyBilled);
          BigDecimal ti = ((itemDisPercentage.divide(ONE_HUNDRED,6,RoundingMode.HALF_EVEN)).multiply(ta));

          totalAmount = ta.subtract(ti);
    }

    public void setItemHasTax() {
        // The tax share of a tax-inclusive price is price times tax / (100 + tax): price 118 at
        // 18% gives 0.152542 times 118 = 17.999956.
        BigDecimal ta1 = ((taxPercentage.divide(taxPercentage.add(ONE_HUNDRED),6,RoundingMode.HALF_EVEN)).multiply(price));
        // Rounding to 2 places absorbs the error of the 6-place fraction, so 118 - 17.999956
        // becomes 100.00 rather than 100.000044.
        BigDecimal pwt = price.subtract(ta1).setScale(2,RoundingMode.HALF_EVEN);
        BigDecimal ta = pwt.multiply(qntyBilled);
        // The item discount comes off the whole billed line: 2 units give 200.00, 10% takes 20,
        // and totalAmount is 180.
        BigDecimal ti =
                ( (itemDisPercentage.divide(ONE_HUNDRED,6,RoundingMode.HALF_EVEN)).multiply(ta) );

        totalAmount = ta.subtract(ti);
    }

    private void masterTax(){

        // The printed totals, taxable value and tax are the unrounded working values.
        System.out.println("TOTAL AMOUNT: "+totalAmount);

        BigDecimal disc=(mastetDiscount.divide(ONE_HUNDRED,6,RoundingMode.HALF_EVEN)
                .multiply(totalAmount));

        // Continuing the example, a master discount of 5% takes 9 from 180, giving a taxable value
        // of 171 and, at 18%, a tax of 30.78.
        taxableValue = (totalAmount.subtract(disc));

        taxAmount = ( (taxPercentage.divide(ONE_HUNDRED,6,RoundingMode.HALF_EVEN))
                .multiply(taxableValue) );

        System.out.println("TAXABLE : "+taxableValue);
        System.out.println("TAX : "+taxAmount);

        // Only these three results are rounded, to 2 places half-even, after all the arithmetic
        // above has kept full precision.
        taxableValue = taxableValue.setScale(2,RoundingMode.HALF_EVEN);
        taxAmount = taxAmount.setScale(2,RoundingMode.HALF_EVEN);
        totalAmount = totalAmount.setScale(2,RoundingMode.HALF_EVEN);

    }
   //ITEM DISCOUNTS
    private BigDecimal price = new BigDecimal("0");
    private BigDecimal taxPercentage= new BigDecimal("0");
    private BigDecimal qntyBilled = new BigDecimal("0");
    private BigDecimal qntyShipped = new BigDecimal("0");
    private BigDecimal qntyUnBilled = new BigDecimal("0");
    private BigDecimal itemDisPercentage = new BigDecimal("0");
    private BigDecimal itemDisAmount = new BigDecimal("0");
    private BigDecimal billedAmount= new BigDecimal("0");
    private BigDecimal shippedAmount= new BigDecimal("0");
    private BigDecimal unbilledAmount = new BigDecimal("0");
    /**
     * Divisor for every percentage conversion; it has a setter, so changing it changes all of
     * them.
     */
    private BigDecimal ONE_HUNDRED = new BigDecimal("100");
    // MASTER TAX
     private BigDecimal mastetDiscount = new BigDecimal("0");
     private BigDecimal taxableValue = new BigDecimal("0");
     private BigDecimal taxAmount = new BigDecimal("0");
     private BigDecimal totalAmount = new BigDecimal("0");

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getTaxPercentage() {
        return taxPercentage;
    }

    public BigDecimal getQntyBilled() {
        return qntyBilled;
    }

    public BigDecimal getQntyShipped() {
        return qntyShipped;
    }

    public BigDecimal getQntyUnBilled() {
        return qntyUnBilled;
    }

    public BigDecimal getItemDisPercentage() {
        return itemDisPercentage;
    }

    public BigDecimal getItemDisAmount() {
        return itemDisAmount;
    }

    public BigDecimal getBilledAmount() {
        return billedAmount;
    }

    public BigDecimal getShippedAmount() {
        return shippedAmount;
    }

    public BigDecimal getUnbilledAmount() {
        return unbilledAmount;
    }

    public BigDecimal getONE_HUNDRED() {
        return ONE_HUNDRED;
    }

    public BigDecimal getMastetDiscount() {
        return mastetDiscount;
    }

    public BigDecimal getTaxableValue() {
        return taxableValue;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setTaxPercentage(BigDecimal taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public void setQntyBilled(BigDecimal qntyBilled) {
        this.qntyBilled = qntyBilled;
    }

    public void setQntyShipped(BigDecimal qntyShipped) {
        this.qntyShipped = qntyShipped;
    }

    public void setQntyUnBilled(BigDecimal qntyUnBilled) {
        this.qntyUnBilled = qntyUnBilled;
    }

    public void setItemDisPercentage(BigDecimal itemDisPercentage) {
        this.itemDisPercentage = itemDisPercentage;
    }

    public void setItemDisAmount(BigDecimal itemDisAmount) {
        this.itemDisAmount = itemDisAmount;
    }

    public void setBilledAmount(BigDecimal billedAmount) {
        this.billedAmount = billedAmount;
    }

    public void setShippedAmount(BigDecimal shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    public void setUnbilledAmount(BigDecimal unbilledAmount) {
        this.unbilledAmount = unbilledAmount;
    }

    public void setONE_HUNDRED(BigDecimal ONE_HUNDRED) {
        this.ONE_HUNDRED = ONE_HUNDRED;
    }

    public void setMastetDiscount(BigDecimal mastetDiscount) {
        this.mastetDiscount = mastetDiscount;
    }

    public void setTaxableValue(BigDecimal taxableValue) {
        this.taxableValue = taxableValue;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
