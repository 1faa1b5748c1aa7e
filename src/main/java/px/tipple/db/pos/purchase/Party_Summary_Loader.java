/*
 * Sums active voucher heads of one type over an inclusive date range, grouped per LEDGER_ID, one
 * InvVoucherMaster per party. The public constructor fixes the type to PURCHASE, subclasses pass
 * their own through the protected one, and loadAll binds it.
 */
package px.tipple.db.pos.purchase;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;

// One row per party: its active purchases of a period counted (INVOICE_COUNT), dated (first and last) and summed.
public class Party_Summary_Loader {

    private final String vchType;

    public Party_Summary_Loader() {
        this("PURCHASE");
    }

    protected Party_Summary_Loader(String vchType) {
        this.vchType = vchType;
    }

    /**
     * MAX(LEDGER_NAME) picks one name where a ledger's heads carry different ones; ORDER BY 2, 1
     * sorts by that name, then ledger id. E.g. three heads of ledger 7 on days 1 to 3 give
     * INVOICE_COUNT 3, FROM_DATE day 1, TO_DATE day 3.
     */
    public ArrayList<InvVoucherMaster> loadAll(long from, long to) {
        return new DbLoader()
                .setQuery("SELECT LEDGER_ID, MAX(LEDGER_NAME) AS LEDGER_NAME, COUNT(*) AS INVOICE_COUNT,"
                        + " MIN(LONG_DATE) AS FROM_DATE, MAX(LONG_DATE) AS TO_DATE,"
                        + " SUM(PRODUCT_TOTAL) AS PRODUCT_TOTAL, SUM(ADV_LEVY) AS ADV_LEVY, SUM(FEES) AS FEES,"
                        + " SUM(VAT) AS VAT, SUM(TOTAL_AMOUNT_BILLED) AS TOTAL_AMOUNT_BILLED,"
                        + " SUM(DISCOUNT_AMOUNT) AS DISCOUNT_AMOUNT, SUM(ADJUSTMENT) AS ADJUSTMENT,"
                        + " SUM(CHARGED_AMOUNT) AS CHARGED_AMOUNT, SUM(TCS) AS TCS, SUM(GRAND_TOTAL) AS GRAND_TOTAL"
                        + " FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = ?"
                        + " AND LONG_DATE BETWEEN ? AND ? GROUP BY LEDGER_ID ORDER BY 2, 1")
                .bindParam(1, vchType)
                .bindParam(2, from)
                .bindParam(3, to)
                .getList(InvVoucherMaster.class);
    }
}
