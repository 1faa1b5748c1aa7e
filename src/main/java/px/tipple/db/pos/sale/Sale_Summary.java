/*
 * Runs one aggregate query over active SALE heads with LONG_DATE inclusively between from and to
 * at construction, and keeps the results in final fields, so each getter only reads or adds them.
 * Counter and bulk figures are split by CATEGORY, and the grand totals are their sums.
 */
package px.tipple.db.pos.sale;

import com.peasx.desktop.db2.query.DbLoader;

// Totals of the active sale vouchers of a period: counter sales (category COUNTER SALE) and bulk sales (SALE).
public class Sale_Summary {

    public Sale_Summary(long from, long to) {
        // Each head falls in exactly one split: CATEGORY 'COUNTER SALE' goes to counter, anything
        // else, NULL included, goes to bulk because the comparison is not true. E.g. GRAND_TOTAL
        // 100 counter, 250 SALE and 50 with no category give counter 100, bulk 300. Without GROUP
        // BY there is one row, and COALESCE keeps its columns non-null for the casts below.
        Object[] row = new DbLoader()
                .setQuery("SELECT"
                        + " COALESCE(SUM(CASE WHEN CATEGORY = 'COUNTER SALE' THEN GRAND_TOTAL END), 0),"
                        + " COALESCE(SUM(CASE WHEN CATEGORY = 'COUNTER SALE' THEN 0 ELSE GRAND_TOTAL END), 0),"
                        + " COALESCE(SUM(CASE WHEN CATEGORY = 'COUNTER SALE' THEN ITEM_QNTY END), 0),"
                        + " COALESCE(SUM(CASE WHEN CATEGORY = 'COUNTER SALE' THEN 0 ELSE ITEM_QNTY END), 0),"
                        + " COALESCE(SUM(MRP_TOTAL), 0), COALESCE(SUM(DISCOUNT_AMOUNT + ITEM_DISCOUNT), 0),"
                        + " COALESCE(SUM(ADJUSTMENT), 0), COALESCE(SUM(CHARGED_AMOUNT), 0),"
                        + " COALESCE(SUM(DELIVERY_CHARGE), 0), COALESCE(SUM(RCPT_TO_CASH), 0),"
                        + " COALESCE(SUM(RCPT_TO_BANK), 0)"
                        + " FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = 'SALE'"
                        + " AND LONG_DATE BETWEEN ? AND ?")
                .bindParam(1, from)
                .bindParam(2, to)
                .getRows().get(0);
        // Indexes follow the SELECT list order; reordering that list needs the same change here.
        counterTotal = number(row[0]);
        bulkTotal = number(row[1]);
        // Item quantities are summed as numbers and truncated to long, so 12.7 would become 12.
        counterItem = (long) number(row[2]);
        bulkItem = (long) number(row[3]);
        mrpTotal = number(row[4]);
        discountTotal = number(row[5]);
        adjustmentTotal = number(row[6]);
        otherChargeTotal = number(row[7]);
        deliveryTotal = number(row[8]);
        receiptCash = number(row[9]);
        receiptBank = number(row[10]);
    }

    /**
     * Accepts whichever numeric type the JDBC result gives for a sum.
     */
    private static double number(Object value) {
        return ((Number) value).doubleValue();
    }

    public double getSaleCounterTotal() {
        return counterTotal;
    }

    public double getSaleBulkTotal() {
        return bulkTotal;
    }

    /**
     * Adds the two splits: 100 + 300 gives 400 in the example above.
     */
    public double getSaleGrandTotal() {
        return counterTotal + bulkTotal;
    }

    public double getMRPTotal() {
        return mrpTotal;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public double getAdjustmentTotal() {
        return adjustmentTotal;
    }

    public double getOtherChargeTotal() {
        return otherChargeTotal;
    }

    public double getDeliveryTotal() {
        return deliveryTotal;
    }

    public long getCounterItem() {
        return counterItem;
    }

    public long getBulkItem() {
        return bulkItem;
    }

    public long getTotalItem() {
        return counterItem + bulkItem;
    }

    public double getReceiptCash() {
        return receiptCash;
    }

    public double getReceiptBank() {
        return receiptBank;
    }

    private final double counterTotal;
    private final double bulkTotal;
    private final long counterItem;
    private final long bulkItem;
    private final double mrpTotal;
    private final double discountTotal;
    private final double adjustmentTotal;
    private final double otherChargeTotal;
    private final double deliveryTotal;
    private final double receiptCash;
    private final double receiptBank;
}
