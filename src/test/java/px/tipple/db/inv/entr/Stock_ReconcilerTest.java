/*
 * Checks that Stock_Reconciler rebuilds an item's INV_STOCK row from its INV_VOUCHER lines. The
 * result is opening plus inward less outward and lost, counting only lines whose IS_ACTIVE is YES.
 * Items are saved through Save_Inventory with a main godown (1) and a counter (2). Voucher lines
 * are inserted as raw rows so each IO type and quantity is exact. The second test shows that
 * reconciling one godown leaves the other godown's row as it stood.
 */
package px.tipple.db.inv.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;

class Stock_ReconcilerTest {

    @Test
    void stockIsOpeningPlusInwardLessOutwardAndLostOfTheActiveRows() {
        // The main godown starts with 24 bottles and the counter with none.
        long item = newItem(24);
        voucher(item, 1, "I", 12, true);
        voucher(item, 1, "O", 5, true);
        voucher(item, 1, "TL", 2, true);
        // This line's id is kept so it can be deactivated below, the way a deleted entry is.
        long deleted = voucher(item, 1, "O", 3, true);
        voucher(item, 2, "I", 6, true);
        // Inserted as inactive from the start, these 100 bottles must never be counted.
        voucher(item, 1, "I", 100, false);

        // an entry's row deleted as POS_to_Db.delete does: IS_ACTIVE set to NO
        Map<String, Object> set = new HashMap<>();
        set.put("IS_ACTIVE", "NO");
        Map<String, Object> where = new HashMap<>();
        where.put("ID", deleted);
        new DbUpdater().update("INV_VOUCHER", set, where);

        // With no godown given, every godown of the item is recomputed.
        new Stock_Reconciler().reconcile(item);

        // The columns are opening, inward, outward, lost and closing: 24 + 12 - 5 - 2 = 29. The 3
        // bottles deactivated and the 100 never active are left out.
        assertEquals("24 12 5 2 29", stock(item, 1));
        // The counter only received 6 bottles, so it closes at 6.
        assertEquals("0 6 0 0 6", stock(item, 2));
        // The stock loaded for the main godown and the N/A batch reflects the reconciled closing
        // of 29.
        assertEquals(29, new InventoryLoader().getInventory(item, 1, "N/A").getCurrentStock());
    }

    @Test
    void reconcilingOneGodownLeavesTheOtherAsItWas() {
        long item = newItem(0);
        voucher(item, 1, "I", 10, true);
        voucher(item, 2, "I", 4, true);
        // The first reconcile sets godown 1 to 10 and godown 2 to 4 before the outward lines
        // exist.
        new Stock_Reconciler().reconcile(item);

        voucher(item, 1, "O", 7, true);
        voucher(item, 2, "O", 1, true);
        // Only godown 2 is recomputed (4 - 1 = 3), so godown 1 still shows 10 even though 7
        // bottles have left it.
        new Stock_Reconciler().reconcile(item, 2);

        assertEquals("0 10 0 0 10", stock(item, 1));
        assertEquals("0 4 1 0 3", stock(item, 2));

        new Stock_Reconciler().reconcile(item, 1);
        // Reconciling godown 1 picks up its outward line: 10 - 7 = 3.
        assertEquals("0 10 7 0 3", stock(item, 1));
    }

    // An item saved as Utils__Excel_Import saves one: opening stock in the main godown, none at the counter.
    private long newItem(int opening) {
        InvMaster master = new InvMaster();
        master.setId(AutoIncrement.get().getId());
        master.setCode("RT" + master.getId());
        master.setName("RECONCILE TEST " + master.getId());
        master.setPacking(750);
        master.setUnit("CASE");
        master.setSubUnit("BTLS");
        master.setSubUnitValue(12);
        InvPrice price = new InvPrice();
        price.setId(AutoIncrement.get().getId());
        price.setMrp(500);
        InvStock stock = new InvStock();
        stock.setId(AutoIncrement.get().getId());
        stock.setGodownId(1);
        stock.setOpeningStock(opening);
        stock.setClosingStock(opening);
        InvStock counter = new InvStock();
        counter.setId(AutoIncrement.get().getId());
        counter.setGodownId(2);
        // The item is saved with its price, its main-godown stock and an empty counter row.
        new Save_Inventory().createNew(master, price, stock, counter);
        return master.getId();
    }

    private long voucher(long item, long godown, String ioType, int btls, boolean active) {
        // Writes one INV_VOUCHER row directly, with no voucher master (MASTER_ID 0) and the N/A
        // batch. This is the same batch that InventoryLoader reads above.
        long id = AutoIncrement.get().getId();
        Map<String, Object> row = new HashMap<>();
        row.put("ID", id);
        row.put("MASTER_ID", 0L);
        row.put("ITEM_ID", item);
        row.put("GODOWN_ID", godown);
        row.put("BATCH_NO", "N/A");
        row.put("IO_TYPE", ioType);
        row.put("VCH_TYPE", "TEST");
        row.put("QNTY_IN_BTLS", btls);
        row.put("TOTAL_AMOUNT", btls * 50.0);
        // Only lines marked YES count toward stock, as the asserts above show.
        row.put("IS_ACTIVE", active ? "YES" : "NO");
        new DbUpdater().insert("INV_VOUCHER", row);
        return id;
    }

    private String stock(long item, long godown) {
        // Returns the five stock figures of one godown, space-separated in the order the asserts
        // use. get(0) expects the row that Save_Inventory created.
        Object[] row = new DbLoader().setQuery("SELECT OPENING_STOCK, INWARD_STOCK, OUTWARD_STOCK, LOST_STOCK, CLOSING_STOCK"
                + " FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?")
                .bindParam(1, item).bindParam(2, godown)
                .getRows().get(0);
        return row[0] + " " + row[1] + " " + row[2] + " " + row[3] + " " + row[4];
    }
}
