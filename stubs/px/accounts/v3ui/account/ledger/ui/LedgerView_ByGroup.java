// Stand-in for the maker's accounts library LedgerView_ByGroup: the ledgers of the group picked in its combo box, with their balances.
package px.accounts.v3ui.account.ledger.ui;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.utils.xtra.KeyValue;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

public abstract class LedgerView_ByGroup extends LedgerTable {

    public LedgerView_ByGroup(long ledgerGroupId) {
        super("Ledgers by Group");
        CB_Group = new JComboBox<>();
        for (Object[] row : new DbLoader().setQuery("SELECT ID, NAME FROM LEDGER_GROUP ORDER BY NAME").getRows()) {
            KeyValue group = new KeyValue(((Number) row[0]).longValue(), row[1].toString());
            CB_Group.addItem(group);
            if (group.getLong() == ledgerGroupId) {
                CB_Group.setSelectedItem(group);
            }
        }
        CB_Group.addActionListener(e -> load());
        top.add(new JLabel("Group"), 0);
        top.add(CB_Group, 1);
        setTableKeys();
        load();
    }

    @Override
    ArrayList<Ledgers> ledgers() {
        KeyValue group = (KeyValue) CB_Group.getSelectedItem();
        if (group == null) {
            return new ArrayList<>();
        }
        setTitle("Ledgers | " + group);
        return new LedgerList().getByGroup(group.getLong()).get();
    }

    private JComboBox<KeyValue> CB_Group;
}
