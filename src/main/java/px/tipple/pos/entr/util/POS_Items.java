/*
 * Keeps the voucher lines of one sale and aggregate totals over them. add, update, remove and
 * setItemList each call calculateTotal, which zeroes the accumulators and re-sums every voucher,
 * so the totals match the list after those calls. updateItemId, and changes made through the list
 * returned by getItemList, do not trigger a recount. Sums are built in BigDecimal from the
 * vouchers' double fields and returned as doubles. calculateTotal also builds a text summary of
 * the billed quantity per unit.
 */
package px.tipple.pos.entr.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import px.tipple.db.models.pos.InvVoucher;

public class POS_Items {

    /**
     * A voucher whose item id is 0 is dropped, and no recount happens.
     */
    public void addItem(InvVoucher vch) {
        if (vch.getItemId() == 0) {
            return;
        }
        itemList.add(vch);
        System.out.println("Item added: " + vch.getItemId() + " " + vch.getItemName());
        calculateTotal();
    }

    /**
     * The index must already exist; ArrayList.set throws IndexOutOfBoundsException otherwise,
     * before any recount.
     */
    public void updateItem(InvVoucher vch, int index) {
        itemList.set(index, vch);
        calculateTotal();
    }

    public void removeItem(int index) {
        itemList.remove(index);
        calculateTotal();
    }

    public InvVoucher getVoucher(int index) {
        return itemList.get(index);
    }

    /**
     * Only the stored voucher's id changes. No total depends on it, so nothing is recounted.
     */
    public void updateItemId(int index, long id) {
        itemList.get(index).setId(id);
        System.out.println("List updated: List Index: " + index + " Item Id: " + id);
    }

    /**
     * Scans from the end, so the most recently added match wins. For item ids [7, 3, 7], a search
     * for 7 returns 2. A missing id or an empty list returns -1.
     */
    public int alreadyAdded(long itemId) {
        int index = -1;
        if (itemList.isEmpty()) {
            return -1;
        }
        for (int i = itemList.size() - 1; i >= 0; i--) {
            if (itemId == itemList.get(i).getItemId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * itemCount is set before the reset because resetAllValues leaves it alone. Every call
     * rebuilds the totals from scratch, so running it twice gives the same result.
     */
    public void calculateTotal() {
        itemCount = itemList.size();
        resetAllValues();
        ArrayList<String> unitList = new ArrayList<>();
        for (InvVoucher vch : itemList) {
            unitList.add(vch.getUnit());
            qntyBilled += vch.getQntyBilledd();
            qntyShipped += vch.getQntyShipped();
            qntyUnbilled += vch.getQntyUnbilled();
            ioQnty += vch.getQntyInBtls();
            // new BigDecimal(double) keeps the exact binary value of each double, so a sum can
            // carry long fractional tails such as those of 0.1.
            itemTotalExclTax = itemTotalExclTax.add(new BigDecimal(vch.getItemTotalExclTax()));
            mrpTotal = mrpTotal.add(new BigDecimal(vch.getMrpTotal()));
            itemTotal = itemTotal.add(new BigDecimal(vch.getItemTotal()));
            billedAmount = billedAmount.add(new BigDecimal(vch.getBilledAmount()));
            shippedAmount = shippedAmount.add(new BigDecimal(vch.getShippedAmount()));
            unbilledAmount = unbilledAmount.add(new BigDecimal(vch.getUnbilledAmount()));
            treadDiscount = treadDiscount.add(new BigDecimal(vch.getTreadDiscount()));
            cashDiscount = cashDiscount.add(new BigDecimal(vch.getCashDiscount()));
            discAmount = discAmount.add(new BigDecimal(vch.getDiscAmount()));
            amountAfterDiscount = amountAfterDiscount.add(new BigDecimal(vch.getAmountAfterDiscount()));
            taxAmount = taxAmount.add(new BigDecimal(vch.getTaxAmount()));
            totalAmount = totalAmount.add(new BigDecimal(vch.getTotalAmount()));
            BL = BL.add(new BigDecimal(vch.getQntyBl()));
            LPL = LPL.add(new BigDecimal(vch.getQntyLpl()));
            vat = vat.add(new BigDecimal(vch.getVatAmount()));
            adv = adv.add(new BigDecimal(vch.getAdvLavyAmount()));
            fees = fees.add(new BigDecimal(vch.getFees()));
        }
        // A HashSet removes repeated unit names, so units in the summary follow hash order, not
        // insertion order.
        Set<String> set = new HashSet<String>(unitList);
        unitList = new ArrayList<>(set);
        // Q[i] totals billed quantities for unitList[i]. Vouchers of 2 "CS", 3 "BTLS" and 1 "CS"
        // give 3 for CS and 3 for BTLS.
        int[] Q = new int[unitList.size()];
        for (int i = 0; i < unitList.size(); i++) {
            for (InvVoucher vch : itemList) {
                if (vch.getUnit().equals(unitList.get(i))) {
                    Q[i] += vch.getQntyBilledd();
                }
            }
        }
        // Each entry adds a leading space, producing text such as " 3 CS 3 BTLS". An empty list
        // produces an empty string, replacing the initial "N/A".
        StringBuilder b = new StringBuilder("");
        for (int i = 0; i < unitList.size(); i++) {
            b.append(" ").append(Q[i]).append(" ").append(unitList.get(i));
        }
        // totalTax is rebuilt from the VAT, levy and fee sums rather than from the summed
        // taxAmount field.
        totalTax = vat.add(adv).add(fees);
        totalQnty = b.toString();

    }

    /**
     * Returns the live list, so edits made through it skip calculateTotal until a mutator runs.
     */
    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    /**
     * Adopts the given list by reference and recounts it immediately.
     */
    public void setItemList(ArrayList<InvVoucher> iList) {
        itemList = iList;
        calculateTotal();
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

    public double getQntyBL() {
        return BL.doubleValue();
    }

    public double getQntyLPL() {
        return LPL.doubleValue();
    }

    public double getItemTotalExclTax() {
        return itemTotalExclTax.doubleValue();
    }

    public double getItemTotal() {
        return itemTotal.doubleValue();
    }

    public double getMRPTotal() {
        return mrpTotal.doubleValue();
    }

    public double getBilledAmount() {
        return billedAmount.doubleValue();
    }

    public double getShippedAmount() {
        return shippedAmount.doubleValue();
    }

    public double getUnbilledAmount() {
        return unbilledAmount.doubleValue();
    }

    public double getDiscountAmount() {
        return discAmount.doubleValue();
    }

    public double getAmountAfterDiscount() {
        return amountAfterDiscount.doubleValue();
    }

    public double getTreadDiscount() {
        return treadDiscount.doubleValue();
    }

    public double getCashDiscount() {
        return cashDiscount.doubleValue();
    }

    public double getTaxAmount() {
        return taxAmount.doubleValue();
    }

    public double getTotalAmount() {
        return totalAmount.doubleValue();
    }

    public double getVatAmount() {
        return vat.doubleValue();
    }

    public double getAdvAmount() {
        return adv.doubleValue();
    }

    public double getFeesAmount() {
        return fees.doubleValue();
    }

    public double getTotalTaxAmount() {
        return totalTax.doubleValue();
    }

    public String getTotalQnty() {
        return totalQnty;
    }

    /**
     * Zeroes every accumulator that calculateTotal fills. itemCount and totalQnty are excluded
     * because calculateTotal assigns them directly.
     */
    private void resetAllValues() {
        qntyBilled = 0;
        qntyShipped = 0;
        qntyUnbilled = 0;
        ioQnty = 0;
        itemTotal = new BigDecimal("0");
        itemTotalExclTax = new BigDecimal("0");
        mrpTotal = new BigDecimal("0");
        productValue = new BigDecimal("0");
        billedAmount = new BigDecimal("0");
        shippedAmount = new BigDecimal("0");
        unbilledAmount = new BigDecimal("0");
        discAmount = new BigDecimal("0");
        treadDiscount = new BigDecimal("0");
        cashDiscount = new BigDecimal("0");
        amountAfterDiscount = new BigDecimal("0");
        taxAmount = new BigDecimal("0");
        totalAmount = new BigDecimal("0");
        BL = new BigDecimal("0");
        LPL = new BigDecimal("0");
        vat = new BigDecimal("0");
        adv = new BigDecimal("0");
        fees = new BigDecimal("0");
        totalTax = new BigDecimal("0");
    }

    /**
     * Quantity totals are ints summed from the vouchers' int quantities, and money and volume
     * totals are BigDecimal. totalQnty reads "N/A" until the first recount.
     */
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    int itemCount = 0,
            qntyBilled = 0,
            qntyShipped = 0,
            qntyUnbilled = 0,
            ioQnty = 0;
    String totalQnty = "N/A";
    BigDecimal productValue = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal itemTotalExclTax = new BigDecimal("0");
    BigDecimal mrpTotal = new BigDecimal("0");
    BigDecimal billedAmount = new BigDecimal("0");
    BigDecimal shippedAmount = new BigDecimal("0");
    BigDecimal unbilledAmount = new BigDecimal("0");
    BigDecimal discAmount = new BigDecimal("0");
    BigDecimal amountAfterDiscount = new BigDecimal("0");
    BigDecimal taxAmount = new BigDecimal("0");
    BigDecimal totalAmount = new BigDecimal("0");
    BigDecimal treadDiscount = new BigDecimal("0");
    BigDecimal cashDiscount = new BigDecimal("0");
    BigDecimal LPL = new BigDecimal("0");
    BigDecimal BL = new BigDecimal("0");
    BigDecimal vat = new BigDecimal("0");
    BigDecimal adv = new BigDecimal("0");
    BigDecimal fees = new BigDecimal("0");
    BigDecimal tcs = new BigDecimal("0");
    BigDecimal totalTax = new BigDecimal("0");
}
