/*
 * Groups active voucher heads of one type per LEDGER_ID over an inclusive date range, with first
 * and last date, count and totals per party. The public constructor fixes SALE; subclasses bind
 * their own type through the protected one.
 */
package px.tipple.db.pos.sale;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;

// One row per party of the active sale vouchers of a period: its first and last date, invoice count and totals.
public class Party_Summary_Loader {

    private final String vchType;

    public Party_Summary_Loader() {
        this("SALE");
    }

    protected Party_Summary_Loader(String vchType) {
        this.vchType = vchType;
    }

    /**
     * The name comes from LEDGERS when the ledger row exists and otherwise from the name stored on
     * the heads; the LEFT JOIN keeps heads whose ledger is missing. Rows are sorted by that chosen
     * name.
     */
    public ArrayList<InvVoucherMaster> loadAll(long from, long to) {
        return new DbLoader()
                .setQuery("SELECT M.LEDGER_ID, COALESCE(MAX(L.LEDGER_NAME), MAX(M.LEDGER_NAME)) AS LEDGER_NAME,"
                        + " MIN(M.LONG_DATE) AS FROM_DATE, MAX(M.LONG_DATE) AS TO_DATE, COUNT(*) AS INVOICE_COUNT,"
                        + " SUM(M.TOTAL_AMOUNT_BILLED) AS TOTAL_AMOUNT_BILLED,"
                        + " SUM(M.DISCOUNT_AMOUNT) AS DISCOUNT_AMOUNT,"
                        + " SUM(M.ADJUSTMENT) AS ADJUSTMENT, SUM(M.CHARGED_AMOUNT) AS CHARGED_AMOUNT,"
                        + " SUM(M.GRAND_TOTAL) AS GRAND_TOTAL"
                        + " FROM INV_VOUCHER_MASTER M LEFT JOIN LEDGERS L ON L.ID = M.LEDGER_ID"
                        + " WHERE M.IS_ACTIVE = 'YES' AND M.VCH_TYPE = ? AND M.LONG_DATE BETWEEN ? AND ?"
                        + " GROUP BY M.LEDGER_ID ORDER BY LEDGER_NAME")
                .bindParam(1, vchType)
                .bindParam(2, from)
                .bindParam(3, to)
                .getList(InvVoucherMaster.class);
    }
}
