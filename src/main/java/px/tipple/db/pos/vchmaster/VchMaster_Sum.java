/*
 * Sums the active INV_VOUCHER_MASTER rows of one voucher type whose LONG_DATE lies in a period,
 * with both ends included. The result is a bean that also carries the type and the period.
 * getSaleR fixes the type.
 */
package px.tipple.db.pos.vchmaster;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.pos.InvVoucherMaster;

// Totals of the active voucher heads of a period, in one InvVoucherMaster.
public class VchMaster_Sum {

    public InvVoucherMaster getSaleR(long from, long to) {
        return getSum("SALE RETURN", from, to);
    }

    /**
     * COUNT(*) gives 0 and COALESCE keeps each sum at 0 for an empty period, so the single row
     * holds numbers, not nulls.
     */
    private InvVoucherMaster getSum(String vchType, long from, long to) {
        InvVoucherMaster sum = new DbLoader()
                .setQuery("SELECT COUNT(*) AS INVOICE_COUNT,"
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
        // The query returns only aggregates, so the type and period are set on the bean here.
        sum.setVchType(vchType);
        sum.setFromDate(from);
        sum.setToDate(to);
        return sum;
    }
}
