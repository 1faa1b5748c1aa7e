/*
 * Checks how Purchase_Sale totals purchases and net sales over a date range, and how it decides
 * between gross profit and loss. Postings are written straight through POS_Ledger for one supplier
 * and one customer, so no entry screen is involved. A sale dated the day after the range checks
 * the upper limit. The trading figure is then tried with two opening and closing stock pairs, one
 * giving a profit and one a loss.
 */
package px.tipple.acc.pl_acc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.day;
import static px.tipple.TestShop.newParty;

import com.peasx.desktop.db2.query.AutoIncrement;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.util.POS_Ledger;

class Purchase_SaleTest {

    @Test
    void grossIsAProfitOnlyWhenSalesAndClosingStockCoverPurchasesAndOpeningStock() {
        // March 2003, a period no other test posts in
        Ledgers customer = newParty("PL CUSTOMER", 26);
        Ledgers supplier = newParty("PL SUPPLIER", 25);
        post("PURCHASE", supplier, day(2003, 3, 5), 1000);
        post("SALE", customer, day(2003, 3, 10), 1200);
        post("SALE RETURN", customer, day(2003, 3, 12), 150);
        // This sale is dated 1 April, one unit past the end of the range below, so its 5000 must
        // not reach the sale total.
        post("SALE", customer, day(2003, 4, 1), 5000);

        // The range runs from the start of 1 March to one unit before the start of 1 April, which
        // takes in every day of March.
        Purchase_Sale ps = new Purchase_Sale(day(2003, 3, 1), day(2003, 4, 1) - 1);
        assertEquals(1000, ps.getPurchaseTotal(), 0.001);
        // Net sales are the sale less the return: 1200 - 150 = 1050.
        assertEquals(1050, ps.getSaleTotal(), 0.001);
        // The first argument is opening stock and the second closing stock: 1050 + 400 - 1000 -
        // 400 = 50, a profit.
        assertEquals(50, ps.getTrading(400, 400), 0.001);
        assertTrue(ps.isProfit());
        // 1050 + 200 - 1000 - 500 = -250. The result is 250 with no sign, and isProfit turns
        // false.
        assertEquals(250, ps.getTrading(500, 200), 0.001);
        assertFalse(ps.isProfit());
    }

    // a voucher's postings as the entries make them through POS_Ledger (each posting with its own id, as
    // POS_LedgerV2Upgrade gives a new voucher)
    private static void post(String vchType, Ledgers party, long date, double total) {
        InvVoucherMaster vch = new InvVoucherMaster();
        vch.setId(AutoIncrement.get().getId());
        vch.setVchType(vchType);
        // The voucher number is built from the voucher's id, so each posted voucher has its own
        // number.
        vch.setVoucherNo("PL/" + vch.getId());
        vch.setLongDate(date);
        vch.setLedgerId(party.getId());
        vch.setLedgerName(party.getLedgerName());
        vch.setGrandTotal(total);
        vch.setAcIdParty(AutoIncrement.get().getId());
        vch.setAcIdAccount(AutoIncrement.get().getId());
        vch.setAcIdTax(AutoIncrement.get().getId());
        vch.setAcIdCashRcpt(AutoIncrement.get().getId());
        vch.setAcIdBankRcpt(AutoIncrement.get().getId());
        vch.setAcIdPartyRcpt(AutoIncrement.get().getId());
        // Writes the ledger postings for the voucher type, under the posting ids set above.
        new POS_Ledger(vch).updateLedger();
    }
}
