/*
 * Checks the excise reports of inward and outward stock by category, group, packing, date, item
 * and size. Each test makes its own brand and items through ExciseShop, buys and sells bottles,
 * then builds a report screen. It reads chosen table cells joined with "|", finding each row by
 * its value in column 0. Screens that a test drills into or prints from go through shown() first;
 * the others are only built so their tables can be read.
 */
package px.tipple.pos.excise.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.brand;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.pos.excise.ExciseShop.newItem;
import static px.tipple.pos.excise.ExciseShop.purchase;
import static px.tipple.pos.excise.ExciseShop.sale;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.reports.stockio.ui.Stock_IO_Filter_Size;
import inventory.ui.stock.Closing_Stock_By_Category;
import inventory.ui.stock.Closing_Stock_By_Group;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.inv.stock.ui.Stock_By_InvId;

// The excise reports of this month on purchases (inward) and sales (outward) entered today: 750 ml bottles hold
// 0.75 BL, and the items' 0.75 LPL a BL make 0.5625 LPL a bottle.
class ExciseReportsTest {

    @Test
    void inwardAndOutwardByCategoryOpenTheCategorysStock() {
        long[] brand = brand("RUM");
        long rum = newItem("RUM", brand, 750, 10);
        purchase(rum, 24);
        sale(rum, 5);

        Excise_I_Category in = shown(new Excise_I_Category());
        JTable inward = field(in, "table");
        // The category report keys its rows on brand[1] in column 0.
        int row = rowOf(inward, 0, brand[1]);
        // 24 bottles × 0.75 BL give 18.00 BL, and 18 × 0.75 gives 13.50 LPL; this screen shows two
        // decimals.
        assertEquals("750|12|24 BTLS|18.00|13.50", cells(inward, row, 2, 3, 4, 5, 6));
        drill(in, row, Closing_Stock_By_Category.class);

        JTable outward = field(new Excise_O_Category(), "table");
        // 5 × 0.75 gives 3.75 BL and 5 × 0.5625 gives 2.8125 LPL, shown rounded as 2.81.
        assertEquals("750|12|5 BTLS|3.75|2.81", cells(outward, rowOf(outward, 0, brand[1]), 2, 3, 4, 5, 6));

        JTable both = field(new Excise_IO_Category(), "table");
        row = rowOf(both, 0, brand[1]);
        // The combined screen shows the same sums unrounded, to six decimals, in columns 4 to 8.
        assertEquals("18.000000|13.500000|5 BTLS|3.750000|2.812500", cells(both, row, 4, 5, 6, 7, 8));
    }

    @Test
    void inwardAndOutwardByGroupOpenTheGroupsStock() {
        long[] brand = brand("GIN");
        long gin = newItem("GIN", brand, 750, 10);
        purchase(gin, 12);
        sale(gin, 3);

        Excise_I_Group in = shown(new Excise_I_Group());
        JTable inward = field(in, "table");
        // Group rows are keyed on brand[0], where category rows used brand[1].
        int row = rowOf(inward, 0, brand[0]);
        // 12 bottles give 9 BL and 6.75 LPL; the inward group screen shows three decimals while
        // the outward one below shows two, so 3 × 0.5625 = 1.6875 reads 1.69.
        assertEquals("750|12|12 BTLS|9.000|6.750", cells(inward, row, 2, 3, 4, 5, 6));
        drill(in, row, Closing_Stock_By_Group.class);

        JTable outward = field(new Excise_O_Group(), "table");
        assertEquals("750|12|3 BTLS|2.25|1.69", cells(outward, rowOf(outward, 0, brand[0]), 2, 3, 4, 5, 6));

        JTable both = field(new Excise_IO_Group(), "table");
        assertEquals("12 BTLS|9.000000|6.750000|3 BTLS|2.250000|1.687500",
                cells(both, rowOf(both, 0, brand[0]), 3, 4, 5, 6, 7, 8));
    }

    @Test
    void inwardAndOutwardByPackingOpenTheStockOfThatSize() {
        long[] brand = brand("VODKA");
        long vodka = newItem("VODKA", brand, 275, 10);
        purchase(vodka, 24);
        sale(vodka, 5);

        Excise_I_Packing in = shown(new Excise_I_Packing());
        JTable inward = field(in, "table");
        // Packing rows are keyed on the bottle size in ml.
        int row = rowOf(inward, 0, 275);
        // 275 ml is 0.275 BL, so 24 bottles give 6.600 BL and 6.6 × 0.75 gives 4.950 LPL.
        assertEquals("275|12|24 BTLS|6.600|4.950", cells(inward, row, 0, 1, 2, 3, 4));
        drill(in, row, Stock_IO_Filter_Size.class);

        JTable outward = field(new Excise_O_Packing(), "table");
        // 5 × 0.275 gives 1.375 BL, and 1.375 × 0.75 gives 1.03125 LPL, shown as 1.031.
        assertEquals("275|12|5 BTLS|1.375|1.031", cells(outward, rowOf(outward, 0, 275), 0, 1, 2, 3, 4));
    }

    @Test
    void inwardAndOutwardDatewiseListTheItemsAndOpenTheirStock() {
        long whisky = newItem("WHISKY", brand("WHISKY"), 750, 10);
        purchase(whisky, 24);
        sale(whisky, 6);

        Excise_I_Datewise in = shown(new Excise_I_Datewise());
        JTable inward = field(in, "table");
        // Datewise rows are keyed on the item id that newItem returned.
        int row = rowOf(inward, 0, whisky);
        // 24 bottles give 18 BL and 13.5 LPL; the sale of 6 below gives 4.5 BL and 3.375 LPL.
        assertEquals("750.12|24 BTLS|18.000|13.500", cells(inward, row, 2, 3, 4, 5));
        drill(in, row, Stock_By_InvId.class);

        JTable outward = field(new Excise_O_Datewise(), "table");
        assertEquals("750.12|6 BTLS|4.500|3.375", cells(outward, rowOf(outward, 0, whisky), 2, 3, 4, 5));
    }

    @Test
    void inwardAndOutwardByItemOpenTheItemsStockAndPrint() {
        long brandy = newItem("BRANDY", brand("BRANDY"), 750, 10);
        purchase(brandy, 24);
        sale(brandy, 6);

        Excise_IO_Items screen = shown(new Excise_IO_Items());
        JTable table = field(screen, "table");
        int row = rowOf(table, 0, brandy);
        assertEquals("750|24 BTLS|18.000000|13.500000|6 BTLS|4.500000|3.375000",
                cells(table, row, 2, 3, 4, 5, 6, 7, 8));

        ((JButton) field(screen, "Btn_Print")).doClick();
        // Clicking Btn_Print must have opened a Print_JTable from this screen; the drill after it
        // still uses the same row.
        opened(screen, Print_JTable.class);
        drill(screen, row, Stock_By_InvId.class);
    }

    @Test
    void inwardAndOutwardBySizeSumTheItemsOfThatSizeAndOpenItsStock() {
        long[] brand = brand("WINE");
        long red = newItem("RED WINE", brand, 185, 10);
        // Both wines are 185 ml, so the size report adds them into one row.
        long white = newItem("WHITE WINE", brand("WINE"), 185, 10);
        purchase(red, 10);
        purchase(white, 30);
        sale(white, 8);

        Excise_IO_Size screen = shown(new Excise_IO_Size());
        JTable table = field(screen, "table");
        // 40 bottles × 0.185 give 7.4 BL and 5.55 LPL; only the white wine's 8 sold count outward,
        // giving 1.48 BL and 1.11 LPL.
        assertEquals("185 ML|40 BTLS|7.400000|5.550000|8 BTLS|1.480000|1.110000",
                cells(table, rowOf(table, 0, 185), 1, 2, 3, 4, 5, 6, 7));
        JComboBox<?> size = field(drill(screen, rowOf(table, 0, 185), Stock_IO_Filter_Size.class), "Box_Packing");
        // The int is boxed to Integer, so this holds only when the combo's selected item is an
        // Integer equal to 185.
        assertEquals(185, size.getSelectedItem());
    }

    @Test
    void aRowSumsTheBlAndLplOfItsLinesAndTheFooterSumsTheRows() {
        long[] brand = brand("BEER");
        // Two separate items of one brand, 12 and 4 bottles, land in one category row: 16 × 0.75
        // gives 12 BL and 12 × 0.75 gives 9 LPL.
        purchase(newItem("BEER", brand, 750, 0), 12);
        purchase(newItem("BEER", brand, 750, 0), 4);

        Excise_I_Category screen = new Excise_I_Category();
        JTable table = field(screen, "table");
        assertEquals("16 BTLS|12.00|9.00", cells(table, rowOf(table, 0, brand[1]), 4, 5, 6));
        double bl = 0;
        double lpl = 0;
        for (int r = 0; r < table.getRowCount(); r++) {
            bl += Double.parseDouble(cell(table, r, 5));
            lpl += Double.parseDouble(cell(table, r, 6));
        }
        // Each row cell is rounded to two decimals and may be off by up to 0.005, so the footer
        // may differ from the row sum by that much for each row.
        double rounding = 0.005 * table.getRowCount();
        assertEquals(bl, Double.parseDouble(text(screen, "L_BL")), rounding);
        assertEquals(lpl, Double.parseDouble(text(screen, "L_LPL")), rounding);
    }
}
