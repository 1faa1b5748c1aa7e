/*
 * Ledger group list with table keys that open windows. Enter opens the ledgers of the selected
 * group, and Ctrl+Enter opens that group in the group editor.
 */
package px.tipple.acc.groups;

import javax.swing.JOptionPane;

import px.accounts.v3ui.account.lgroup.ui.Ledger_Group_Create;
import px.accounts.v3ui.account.lgroup.ui.Ledger_Group_List;
import px.tipple.acc.ledger.Ledger_ViewByGroup;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class LedgerGroup_List extends Ledger_Group_List {
    @Override
    public void setActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onEnter(()->{
            new WindowOpener(this).OpenDown(new Ledger_ViewByGroup(getSelectedId()));
        });
        tKey.onCtrlEnter(()->{
            long id = getSelectedId();
            // Ids below 30 get a message and no editor, e.g. id 29 stops here while id 30 opens.
            if (id < 30) {
                JOptionPane.showMessageDialog(null, "System generated groups are not allowed to update");
                return;
            }
            new WindowOpener(this).OpenDown(new Ledger_Group_Create(id));
        });
    }
}
