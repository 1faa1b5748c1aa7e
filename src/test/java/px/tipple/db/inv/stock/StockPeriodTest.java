/*
 * Checks how a date range splits an item's stock movements in three readers: the per-item IO
 * loader, the statement loader and the profit and loss stock value. The voucher at the start of
 * the first day is counted and the one at the start of the day after is not. Inactive lines and
 * lines whose IO type is N/A are left out. Each test makes a fresh item through itemWithVouchers
 * and keeps only that item's rows. The P&L test compares the whole figure before and after the
 * item exists, so other data cancels out.
 */
package px.tipple.db.inv.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbUpdater;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.acc.pl_acc.PL_Stock;
import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.pos.Map__Voucher;
import px.tipple.db.pos.pos.Map__VoucherMaster;

// Stock of a period [first millis of 10-03-2001, last millis of 20-03-2001]: opening = the item's opening stock +
// movements before the period; closing = opening + inward - outward - lost.
class StockPeriodTest {

    /**
     * Both bounds use the system time zone, the same one voucher dates are converted with. TO is
     * one millisecond before 21 March starts, which keeps all of 20 March in the range.
     */
    static final long FROM = millis(LocalDate.of(2001, 3, 10));
    static final long TO = millis(LocalDate.of(2001, 3, 21)) - 1;

    @Test
    void anItemsPeriodCountsTheFirstAndLastDayButNotTheDayAfter() {
        long item = itemWithVouchers();

        // as Stock__IO counts one item's batch in a godown
        int opening = new StockCounter().getTotalSum(item, "N/A", 1).getOpeningStock()
                + net(new Stock_IO_Counter().getIOSum(item, 1, 0, FROM - 1));
        ArrayList<InvVoucher> rows = new Stock_IO_Loader().loadItemIOBy_Date(FROM, TO, item, "N/A", 1);

        // 10 bottles of opening stock plus the 6 bought on 1 March, before the range: 16.
        assertEquals(16, opening);
        // Counted are the purchase at the first instant of the range and the sale at its last
        // millisecond. Left out are the inactive sale of 7, the N/A sale order and the counter
        // sale at the start of 21 March.
        assertEquals("I 5 PURCHASE, TL 1 BREAKAGE, O 3 SALE", describe(rows));
        // 16 + 5 - 1 - 3 = 17.
        assertEquals(17, opening + net(rows));
    }

    @Test
    void theStatementOfAPeriodUpToNowEndsAtTheReconciledClosingStock() {
        long item = itemWithVouchers();
        // Reconciling first makes the INV_STOCK row agree with the vouchers, which the stock-list
        // check below relies on.
        new Stock_Reconciler().reconcile(item);

        StockIO_StatementLoader statement = new StockIO_StatementLoader();
        int opening = statement.loadItems(false).stream().filter(i -> i.getInvId() == item)
                .findFirst().orElseThrow().getOpeningStock()
                + net(of(item, statement.getOpeningList(FROM)));

        // The statement loader reaches the same opening of 10 + 6 = 16, taking the item's opening
        // stock plus its movements before FROM.
        assertEquals(16, opening);
        // The summary gives one total per IO type. Sorting puts them in the order I, O, TL, and
        // the N/A sale order is not among them.
        assertEquals("I 5, O 3, TL 1", sums(of(item, statement.statementSummary(FROM, TO))));
        assertEquals(17, opening + net(of(item, statement.statementSummary(FROM, TO))));

        // Inward is 6 + 5 = 11 and outward is 3 + 4 = 7, with 1 lost and the inactive 7 left out:
        // 10 + 11 - 7 - 1 = 13.
        InvStock stock = new Stock_List_Summary().byItem(item).get().get(0);
        assertEquals("10 11 7 1 13", stock.getOpeningStock() + " " + stock.getInwardStock() + " "
                + stock.getOutwardStock() + " " + stock.getLostStock() + " " + stock.getClosingStock());
        // Running the summary to Long.MAX_VALUE takes in the counter sale of 4: 17 - 4 = 13, the
        // reconciled closing.
        assertEquals(13, opening + net(of(item, statement.statementSummary(FROM, Long.MAX_VALUE))));
    }

    @Test
    void profitAndLossValuesStockAtCostBeforeAndAfterThePeriod() {
        // Other items in the database are valued too, so this figure is taken before the test item
        // exists and only the difference is checked.
        PL_Stock before = new PL_Stock(FROM, TO);
        before.calculateStock();

        itemWithVouchers(); // 100.00 a bottle: 6 bottles before the period, 5 - 3 - 1 in it

        PL_Stock after = new PL_Stock(FROM, TO);
        after.calculateStock();
        // The opening value grows by the 6 bottles bought before the range, at 100 each: 600.
        assertEquals(600.0, after.getOpening() - before.getOpening(), 0.001);
        // The closing value grows by 6 + 5 - 3 - 1 = 7 bottles at 100 each: 700.
        assertEquals(700.0, after.getClosing() - before.getClosing(), 0.001);
    }

    // An item with 10 bottles opening stock in the main godown (cost 1200.00 a case of 12) and its vouchers.
    private long itemWithVouchers() {
        long item = TestShop.newItem("STOCK PERIOD", 150, 1200, 10);
        voucher(item, "PURCHASE", "PURCHASE", "I", 6, LocalDate.of(2001, 3, 1).atTime(11, 0), true);
        voucher(item, "PURCHASE", "PURCHASE", "I", 5, LocalDate.of(2001, 3, 10).atStartOfDay(), true);
        voucher(item, "BREAKAGE", "BREAKAGE", "TL", 1, LocalDate.of(2001, 3, 15).atTime(9, 0), true);
        voucher(item, "SALE", "SALE", "O", 7, LocalDate.of(2001, 3, 16).atTime(9, 0), false);
        voucher(item, "SALE ORDER", "SALE ORDER", "N/A", 2, LocalDate.of(2001, 3, 16).atTime(10, 0), true);
        // Subtracting 1,000,000 nanoseconds gives exactly one millisecond before 21 March, which
        // is TO itself.
        voucher(item, "SALE", "SALE", "O", 3, LocalDate.of(2001, 3, 21).atStartOfDay().minusNanos(1000000), true);
        // Exactly at the start of 21 March, one millisecond past TO.
        voucher(item, "SALE", "COUNTER SALE", "O", 4, LocalDate.of(2001, 3, 21).atStartOfDay(), true);
        return item;
    }

    // A voucher of one line written as POSEntry writes it; a deleted line has IS_ACTIVE NO as POSEntry.deleteItem sets.
    private void voucher(long item, String vchType, String category, String ioType, int btls,
            java.time.LocalDateTime when, boolean active) {
        InvVoucherMaster master = new InvVoucherMaster();
        master.setId(AutoIncrement.get().getId());
        master.setVchType(vchType);
        master.setCategory(category);
        master.setVoucherNo("SPT/" + master.getId());
        // Converted in the system time zone, as millis() is, so the day boundaries line up with
        // FROM and TO.
        master.setLongDate(when.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        master.setGoDown_id(1);
        master.setLedgerId(1);
        master.setLedgerName("CASH");
        new DbUpdater().insert("INV_VOUCHER_MASTER", new Map__VoucherMaster(master).getInsert());

        InvVoucher vch = new InvVoucher();
        vch.setId(AutoIncrement.get().getId());
        vch.setMasterId(master.getId());
        vch.setLongDate(master.getLongDate());
        vch.setVchNo(master.getVoucherNo());
        vch.setVchType(master.getVchType());
        vch.setGodownId(master.getGoDown_id());
        vch.setIoType(ioType);
        vch.setItemId(item);
        vch.setBatchNo("N/A");
        vch.setQntyInBtls(btls);
        vch.setIoQntySubUnit(btls);
        vch.setTotalAmount(btls * 150.0);
        new DbUpdater().insert("INV_VOUCHER", new Map__Voucher(vch).getInsert());
        if (!active) {
            // getDeleteById returns the columns to set at index 0 and the WHERE condition at index
            // 1, in the order that DbUpdater.update takes them.
            Map[] delete = new Map__Voucher(vch).getDeleteById();
            new DbUpdater().update("INV_VOUCHER", delete[0], delete[1]);
        }
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static ArrayList<InvVoucher> of(long item, ArrayList<InvVoucher> rows) {
        // Filters the list in place and returns the same list.
        rows.removeIf(v -> v.getItemId() != item);
        return rows;
    }

    private static int net(ArrayList<InvVoucher> rows) {
        int net = 0;
        for (InvVoucher v : rows) {
            net += v.getIoType().equals("I") ? v.getQntyInBtls() : -v.getQntyInBtls();
        }
        return net;
    }

    private static String describe(ArrayList<InvVoucher> rows) {
        StringBuilder s = new StringBuilder();
        for (InvVoucher v : rows) {
            // Lists the rows in the order the loader returned them, which the assert compares
            // as-is.
            s.append(s.length() == 0 ? "" : ", ").append(v.getIoType()).append(" ").append(v.getQntyInBtls())
                    .append(" ").append(v.getVchType());
        }
        return s.toString();
    }

    private static String sums(ArrayList<InvVoucher> rows) {
        // Sorts in place by IO type, so the string does not depend on the order the loader
        // returns.
        rows.sort((a, b) -> a.getIoType().compareTo(b.getIoType()));
        StringBuilder s = new StringBuilder();
        for (InvVoucher v : rows) {
            s.append(s.length() == 0 ? "" : ", ").append(v.getIoType()).append(" ").append(v.getQntyInBtls());
        }
        return s.toString();
    }
}
