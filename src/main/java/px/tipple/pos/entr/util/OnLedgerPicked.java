/*
 * Declares a callback that receives the ledger the user picked.
 */
package px.tipple.pos.entr.util;

import px.accounts.v3.models.Ledgers;

public interface OnLedgerPicked {

    public void process(Ledgers ledger);
}
