/*
 * Checks the sale-return report screens against returns entered with saleReturn on their own April
 * dates. The datewise test also enters an ordinary sale that day, so the report is seen to list
 * returns only. Tables and labels are compared with totals taken from the entered vouchers, and
 * drilling a row must open Entr_SR on the right return.
 */
package pos.ui.sale_return;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.sale;
import static px.tipple.TestSales.saleReturn;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.table;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.type;

import com.peasx.desktop.utils.xtra.Decimals;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.ui.Entr_SR;

// The sale-return reports: datewise, partywise and party summary.
class SaleReturnReportsTest {

    @Test
    void datewiseListsTheDaysReturnsAndOpensThem() {
        long rum = newItem("RUM", 400, 4000, 50);
        long r1 = saleReturn(newParty("RETURNS A", 26), rum, 2, day(4, 3));
        Ledgers b = newParty("RETURNS B", 26);
        long r2 = saleReturn(b, rum, 1, day(4, 3));
        // This sale falls on the same day but must not be listed: only the two returns appear.
        sale(newParty("NOT A RETURN", 26), rum, 1, day(4, 3));

        Datewise report = shown(new Datewise(day(4, 3), day(4, 3)));
        assertEquals(2, table(report).getRowCount());
        // 2 + 1 returned bottles = 3.
        assertEquals("3 BTLS", text(report, "L_TotalQnty"));
        assertEquals(Decimals.get2(total(r1) + total(r2)), text(report, "L_GrandTotal"));
        // B's name leaves its one return, and drilling it opens Entr_SR on r2.
        type(field(report, "TF_Search"), b.getLedgerName());
        assertEquals(1, table(report).getRowCount());
        assertEquals(r2, (long) field(drill(report, 0, Entr_SR.class), "masterId"));
    }

    @Test
    void partywiseAndThePartySummaryShowEachPartysReturns() {
        long gin = newItem("GIN", 300, 3000, 50);
        Ledgers a = newParty("RETURNER A", 26);
        long a1 = saleReturn(a, gin, 1, day(4, 10));
        long a2 = saleReturn(a, gin, 2, day(4, 10));
        long b1 = saleReturn(newParty("RETURNER B", 26), gin, 1, day(4, 10));

        Party_Summery summary = shown(new Party_Summery());
        period(summary, "dt_from", "dt_to", day(4, 10), day(4, 10));
        summary.hack.LoadAll();
        assertEquals(2, table(summary).getRowCount());
        assertEquals(Decimals.get2(total(a1) + total(a2) + total(b1)), text(summary, "L_GrandTotal"));
        // A's row is found by name in column 1, since row order is not relied on; column 4 counts
        // its 2 returns.
        int rowA = a.getLedgerName().equals(table(summary).getValueAt(0, 1)) ? 0 : 1;
        assertEquals("2", table(summary).getValueAt(rowA, 4));
        // The partywise screen from A's row lists a1 and a2, a1 first, so row 0 opens a1.
        Partywise partywise = drill(summary, rowA, Partywise.class);
        assertEquals(2, table(partywise).getRowCount());
        assertEquals(Decimals.get2(total(a1) + total(a2)), text(partywise, "L_GrandTotal"));
        assertEquals(a1, (long) field(drill(partywise, 0, Entr_SR.class), "masterId"));
    }
}
