/*
 * Sums the voucher-head totals of one type in an inclusive date range into a single
 * InvVoucherMaster, then stamps it with the type and dates. The type is fixed per instance at
 * construction and bound into every query.
 */
package px.tipple.db.pos.sale;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.pos.InvVoucherMaster;

// Totals of the active voucher heads of one voucher type in a period, in one InvVoucherMaster.
public class Sale_Sum {

    private final String vchType;

    public Sale_Sum(String vchType) {
        this.vchType = vchType;
    }

    /**
     * Without GROUP BY the aggregate yields one row even for an empty period, with INVOICE_COUNT 0
     * and every total 0 through COALESCE.
     */
    public InvVoucherMaster getMonthlySummary(long from, long to) {
        InvVoucherMaster sum = new DbLoader()
                .setQuery("SELECT COUNT(*) AS INVOICE_COUNT,"
                        + " COALESCE(SUM(PRODUCT_TOTAL), 0) AS PRODUCT_TOTAL,"
                        + " COALESCE(SUM(ITEM_TOTAL), 0) AS ITEM_TOTAL,"
                        + " COALESCE(SUM(ADV_LEVY), 0) AS ADV_LEVY,"
                        + " COALESCE(SUM(FEES), 0) AS FEES,"
                        + " COALESCE(SUM(VAT), 0) AS VAT,"
                        + " COALESCE(SUM(TCS), 0) AS TCS,"
                        + " COALESCE(SUM(TOTAL_AMOUNT_BILLED), 0) AS TOTAL_AMOUNT_BILLED,"
                        + " COALESCE(SUM(DISCOUNT_AMOUNT), 0) AS DISCOUNT_AMOUNT,"
                        + " COALESCE(SUM(ADJUSTMENT), 0) AS ADJUSTMENT,"
                        + " COALESCE(SUM(CHARGED_AMOUNT), 0) AS CHARGED_AMOUNT,"
                        + " COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL"
                        + " FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = ?"
                        + " AND LONG_DATE BETWEEN ? AND ?")
                .bindParam(1, vchType)
                .bindParam(2, from)
                .bindParam(3, to)
                .getBean(InvVoucherMaster.class);
        // The query selects none of these, so they are set here to tell which type and period the
        // totals cover.
        sum.setVchType(vchType);
        sum.setFromDate(from);
        sum.setToDate(to);
        return sum;
    }
}
