// Stand-in for the maker's accounts library LedgerList: lists all ledgers, the ledgers of a group, or the cash and bank ledgers, with their balances.
package px.accounts.v3.db.ledger;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.accounts.v3.models.Ledgers;

public class LedgerList {

    private static final long BANK_ACCOUNTS = 15;
    private static final long CASH_IN_HAND = 16;

    private ArrayList<Ledgers> list = new ArrayList<>();

    public LedgerList getAll() {
        list = new DbLoader().setQuery(LedgerLoader.SELECT + "ORDER BY L.LEDGER_NAME").getList(Ledgers.class);
        return this;
    }

    public LedgerList getByGroup(long groupId) {
        list = new DbLoader().setQuery(LedgerLoader.SELECT
                + "WHERE L.CHILD_GROUP_ID = ? OR L.PARENT_GROUP_ID = ? ORDER BY L.LEDGER_NAME")
                .bindParam(1, groupId).bindParam(2, groupId).getList(Ledgers.class);
        return this;
    }

    public LedgerList getCashNBank() {
        list = new DbLoader().setQuery(LedgerLoader.SELECT
                + "WHERE L.CHILD_GROUP_ID IN (?, ?) ORDER BY L.CHILD_GROUP_ID DESC, L.LEDGER_NAME")
                .bindParam(1, CASH_IN_HAND).bindParam(2, BANK_ACCOUNTS).getList(Ledgers.class);
        return this;
    }

    public ArrayList<Ledgers> get() {
        return list;
    }
}
