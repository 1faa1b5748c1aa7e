/*
 * Checks how VchNoUtils numbers voucher masters. Each voucher type keeps its own serial, a
 * financial year restarts the count at 1, and the prefix leads the number. Each save is numbered
 * and inserted the way an entry screen does it, so the next number is counted from the masters
 * already saved. The voucher types made with System.nanoTime start from an empty history.
 */
package px.tipple.db.pos.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbUpdater;

import org.junit.jupiter.api.Test;

import px.tipple.db.models.pos.InvVoucherMaster;

class VchNoUtilsTest {

    @Test
    void eachVoucherTypeCountsItsOwnSerial() {
        // Unique type names make the serials start at 1 whatever is already in the database.
        String sale = "SALE-" + System.nanoTime();
        String breakage = "BRK-" + System.nanoTime();

        assertEquals("S/1", save(sale, "S/", ""));
        assertEquals("S/2", save(sale, "S/", ""));
        // The breakage type starts its own serial, and the sale type goes on from 2 to 3 in the
        // next save.
        assertEquals("B1", save(breakage, "B", ""));
        assertEquals("S/3", save(sale, "S/", ""));
    }

    @Test
    void aFinancialYearCountsFromOne() {
        String type = "PURCHASE-" + System.nanoTime();

        assertEquals("1", save(type, "", "2023-24"));
        assertEquals("2", save(type, "", "2023-24"));
        // A new financial year on the same type starts again at 1.
        assertEquals("1", save(type, "", "2024-25"));
    }

    @Test
    void theNextNumberOfAnEntryScreenHasItsVoucherTypesPrefix() {
        String next = new VchNoUtils().getNewVchNo("PURCHASE");
        // PURCHASE already has saved masters, so the predicted number is read and its serial is
        // parsed after the "P/" prefix.
        long serial = Long.parseLong(next.substring("P/".length()));

        assertEquals("P/" + serial, save("PURCHASE", "P/", ""));
        // Saving that number uses it up, so the next prediction is one higher.
        assertEquals("P/" + (serial + 1), new VchNoUtils().getNewVchNo("PURCHASE"));
    }

    // numbers and saves a master as POSEntry.updateMaster does
    private String save(String vchType, String prefix, String fYear) {
        InvVoucherMaster master = new InvVoucherMaster();
        master.setId(AutoIncrement.get().getId());
        master.setVchType(vchType);
        master.setPerFix(prefix);
        master.setfYear(fYear);
        VchNoUtils vchNoUtils = new VchNoUtils();
        // checkNumber runs first. The serial and voucher number are then read from the same
        // instance and stored on the master.
        vchNoUtils.checkNumber(master);
        master.setSlNo(vchNoUtils.getSlNo());
        master.setVoucherNo(vchNoUtils.getVchNo());
        // Inserting the master is what moves the serial on for the next call with this type and
        // year.
        new DbUpdater().insert("INV_VOUCHER_MASTER", new Map__VoucherMaster(master).getInsert());
        return master.getVoucherNo();
    }
}
