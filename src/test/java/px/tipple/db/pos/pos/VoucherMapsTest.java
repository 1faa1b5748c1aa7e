/*
 * Writes voucher masters and their lines to INV_VOUCHER_MASTER and INV_VOUCHER with the maps from
 * Map__VoucherMaster and Map__Voucher through DbUpdater, then reads them back with DbLoader and
 * checks them field by field. Each test makes its own master from a fresh AutoIncrement id and
 * ties its lines to it by master id, so each test reads only the rows it wrote. Update and delete
 * maps come as a two-element array whose entries are passed in order to DbUpdater.update. The
 * returned count of 1 shows the where part hit a single row.
 */
package px.tipple.db.pos.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;

// The maps written as POSEntry writes them (insert, update by id, delete by id, rebate update) and read back.
class VoucherMapsTest {

    @Test
    void aVoucherAndItsMasterAreReadBackAsWritten() {
        InvVoucherMaster master = master();
        new DbUpdater().insert("INV_VOUCHER_MASTER", new Map__VoucherMaster(master).getInsert());
        // Twelve bottles give a BL of 12 × 0.75 = 9.0, the value checked below.
        InvVoucher vch = item(master, 12, 1440.50);
        new DbUpdater().insert("INV_VOUCHER", new Map__Voucher(vch).getInsert());

        InvVoucherMaster m = loadMaster(master.getId());
        assertEquals("PURCHASE", m.getVchType());
        assertEquals("P/7", m.getVoucherNo());
        assertEquals(7, m.getSlNo());
        assertEquals(2, m.getGoDown_id());
        assertEquals(5L, m.getLedgerId());
        // master() sets 1728 as a whole number, and it comes back as a double.
        assertEquals(1728.0, m.getGrandTotal());
        assertEquals(880123L, m.getAcIdRebateDr());
        // master() never sets IsActive, so YES comes from the insert path.
        assertEquals("YES", m.getIsActive());

        ArrayList<InvVoucher> items = activeItems(master.getId());
        assertEquals(1, items.size());
        InvVoucher v = items.get(0);
        assertEquals(vch.getId(), v.getId());
        assertEquals(master.getId(), v.getMasterId());
        assertEquals(2, v.getGodownId());
        assertEquals("I", v.getIoType());
        assertEquals(12, v.getQntyInBtls());
        assertEquals(9.0, v.getQntyBl());
        assertEquals(1440.50, v.getTotalAmount());
        assertEquals(3.25, v.getgFees());
        assertEquals("B-1", v.getBatchNo());
    }

    @Test
    void updatesChangeTheRowOfTheIdAndDeletingDeactivates() {
        InvVoucherMaster master = master();
        new DbUpdater().insert("INV_VOUCHER_MASTER", new Map__VoucherMaster(master).getInsert());
        InvVoucher kept = item(master, 6, 600);
        // Both lines share the master, and describe reports them in the ID order that activeItems
        // sorts by.
        InvVoucher changed = item(master, 12, 1200);
        new DbUpdater().insert("INV_VOUCHER", new Map__Voucher(kept).getInsert());
        new DbUpdater().insert("INV_VOUCHER", new Map__Voucher(changed).getInsert());

        // Only the in-memory bean changes here; the row changes when the map built from it is run.
        changed.setQntyInBtls(24);
        changed.setTotalAmount(2400);
        Map[] vchMap = new Map__Voucher(changed).getVchMap();
        assertEquals(1, new DbUpdater().update("INV_VOUCHER", vchMap[0], vchMap[1]));
        // The kept line is untouched, while the changed one now shows 24 bottles and 2400.
        assertEquals("6 600.0, 24 2400.0", describe(activeItems(master.getId())));

        master.setGrandTotal(3000);
        master.setItemQnty(30);
        Map[] update = new Map__VoucherMaster(master).getUpdate();
        assertEquals(1, new DbUpdater().update("INV_VOUCHER_MASTER", update[0], update[1]));
        assertEquals(3000.0, loadMaster(master.getId()).getGrandTotal());
        assertEquals(30, loadMaster(master.getId()).getItemQnty());

        // Deleting by id affects only the kept line, and the changed line stays active.
        Map[] delete = new Map__Voucher(kept).getDeleteById();
        assertEquals(1, new DbUpdater().update("INV_VOUCHER", delete[0], delete[1]));
        assertEquals("24 2400.0", describe(activeItems(master.getId())));

        // The no-argument map builder targets every line of the master, so afterwards no active
        // line is left. Joining the empty list gives an empty string.
        Map[] deleteAll = new Map__Voucher().getDeleteByMasterId(master.getId());
        new DbUpdater().update("INV_VOUCHER", deleteAll[0], deleteAll[1]);
        assertEquals("", describe(activeItems(master.getId())));
    }

    @Test
    void theRebateUpdateWritesOnlyTheRebateColumns() {
        InvVoucherMaster master = master();
        new DbUpdater().insert("INV_VOUCHER_MASTER", new Map__VoucherMaster(master).getInsert());

        master.setRebateAmount(150);
        master.setRebateLedger(14);
        // The grand total is changed in memory too, but the check below expects the stored 1728,
        // so the rebate map must leave that column alone.
        master.setGrandTotal(99);
        Map[] rebate = new Map__VoucherMaster(master).getRebateUpdate();
        assertEquals(1, new DbUpdater().update("INV_VOUCHER_MASTER", rebate[0], rebate[1]));

        InvVoucherMaster m = loadMaster(master.getId());
        assertEquals(150.0, m.getRebateAmount());
        assertEquals(14, m.getRebateLedger());
        assertEquals(1728.0, m.getGrandTotal());
    }

    private InvVoucherMaster master() {
        InvVoucherMaster master = new InvVoucherMaster();
        // A fresh id on each call keeps each test's master apart from rows written by other tests.
        master.setId(AutoIncrement.get().getId());
        master.setVchType("PURCHASE");
        master.setCategory("PURCHASE");
        master.setPerFix("P/");
        master.setSlNo(7);
        master.setVoucherNo("P/7");
        master.setGoDown_id(2);
        master.setLedgerId(5);
        master.setLedgerName("SUPPLIER");
        master.setGrandTotal(1728);
        master.setAcIdRebateDr(880123L);
        return master;
    }

    private InvVoucher item(InvVoucherMaster master, int btls, double total) {
        InvVoucher vch = new InvVoucher();
        vch.setId(AutoIncrement.get().getId());
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());
        vch.setGodownId(master.getGoDown_id());
        vch.setIoType("I");
        vch.setItemId(42);
        vch.setBatchNo("B-1");
        vch.setQntyInBtls(btls);
        vch.setQntyBl(btls * 0.75);
        vch.setTotalAmount(total);
        vch.setgFees(3.25);
        return vch;
    }

    private InvVoucherMaster loadMaster(long id) {
        return new DbLoader().setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE ID = ?")
                .bindParam(1, id).getBean(InvVoucherMaster.class);
    }

    private ArrayList<InvVoucher> activeItems(long masterId) {
        // Only lines with IS_ACTIVE = 'YES' are returned, so a deleted line drops out of the
        // result.
        return new DbLoader().setQuery("SELECT * FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES' ORDER BY ID")
                .bindParam(1, masterId).getList(InvVoucher.class);
    }

    private String describe(ArrayList<InvVoucher> items) {
        ArrayList<String> rows = new ArrayList<>();
        for (InvVoucher v : items) {
            // The total is a double, so 600 prints as 600.0 in the joined text.
            rows.add(v.getQntyInBtls() + " " + v.getTotalAmount());
        }
        return String.join(", ", rows);
    }
}
