/*
 * Mirrors an outward transfer as a TRANSFER-IN voucher for the other godown and then reconciles
 * stock for the moved items. The order is: construct with the outward master, call setMaster to
 * load or create the inward master with the same voucher number, call addMaster to write it, then
 * call reconcileInward. reconcileInward clears earlier inward lines for that master, saves the
 * copied lines, reloads them and runs Stock_Reconciler for each one. The master is shared state,
 * and every step after setMaster depends on it.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbQuery;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.ArrayList;
import java.util.Map;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;
import px.tipple.db.pos.pos.Map__Voucher;
import px.tipple.db.pos.pos.Map__VoucherMaster;
import px.tipple.db.pos.vchitem.InvVoucher_Loader;

public class Transfer_Reconcile {

    ArrayList<InvVoucher> outwardList = new ArrayList<>();
    ArrayList<InvVoucher> inwardList = new ArrayList<>();
    private String VOUCHER_TYPE = "TRANSFER-IN";
    private String VOUCHER_NO = "";
    private String IO_TYPE = "I";
    private String TAX_IO = "N/A";
    private long GODOWN_ID = 2;
    private InvVoucherMaster master;
    private InvVoucherMaster outMaster;

    public Transfer_Reconcile(InvVoucherMaster outMaster) {
        this.outMaster = outMaster;
        
    }

    public void setMaster() {

        // Looks up the inward master by type and the outward voucher number; an id of 0 means none
        // was stored, and a new id is assigned below.
        master = new MasterLoader().byVchNo(VOUCHER_TYPE, outMaster.getVoucherNo()).get();

        System.out.println("MasterID: " + master.getId());
        master.setLedgerId(outMaster.getLedgerId());
        // The ledger id is copied from the outward side while the name is fixed.
        master.setLedgerName("STOCK IN HAND");
        master.setfYear(outMaster.getfYear());
        master.setSlNo(outMaster.getSlNo());
        master.setVoucherNo(outMaster.getVoucherNo());
        master.setVchType(VOUCHER_TYPE);
        master.setCategory(VOUCHER_TYPE);
        // inward side goes to the other godown
        master.setGoDown_id(outMaster.getGoDown_id() == 1 ? 2L : 1L);
        master.setPerFix("Main");
        master.setLongDate(outMaster.getLongDate());        
        master.setTaxIo(TAX_IO);

        if (master.getId() == 0) {
            master.setId(AutoIncrement.get().getId());
        }

    }

    /**
     * Skips when the master has no id; after setMaster the id is never 0, so the master row is
     * inserted.
     */
    public void addMaster() {

        if (master.getId() == 0) {
            return;
        }

        Map__VoucherMaster map = new Map__VoucherMaster(master);
        new DbQuery("INV_VOUCHER_MASTER")
                .build(map.getInsert());
        DbUpdater updater = new DbUpdater();
        updater.insert("INV_VOUCHER_MASTER", map.getInsert());

    }

    /**
     * Earlier inward lines for this master are cleared first so running the transfer again
     * replaces them instead of doubling them.
     */
    public void reconcileInward(ArrayList<InvVoucher> outwardList) {

        this.outwardList = outwardList;
        this.inwardList = new ArrayList<>();
        deleteAllInward();
        // The outward voucher objects themselves are rewritten as inward lines, so the caller's
        // list holds the inward values afterwards.
        for (InvVoucher vch : outwardList) {            
            saveToInward(vch);
        }
        
        // The list is replaced by what the database holds for this master with IO type I, not by
        // the copies built in memory.
        this.inwardList = new VoucherLoader().byMasterId(master.getId(), IO_TYPE).getList();

        reconcileStok();

    }

    /**
     * Each line takes the inward type, master, godown and an active flag; with deleted at 0 it
     * always gets a fresh id and goes to insertVoucher.
     */
    private void saveToInward(InvVoucher vch) {

        new InvVoucher_Loader();

        long deleted = 0;

        vch.setVchType(VOUCHER_TYPE);
        vch.setVchNo(VOUCHER_NO);
        vch.setMasterId(master.getId());
        vch.setIoType(IO_TYPE);
        vch.setGodownId(master.getGoDown_id());
        vch.setIsActive("YES");

        if (deleted > 0) {
            System.out.println("Row Number: " + deleted + " will be update");
            vch.setId(deleted);
            updateVoucher(vch);

        } else {
            vch.setId(AutoIncrement.get().getId());
            insertVoucher(vch);
        }

        inwardList.add(vch);

    }

    /**
     * Builds a parameterised insert from the voucher's column map and binds the values before
     * running it.
     */
    private void insertVoucher(InvVoucher ivch) {

        Map__Voucher voucher = new Map__Voucher(ivch);
        DbQuery dbQuery = new DbQuery("INV_VOUCHER").build(voucher.getInsert());
        DbUpdater updater = new DbUpdater()
                .setQuery(dbQuery.getQuery())
                .bindParam(dbQuery.getColumnValues());
        updater.execute();

    }

    private void updateVoucher(InvVoucher ivch) {

        Map__Voucher voucher = new Map__Voucher(ivch);
        Map[] mVch = voucher.getVchMap();
        DbUpdater updater = new DbUpdater();
        updater.update("INV_VOUCHER", mVch[0], mVch[1]);

    }

    /**
     * Runs one reconcile per line, so an item on several lines is reconciled several times.
     */
    private void reconcileStok() {

        Stock_Reconciler rec = new Stock_Reconciler();
        System.out.println("Running reconcile: " + inwardList.size() + " items");
        for (InvVoucher vch : inwardList) {
            System.out.println("RECONCILING ITEM: " + vch.getItemId());
            rec.reconcile(vch.getItemId());
        }

    }

    /**
     * Clears the master's inward lines through an update built by Map__Voucher rather than a
     * direct delete statement.
     */
    private void deleteAllInward() {

        Map__Voucher voucher = new Map__Voucher();
        Map[] maps = voucher.getDeleteByMasterId(master.getId());
        DbUpdater update = new DbUpdater();
        update.update("INV_VOUCHER", maps[0], maps[1]);

    }

    /**
     * Sets the master directly, bypassing the lookup and defaults in the no-argument setMaster.
     */
    public void setMaster(InvVoucherMaster VchMaster) {
        this.master = VchMaster;
    }

    public InvVoucherMaster getMaster() {
        return master;
    }

}
