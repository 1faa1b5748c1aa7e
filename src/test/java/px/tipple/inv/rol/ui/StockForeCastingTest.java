/*
 * Checks that the stock-forecasting list works out an item's daily use and order from its reorder
 * settings and stock in hand, and that its search narrows the list to that one item.
 */
package px.tipple.inv.rol.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.onEdt;
import static px.tipple.TestShop.rowText;
import static px.tipple.TestShop.type;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.inv.entr.Save_Inventory;

class StockForeCastingTest {

    // 30 bottles last 10 days: 3 a day; for 7 lead days 21, less 5 in hand: 16 short, order 16 at 100 a bottle.
    @Test
    void ordersTheLeadDaysDemandLessTheStockInHand() {
        long item = TestShop.newItem("SF VODKA", 150, 1200, 5);
        new Save_Inventory().updateROL(item, 6, 30, 10);

        StockForeCasting screen = new StockForeCasting();
        JTable table = field(screen, "table");
        // The list fills in later, so the row is polled until it shows 5 in hand, 3 a day, the two
        // 16s and the value of 1600.00.
        TestShop.waitFor("the item's order is worked out", onEdt(() -> rowText(table, 0, item, 4, 7, 8, 9, 10)
                .equals("5 BTLS|3.00 BTLS|16 BTLS|16 BTLS|1600.00")));
        type(field(screen, "TF_Search"), "SF VODKA " + item);
        assertEquals(1, table.getRowCount());
    }
}
