/*
 * Checks the profit estimate screen end to end: a name search lists one row, whose stock is valued
 * at purchase and sale price with the profit between them. The test then checks the totals labels
 * and opens the item's stock screen. Last, it exports the table and compares the export with what
 * the screen shows.
 */
package inventory.ui.pricing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.assertExportsWhatIsShown;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.inv.stock.ui.Stock_By_InvId;

class Profit_EstimationTest {

    // 24 bottles bought at 960 a case (80 a bottle), sold at 1200 a case (100 a bottle, the MRP); an item of the
    // same name without stock has no value and is left out.
    @Test
    void valuesTheStockAndItsProfit() {
        TestShop.newItem("PE RUM", 100, 960, 0);
        long item = TestShop.newItem("PE RUM", 100, 960, 24);

        Profit_Estimation screen = shown(new Profit_Estimation());
        JTextField search = field(screen, "TF_Search");
        // postActionEvent runs the search as pressing Enter in the field would.
        search.setText("PE RUM ");
        search.postActionEvent();

        JTable table = field(screen, "table");
        assertEquals(1, table.getRowCount());
        // 2400 is 24 × 100, 1920 is 24 × 80, and 480 is the difference between them.
        assertEquals("24 BTLS|2400.00|1920.00|2400.00|480.00|480.00", cells(table, 0, 8, 9, 10, 11, 12, 13));
        assertEquals("480.00", text(screen, "L_ProfitOnSale"));
        assertEquals("1920.00", text(screen, "L_TotalPurchaseValue"));
        assertEquals("1", text(screen, "L_TotalItems"));
        // Drilling row 0 opens Stock_By_InvId, whose name label carries the item's id after its
        // name.
        assertEquals("PE RUM " + item, text(drill(screen, 0, Stock_By_InvId.class), "L_ItemName"));

        shown(screen).hack.exportToXL();
        assertExportsWhatIsShown(screen);
    }
}
