/*
 * Checks the stock in-and-out reports in three ways. By date, changing the from date and reloading
 * moves the purchase out of the period. By packing size, the report shows inward, lost and outward
 * bottles. A size's closing-stock list shows rows per item and totals across the items of that
 * size. Items and vouchers come from a fresh StockShop in each test.
 */
package px.tipple.inv.stockio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.StockShop.breakage;
import static px.tipple.StockShop.purchase;
import static px.tipple.StockShop.sale;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.daysAgo;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.onEdt;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.setDate;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.waitFor;

import inventory.reports.stockio.ui.Stock_IO_Filter_Size;

import javax.swing.JButton;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

import px.tipple.StockShop;
import px.tipple.TestShop;
import px.tipple.inv.stockio.size.Stock_IO_Packing;

class StockInOutTest {

    static final long TODAY = daysAgo(0);

    @Test
    void stockInAndOutByDateTakesOnlyThePeriodsVouchers() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        purchase(daysAgo(2), rum, 2, true);
        sale(TODAY, rum, 3);

        StockIO_Datewise screen = new StockIO_Datewise();
        // From two days back the period takes in the purchase, and the screen loads on its own, so
        // the row is polled for.
        setDate(TestShop.<JXDatePicker>field(screen, "pkrFrom"), daysAgo(2));
        JTable table = field(screen, "table");
        waitFor("the period is loaded", onEdt(() -> rowOf(table, 0, rum) >= 0));
        assertEquals("24 BTLS|3 BTLS", cells(table, rowOf(table, 0, rum), 3, 5));

        setDate(TestShop.<JXDatePicker>field(screen, "pkrFrom"), TODAY);
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        // After reloading from today, the test waits for the inward cell to empty before it
        // compares.
        waitFor("today is loaded", onEdt(() -> cell(table, rowOf(table, 0, rum), 3).isEmpty()));
        // Only today's sale of 3 is left, since the purchase falls before the period.
        assertEquals("|3 BTLS", cells(table, rowOf(table, 0, rum), 3, 5));
    }

    @Test
    void stockInLostAndOutBySize() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, rum, 3);
        breakage(TODAY, rum, 1);

        JTable table = field(new Stock_IO_Packing(), "table");
        // Rows here are per packing, found by the shop's packing in column 1.
        waitFor("the sizes are loaded", onEdt(() -> rowOf(table, 1, shop.packing) >= 0));
        // 24 bottles in, 1 lost, 3 out.
        assertEquals("24 BTLS|1 BTLS|3 BTLS", cells(table, rowOf(table, 1, shop.packing), 2, 4, 6));
    }

    @Test
    void closingStockBySizeOpensThePeriodWithTheEarlierMovements() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        shop.item("GIN", 300, 3600, 5);
        purchase(daysAgo(2), rum, 2, true);
        sale(TODAY, rum, 3);
        breakage(TODAY, rum, 1);

        // Lists the shop's packing from today up to the current time.
        Stock_IO_Filter_Size screen = new Stock_IO_Filter_Size(shop.packing, TODAY, System.currentTimeMillis());
        JTable table = field(screen, "table");
        // Rum: opening 10 + 24 = 34, no inward, 3 out, 1 lost, closing 30, worth 30 × 400 =
        // 12000.00.
        assertEquals("34 BTLS||3 BTLS|1 BTLS|30 BTLS|12000.00",
                cells(table, rowOf(table, 0, rum), 5, 7, 8, 9, 10, 11));
        // The labels also count the gin's 5 untouched bottles, giving 34 + 5 = 39 opening and 30 +
        // 5 = 35 closing.
        assertEquals("39 BTLS|3 BTLS|1 BTLS|35 BTLS", text(screen, "L_OpeningStock", "L_OutwardStock",
                "L_LostStock", "L_ClosingStock"));
    }
}
