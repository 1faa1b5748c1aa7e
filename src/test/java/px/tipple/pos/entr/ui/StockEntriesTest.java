/*
 * Tests the stock screens: stock in and out, sale return, breakage, and the stock journal that
 * moves goods from godown 1 to the counter, godown 2. Each test builds items with a known starting
 * stock, enters lines through searchItem, and saves. It then checks stock per godown, the voucher
 * master, the postings to SALES or PURCHASE, and that the voucher reopens by id through
 * assertReopens. The journal tests also press reconcile, which fills the inward side from the
 * outward one, and check the result again after a change.
 */
package px.tipple.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.dated;
import static px.tipple.TestShop.daysAgo;
import static px.tipple.TestShop.enter;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pick;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.posted;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.searchItem;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;
import px.tipple.TestShop;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.util.POS_Components;

import styles.ComboBoxItem;

class StockEntriesTest {

    /**
     * Ledger ids passed to posted for the sales and purchase sides.
     */
    static final long SALES = 2;
    static final long PURCHASE = 3;

    @Test
    void aStockInOnThePickedDayRaisesTheStockOfItsItemsAndOpensById() {
        long rum = newItem("RUM", 500, 4800, 5);
        long gin = newItem("GIN", 300, 3000, 0);
        Entr_SIn entry = new Entr_SIn();
        // dated sets the voucher date, and the master must keep that same day as its long date.
        dated(entry, daysAgo(5));
        pickParty(entry, newParty("SUPPLIER", 25));
        addItem(entry, rum, 1, true, 0);
        addItem(entry, gin, 7, false, 0);
        long id = saved(entry);

        // 5 + 12 for the RUM case and 0 + 7 for the GIN bottles.
        assertStock(17, rum, 1);
        assertStock(7, gin, 1);
        assertEquals("ADJUSTMENT-IN", master(id).getCategory());
        assertEquals(daysAgo(5), master(id).getLongDate());
        assertReopens(new Entr_SIn(id), 2);
    }

    @Test
    void aStockOutLowersTheStockOfItsItemsAndOpensById() {
        long rum = newItem("RUM", 500, 4800, 30);
        long gin = newItem("GIN", 300, 3000, 10);
        Ledgers party = newParty("CUSTOMER", 26);
        Entr_SOut entry = new Entr_SOut();
        // The party is picked by typing its name into the ledger field rather than through
        // pickParty.
        pick(field(entry, "TF_LedgerName"), party.getLedgerName());
        searchItem(entry, "TF_ItemSearch", rum, 2, true, 0);
        searchItem(entry, "TF_ItemSearch", gin, 4, false, 0);
        long id = saved(entry);

        // 30 − 24 and 10 − 4.
        assertStock(6, rum, 1);
        assertStock(6, gin, 1);
        InvVoucherMaster master = master(id);
        assertEquals("ADJUSTMENT-OUT", master.getCategory());
        assertEquals(party.getId(), master.getLedgerId());
        assertReopens(new Entr_SOut(id), 2);
    }

    @Test
    void aSaleReturnCountsTheBottlesBackInCreditsThePartyAndOpensById() {
        long rum = newItem("RUM", 500, 4800, 0);
        long gin = newItem("GIN", 300, 3000, 0);
        Ledgers customer = newParty("CUSTOMER", 26);
        Entr_SR entry = new Entr_SR();
        pick(field(entry, "TF_LedgerName"), customer.getLedgerName());
        searchItem(entry, "TF_ItemSearch", rum, 3, false, 0);
        searchItem(entry, "TF_ItemSearch", gin, 2, false, 0);
        long id = saved(entry);

        // Returned bottles come back into stock and are counted as inward stock, 3 for RUM.
        assertStock(3, rum, 1);
        assertStock(2, gin, 1);
        assertEquals(3, inward(rum, 1));
        InvVoucherMaster master = master(id);
        // 3 × 500 + 2 × 300 = 2100; the customer is posted −2100 and SALES +2100, the reverse of a
        // sale.
        assertEquals(3 * 500 + 2 * 300, master.getGrandTotal(), 0.001);
        waitFor("the party is credited", () -> posted(customer.getId(), id) == -2100);
        assertEquals(2100, posted(SALES, id), 0.001);
        assertReopens(new Entr_SR(id), 2);
    }

    @Test
    void aBreakageCountsTheBottlesAsLostBooksTheLossAndOpensById() {
        long rum = newItem("RUM", 600, 6000, 24);
        long gin = newItem("GIN", 300, 3600, 12);
        Ledgers loss = expenseLedger("BREAKAGE");
        Entr_Brkgs entry = new Entr_Brkgs();
        // Selects the combo entry whose ComboBoxItem id is the new loss ledger; if none matches,
        // the selection is left as it was.
        JComboBox<?> ledgers = field(entry, "box_Ledger");
        for (int i = 0; i < ledgers.getItemCount(); i++) {
            if (((ComboBoxItem) ledgers.getItemAt(i)).getId() == loss.getId()) {
                ledgers.setSelectedIndex(i);
            }
        }
        searchItem(entry, "TF_ItemSearch", rum, 2, false, 0);
        searchItem(entry, "TF_ItemSearch", gin, 1, false, 0);
        long id = saved(entry);

        assertStock(22, rum, 1);
        assertStock(11, gin, 1);
        // Broken bottles go to LOST_STOCK, not OUTWARD_STOCK: 24 − 2 = 22 and 12 − 1 = 11.
        assertEquals(2, lost(rum, 1), "broken bottles are lost stock, not sold");
        assertEquals(0, outward(rum, 1));
        // 1300 = 2 × 500 + 300, which matches the third newItem argument over 12 bottles (6000 /
        // 12 and 3600 / 12), not RUM's 600. PURCHASE gets the same amount negated.
        waitFor("the loss is booked", () -> posted(loss.getId(), id) == 2 * 500 + 300);
        assertEquals(-(2 * 500 + 300), posted(PURCHASE, id), 0.001);
        assertReopens(new Entr_Brkgs(id), 2);
    }

    @Test
    void aStockJournalMovesItsItemsToTheCounterAndOpensById() {
        long rum = newItem("RUM", 500, 4800, 24);
        long gin = newItem("GIN", 300, 3000, 12);
        // Gives RUM per-unit amounts of 120 + 24 + 12 = 156, the tax total expected for its one
        // case; GIN has none.
        new DbUpdater().setQuery("UPDATE INV_PRICE SET VAT_IN_UNIT = 120, ADV_LAVY_IN_UNIT = 24, FEES_IN_UNIT = 12"
                + " WHERE INV_ID = ?").bindParam(1, rum).execute();
        Entr_StockJournal journal = new Entr_StockJournal();
        searchItem(journal.outward, "tf_ItemName", rum, 1, true, 0);
        searchItem(journal.outward, "tf_ItemName", gin, 5, false, 0);
        assertFalse(TestShop.<POSLayer_ItemEntry0>field(journal.outward, "itemEntry").isVisible(),
                "the item box closes once its line is saved");
        // text joins the labels with '|'. 6050 is 4800 for the RUM case plus 5 GIN bottles at 3000
        // / 12 = 250.
        assertEquals("6050.00|156.00|6050.00", text(journal.outward, "l_ItemTotal", "l_TaxTotal", "l_GrandTotal"));
        // Saving the outward lines already takes them out of godown 1: 24 − 12 and 12 − 5.
        assertStock(12, rum, 1);
        assertStock(7, gin, 1);

        ((JButton) field(journal, "btnReconcile")).doClick();

        // Reconcile puts the same quantities into godown 2 without touching godown 1 again.
        assertStock(12, rum, 2);
        assertStock(5, gin, 2);
        assertStock(12, rum, 1);
        InvVoucherMaster out = journal.outward.posComponent.getMaster();
        InvVoucherMaster in = journal.inward.posComponent.getMaster();
        assertEquals(2, in.getGoDown_id());
        assertEquals(2, journal.inward.posComponent.getPosItems().getItemList().size());
        // Both sides carry the same saved total.
        assertEquals(total(out.getId()),
                total(in.getId()), 0.001);
        assertEquals("156.00|6050.00", text(journal.inward, "l_TaxTotal", "l_GrandTotal"));

        // Reopened by the journal id, which loads the outward and inward vouchers in the
        // background.
        Entr_StockJournal again = new Entr_StockJournal(journal.journalId);
        waitFor("the outward side is loaded", () -> again.outward.posComponent.getPosItems().getItemCount() == 2);
        waitFor("the inward side is loaded", () -> again.inward.posComponent.getPosItems().getItemCount() == 2);
        assertEquals(in.getId(), again.inward.posComponent.getMaster().getId());
    }

    @Test
    void reconcilingAgainAfterAChangeLeavesTheCounterWithTheNewQuantity() {
        long rum = newItem("RUM", 500, 4800, 24);
        long gin = newItem("GIN", 300, 3000, 12);
        Entr_StockJournal journal = new Entr_StockJournal();
        searchItem(journal.outward, "tf_ItemName", rum, 10, false, 0);
        searchItem(journal.outward, "tf_ItemName", gin, 2, false, 0);
        assertStock(14, rum, 1);
        ((JButton) field(journal, "btnReconcile")).doClick();
        // The first reconcile brings 10 bottles to the counter.
        assertStock(10, rum, 2);

        // ENTER on the outward line: 4 bottles instead of 10
        JTable lines = field(journal.outward, "item_table");
        enter(lines, 0);
        POSLayer_ItemEntry0 layer = field(journal.outward, "itemEntry");
        layer.getTF_Qnty().setText("4");
        layer.getBtn_Save().doClick();
        // Cutting the outward line to 4 gives 6 back to godown 1: 24 − 4 = 20.
        assertStock(20, rum, 1);
        saved(journal.outward);
        ((JButton) field(journal, "btnReconcile")).doClick();

        // The second reconcile replaces the counter's lines, so it holds 4, not 10 + 4; GIN stays
        // at 2.
        assertStock(4, rum, 2);
        assertStock(2, gin, 2);
        assertStock(20, rum, 1);
        assertEquals(2, journal.inward.posComponent.getPosItems().getItemList().size(), "the inward lines replaced");
    }

    @Test
    void aStockJournalOutOfTheCounterTakesTheStockOutOfTheCounter() {
        // The fifth argument gives RUM 10 at the counter, besides the 24 in godown 1.
        long rum = newItem("RUM", 500, 4800, 24, 10);
        Entr_StockJournal journal = new Entr_StockJournal();
        TestShop.<JComboBox<?>>field(journal.outward, "cbox_Godown").setSelectedIndex(1);  // COUNTER
        searchItem(journal.outward, "tf_ItemName", rum, 3, false, 0);
        long id = saved(journal.outward);

        // 10 − 3 = 7 at the counter, with godown 1 untouched.
        assertStock(7, rum, 2);
        assertStock(24, rum, 1);
        assertEquals(2, master(id).getGoDown_id());
    }

    /**
     * Waits on both the loaded item list and the table rows, so the lines are in the model and on
     * screen.
     */
    private static void assertReopens(Object entry, int lines) {
        POS_Components pos = field(entry, "posComponent");
        JTable table = field(entry, "item_table");
        waitFor("the saved voucher is shown", () -> pos.getPosItems().getItemList().size() == lines
                && table.getRowCount() == lines);
    }

    // a ledger of the indirect expenses, the group the breakage screen books the loss to
    private static Ledgers expenseLedger(String name) {
        Ledgers ledger = new Ledgers();
        // The id comes from AutoIncrement and is also appended to the name.
        ledger.setId(AutoIncrement.get().getId());
        ledger.setLedgerName(name + " " + ledger.getId());
        ledger.setParentGroupId(5);
        ledger.setChildGroupId(5);
        ledger.setNature("Expense");
        new LedgerSave(ledger).create();
        // Opens the ledger's account with zero amounts once the ledger row has been created.
        new AcOpener(ledger.getId()).create(0, 0);
        return ledger;
    }

    private static long inward(long itemId, long godown) {
        return stockColumn("INWARD_STOCK", itemId, godown);
    }

    private static long outward(long itemId, long godown) {
        return stockColumn("OUTWARD_STOCK", itemId, godown);
    }

    private static long lost(long itemId, long godown) {
        return stockColumn("LOST_STOCK", itemId, godown);
    }

    /**
     * The column name is spliced into the SQL because bind parameters take values only; the
     * callers pass the three fixed INV_STOCK column names.
     */
    private static long stockColumn(String column, long itemId, long godown) {
        return new DbLoader().setQuery("SELECT SUM(" + column + ") FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?")
                .bindParam(1, itemId).bindParam(2, godown).getLongValue(1);
    }
}
