/*
 * Ledger group list with one table key: Ctrl+Enter opens the selected group's ledgers through
 * Open, not OpenDown, and Enter gets no action here.
 */
package px.tipple.acc.groups;

import px.accounts.v3ui.account.lgroup.ui.Ledger_Group_List;
import px.tipple.acc.ledger.Ledger_ViewByGroup;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class LedgerGroup_Summary extends Ledger_Group_List {
    @Override
    public void setActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onCtrlEnter(()->{
            new WindowOpener(this).Open(new Ledger_ViewByGroup(getSelectedId()));
        });
    }

}
