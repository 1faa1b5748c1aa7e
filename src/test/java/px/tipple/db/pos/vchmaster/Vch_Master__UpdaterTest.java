/*
 * Takes a cash sale through its whole life. A master gets one active line and one line that is
 * deactivated at once; then stock is reconciled for the item and ledger postings are made. The
 * master is then deleted through Vch_Master__Updater and the ledger is posted again. Before the
 * delete, the loaders, INV_STOCK and LEDGER_ACCOUNT all show the sale; afterwards each comes back
 * empty or zero. The row ids, the item id and the account ids are all drawn from AutoIncrement.
 */
package px.tipple.db.pos.vchmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;
import px.tipple.db.pos.pos.Map__Voucher;
import px.tipple.db.pos.pos.Map__VoucherMaster;
import px.tipple.pos.entr.util.POS_Ledger;

class Vch_Master__UpdaterTest {

    @Test
    void aDeletedSaleLeavesTheLoadersTheStockAndTheLedgers() {
        // The item id is only a number used by the lines and the stock queries; no item record is
        // written here.
        long item = AutoIncrement.get().getId();
        InvVoucherMaster master = sale();
        new DbUpdater().insert("INV_VOUCHER_MASTER", new Map__VoucherMaster(master).getInsert());
        InvVoucher kept = row(master, item, 6);
        // A four-bottle line is inserted and deactivated straight away, so only the six-bottle
        // line should count.
        Map[] delete = new Map__Voucher(row(master, item, 4)).getDeleteById();
        new DbUpdater().update("INV_VOUCHER", delete[0], delete[1]);
        // Reconciling after the lines are written makes INV_STOCK reflect them. The 6 checked
        // below shows that the deactivated line is left out.
        new Stock_Reconciler().reconcile(item);
        new POS_Ledger(master).updateLedger(POS_Ledger.VCH_TYPE__SALE);

        ArrayList<InvVoucher> rows = new VoucherLoader().byMasterId(master.getId()).getList();
        assertEquals(1, rows.size());
        assertEquals(kept.getId(), rows.get(0).getId());
        assertEquals(6, outward(item));
        // While the master is active, the loader returns it with its own id.
        assertEquals(master.getId(), new MasterLoader().byId(master.getId()).get().getId());
        assertTrue(postings(master) > 0);

        // as POS_Components.deleteInvoice does
        master.setIsActive("N");
        // delete reports success by returning true.
        assertTrue(new Vch_Master__Updater(master).delete());
        // Posting again for the now inactive master is what clears its ledger rows, checked as
        // zero below.
        new POS_Ledger(master).updateLedger(POS_Ledger.VCH_TYPE__SALE);

        // After the delete, the loader yields a bean with id 0 instead of the master.
        assertEquals(0, new MasterLoader().byId(master.getId()).get().getId());
        assertEquals(0, new VoucherLoader().byMasterId(master.getId()).getList().size());
        // Stock is not reconciled again in this test, so this zero comes from the delete and
        // ledger calls above.
        assertEquals(0, outward(item));
        assertEquals(0, postings(master));
    }

    private InvVoucherMaster sale() {
        InvVoucherMaster master = new InvVoucherMaster();
        master.setId(AutoIncrement.get().getId());
        master.setVchType("SALE");
        master.setCategory("SALE");
        master.setVoucherNo("S/" + master.getId());
        master.setGoDown_id(1);
        master.setLedgerId(1);
        master.setLedgerName("CASH");
        master.setLongDate(System.currentTimeMillis());
        master.setGrandTotal(1000);
        // The receipt equals the grand total of 1000, all of it cash to ledger 1.
        master.setRcptToCash(1000);
        master.setRcptTotal(1000);
        master.setRcptCashLedgerId(1);
        master.setAcIdParty(AutoIncrement.get().getId());
        master.setAcIdAccount(AutoIncrement.get().getId());
        master.setAcIdCashRcpt(AutoIncrement.get().getId());
        master.setAcIdPartyRcpt(AutoIncrement.get().getId());
        return master;
    }

    private InvVoucher row(InvVoucherMaster master, long item, int btls) {
        InvVoucher vch = new InvVoucher();
        vch.setId(AutoIncrement.get().getId());
        vch.setMasterId(master.getId());
        vch.setLongDate(master.getLongDate());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());
        vch.setGodownId(1);
        // O marks the line as outward, so its bottles are counted in OUTWARD_STOCK.
        vch.setIoType("O");
        vch.setItemId(item);
        vch.setQntyInBtls(btls);
        // At 100 a bottle, the kept line totals 600.
        vch.setTotalAmount(btls * 100);
        new DbUpdater().insert("INV_VOUCHER", new Map__Voucher(vch).getInsert());
        return vch;
    }

    private long postings(InvVoucherMaster master) {
        // The sale's ledger rows are keyed by the master's id.
        return new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ?")
                .bindParam(1, master.getId()).getLongValue(1);
    }

    private long outward(long item) {
        // COALESCE turns the null sum for an item with no stock rows into 0.
        return new DbLoader().setQuery("SELECT COALESCE(SUM(OUTWARD_STOCK), 0) FROM INV_STOCK WHERE INV_ID = ?")
                .bindParam(1, item).getLongValue(1);
    }
}
