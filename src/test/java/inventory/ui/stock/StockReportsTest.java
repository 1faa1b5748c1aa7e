/*
 * Builds a small shop per test with StockShop, records purchases, sales and breakages dated
 * through daysAgo, then opens a stock report and reads its cells and labels joined with '|'. Each
 * test checks one report's figures against hand-worked quantities and values and, where the report
 * opens another screen on Enter, follows that drill-down. Items here cost 4800 or 3600 a case of
 * 12, so 400 or 300 a bottle, and the values below are worked from those.
 */
package inventory.ui.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.assertExportsWhatIsShown;
import static px.tipple.StockShop.CUSTOMER;
import static px.tipple.StockShop.SUPPLIER;
import static px.tipple.StockShop.breakage;
import static px.tipple.StockShop.purchase;
import static px.tipple.StockShop.sale;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.daysAgo;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.setDate;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

import preference.models.Preference;

import px.tipple.StockShop;
import px.tipple.TestShop;
import px.tipple.inv.stockio.cats.Stock_IO_Category;
import px.tipple.inv.stock.ui.Stock_By_InvId;
import px.tipple.pos.entr.ui.Entr_Sale;

class StockReportsTest {

    /**
     * Today's date from daysAgo(0), computed once when the class loads.
     */
    static final long TODAY = daysAgo(0);

    @Test
    void closingStockByMrpSumsOnePriceAndSizeAndOpensItsItems() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 517.5, 4800, 10);
        long gin = shop.item("GIN", 517.5, 3600, 5);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, gin, 2);

        Closing_Stock_Mrp screen = shown(new Closing_Stock_Mrp());
        JTable table = field(screen, "table");
        int r = rowOf(table, 1, shop.packing);
        // Opening 15 is rum's 10 and gin's 5, inward 24 the two cases bought, outward 2 the gin
        // sold, and closing 37 = 15 + 24 − 2. 14500 is 34 rum at 400 plus 3 gin at 300, and the 2
        // counts the items at that price.
        assertEquals("517.50|2|15 BTLS|24 BTLS|2 BTLS|37 BTLS|14500.00", cells(table, r, 0, 3, 4, 5, 6, 7, 8));
        // Drilling the row lists both items of that price and size and repeats the 37 closing.
        Closing_Stock_By_Mrp items = drill(screen, r, Closing_Stock_By_Mrp.class);
        assertEquals(2, TestShop.<JTable>field(items, "table").getRowCount());
        assertEquals("37 BTLS", text(items, "TF_ClosingStock"));
    }

    @Test
    void closingStockByCategoryIsOpeningPlusInwardLessOutwardAndLost() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        shop.item("GIN", 300, 3600, 5);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, rum, 3);
        breakage(TODAY, rum, 1);

        Closing_Stock_By_Category screen = new Closing_Stock_By_Category(shop.categoryId, shop.packing, 12);
        JTable table = field(screen, "table");
        // Rum: 10 opening, 24 in, 3 out and 1 broken give 30 closing, valued at 30 × 400 = 12000.
        assertEquals("10 BTLS|24 BTLS|3 BTLS|30 BTLS|12000.00", cells(table, rowOf(table, 0, rum), 4, 6, 8, 10, 11));
        // The totals add gin's 5 to opening and closing and keep the breakage apart from outward
        // stock: 15 + 24 − 3 − 1 = 35.
        assertEquals("15 BTLS|24 BTLS|3 BTLS|1 BTLS|35 BTLS", text(screen, "TF_OpeningStock", "TF_InwardStock",
                "TF_OutwardStock", "TF_LostStock", "TF_ClosingStock"));
        assertEquals("2", text(screen, "L_TotalItems"));
    }

    @Test
    void negativeStockListsOnlyTheItemsSoldBelowZero() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 0);
        long gin = shop.item("GIN", 300, 3600, 4);
        // The setting read into allowNegative is switched to YES only around the sale and restored
        // in finally, so later tests see the old value even if the sale fails.
        String allowNegative = Preference.getValue(3005);
        Preference.setValue(3005, "YES");
        try {
            sale(TODAY, rum, 2);
        } finally {
            Preference.setValue(3005, allowNegative);
        }

        JTable table = field(new Nagative_Stock(), "table");
        // Rum held 0 and sold 2, so 2 out leaves −2; gin still holds 4 and must not be listed,
        // where rowOf gives −1.
        assertEquals("2 BTLS|-2 BTLS", cells(table, rowOf(table, 0, rum), 6, 7));
        assertEquals(-1, rowOf(table, 0, gin));
    }

    @Test
    void stockValueIsTheStockAtMrpPurchaseAndSalePrice() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 600, 4800, 10);
        sale(TODAY, rum, 4);

        JTable table = field(new Stock_Value(), "table");
        // MRP 600, purchase 4800 / 12 = 400 and sale price 600; 10 − 4 leaves 6 bottles, worth
        // 3600, 2400 and 3600 at those prices.
        assertEquals("600.00|400.00|600.00|6 BTLS|3600.00|2400.00|3600.00", cells(table, rowOf(table, 0, rum),
                5, 6, 7, 8, 9, 10, 11));
    }

    @Test
    void anItemsStockOpensItsMovementsOfAPeriodAndTheirVoucher() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        // The purchase is dated two days back, so a period starting today leaves it out of the
        // movements but inside the opening.
        purchase(daysAgo(2), rum, 2, true);
        long saleId = sale(TODAY, rum, 3);

        Stock_By_InvId stock = shown(new Stock_By_InvId(rum));
        JTable godowns = field(stock, "table");
        // Per godown: 10 opening, 24 in, 3 out and 31 closing.
        assertEquals("MAIN GODOWN|10|24|3|31", cells(godowns, 0, 1, 3, 4, 5, 7));
        Stock_IO io = drill(stock, 0, Stock_IO.class);
        setDate(TestShop.<JXDatePicker>field(io, "dtFrom"), TODAY);
        TestShop.<JButton>field(io, "Btn_Load").doClick();
        JTable moves = field(io, "table");
        assertEquals(1, moves.getRowCount());
        assertEquals(master(saleId).getVoucherNo(), cell(moves, 0, 5), "the sale's first line shows its number");
        // Opening 34 is 10 + 24 carried in from before the period; 34 − 3 = 31.
        assertEquals("34|3 BTLS|31 BTLS", text(io, "TF_Opening", "TF_Out", "TF_Close"));
        // Enter on the movement opens the sale voucher it came from.
        Entr_Sale voucher = drill(io, 0, Entr_Sale.class);
        assertEquals(saleId, TestShop.<Long>field(voucher, "masterId"));
    }

    @Test
    void anItemsMovementsPrintWithTheirOpeningAndClosingValues() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        sale(TODAY, rum, 3);

        Stock_IO io = shown(new Stock_IO(rum, "N/A", 1));
        // 10 bottles at 400 open at 4000; after 3 are sold, 7 × 400 = 2800 close.
        assertEquals("4000.00|2800.00", text(io, "TF_OpeningVal", "TF_CloseValue"));
        TestShop.<JButton>field(io, "Btn_Print").doClick();
        // The print window's first component holds the header values table, and its rows are
        // looked up by their labels.
        JScrollPane header = (JScrollPane) opened(io, Print_JTable.class).getContentPane().getComponent(0);
        JTable values = (JTable) header.getViewport().getView();
        assertEquals("4000.00", cell(values, rowOf(values, 0, "OPENING_VALUE"), 1));
        assertEquals("2800.00", cell(values, rowOf(values, 0, "CLOSEING_VALUE"), 1));
    }

    @Test
    void stockInAndOutByGroupOpensTheGroupsClosingStock() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, rum, 3);

        Stock_IO_Grouped screen = shown(new Stock_IO_Grouped());
        JTable table = field(screen, "table");
        int r = rowOf(table, 0, shop.groupId);
        // The group row shows the 24 bought, their value 24 × 400 = 9600, and the 3 sold; drilling
        // it shows the group's 31 closing.
        assertEquals("24 BTLS|9600.0000|3 BTLS", cells(table, r, 4, 5, 6));
        Closing_Stock_By_Group group = drill(screen, r, Closing_Stock_By_Group.class);
        assertEquals("31 BTLS", text(group, "TF_ClosingStock"));
    }

    @Test
    void stockInAndOutByCategoryExportsWhatItShows() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 10);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, rum, 3);

        Stock_IO_Category screen = shown(new Stock_IO_Category());
        JTable table = field(screen, "table");
        assertEquals("24 BTLS|9600.0000|3 BTLS", cells(table, rowOf(table, 0, shop.categoryId), 4, 5, 6));
        ((JButton) field(screen, "Btn_Export")).doClick();
        assertExportsWhatIsShown(screen);
    }

    @Test
    void ledgerAnalysisFollowsASuppliersItemsIntoTheSales() {
        StockShop shop = new StockShop();
        long rum = shop.item("RUM", 500, 4800, 0);
        purchase(TODAY, rum, 2, true);
        sale(TODAY, rum, 5);

        Stock_Ledger_Analysis screen = new Stock_Ledger_Analysis();
        JComboBox<String> box = field(screen, "Box_Ledger");
        // Selecting the supplier's ledger and pressing Btn_Load lists the items it supplied.
        box.setSelectedItem(SUPPLIER.getLedgerName());
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        JTable table = field(screen, "table");
        int r = rowOf(table, 0, rum);
        assertEquals("24 BTLS", cell(table, r, 7));
        // The row after the item's row names the customer and the 5 sold.
        assertEquals(CUSTOMER.getLedgerName() + "|5 BTLS", cells(table, r + 1, 6, 8));
    }
}
