/*
 * Shows the ledgers of one group, whose id is passed on to the parent view. The table keys open
 * windows for the selected ledger: Enter opens a StatementOfLedger rather than a monthly
 * statement, and Ctrl+Enter opens its ledger form.
 */
package px.tipple.acc.ledger;

import java.awt.event.KeyEvent;

import px.accounts.v3ui.account.ledger.ui.LedgerView_ByGroup;
import px.accounts.v3ui.account.ledger.ui.Ledger_Address;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.tipple.acc.stmts.StatementOfLedger;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Ledger_ViewByGroup extends LedgerView_ByGroup {
    public Ledger_ViewByGroup(long ledgerGroupId) {
        super(ledgerGroupId);
    }

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(()->{
            new WindowOpener(this).OpenDown(new StatementOfLedger(getSelectedId()));
        });

        tKey.onCtrlEnter(()->{
            new WindowOpener(this).OpenDown(new Ledger_New(getSelectedId()));
        });
        // Unlike the other ledger lists, U here opens the address window for any selected row,
        // with no SUNDRY check on column 2.
        tKey.onU(()-> {
            new WindowOpener(this).OpenDown(new Ledger_Address(getSelectedId()));
        });
        tKey.runOnKey(KeyEvent.VK_L, ()->{
        });
        tKey.runOnKey(KeyEvent.VK_ENTER, ()->{
        });
        tKey.runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, ()->{
        });
    }

}
