/*
 * Totals a list of InvVoucher rows. The constructor keeps the list, and calculate walks it once:
 * it adds each voucher's quantities into int fields and its amounts into BigDecimal fields, then
 * derives the tax total and the item count. The getters only return those fields, so they read
 * zero until calculate has run. The fields are never reset, so a second calculate adds the same
 * list on top of the earlier totals.
 */
package pos.utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

public class VchListSum {
    private ArrayList<InvVoucher> itemList ;
    /**
     * Stores the caller's list reference itself, so rows added to that list before calculate runs
     * are counted.
     */
    public VchListSum(ArrayList<InvVoucher> lst){
        this.itemList = lst;
    }
    public void calculate(){
        // A null list throws NullPointerException here; an empty list leaves every total at zero
        // and itemCount at 0.
        for(InvVoucher vch : itemList){
            qntyBilled += vch.getQntyBilledd();
            qntyShipped += vch.getQntyShipped();
            qntyUnbilled += vch.getQntyUnbilled();
            ioQnty += vch.getIoQntySubUnit();
            // BigDecimal add returns a new value rather than changing the field, so each running
            // sum must be reassigned.
            productValue = productValue.add(new BigDecimal(vch.getProductValue()));
            mrpTotal = mrpTotal.add(new BigDecimal(vch.getMrpTotal()));
            itemTotal = itemTotal.add(new BigDecimal(vch.getItemTotal()));
            billedAmount = billedAmount .add(new BigDecimal(vch.getBilledAmount()));
            shippedAmount = shippedAmount .add(new BigDecimal(vch.getShippedAmount()));
            unbilledAmount = unbilledAmount.add(new BigDecimal(vch.getUnbilledAmount()));
            treadDiscount = treadDiscount.add(new BigDecimal(vch.getTreadDiscount()));
            cashDiscount = cashDiscount.add(new BigDecimal(vch.getCashDiscount()));
            totalAmount = totalAmount.add(new BigDecimal(vch.getTotalAmount()));
            BL = BL.add(new BigDecimal(vch.getQntyBl()));
            LPL = LPL.add(new BigDecimal(vch.getQntyLpl()));
            vat = vat.add(new BigDecimal(vch.getVatAmount()));
            adv = adv.add(new BigDecimal(vch.getAdvLavyAmount()));
            fees = fees.add(new BigDecimal(vch.getFees()));
        }
        // Derived only after the loop, from the three summed tax parts, e.g. vat 10.00 + adv 2.50
        // + fees 1.00 gives 13.50.
        totalTax = vat.add(adv).add(fees);
        // Counts vouchers, not units, so ten rows of any quantity give 10.
        itemCount = itemList.size();
    }
    private int itemCount=0;
    /**
     * Quantity totals are plain int sums and wrap around if they pass Integer.MAX_VALUE.
     */
    private int qntyBilled=0;
    private int qntyShipped=0;
    private int qntyUnbilled=0;
    private int ioQnty=0;
    private BigDecimal   productValue = new BigDecimal("0");
    private BigDecimal   itemTotal    = new BigDecimal("0");
    private BigDecimal   mrpTotal     = new BigDecimal("0");
    private BigDecimal   billedAmount = new BigDecimal("0");
    private BigDecimal   shippedAmount= new BigDecimal("0");
    private BigDecimal   unbilledAmount=new BigDecimal("0");
    private BigDecimal   treadDiscount= new BigDecimal("0");
    private BigDecimal   cashDiscount = new BigDecimal("0");
    private BigDecimal   LPL          = new BigDecimal("0");
    private BigDecimal   BL           = new BigDecimal("0");
    private BigDecimal   vat          = new BigDecimal("0");
    private BigDecimal   adv          = new BigDecimal("0");
    private BigDecimal   fees         = new BigDecimal("0");
    private BigDecimal   totalTax     = new BigDecimal("0");
    private BigDecimal   totalAmount  = new BigDecimal("0");


    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getQntyBilled() {
        return qntyBilled;
    }

    public int getQntyShipped() {
        return qntyShipped;
    }

    public int getQntyUnbilled() {
        return qntyUnbilled;
    }

    public int getIOQnty() {
        return ioQnty;
    }

    public BigDecimal getProductValue() {
        return productValue;
    }

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public BigDecimal getMrpTotal() {
        return mrpTotal;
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

    public BigDecimal getTreadDiscount() {
        return treadDiscount;
    }

    public BigDecimal getCashDiscount() {
        return cashDiscount;
    }

    public BigDecimal getLPL() {
        return LPL;
    }

    public BigDecimal getBL() {
        return BL;
    }

    public BigDecimal getVat() {
        return vat;
    }

    public BigDecimal getAdv() {
        return adv;
    }

    public BigDecimal getFees() {
        return fees;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }
}
