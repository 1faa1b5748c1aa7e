/*
 * List of all ledgers with table keys. Enter opens the selected ledger's monthly statement,
 * Ctrl+Enter opens its ledger form, and U opens its address window.
 */
package px.tipple.acc.ledger;

import px.accounts.v3ui.account.ledger.ui.LedgerView_All;
import px.accounts.v3ui.account.ledger.ui.Ledger_Address;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.tipple.acc.stmts.MonthlyStatement_Ledger;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Ledger_ViewAll extends LedgerView_All {



    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onEnter(()->{
            new WindowOpener(this).OpenDown(new MonthlyStatement_Ledger(getSelectedId()));
        });

        tKey.onCtrlEnter(()->{
            new WindowOpener(this).OpenDown(new Ledger_New(getSelectedId()));
        });
        tKey.onU(()-> {
            // The address window is offered only for rows whose column 2 text contains SUNDRY;
            // other rows leave U with no effect.
            boolean isSundry = getTable().getValueAt(getTable().getSelectedRow(),2).toString().contains("SUNDRY");
            if (!isSundry) return;
            new WindowOpener(this).OpenDown(new Ledger_Address(getSelectedId()));
        });
    }


}
