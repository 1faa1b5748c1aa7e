/*
 * Writes a voucher head held in the master field. update saves it with the maps Map__VoucherMaster
 * builds. delete deactivates the head and its lines, reconciles stock for each item that was on
 * them, and deletes the matching ledger postings. It then zeroes amounts on the in-memory master.
 */
package px.tipple.db.pos.vchmaster;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.ArrayList;
import java.util.Map;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.pos.Map__VoucherMaster;
import px.tipple.db.pos.vchitem.InvVoucher_Save;

public class Vch_Master__Updater {

    InvVoucherMaster master;

    public Vch_Master__Updater(InvVoucherMaster master) {
        this.master = master;
    }

    public int update() {
        Map[] maps = new Map__VoucherMaster(master).getUpdate();
        return new DbUpdater().update("INV_VOUCHER_MASTER", maps[0], maps[1]);
    }

    // Deactivates the voucher and its rows, recomputes the stock of its items and removes its postings.
    public boolean delete() {
        int rows = new DbUpdater()
                .setQuery("UPDATE INV_VOUCHER_MASTER SET IS_ACTIVE = 'NO' WHERE ID = ?")
                .bindParam(1, master.getId())
                .execute();
        // No head with this id changed, so the lines, the stock and the postings are left alone.
        if (rows == 0) {
            return false;
        }

        // The item ids must be read before deleteAll runs. This query keeps only active lines and
        // would find none afterwards.
        ArrayList<Object[]> items = new DbLoader()
                .setQuery("SELECT DISTINCT ITEM_ID FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES'")
                .bindParam(1, master.getId())
                .getRows();
        new InvVoucher_Save().deleteAll(master.getId());
        Stock_Reconciler reconciler = new Stock_Reconciler();
        // Each distinct item is reconciled once, after its lines are already inactive.
        for (Object[] item : items) {
            reconciler.reconcile(((Number) item[0]).longValue());
        }

        // Deletes postings that carry the voucher id, or whose own id is one of the eight account
        // ids on the master. ID > 0 stops an account id of 0 from matching any row.
        new DbUpdater()
                .setQuery("DELETE FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ? OR (ID > 0 AND ID IN (?, ?, ?, ?, ?, ?, ?, ?))")
                .bindParam(1, master.getId())
                .bindParam(2, master.getAcIdParty())
                .bindParam(3, master.getAcIdAccount())
                .bindParam(4, master.getAcIdTax())
                .bindParam(5, master.getAcIdRebateDr())
                .bindParam(6, master.getAcIdRebateCr())
                .bindParam(7, master.getAcIdCashRcpt())
                .bindParam(8, master.getAcIdBankRcpt())
                .bindParam(9, master.getAcIdPartyRcpt())
                .execute();

        // POS_Components posts the voucher again after a delete: with its amounts at 0 that writes no rows
        master.setGrandTotal(0);
        master.setTcs(0);
        master.setRcptToCash(0);
        master.setRcptToBank(0);
        master.setRcptTotal(0);
        master.setRebateAmount(0);
        return true;
    }
}
