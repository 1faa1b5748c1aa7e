// Stand-in for the maker's accounts library LedgerList2: the ledgers of the groups Indirect Expenses and Indirect Incomes (rebate ledgers).
package px.accounts.v3.db.ledger;

import java.util.ArrayList;

import px.accounts.v3.models.Ledgers;

public class LedgerList2 {

    private static final long INDIRECT_EXPENSES = 5;
    private static final long INDIRECT_INCOMES = 6;

    public ArrayList<Ledgers> getIndrectExpense() {
        return new LedgerList().getByGroup(INDIRECT_EXPENSES).get();
    }

    public ArrayList<Ledgers> getIndirectIncome() {
        return new LedgerList().getByGroup(INDIRECT_INCOMES).get();
    }
}
