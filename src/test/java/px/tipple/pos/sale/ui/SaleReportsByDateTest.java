/*
 * Checks the sale reports on fixed days, one day per test, from day(2, 3) to day(2, 7). The exact
 * row counts expect no other sales on that day. The reports covered are: the datewise report with
 * its export, category filter and drill; its summary and share screen; receipts from sales;
 * receipts by ledger; and the item summary with its drill. Expected amounts come from the vouchers
 * through total or billed and are formatted by Decimals.get2.
 */
package px.tipple.pos.sale.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestSales.counterSale;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.sale;
import static px.tipple.TestShop.assertExportsWhatIsShown;
import static px.tipple.TestShop.billed;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pos.report.stockio.ui.Sale_By_Item;

import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_CSale;

// The sale reports of a period: datewise with its summary, receipts, receipts by ledger, item summary.
class SaleReportsByDateTest {

    // The sale datewise report makes its period the app's: put the app's period back for the tests after these.
    static final long[] APP_DURATION = Duration.getAppDuration();

    /**
     * JUnit runs this after every test, failed ones included, so a changed app period never
     * carries over to the next test.
     */
    @AfterEach
    void restoreTheAppDuration() {
        Duration.setAppDuration(APP_DURATION[0], APP_DURATION[1]);
    }

    @Test
    void datewiseListsTheDaysSalesByCategoryOpensThemAndExports() throws Exception {
        long rum = newItem("RUM", 400, 4000, 50);
        long bulk = sale(newParty("DATEWISE", 26), rum, 2, day(2, 3));
        long counter = counterSale(rum, day(2, 3));

        Datewise report = shown(new Datewise(day(2, 3), day(2, 3)));
        JTable table = field(report, "table");
        // The two rows are the bulk sale and the counter sale of day(2, 3).
        assertEquals(2, table.getRowCount());
        assertEquals(Decimals.get2(total(bulk) + total(counter)), text(report, "L_GrandTotal"));

        report.hack.exportToXL();
        // The export opens a Table_XLSExport, and the file that its export() returns must not be
        // empty.
        assertTrue(Files.size(opened(report, Table_XLSExport.class).export().toPath()) > 0);

        // Filtering on COUNTER SALE and loading again must leave only the counter voucher.
        // Drilling into it opens Entr_CSale with that voucher as its masterId.
        TestShop.<JComboBox<String>>field(report, "box_Category").setSelectedItem("COUNTER SALE");
        report.load();
        assertEquals(1, table.getRowCount());
        assertEquals(counter, (long) field(drill(report, 0, Entr_CSale.class), "masterId"));
    }

    @Test
    void theSummaryOfThePeriodSplitsCounterAndBulkAndIsSent() throws Exception {
        long gin = newItem("GIN", 300, 3000, 50);
        long bulk = sale(newParty("SUMMARY", 26), gin, 3, day(2, 4));
        long counter = counterSale(gin, day(2, 4));

        Datewise report = shown(new Datewise(day(2, 4), day(2, 4)));
        report.showSummary();
        Datewise_Summary summary = opened(report, Datewise_Summary.class);
        JTable table = field(summary, "table");
        // The summary is read only once it has more than 20 rows, so that rows 1, 2, 16 and 19 of
        // column 1 exist.
        waitFor("the summary is loaded", () -> table.getRowCount() > 20);
        assertEquals(Decimals.get2(total(counter)), table.getValueAt(1, 1));
        assertEquals(Decimals.get2(total(bulk)), table.getValueAt(2, 1));
        assertEquals("4 BTLS", table.getValueAt(16, 1));
        assertEquals(Decimals.get2(total(counter)), table.getValueAt(19, 1));

        // BtnPrint opens the share screen, not a printer.
        TestShop.<JButton>field(summary, "BtnPrint").doClick();
        ShareSalesSummary share = opened(summary, ShareSalesSummary.class);
        share.sendSMS();
        // The label reads "Message saved: " followed by the written file's path, and the prefix is
        // cut off to read that file back.
        String saved = text(share, "l_Message");
        assertTrue(saved.startsWith("Message saved: "), saved);
        String json = Files.readString(Paths.get(saved.substring("Message saved: ".length())));
        // The saved message must name the bulk sale and carry its total.
        assertTrue(json.contains("BULK SALE") && json.contains(Decimals.get2(total(bulk))), json);
    }

    @Test
    void receiptsShowWhatIsReceivedOnEachSale() {
        long rum = newItem("RUM", 450, 4500, 50);
        long bulk = sale(newParty("RECEIPTS", 26), rum, 1, day(2, 5));
        long counter = counterSale(rum, day(2, 5));

        Receipt_FromSale report = shown(new Receipt_FromSale(day(2, 5), day(2, 5)));
        JTable table = field(report, "table");
        // The test expects the bulk sale on row 0 and the counter sale on row 1.
        waitFor("the receipts are loaded", () -> table.getRowCount() == 2);
        assertEquals(Decimals.get2(total(bulk) + total(counter)), text(report, "L_GrandTotal"));
        // The counter sale's whole total counts as cash received, while column 8 of the counter
        // sale's row reads 0.00.
        assertEquals(Decimals.get2(total(counter)), text(report, "L_rcptCash"));
        assertEquals(Decimals.get2(total(bulk)), table.getValueAt(0, 8));
        assertEquals("0.00", table.getValueAt(1, 8));
    }

    @Test
    void receiptsByLedgerPutTheCashReceivedOnTheCashLedger() {
        long rum = newItem("RUM", 350, 3500, 50);
        long bulk = sale(newParty("LEDGERS", 26), rum, 1, day(2, 6));
        long counter = counterSale(rum, day(2, 6));

        Receipt_LezerSummary report = shown(new Receipt_LezerSummary(day(2, 6), day(2, 6)));
        // The balance covers only the bulk sale, because the counter sale's total is taken as
        // cash.
        waitFor("the totals are loaded", () -> text(report, "L_balance").equals(Decimals.get2(total(bulk))));
        assertEquals(Decimals.get2(total(counter)), text(report, "L_rcptCash"));
        JTable table = field(report, "table");
        // The first row with CASH in column 1 decides the result; if no such row exists yet, the
        // lambda returns false and the wait goes on.
        waitFor("the cash ledger shows the cash received", () -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if ("CASH".equals(table.getValueAt(row, 1))) {
                    return Decimals.get2(total(counter)).equals(table.getValueAt(row, 3));
                }
            }
            return false;
        });

        report.hack.exportXls();
        // The export must hold what the screen shows.
        assertExportsWhatIsShown(report);
    }

    @Test
    void theItemSummarySumsEachItemAndOpensItsSales() {
        long brandy = newItem("BRANDY", 600, 6000, 50);
        long s1 = sale(newParty("ITEMS", 26), brandy, 2, day(2, 7));
        // Two sales of 2 and 3 bottles on the same day, each to its own new party.
        long s2 = sale(newParty("ITEMS", 26), brandy, 3, day(2, 7));

        Sale_Item_Summary report = shown(new Sale_Item_Summary());
        period(report, "dt_from", "dt_to", day(2, 7), day(2, 7));
        // The period pickers are set first, then loadByDate reloads using them.
        report.hack.loadByDate();
        JTable table = field(report, "table");
        assertEquals(1, table.getRowCount());
        assertEquals("5 BTLS", table.getValueAt(0, 4));
        // Column 7 sums the billed amounts of both sales, while 5 BTLS is 2 + 3.
        assertEquals(Decimals.get2(billed(s1) + billed(s2)), table.getValueAt(0, 7));
        // The drilled report lists one row for each of the two sales.
        assertEquals(2, TestShop.<JTable>field(drill(report, 0, Sale_By_Item.class), "table").getRowCount());
    }
}
