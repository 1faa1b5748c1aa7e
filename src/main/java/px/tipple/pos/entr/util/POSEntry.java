/*
 * Persists one InvVoucher line against the master voucher taken from POS_Components, writing
 * INV_VOUCHER rows through DbUpdater. Call setVoucher before addItem, addItems, updateItem or
 * deleteItem, because they all read that voucher. After a write that reports changed rows,
 * updateMaster saves the header on a background thread: it numbers the voucher if needed, updates
 * or else inserts the master row, reposts the ledger, and then switches the components to edit
 * mode and notifies the observer. A static lock serialises master saves across every POSEntry
 * instance.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.Map;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.pos.Map__Voucher;
import px.tipple.db.pos.pos.Map__VoucherMaster;
import px.tipple.db.pos.pos.VchNoUtils;

public class POSEntry {

    /**
     * The master reference is cached here, so a master later passed to components.setMaster is not
     * seen by this entry.
     */
    public POSEntry(POS_Components components, POS_Observer observer) {
        this.components = components;
        this.observer = observer;
        this.master = components.getMaster();
        this.master = components.getMaster();
    }

    /**
     * Returns this so calls can chain, e.g. new POSEntry(c, o).setVoucher(v).addItem().
     */
    public POSEntry setVoucher(InvVoucher vch) {
        this.ivch = vch;
        return this;
    }

    public synchronized void addItem() {
        // Each insert takes a fresh id; the header fields copied next store the line under the
        // master's id, date, number, type and godown.
        ivch.setId(AutoIncrement.get().getId());
        ivch.setMasterId(master.getId());
        ivch.setLongDate(master.getLongDate());
        ivch.setVchNo(master.getVoucherNo());
        ivch.setVchType(master.getVchType());
        ivch.setGodownId(master.getGoDown_id());
        Map__Voucher voucher = new Map__Voucher(ivch);
        DbUpdater updater = new DbUpdater();
        int rows = updater.insert("INV_VOUCHER", voucher.getInsert());
        // The master is saved only when the insert reports at least one row.
        if (rows > 0) {
            updateMaster();
        }
    }

    public synchronized void addItems() {  // inserts the item without updating the master
        // Id assignment and header copy match addItem; the row count of the insert is ignored and
        // no master save follows.
        ivch.setId(AutoIncrement.get().getId());
        ivch.setMasterId(master.getId());
        ivch.setLongDate(master.getLongDate());
        ivch.setVchNo(master.getVoucherNo());
        ivch.setVchType(master.getVchType());
        ivch.setGodownId(master.getGoDown_id());
        Map__Voucher voucher = new Map__Voucher(ivch);
        DbUpdater updater = new DbUpdater();
        updater.insert("INV_VOUCHER", voucher.getInsert());
    }

    public synchronized void updateItem() {
        // Unlike addItem, the line keeps its existing id, so the update hits the row already
        // stored.
        ivch.setMasterId(master.getId());
        ivch.setLongDate(master.getLongDate());
        ivch.setVchNo(master.getVoucherNo());
        ivch.setVchType(master.getVchType());
        ivch.setGodownId(master.getGoDown_id());
        Map__Voucher voucher = new Map__Voucher(ivch);
        Map[] mVch = voucher.getVchMap();
        DbUpdater updater = new DbUpdater();
        // The two maps from getVchMap are passed in that order as the update's arguments.
        int row = updater.update("INV_VOUCHER", mVch[0], mVch[1]);
        if (row > 0) {
            updateMaster();
        }
    }

    /**
     * Removal goes through DbUpdater.update with the maps from getDeleteById; this method is not
     * synchronized, unlike the other writers.
     */
    public void deleteItem() {
        Map__Voucher voucher = new Map__Voucher(ivch);
        Map[] mVch = voucher.getDeleteById();
        DbUpdater updater = new DbUpdater();
        int rows = updater.update("INV_VOUCHER", mVch[0], mVch[1]);
        if (rows > 0) {
            updateMaster();
        }
    }

    public synchronized void updateMaster() {
        // The save runs on a new thread so the caller returns at once; the method's own
        // synchronized only covers starting that thread, while the static masterLock serialises
        // the save itself.
        Runnable r = () -> {
            synchronized (masterLock) {
            // An empty voucher number marks a master not yet numbered; VchNoUtils supplies the
            // serial and voucher numbers before the first save.
            if (master.getVoucherNo().isEmpty()) {
                VchNoUtils vchNoUtils = new VchNoUtils();
                vchNoUtils.checkNumber(master);
                master.setSlNo(vchNoUtils.getSlNo());
                master.setVoucherNo(vchNoUtils.getVchNo());
            }

            Map__VoucherMaster vchMaster = new Map__VoucherMaster(master);
            Map[] maps = vchMaster.getUpdate();
            DbUpdater updater = new DbUpdater();
            int rows = updater.update("INV_VOUCHER_MASTER", maps[0], maps[1]);
            updateLedger();
            // Zero updated rows means no header row exists yet, so it is inserted; updateLedger
            // then runs a second time.
            if (rows == 0) {
                Map cols = new Map__VoucherMaster(master).getInsert();
                DbUpdater insert = new DbUpdater();
                rows += insert.insert("INV_VOUCHER_MASTER", cols);
                updateLedger();
            }
            // These run on the background thread after the save, whether or not a row was written.
            components.setEditMode(true);
            observer.notifyMaster(master);
            System.out.println("Edit mode: " + components.isEditMode());
            }
        };
        Thread t = new Thread(r);
        t.start();
    }

    public synchronized void updateRebate() {
        // The rebate save runs on its own thread without masterLock.
        Runnable r = new Runnable() {

            @Override
            public void run() {
                Map__VoucherMaster vchMaster = new Map__VoucherMaster(master);
                Map[] maps = vchMaster.getRebateUpdate();
                DbUpdater updater = new DbUpdater();
                int rows = updater.update("INV_VOUCHER_MASTER", maps[0], maps[1]);
                // The purchase rebate ledger is refreshed only when the header update changed a
                // row; the observer is notified either way.
                if (rows > 0) {
                    new POS_Ledger(master).Update_PurchaseRebate();
                }
                observer.notifyMaster(master);
            }
        };
        Thread t = new Thread(r);
        t.start();
    }

    public void updateLedger() {
        // Uses the ledger voucher type set on components at the time of the call.
        new POS_Ledger(master).updateLedger(components.getLedgerVchType());
    }
    POS_Observer observer;
    POS_Components components;
    InvVoucherMaster master;
    InvVoucher ivch;
    private static final Object masterLock = new Object();
}
