/*
 * Records breakages on freshly made items, then opens the breakage reports and walks their
 * drill-downs: the item summary to its vouchers and on to one voucher, a searched summary to the
 * one item shown, and the packing summary to its vouchers. Items cost 3600 a case of 12, which is
 * 300 a bottle, so each value here is bottles × 300.
 */
package pos.report.stockio.ui;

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

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.util.POS_Components;

class BreakageReportsTest {

    // Item summary: the item's breakages summed; Enter lists its vouchers (Breakage_By_Item), Enter there opens one.
    @Test
    void itemSummaryTotalsEachItemAndDrillsDownToTheVoucher() {
        long item = TestShop.newItem("BRK SUM", 500, 3600, 48);
        long first = breakage(daysAgo(0), item, 2);
        long second = breakage(daysAgo(0), item, 3);

        Breakage_Item_Summary summary = shown(new Breakage_Item_Summary());
        JTable table = field(summary, "table");
        int row = rowOf(table, 0, item);
        assertTrue(row >= 0, "the item is listed");
        // Two breakages of 2 and 3 bottles add up to 5 on one row.
        assertEquals("5 BTLS", cell(table, row, 4));
        assertEquals("3.75", cell(table, row, 5));  // 5 bottles of 750 ml
        assertEquals("1500.00", cell(table, row, 7));  // at cost 3600 a case of 12
        Breakage_By_Item byItem = drill(summary, row, Breakage_By_Item.class);
        JTable vouchers = field(byItem, "table");
        assertEquals("2 BTLS", cell(vouchers, rowOf(vouchers, 1, first), 5));
        assertEquals("3 BTLS", cell(vouchers, rowOf(vouchers, 1, second), 5));
        assertEquals(2, vouchers.getRowCount());
        POS_Components pos = field(drill(byItem, rowOf(vouchers, 1, second), Entr_Brkgs.class), "posComponent");
        // waitFor retries until the opened voucher's master is the second breakage, because
        // loading may finish after drill returns.
        waitFor("the voucher is loaded", () -> pos.getMaster().getId() == second);
    }

    // Item summary searched: Enter on the row shown opens that item's breakages.
    @Test
    void itemSummarySearchedDrillsDownToTheItemShown() {
        long first = TestShop.newItem("BRK FIRST", 500, 3600, 48);
        long searched = TestShop.newItem("BRK SEARCHED", 500, 3600, 48);
        breakage(daysAgo(0), first, 1);
        long id = breakage(daysAgo(0), searched, 2);

        Breakage_Item_Summary summary = shown(new Breakage_Item_Summary());
        // Searching for the second item's name and id leaves its row at 0, so drilling row 0 must
        // open its breakages and not the first item's.
        type(field(summary, "TF_Search"), "BRK SEARCHED " + searched);
        JTable vouchers = field(drill(summary, 0, Breakage_By_Item.class), "table");
        assertEquals(1, vouchers.getRowCount());
        assertEquals(String.valueOf(id), cell(vouchers, 0, 1));
    }

    // By packing: a breakage adds to its packing's row (750 ml, 12 a case); Enter lists the packing's vouchers.
    @Test
    void byPackingAddsEachBreakageToItsPackingAndDrillsDownToTheVouchers() {
        long item = TestShop.newItem("BRK PACK", 500, 3600, 48);
        Breakage_Packing packing = new Breakage_Packing();
        // The packing row also holds other items' breakages of the same size, so the test counts
        // before and expects exactly 4 more.
        int before = bottles(packing);

        long id = breakage(daysAgo(0), item, 4);
        // Btn_Load reloads the table so the new breakage is counted.
        TestShop.<JButton>field(packing, "Btn_Load").doClick();
        assertEquals(before + 4, bottles(packing));

        shown(packing);
        JTable table = field(packing, "table");
        JTable vouchers = field(drill(packing, row750(table), Breakage_By_ML.class), "table");
        int row = rowOf(vouchers, 1, id);
        assertTrue(row >= 0, "the breakage is listed under its packing");
        assertEquals("4 BTLS", cell(vouchers, row, 5));
        // 1200 is 4 × 300.
        assertEquals("1200.00", cell(vouchers, row, 6));
    }

    /**
     * Reads column 2 of the 750 ml, 12-a-case row and returns its leading number, as in "4 BTLS" →
     * 4; a missing row or an empty cell counts as 0.
     */
    private static int bottles(Breakage_Packing packing) {
        JTable table = field(packing, "table");
        int row = row750(table);
        String qnty = row < 0 ? "" : table.getValueAt(row, 2).toString();
        return qnty.isEmpty() ? 0 : Integer.parseInt(qnty.split(" ")[0]);
    }

    /**
     * Finds the row whose first two columns are the strings "750" and "12", or returns −1 if there
     * is none.
     */
    private static int row750(JTable table) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (table.getValueAt(r, 0).equals("750") && table.getValueAt(r, 1).equals("12")) {
                return r;
            }
        }
        return -1;
    }
}
