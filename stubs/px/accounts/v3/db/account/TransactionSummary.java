// Stand-in for the maker's accounts library TransactionSummary: the balance of the postings to a ledger group's ledgers, in all or in a period.
package px.accounts.v3.db.account;

import com.peasx.desktop.db2.query.DbLoader;

public class TransactionSummary {

    private double balance;

    public TransactionSummary byGroup(int groupId) {
        return byGroup(groupId, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public TransactionSummary byGroup(int groupId, long from, long to) {
        balance = new DbLoader().setQuery("SELECT COALESCE(SUM(A.DEBIT), 0) - COALESCE(SUM(A.CREDIT), 0) FROM LEDGER_ACCOUNT A "
                + "JOIN LEDGERS L ON L.ID = A.LEDGER_ID WHERE (L.CHILD_GROUP_ID = ? OR L.PARENT_GROUP_ID = ?) "
                + "AND A.LONG_DATE BETWEEN ? AND ?")
                .bindParam(1, groupId).bindParam(2, groupId).bindParam(3, from).bindParam(4, to).getDoubleValue(1);
        return this;
    }

    // debits less credits; the amount alone (Dr or Cr side dropped) when absolute
    public double getBalance(boolean absolute) {
        return absolute ? Math.abs(balance) : balance;
    }
}
