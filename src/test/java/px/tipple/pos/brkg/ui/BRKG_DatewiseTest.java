/*
 * Checks the date-wise breakage list. A breakage of today is listed with its bottles and value,
 * opens its voucher, and drops out under a search that matches nothing. The from and to pickers
 * take in the voucher's own day at either end of the period but no other day.
 */
package px.tipple.pos.brkg.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.StockShop.breakage;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.daysAgo;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.type;
import static px.tipple.TestShop.waitFor;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.util.POS_Components;

class BRKG_DatewiseTest {

    @Test
    void listsTheBreakagesOfThePeriodAndOpensTheVoucher() {
        long item = TestShop.newItem("BRKG DW", 500, 3600, 48);
        long id = breakage(daysAgo(0), item, 3);

        BRKG_Datewise screen = shown(new BRKG_Datewise());
        JTable table = field(screen, "table");
        // Found by voucher id in column 0, where −1 would mean it is not listed.
        int row = rowOf(table, 0, id);
        assertTrue(row >= 0, "the breakage is listed");
        assertEquals("3 BTLS", cell(table, row, 6).trim());
        assertEquals("900.00", cell(table, row, 7));  // 3 bottles at cost 3600 a case of 12
        POS_Components pos = field(drill(screen, row, Entr_Brkgs.class), "posComponent");
        // The voucher screen loads later, so the test waits until its master is this breakage.
        waitFor("the voucher is loaded", () -> pos.getMaster().getId() == id);
        type(field(screen, "TF_Search"), "NO SUCH BREAKAGE");
        // A search matching no row empties the view.
        assertEquals(0, table.getRowCount());
    }

    // A voucher of today (saved at the day's first millisecond) is in a period ending today and in one starting
    // today, not in one ending yesterday or starting tomorrow.
    @Test
    void aPeriodHoldsItsFirstAndLastDayAndNoOther() {
        long id = breakage(daysAgo(0), TestShop.newItem("BRKG DAY", 500, 3600, 48), 1);
        BRKG_Datewise screen = new BRKG_Datewise();

        // Each pair is the from day and the to day, counted from today.
        assertTrue(listed(screen, id, 0, 0));
        assertTrue(listed(screen, id, -1, 0));
        assertTrue(listed(screen, id, 0, 1));
        // A period ending yesterday, or one starting tomorrow, leaves today's voucher out.
        assertEquals(false, listed(screen, id, -1, -1));
        assertEquals(false, listed(screen, id, 1, 1));
    }

    /**
     * Sets the period, reloads, and reports whether the voucher has a row.
     */
    private boolean listed(BRKG_Datewise screen, long id, int fromDay, int toDay) {
        TestShop.<JXDatePicker>field(screen, "dtFrom").setDate(day(fromDay));
        TestShop.<JXDatePicker>field(screen, "dtTo").setDate(day(toDay));
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        return rowOf(field(screen, "table"), 0, id) >= 0;
    }

    // Today plus days, as a date picker holds it.
    private static Date day(int days) {
        // The date keeps the current time of day rather than midnight, so the results above hold
        // only if the screen counts the whole of each end day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }
}
