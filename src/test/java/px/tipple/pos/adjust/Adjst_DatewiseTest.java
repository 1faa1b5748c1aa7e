package px.tipple.pos.adjust;

import static org.junit.jupiter.api.Assertions.assertEquals;

import static px.tipple.TestStockReports.rowOf;

import javax.swing.JDesktopPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.TestStockReports;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.pos.entr.util.POS_Components;

class Adjst_DatewiseTest {

    // Stock in and stock out are both listed, each with its category, and each opens on its own entry.
    @Test
    void listsStockInAndOutAndOpensEachOnItsEntry() {
        long item = TestShop.newItem("ADJ DW", 500, 3600, 48);
        long in = TestStockReports.stockIn(item, 5);
        long out = TestStockReports.stockOut(item, 2);

        Adjst_Datewise screen = new Adjst_Datewise();
        JTable table = TestShop.field(screen, "table");
        TestShop.waitFor("both are listed", () -> rowOf(table, 0, in) >= 0 && rowOf(table, 0, out) >= 0);
        assertEquals("ADJUSTMENT-IN", table.getValueAt(rowOf(table, 0, in), 2));
        assertEquals("5 BTLS", table.getValueAt(rowOf(table, 0, in), 6).toString().trim());
        assertEquals("ADJUSTMENT-OUT", table.getValueAt(rowOf(table, 0, out), 2));
        assertEquals("2 BTLS", table.getValueAt(rowOf(table, 0, out), 6).toString().trim());

        JDesktopPane desktop = new JDesktopPane();
        desktop.add(screen);
        TestStockReports.enter(table, rowOf(table, 0, in));
        POS_Components inPos = TestShop.field(TestStockReports.opened(desktop, Entr_SIn.class), "posComponent");
        TestShop.waitFor("the stock in is loaded", () -> inPos.getMaster().getId() == in);

        TestStockReports.enter(table, rowOf(table, 0, out));
        POS_Components outPos = TestShop.field(TestStockReports.opened(desktop, Entr_SOut.class), "posComponent");
        TestShop.waitFor("the stock out is loaded", () -> outPos.getMaster().getId() == out);
    }
}
