/*
 * Callback contract for a POS screen: implementers receive the UI, the voucher master, the ledger,
 * item changes and resets.
 */
package px.tipple.pos.entr.util;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;

public interface POS_Observer {

    public void updateUI(POS_UI pos_UI);

    public void notifyMaster(InvVoucherMaster master);

    public void setLedger(Ledgers ledgerMaster);

    public void onItemIO();

    public void resetVch();

}
