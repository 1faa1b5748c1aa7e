/*
 * Builds parties, items and sales through TestShop and TestSales on chosen days, then checks what
 * the sale loaders and summaries return for date windows around them. Loader results are compared
 * by voucher id through ids. Windows are widened or narrowed by DAY milliseconds, or by a single
 * millisecond, to probe their bounds.
 */
package px.tipple.db.pos.sale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestSales.counterSale;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.sale;
import static px.tipple.TestSales.saleReturn;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.sales.SaleLoader;

// The rules the sale reports rest on: a period holds both its ends, the party's vouchers only, and totals.
class SaleLoadersTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 3600 * 1000;

    /**
     * Reduces loader results to voucher ids, so membership checks need not compare whole beans.
     */
    static List<Long> ids(List<InvVoucherMaster> list) {
        return list.stream().map(InvVoucherMaster::getId).collect(Collectors.toList());
    }

    @Test
    void aPeriodHoldsBothItsEndsAndNothingOutside() {
        long id = sale(newParty("BOUNDS", 26), newItem("RUM", 400, 4000, 50), 1, day(1, 10));
        // The bounds use the date as stored, so the checks below test that exact instant.
        long at = master(id).getLongDate();

        // A window whose start and end are both the sale's instant still finds it, so both ends
        // are inclusive.
        assertTrue(ids(new SaleLoader().byDate(at, at)).contains(id));
        assertTrue(ids(new SaleLoader().byDate(at - DAY, at)).contains(id));
        assertTrue(ids(new SaleLoader().byDate(at, at + DAY)).contains(id));
        // A window ending one millisecond before the sale leaves it out, and so does one starting
        // one millisecond after it, checked next.
        assertTrue(!ids(new SaleLoader().byDate(at - DAY, at - 1)).contains(id));
        assertTrue(!ids(new SaleLoader().byDate(at + 1, at + DAY)).contains(id));
    }

    @Test
    void partywiseHoldsOnlyThePartysSales() {
        long gin = newItem("GIN", 300, 3000, 50);
        Ledgers a = newParty("PARTY A", 26);
        Ledgers b = newParty("PARTY B", 26);
        long a1 = sale(a, gin, 1, day(1, 12));
        long b1 = sale(b, gin, 2, day(1, 12));
        // This is a return for party A on the same day, and it must not appear among A's sales.
        long ar = saleReturn(a, gin, 1, day(1, 12));

        List<Long> ofA = ids(new SaleMaster__Loader().loadByDateAndLedger(a.getId(), day(1, 1), day(1, 31)));
        // The result is exactly A's one sale: B's sale and A's return are both left out.
        assertEquals(List.of(a1), ofA);
        assertEquals(List.of(ar), ids(new px.tipple.db.pos.sale_return.SaleReturnMaster__Loader()
                .loadByDateAndLedger(a.getId(), day(1, 1), day(1, 31))));
        assertTrue(!ofA.contains(b1));
    }

    @Test
    void thePartySummarySumsEachPartysSales() {
        long gin = newItem("GIN", 300, 3000, 50);
        Ledgers a = newParty("SUMMED", 26);
        long s1 = sale(a, gin, 1, day(1, 14));
        long s2 = sale(a, gin, 3, day(1, 15));

        // The window runs from a day before the first sale to a day after the second. orElseThrow
        // fails the test if A has no summary row.
        InvVoucherMaster row = new Party_Summary_Loader().loadAll(day(1, 14) - DAY, day(1, 15) + DAY).stream()
                .filter(m -> m.getLedgerId() == a.getId()).findFirst().orElseThrow();
        assertEquals(2, row.getInvoiceCount());
        assertEquals(master(s1).getGrandTotal() + master(s2).getGrandTotal(), row.getGrandTotal(), 0.001);
        // The row spans from the earlier sale's date to the later sale's date.
        assertEquals(master(s1).getLongDate(), row.getFromDate());
        assertEquals(master(s2).getLongDate(), row.getToDate());
    }

    @Test
    void theSaleSummarySplitsCounterAndBulkSales() {
        long brandy = newItem("BRANDY", 500, 5000, 50);
        long bulk = sale(newParty("BULK", 26), brandy, 2, day(1, 20));
        long counter = counterSale(brandy, day(1, 20));
        // Half a day on either side keeps both sales of that day inside the window.
        long from = day(1, 20) - DAY / 2;
        long to = day(1, 20) + DAY / 2;

        Sale_Summary sum = new Sale_Summary(from, to);
        assertEquals(master(bulk).getGrandTotal(), sum.getSaleBulkTotal(), 0.001);
        assertEquals(master(counter).getGrandTotal(), sum.getSaleCounterTotal(), 0.001);
        assertEquals(master(bulk).getGrandTotal() + master(counter).getGrandTotal(), sum.getSaleGrandTotal(), 0.001);
        // The bulk sale has a quantity of 2 and the counter sale counts as 1.
        assertEquals(2, sum.getBulkItem());
        assertEquals(1, sum.getCounterItem());
        assertEquals(3, sum.getTotalItem());
        // Three bottles at an MRP of 500: 2 × 500 + 1 × 500.
        assertEquals(1000 + 500, sum.getMRPTotal(), 0.001);
        // Only the counter sale's total counts as cash received.
        assertEquals(master(counter).getGrandTotal(), sum.getReceiptCash(), 0.001);
        assertEquals(2, new Sale_Sum("SALE").getMonthlySummary(from, to).getInvoiceCount());
    }
}
