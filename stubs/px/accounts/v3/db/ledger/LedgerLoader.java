// Stand-in for the maker's accounts library LedgerLoader: reads one ledger of LEDGERS with its group and its balance from LEDGER_ACCOUNT.
package px.accounts.v3.db.ledger;

import com.peasx.desktop.db2.query.DbLoader;

import org.json.JSONObject;

import px.accounts.v3.models.Ledgers;

public class LedgerLoader {

    // a ledger, its group's name, its posted totals and its balance (opening + debits - credits) shown with Dr/Cr
    static final String SELECT = "SELECT L.*, G.NAME AS GROUP_NAME, "
            + "COALESCE(A.DR, 0) AS DEBIT, COALESCE(A.CR, 0) AS CREDIT, "
            + "ABS(COALESCE(A.DR, 0) - COALESCE(A.CR, 0)) AS BALANCE, "
            + "CASE WHEN COALESCE(A.DR, 0) >= COALESCE(A.CR, 0) THEN 'Dr' ELSE 'Cr' END AS CRDR "
            + "FROM LEDGERS L LEFT JOIN LEDGER_GROUP G ON G.ID = L.CHILD_GROUP_ID "
            + "LEFT JOIN (SELECT LEDGER_ID, SUM(DEBIT) AS DR, SUM(CREDIT) AS CR FROM LEDGER_ACCOUNT GROUP BY LEDGER_ID) A "
            + "ON A.LEDGER_ID = L.ID ";

    public Ledgers getLedger(long id) {
        Ledgers ledger = new DbLoader().setQuery(SELECT + "WHERE L.ID = ?").bindParam(1, id).getBean(Ledgers.class);
        return ledger == null ? new Ledgers() : ledger;
    }

    public JSONObject getJLedger(long id) {
        return new JSONObject(getLedger(id));
    }
}
