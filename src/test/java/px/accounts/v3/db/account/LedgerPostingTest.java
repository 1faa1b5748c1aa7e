/*
 * Posts ledger entries through AcUpdater and reads them back through LedgerLoader, DbLoader,
 * LedgerList and TransactionSummary, checking the totals they report. The first test makes a
 * debtor party with an opening balance of 100 Dr, posts one sale line twice under the same id,
 * then a receipt and a zero receipt, and checks the party's debit, credit, balance and stored row
 * count. The second test credits ledger 14 inside and outside a fixed period and checks that only
 * the posting inside the period moves group 6's period balance.
 */
package px.accounts.v3.db.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;

import org.junit.jupiter.api.Test;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;

class LedgerPostingTest {

    @Test
    void salePostedThroughAcUpdaterIsReadBackByLedgerLoader() {
        // a party made as Add_Party does: Sundry Debtors under Current Assets, opening 100 Dr
        Ledgers party = new Ledgers();
        party.setId(AutoIncrement.get().getId());
        party.setLedgerName("POSTING TEST " + party.getId());
        party.setParentGroupId(2);
        party.setChildGroupId(26);
        party.setNature("Asset");
        new LedgerSave(party).create();
        // Opening 100 Dr is counted in the debit read back below.
        new AcOpener(party.getId()).create(100, 0);

        // a sale posted as POS_Ledger does, saved twice (POSEntry re-posts on every save), and a receipt
        String vchNo = "TST/" + party.getId();
        // One id for both saves, so the second save replaces the first line's amount instead of
        // adding a row.
        long acIdParty = AutoIncrement.get().getId();
        for (double total : new double[]{500, 450}) {
            new AcUpdater().setId(acIdParty).setLedger(party.getId()).setDate(System.currentTimeMillis(), true)
                    .setVoucher(1, party.getId(), "SALE", vchNo).setParticulars("SALES").setDebit(total).save();
        }
        new AcUpdater().setId(0).setLedger(party.getId()).setDate(System.currentTimeMillis(), true)
                .setVoucher(1, party.getId(), "SALE", vchNo).setParticulars("RECEIVED AGAINST " + vchNo).setCredit(200).save();
        // a receipt of 0 is no posting
        new AcUpdater().setId(AutoIncrement.get().getId()).setLedger(1L).setDate(System.currentTimeMillis(), true)
                .setVoucher(1, party.getId(), "SALE", vchNo).setParticulars("RECEIVED FROM X").setDebit(0).save();

        Ledgers read = new LedgerLoader().getLedger(party.getId());
        assertEquals(party.getLedgerName(), read.getLedgerName());
        assertEquals("SUNDRY DEBTORS", read.getGroupName());
        // Debit is 100 opening + 450, the last total saved under acIdParty; the 500 is gone.
        assertEquals(550, read.getDebit(), 0.001);
        assertEquals(200, read.getCredit(), 0.001);
        // 550 - 200 = 350, left on the debit side, hence "Dr" below.
        assertEquals(350, read.getBalance(), 0.001);
        assertEquals("Dr", read.getCrdr());
        // Two rows: the re-posted sale line and the 200 receipt; the zero receipt leaves none.
        assertEquals(2, new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ?")
                .bindParam(1, "SALE").bindParam(2, vchNo).getLongValue(1));
        assertTrue(new LedgerList().getByGroup(26).get().stream().anyMatch(l -> l.getId() == party.getId()));
    }

    @Test
    void transactionSummaryTakesTheGroupsPostingsOfThePeriod() {
        long from = 978307200000L; // 2001-01-01, a period no other test posts in
        long to = from + 86400000L * 31;
        // Read first, so the check below holds whatever else is already in group 6 for this
        // period.
        double before = new TransactionSummary().byGroup(6, from, to).getBalance(true);
        // rebate on purchase as POS_Ledger.Update_PurchaseRebate credits it: ledger 14 is under Indirect Incomes
        new AcUpdater().setId(AutoIncrement.get().getId()).setLedger(14L).setDate(from + 86400000L * 3)
                .setVoucher(99, 1, "REBATE", "RBT-IN").setParticulars("REBATE IN PERIOD").setCredit(75).save();
        // Dated one day past to, so it must stay out of the period total.
        new AcUpdater().setId(AutoIncrement.get().getId()).setLedger(14L).setDate(to + 86400000L)
                .setVoucher(99, 2, "REBATE", "RBT-OUT").setParticulars("REBATE AFTER PERIOD").setCredit(40).save();
        // Only the 75 credited on day 3 of the period is added.
        assertEquals(before + 75, new TransactionSummary().byGroup(6, from, to).getBalance(true), 0.001);
        // Without a period both credits count, 75 + 40 = 115; "<=" allows for other postings in
        // the group.
        assertTrue(new TransactionSummary().byGroup(6).getBalance(false) <= -115);
    }
}
