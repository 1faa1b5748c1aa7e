/*
 * Removes a voucher's rebate by zeroing the rebate amount on the master and deleting its rebate
 * ledger postings.
 */
package pos.hack.rebate;

import com.peasx.desktop.db2.query.DbUpdater;

public class Rebate_Delete {

    long masterId, partyLedgerId, rebateLedgerId;
    
    public Rebate_Delete(long masterId){
        this.masterId = masterId;
    }

    /**
     * Returns true only when a master row matching both id and voucher type was updated; the
     * ledger rows are deleted only in that case.
     */
    public boolean delete(String VoucherType){
        boolean ok = false;
        int rows = new DbUpdater()
                .setQuery("UPDATE INV_VOUCHER_MASTER SET REBATE_AMOUNT = 0 WHERE ID = ? AND VCH_TYPE = ?")
                .bindParam(1, masterId).bindParam(2, VoucherType).execute();
        if (rows > 0) {
            // the two postings of POS_Ledger.Update_PurchaseRebate (party Dr, rebate ledger Cr)
            new DbUpdater().setQuery("DELETE FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ? AND VOUCHER_TYPE = 'REBATE'")
                    .bindParam(1, masterId).execute();
            ok = true;
        }
        return ok;
    }
}
