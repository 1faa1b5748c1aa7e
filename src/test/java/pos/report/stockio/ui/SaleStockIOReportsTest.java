/*
 * Makes sales, counter sales, a sale return and a proforma, each test on a day of its own. It then
 * loads the summaries by category, group, packing and proforma item for that day. Counts,
 * quantities and amounts are checked against billed() of the saved vouchers before drilling into a
 * row. A separate day per test keeps one test's sales out of another's period, since the fixture's
 * items share one category and group.
 */
package pos.report.stockio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestSales.counterSale;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.proforma;
import static px.tipple.TestSales.sale;
import static px.tipple.TestSales.saleReturn;
import static px.tipple.TestShop.billed;
import static px.tipple.TestShop.brand;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.inCategory;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.table;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.type;

import com.peasx.desktop.utils.xtra.Decimals;

import org.junit.jupiter.api.Test;

import px.tipple.pos.entr.ui.Entr_SR;
import px.tipple.pos.entr.ui.Entr_Sale;

// Sales by category, group, packing and item, sale returns and proformas by item (the fixture's items are all
// 750 ml, 12 a case, of category 3 in group 2).
class SaleStockIOReportsTest {

    @Test
    void salesByItemCategoryAndByCategory() {
        long rum = newItem("RUM", 400, 4000, 50);
        long bulk = sale(newParty("CATEGORY", 26), rum, 2, day(7, 3));
        // The counter sale is one bottle of a second item, so with the 2 bottles of rum the day
        // has 3.
        long counter = counterSale(newItem("GIN", 300, 3000, 50), day(7, 3));

        Sale_Item_Category summary = shown(new Sale_Item_Category());
        period(summary, "dt_from", "dt_to", day(7, 3), day(7, 3));
        summary.hack.loadByDate();
        assertEquals(1, table(summary).getRowCount());
        // Both items fall in one category, so one row holds all 3 bottles and L_Amount adds both
        // bills.
        assertEquals("OTHERS( GENERAL )", table(summary).getValueAt(0, 1));
        assertEquals("3 BTLS", table(summary).getValueAt(0, 4));
        assertEquals(Decimals.get2(billed(bulk) + billed(counter)), text(summary, "L_Amount"));

        Sale_By_Category report = drill(summary, 0, Sale_By_Category.class);
        assertEquals(2, table(report).getRowCount());
        assertEquals("3 BTLS", text(report, "L_Qnty"));
        // The category's first line is the bulk sale, whose voucher opens with its master id.
        assertEquals(bulk, (long) field(drill(report, 0, Entr_Sale.class), "masterId"));
    }

    @Test
    void salesByItemGroupOpenTheGroupsSales() {
        long rum = newItem("RUM", 420, 4200, 50);
        long[] brand = brand("SEARCHED");
        // brand gives a group and a category in the order inCategory takes them, so gin leaves
        // GENERAL for a group of its own.
        long gin = inCategory(newItem("GIN", 300, 3000, 50), brand[0], brand[1], 750);
        long s1 = sale(newParty("GROUP", 26), rum, 1, day(7, 5));
        long s2 = sale(newParty("GROUP", 26), rum, 4, day(7, 5));
        long s3 = sale(newParty("GROUP", 26), gin, 1, day(7, 5));

        Sale_Item_Group summary = shown(new Sale_Item_Group());
        period(summary, "dt_from", "dt_to", day(7, 5), day(7, 5));
        summary.hack.loadByDate();
        assertEquals(2, table(summary).getRowCount());
        assertEquals("GENERAL", table(summary).getValueAt(0, 1));
        // Row 0 is GENERAL with rum's two sales; column 7 holds their billed sum.
        assertEquals(Decimals.get2(billed(s1) + billed(s2)), table(summary).getValueAt(0, 7));
        Sale_By_Group report = drill(summary, 0, Sale_By_Group.class);
        assertEquals(2, table(report).getRowCount());
        assertEquals(Decimals.get2(billed(s1) + billed(s2)), text(report, "L_Total_Amount"));

        // Searching narrows the summary, so row 0 becomes gin's group, whose report totals only
        // s3.
        type(field(summary, "TF_Search"), "SEARCHED GROUP");
        assertEquals(Decimals.get2(billed(s3)), text(drill(summary, 0, Sale_By_Group.class), "L_Total_Amount"));
    }

    @Test
    void salesByMlListThePackingsSalesFromEveryGodown() {
        long rum = newItem("RUM", 430, 4300, 50);
        sale(newParty("ML", 26), rum, 2, day(7, 7));
        counterSale(rum, day(7, 7));

        Sale_By_ML report = shown(new Sale_By_ML());
        period(report, "dt_from", "dt_to", day(7, 7), day(7, 7));
        // load() reads the period set just before it; the 2 bottles billed to a party and the
        // counter sale's 1 give 2 rows and 3 bottles.
        report.load();
        assertEquals(2, table(report).getRowCount());
        assertEquals("3 BTLS", text(report, "L_Qnty"));
    }

    @Test
    void saleReturnsAndProformasByItem() {
        long gin = newItem("GIN", 310, 3100, 50);
        long returned = saleReturn(newParty("RETURN", 26), gin, 2, day(7, 9));
        long pi = proforma(newParty("PROFORMA", 26), gin, 5, day(7, 9));

        Proforma_Item_Summary summary = shown(new Proforma_Item_Summary());
        period(summary, "dt_from", "dt_to", day(7, 9), day(7, 9));
        summary.hack.loadByDate();
        // Only the proforma of 5 bottles is summed; the return of 2 stays out of the summary.
        assertEquals(1, table(summary).getRowCount());
        assertEquals("5 BTLS", table(summary).getValueAt(0, 4));
        assertEquals(Decimals.get2(billed(pi)), text(summary, "L_Total_Amount"));
        Sale_Return_By_Item report = drill(summary, 0, Sale_Return_By_Item.class);
        assertEquals(1, table(report).getRowCount());
        assertEquals("2 BTLS", text(report, "L_Qnty"));
        // The row opens the return voucher by its master id.
        assertEquals(returned, (long) field(drill(report, 0, Entr_SR.class), "masterId"));
    }
}
