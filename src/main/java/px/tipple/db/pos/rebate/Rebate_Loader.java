package px.tipple.db.pos.rebate;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;
import java.util.Calendar;

import px.tipple.db.models.Rebate;

// Rebates are kept on the voucher head (REBATE_AMOUNT); one row per active voucher of the type that has one.
public class Rebate_Loader {

    // to is the first millis of the last day (as the callers pass it); that whole day counts
    public ArrayList<Rebate> getByDate(long from, long to, String vchType) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(to);
        end.add(Calendar.DAY_OF_MONTH, 1);
        return new DbLoader()
                .setQuery("SELECT ID AS MASTER_ID, LONG_DATE, VOUCHER_NO AS VCH_NO, LEDGER_ID AS PARTY_LEGER_ID,"
                        + " LEDGER_NAME AS PARTY_LEDGER_NAME, TOTAL_AMOUNT_BILLED AS BILLED_AMOUNT, REBATE_AMOUNT"
                        + " FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = ? AND REBATE_AMOUNT <> 0"
                        + " AND LONG_DATE >= ? AND LONG_DATE < ? ORDER BY LONG_DATE, ID")
                .bindParam(1, vchType)
                .bindParam(2, from)
                .bindParam(3, end.getTimeInMillis())
                .getList(Rebate.class);
    }
}
