// Stand-in for the maker's accounts library LedgerView_All: every ledger with its group and balance; the subclass binds the table keys.
package px.accounts.v3ui.account.ledger.ui;

import java.util.ArrayList;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

public abstract class LedgerView_All extends LedgerTable {

    public LedgerView_All() {
        super("All Ledgers");
        setTableKeys();
        load();
    }

    @Override
    ArrayList<Ledgers> ledgers() {
        return new LedgerList().getAll().get();
    }
}
