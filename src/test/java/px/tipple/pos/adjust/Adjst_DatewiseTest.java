/*
 * Checks the date-wise adjustment list. A stock-in and a stock-out of one item both appear with
 * their category and bottle count, each row opens the matching entry screen loaded with its
 * voucher, and the search box filters rows by text such as the category.
 */
package px.tipple.pos.adjust;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.type;
import static px.tipple.TestShop.waitFor;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.StockShop;
import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.pos.entr.util.POS_Components;

class Adjst_DatewiseTest {

    // Stock in and stock out are both listed, each with its category, and each opens on its own entry.
    @Test
    void listsStockInAndOutAndOpensEachOnItsEntry() {
        long item = TestShop.newItem("ADJ DW", 500, 3600, 48);
        long in = StockShop.stockIn(item, 5);
        long out = StockShop.stockOut(item, 2);

        Adjst_Datewise screen = shown(new Adjst_Datewise());
        JTable table = field(screen, "table");
        // Rows load later, so the test polls until both vouchers are listed, each found by its id
        // in column 0.
        waitFor("both are listed", () -> rowOf(table, 0, in) >= 0 && rowOf(table, 0, out) >= 0);
        assertEquals("ADJUSTMENT-IN", cell(table, rowOf(table, 0, in), 2));
        assertEquals("5 BTLS", cell(table, rowOf(table, 0, in), 6).trim());
        assertEquals("ADJUSTMENT-OUT", cell(table, rowOf(table, 0, out), 2));
        assertEquals("2 BTLS", cell(table, rowOf(table, 0, out), 6).trim());
        // Drilling into the row opens the stock-in entry, whose voucher loads later, so the test
        // waits until its master id matches.
        POS_Components inPos = field(drill(screen, rowOf(table, 0, in), Entr_SIn.class), "posComponent");
        waitFor("the stock in is loaded", () -> inPos.getMaster().getId() == in);
        POS_Components outPos = field(drill(screen, rowOf(table, 0, out), Entr_SOut.class), "posComponent");
        waitFor("the stock out is loaded", () -> outPos.getMaster().getId() == out);
        type(field(screen, "TF_Search"), "ADJUSTMENT-IN");
        // convertRowIndexToView gives −1 for a model row the filter hides, so the stock-in stays
        // visible and the stock-out is filtered out.
        assertTrue(table.convertRowIndexToView(rowOf(table, 0, in)) >= 0);
        assertEquals(-1, table.convertRowIndexToView(rowOf(table, 0, out)));
    }
}
