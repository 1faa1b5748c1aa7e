/*
 * Callback receiving one chosen ledger record from a selection.
 */
package px.tipple.pos.entr.util;

import px.accounts.v3.models.Ledgers;

public interface LedgerSetter {
    public void setLedger(Ledgers ledger);
}
