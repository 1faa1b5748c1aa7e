/*
 * Exercises the stock report screens against items, purchases, sales and breakages made through a
 * fresh StockShop in each test. Each test opens a screen, drives its pickers, check boxes and
 * buttons through their fields, then reads table cells and labels as pipe-joined text. Quantities
 * are in bottles, and in the default valuation an item made with 4800 is worth 400 a bottle.
 */
package px.tipple.inv.stock.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.StockShop.breakage;
import static px.tipple.StockShop.purchase;
import static px.tipple.StockShop.sale;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.daysAgo;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.onEdt;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.press;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.setDate;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.waitFor;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

import preference.models.Preference;

import px.tipple.StockShop;
import px.tipple.TestShop;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.entr.ui.Change_OpeningStock;
import px.tipple.inv.stmt.Stmt_with_VchType;
import px.tipple.inv.stock.part.ValuationMethod;
import px.tipple.inv.stock.part.Valuation_Setting;

class StockStatementsTest {

    /**
     * Shared by every test as the date of today's movements and of the period ends.
     */
    static final long TODAY = daysAgo(0);

    @Test
    void closingStockLeavesOutZeroStockUnlessAskedAndListsACategory() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        long gin = shop.item("GIN", 300, 3600, 0);
        sale(TODAY, rum, 2);

        Closing_Stock screen = new Closing_Stock();
        JTable table = field(screen, "table");
        // 10 bottles less the 2 sold leave 8, worth 8 × 400 = 3200.00.
        assertEquals("8 BTLS|3200.00", cells(table, rowOf(table, 0, rum), 7, 8));
        // The gin has no stock, so by default it gets no row.
        assertEquals(-1, rowOf(table, 0, gin));

        TestShop.<JCheckBox>field(screen, "chk_All").setSelected(true);
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        // Once all items are asked for and reloaded, the gin gets a row, with its stock cell empty
        // rather than 0 BTLS.
        assertEquals("", cells(table, rowOf(table, 0, gin), 7));

        ArrayList<InvCategory> categories = field(screen, "categories");
        JComboBox<String> box = field(screen, "Box_Category");
        // Picks the combo entry at the same index as the shop's category in the screen's category
        // list, which assumes both lists are in the same order.
        box.setSelectedIndex(categories.indexOf(categories.stream()
                .filter(c -> c.getId() == shop.categoryId).findFirst().orElseThrow()));
        TestShop.<JButton>field(screen, "Btn_Category").doClick();
        // The category holds both items, but only the rum has stock, so the totals count 2 items
        // with the rum's 8 bottles and 3200.00.
        assertEquals(2, table.getRowCount());
        assertEquals("2|8 BTLS|3200.00", text(screen, "L_TotalItem", "L_ClosingStock", "L_ClosingValue"));
    }

    @Test
    void closingStockByCategorySumsTheCategorysItems() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        long gin = shop.item("GIN", 300, 3600, 6);
        sale(TODAY, rum, 4);
        sale(TODAY, gin, 1);

        JTable table = field(new Closing_Stock_Category(), "table");
        // The category rows load later, so the test polls until the shop's category is listed.
        waitFor("the categories are loaded", onEdt(() -> rowOf(table, 0, shop.categoryId) >= 0));
        // 2 items; 10 − 4 + 6 − 1 = 11 bottles; 6 × 400 + 5 × 300 = 3900.00.
        assertEquals("2|11 BTLS|3900.00", cells(table, rowOf(table, 0, shop.categoryId), 4, 5, 6));
    }

    @Test
    void lowStockListsTheItemsUpToTheGivenBottles() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 3);
        long gin = shop.item("GIN", 300, 3600, 20);

        LowStock_Filter screen = new LowStock_Filter();
        JTable table = field(screen, "table");
        // The rows load later, so the test polls until the rum is listed.
        waitFor("the low stock is loaded", onEdt(() -> rowOf(table, 0, rum) >= 0));
        assertEquals("3 BTLS", cells(table, rowOf(table, 0, rum), 5));
        // The gin's 20 bottles are beyond what this screen lists, so it has no row.
        assertEquals(-1, rowOf(table, 0, gin));
    }

    @Test
    void stockSummaryChangesAnItemsOpeningStock() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        sale(TODAY, rum, 3);

        Stock_Summary summary = shown(new Stock_Summary());
        JTable table = field(summary, "table");
        // Opening 10 and closing 10 − 3 = 7.
        assertEquals("10 BTLS|7 BTLS", cells(table, rowOf(table, 0, rum), 4, 10));

        // The O key on the rum's row opens the opening-stock dialog for that item.
        press(table, rowOf(table, 0, rum), KeyEvent.VK_O);
        Change_OpeningStock change = opened(summary, Change_OpeningStock.class);
        JTable godowns = field(change, "table");
        // Sets the opening stock on the main godown's row, found by name in column 1, to 20
        // through the model.
        godowns.getModel().setValueAt("20", rowOf(godowns, 1, "MAIN GODOWN"), 3);
        TestShop.<JButton>field(change, "Btn_Save").doClick();

        TestShop.<JButton>field(summary, "Btn_Load").doClick();
        // After the reload the opening is 20 and the closing 20 − 3 = 17.
        assertEquals("20 BTLS|17 BTLS", cells(table, rowOf(table, 0, rum), 4, 10));
    }

    @Test
    void theValuationMethodValuesTheStockSummary() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        // Preference 1005 is read here and restored in finally, so the valuation chosen below does
        // not carry into other tests.
        String method = Preference.getValue(1005);
        try {
            ValuationMethod valuation = new ValuationMethod(new Valuation_Setting());
            // Picks the third method in the list and saves it.
            TestShop.<JComboBox<?>>field(valuation, "jComboBox1").setSelectedIndex(2);
            TestShop.<JButton>field(valuation, "jButton1").doClick();

            JTable table = field(new Stock_Summary(), "table");
            // 10 bottles valued at 500 each give 5000.0, not the 4000 that 400 a bottle would
            // give.
            assertEquals("5000.0", cells(table, rowOf(table, 0, rum), 11));
        } finally {
            Preference.setValue(1005, method);
        }
    }

    @Test
    void statementSummaryOpensThePeriodWithTheEarlierMovements() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        // A purchase of 2 that the statements show as 24 bottles, made two days before the period.
        purchase(daysAgo(2), rum, 2, true);
        sale(TODAY, rum, 3);
        breakage(TODAY, rum, 1);

        Inv_Statement_Summary screen = new Inv_Statement_Summary();
        setDate(TestShop.<JXDatePicker>field(screen, "dtFrom"), TODAY);
        setDate(TestShop.<JXDatePicker>field(screen, "dtTo"), TODAY);
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        JTable table = field(screen, "table");
        // The period is today only, so the earlier purchase moves into the opening: 10 + 24 = 34,
        // nothing inward, 3 sold, 1 broken, 34 − 3 − 1 = 30 closing.
        assertEquals("34 BTLS||3 BTLS|1 BTL|30 BTLS", cells(table, rowOf(table, 0, rum), 7, 9, 10, 11, 12));
    }

    @Test
    void transactionStatementSplitsPurchaseSaleAndLost() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        purchase(daysAgo(2), rum, 2, true);
        sale(TODAY, rum, 3);
        breakage(TODAY, rum, 1);

        Inv_Transection_Statement screen = new Inv_Transection_Statement();
        // Here the period starts on the purchase's day, so the purchase counts as inward rather
        // than as opening.
        setDate(TestShop.<JXDatePicker>field(screen, "dtFrom"), daysAgo(2));
        setDate(TestShop.<JXDatePicker>field(screen, "dtTo"), TODAY);
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        JTable table = field(screen, "table");
        // Opening 10, inward 24, sold 3, lost 1, closing 10 + 24 − 3 − 1 = 30.
        assertEquals("10 BTLS|24 BTLS|3 BTLS|1 BTL|30 BTLS", cells(table, rowOf(table, 0, rum), 7, 9, 11, 15, 17));
    }

    @Test
    void statementSummaryReloadsOnF5() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        sale(TODAY, rum, 3);

        Inv_Statement_Summary screen = new Inv_Statement_Summary();
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        JTable table = field(screen, "table");
        // F5 goes through the table's key bindings, as a key press on the table would.
        SwingUtilities.processKeyBindings(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5,
                KeyEvent.CHAR_UNDEFINED));
        // Opening 10, sold 3 and closing 7 after the reload.
        assertEquals("10 BTLS|3 BTLS|7 BTLS", cells(table, rowOf(table, 0, rum), 7, 10, 12));
    }

    @Test
    void transactionStatementListsAMovementOfNoValue() {
        StockShop shop = new StockShop();
        // Made with zero price and zero cost, so its movements carry no value.
        long sample = shop.item("SAMPLE", 0, 0, 0);
        purchase(TODAY, sample, 2, false);  // bought at its cost, 0

        JTable table = field(new Inv_Transection_Statement(), "table");
        // The purchase is still listed, with 2 inward and 2 closing from an opening of nothing.
        assertEquals("2 BTLS|2 BTLS", cells(table, rowOf(table, 0, sample), 9, 17));
    }

    @Test
    void statementWithVoucherTypeCountsPurchasesAndSales() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, rum, 3);

        JTable table = field(new Stmt_with_VchType(), "table");
        // Opening 10, purchased 24, sold 3, closing 10 + 24 − 3 = 31, shown here without the BTLS
        // unit.
        assertEquals("10|24|3|31", cells(table, rowOf(table, 0, rum), 7, 9, 11, 15));
    }
}
