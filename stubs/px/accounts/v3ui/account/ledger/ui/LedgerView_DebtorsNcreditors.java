// Stand-in for the maker's accounts library LedgerView_DebtorsNcreditors: the ledgers of Sundry Debtors and Sundry Creditors with their balances.
package px.accounts.v3ui.account.ledger.ui;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

public abstract class LedgerView_DebtorsNcreditors extends LedgerTable {

    private static final long SUNDRY_DEBTORS = 26;
    private static final long SUNDRY_CREDITORS = 25;

    public LedgerView_DebtorsNcreditors() {
        super("Debtors and Creditors");
        setTableKeys();
        load();
    }

    @Override
    ArrayList<Ledgers> ledgers() {
        ArrayList<Ledgers> list = new LedgerList().getByGroup(SUNDRY_DEBTORS).get();
        list.addAll(new LedgerList().getByGroup(SUNDRY_CREDITORS).get());
        return list;
    }
}
