/*
 * Checks the sale-return reports. The returned items summary is read on day(5, 3), with its amount
 * label and print preview. The monthly summary runs over a June period, and both returns dated
 * day(6, 3) and day(6, 28) must add into the June row; the app period is restored afterwards.
 */
package px.tipple.pos.sr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.saleReturn;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

// The returned items summary and the sale returns month by month.
class SR_ReportsTest {

    @Test
    void theItemSummarySumsEachReturnedItem() {
        long rum = newItem("RUM", 400, 4000, 50);
        long r1 = saleReturn(newParty("SR ITEMS", 26), rum, 2, day(5, 3));
        long r2 = saleReturn(newParty("SR ITEMS", 26), rum, 1, day(5, 3));

        SR_ItemSummary report = new SR_ItemSummary();
        // The period is set before the screen is shown, and no load call follows, only the wait
        // for rows.
        period(report, "dateFrom", "dateTo", day(5, 3), day(5, 3));
        shown(report);
        JTable table = report.getTable();
        waitFor("the items are loaded", () -> table.getRowCount() == 1);
        // 2 + 1 = 3 returned bottles of the one item.
        assertEquals("3 BTLS", table.getValueAt(0, 4));
        assertEquals(Decimals.get2(total(r1) + total(r2)), text(report, "L_Amount"));
        report.print();
        assertEquals("PURCHASE PARTYWISE REPORT", opened(report, Print_JTable.class).getTitle());
    }

    /**
     * Parses each cell's text as a double and adds them up. An empty table gives 0, and a cell
     * that is not a number throws NumberFormatException.
     */
    static double column(JTable table, int column) {
        double sum = 0;
        for (int row = 0; row < table.getRowCount(); row++) {
            sum += Double.parseDouble(table.getValueAt(row, column).toString());
        }
        return sum;
    }

    @Test
    void theMonthlySummaryPutsEachReturnInItsMonth() {
        long gin = newItem("GIN", 300, 3000, 50);
        long r1 = saleReturn(newParty("SR MONTHLY", 26), gin, 1, day(6, 3));
        long r2 = saleReturn(newParty("SR MONTHLY", 26), gin, 2, day(6, 28));
        long[] kept = Duration.getAppDuration();
        // The period covers June, and the finally block puts back the kept period even when an
        // assertion fails.
        Duration.setAppDuration(day(6, 1), day(6, 30));
        try {
            SR_MonthlySummary report = shown(new SR_MonthlySummary());
            JTable table = report.getTable();
            // The test expects June on row 2 of the 12 month rows.
            int june = 2;
            // The test waits for three things: all 12 rows, June's column 7 equal to both returns'
            // totals, and the grand total equal to column 7 summed across the year.
            waitFor("the months and the year's total are loaded", () -> table.getRowCount() == 12
                    && Decimals.get2(total(r1) + total(r2)).equals(table.getValueAt(june, 7))
                    && text(report, "L_GrandTotal").equals(Decimals.get2(column(table, 7))));
            assertEquals("Jun 2012", table.getValueAt(june, 1));
            // 2 counts the two returns in June, not the returned bottles, which are 1 + 2 = 3.
            assertEquals(2, Integer.parseInt(table.getValueAt(june, 2).toString()));
        } finally {
            Duration.setAppDuration(kept[0], kept[1]);
        }
    }
}
