/*
 * Checks the sale report screens: partywise, party summary, monthly with the yearly graph,
 * itemwise and item summary details. Each test enters its own items, parties and dated sales, and
 * takes the expected amounts from total() and billed() of those vouchers rather than fixed
 * figures. Tests show a screen, set its period through its date fields where it has them, load it,
 * and compare table cells and labels; several then drill a row and check the screen it opens. The
 * app's period is captured when the class loads and put back after every test.
 */
package pos.ui.sale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestSales.counterSale;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.sale;
import static px.tipple.TestShop.billed;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.searchParty;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.table;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.voucher;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pos.parts.common.VchTypeLedger_Search;

import px.accounts.v3.models.Ledgers;
import px.tipple.TestShop;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.ui.Entr_Sale;

// The sale reports by party, month and item.
class SaleReportsTest {

    // The sale datewise report makes its period the app's: put the app's period back for the tests after these.
    static final long[] APP_DURATION = Duration.getAppDuration();

    /**
     * Runs after every test, passing or failing, so the next test starts from the captured period.
     */
    @AfterEach
    void restoreTheAppDuration() {
        Duration.setAppDuration(APP_DURATION[0], APP_DURATION[1]);
    }

    @Test
    void partywiseShowsThePickedPartysSalesOnly() {
        // A's two sales are on 3 and 4 March and B's on 3 March; over March the screen must show
        // A's two only.
        long gin = newItem("GIN", 300, 3000, 50);
        Ledgers a = newParty("PARTYWISE A", 26);
        long a1 = sale(a, gin, 1, day(3, 3));
        sale(newParty("PARTYWISE B", 26), gin, 2, day(3, 3));
        long a2 = sale(a, gin, 2, day(3, 4));

        Partywise report = shown(new Partywise());
        period(report, "dateFrom", "dateTo", day(3, 1), day(3, 31));
        // The party search popup stays visible until a party is picked and is hidden after.
        VchTypeLedger_Search glass = field(report, "glass");
        assertTrue(glass.isVisible());
        searchParty(report, a);

        assertFalse(glass.isVisible());
        assertEquals(2, table(report).getRowCount());
        assertEquals("2", text(report, "L_InvoiceCount"));
        // Expected totals are formatted with Decimals.get2, as the label shows them.
        assertEquals(Decimals.get2(total(a1) + total(a2)), text(report, "L_GrandTotal"));
        // Row 1 is A's later sale, so the entry drilled from it carries a2's master id.
        assertEquals(a2, (long) field(drill(report, 1, Entr_Sale.class), "masterId"));
        report.hack.print();
        assertEquals("SALE PARTYWISE REPORT", opened(report, Print_JTable.class).getTitle());
    }

    @Test
    void thePartySummarySumsEachPartyAndOpensItsSales() {
        long gin = newItem("GIN", 320, 3200, 50);
        Ledgers a = newParty("SUMMARY A", 26);
        long a1 = sale(a, gin, 1, day(3, 10));
        long a2 = sale(a, gin, 2, day(3, 10));
        long b1 = sale(newParty("SUMMARY B", 26), gin, 1, day(3, 10));

        Party_Summery report = shown(new Party_Summery());
        // This screen's date fields are dt_from and dt_to; all three sales fall on 10 March.
        period(report, "dt_from", "dt_to", day(3, 10), day(3, 10));
        report.hack.LoadAll();
        JTable table = table(report);
        assertEquals(2, table.getRowCount());
        assertEquals(Decimals.get2(total(a1) + total(a2) + total(b1)), text(report, "L_GrandTotal"));
        // Row order is not relied on: A's row is found by its name in column 1.
        int rowA = a.getLedgerName().equals(table.getValueAt(0, 1)) ? 0 : 1;
        // Column 4 counts A's 2 sales and column 9 is their total; A's row drills into a partywise
        // screen listing both.
        assertEquals("2", table.getValueAt(rowA, 4));
        assertEquals(Decimals.get2(total(a1) + total(a2)), table.getValueAt(rowA, 9));
        assertEquals(2, table(drill(report, rowA, Partywise.class)).getRowCount());
    }

    @Test
    void theMonthlyReportAndTheYearlyGraphCountTodaysSale() {
        // Readings are taken before the sale dated now, so only the change is asserted; row 11 is
        // where that sale must appear.
        Sale_Monthly before = shown(new Sale_Monthly());
        double graphBefore = thisMonthOnGraph();
        long sale = sale(newParty("MONTHLY", 26), newItem("RUM", 410, 4100, 50), 2, System.currentTimeMillis());

        Sale_Monthly after = shown(new Sale_Monthly());
        // Column 7 gains the sale's total and column 2 one invoice; the graph's GRAND TOTAL for
        // this month gains the same total.
        assertEquals(Decimals.get2(number(before, 7) + total(sale)), table(after).getValueAt(11, 7));
        assertEquals(number(before, 2) + 1, number(after, 2), 0.001);
        assertEquals(graphBefore + total(sale), thisMonthOnGraph(), 0.001);
        // The datewise screen drilled from row 11 must total exactly the month's column 7.
        assertEquals(Decimals.get2(number(after, 7)), text(drill(after, 11, px.tipple.pos.sale.ui.Datewise.class),
                "L_GrandTotal"));
    }

    /**
     * Parses the row 11 cell of the given column through its toString.
     */
    static double number(Sale_Monthly report, int column) {
        return Double.parseDouble(table(report).getValueAt(11, column).toString());
    }

    /**
     * Builds a new graph screen on each call, so it reads what is saved by then, and returns the
     * GRAND TOTAL value under this month's "MMM yyyy" key.
     */
    static double thisMonthOnGraph() {
        JPanel chartPanel = field(new Sale_Yearly_Graph(), "chartPanel");
        CategoryDataset data = ((ChartPanel) chartPanel.getComponent(0)).getChart().getCategoryPlot().getDataset();
        return data.getValue("GRAND TOTAL", new SimpleDateFormat("MMM yyyy").format(System.currentTimeMillis()))
                .doubleValue();
    }

    @Test
    void itemwiseListsEverySaleOfTheItemWithItsVoucherNoAndCountsBottles() {
        long vodka = newItem("VODKA", 280, 2800, 50);
        long s1 = sale(newParty("ITEMWISE A", 26), vodka, 1, day(3, 15));
        // By the message below, s1 sells 1 bottle through sale and s2 2 cases through voucher with
        // its true flag.
        long s2 = voucher(new Entr_Sale(), day(3, 16), newParty("ITEMWISE B", 26), vodka, 2, true, 0);

        Itemwise report = shown(new Itemwise());
        ArrayList<ViewInventory> items = field(report, "items");
        // The combo's entries follow the items list, so vodka's index in the list is the index
        // picked in box_Item.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == vodka) {
                TestShop.<JComboBox<String>>field(report, "box_Item").setSelectedIndex(i);
            }
        }
        report.load();
        assertEquals(2, table(report).getRowCount());
        // Keeps the joined comparison below from passing on blank voucher numbers.
        assertFalse(master(s1).getVoucherNo().isEmpty());
        assertEquals(master(s2).getVoucherNo() + "|" + master(s1).getVoucherNo(), cells(table(report), 0, 2) + "|"
                + cells(table(report), 1, 2), "each voucher's first and only line shows its number");
        assertEquals("2", text(report, "tf_totalInvoice"));
        // 1 bottle plus 2 cases of 12 = 25, both billed and shipped.
        assertEquals("25|25", text(report, "tf_qntyBilled", "tf_qntyShipped"), "1 bottle and 2 cases");
        assertEquals(Decimals.get2(billed(s1) + billed(s2)), text(report, "tf_billed"));
    }

    @Test
    void itemSummaryDetailsSplitsSalesFromOtherOutward() {
        long whisky = newItem("WHISKY", 700, 7000, 50);
        long bulk = sale(newParty("DETAILS", 26), whisky, 2, day(3, 20));
        // One party sale and one counter sale of the same item on 20 March.
        long counter = counterSale(whisky, day(3, 20));

        Item_Summary_Details report = shown(new Item_Summary_Details());
        period(report, "dt_from", "dt_to", day(3, 20), day(3, 20));
        report.load();
        JTable table = table(report);
        // One item gives one row; column 7 takes the counter sale, column 9 the party sale, and
        // column 11 their sum.
        assertEquals(1, table.getRowCount());
        assertEquals("2", table.getValueAt(0, 4));
        assertEquals(Decimals.get2(billed(counter)), table.getValueAt(0, 7));
        assertEquals(Decimals.get2(billed(bulk)), table.getValueAt(0, 9));
        assertEquals(Decimals.get2(billed(bulk) + billed(counter)), table.getValueAt(0, 11));
    }
}
