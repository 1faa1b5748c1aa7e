/*
 * Drives the purchase screen Entr_P end to end against the database. Each test creates its own
 * items and parties through TestShop, fills the screen as a user would, and saves. It then checks
 * stock per godown, the saved voucher master and the ledger postings. Several checks go through
 * waitFor because loading a voucher by id, and writing its totals or postings, can land after the
 * call that set them off. The private helpers at the end read raw sums from LEDGER_ACCOUNT and
 * INV_STOCK with DbLoader rather than through the screen.
 */
package px.tipple.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.type;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.print.preview.ui.PrintPreview;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.TestShop;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.action.UIActions;
import px.tipple.pos.entr.parts.Add_Party;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.parts.Purchase_Rebate;
import px.tipple.pos.entr.util.POS_Components;

class Entr_PTest {

    @Test
    void aPurchaseRaisesTheStockAndPostsTheParty() {
        // The fourth argument is the stock the item starts with: the expectations below take RUM
        // as holding 10 before the purchase.
        long rum = newItem("RUM", 500, 4800, 10);
        long gin = newItem("GIN", 300, 3000, 0);
        Ledgers supplier = newParty("SUPPLIER", 25);

        Entr_P entry = new Entr_P();
        pickParty(entry, supplier);
        addItem(entry, rum, 2, true, 4800);
        addItem(entry, gin, 6, false, 250);
        long id = saved(entry);

        InvVoucherMaster master = master(id);
        // 34 is the 10 already held plus 2 cases, so the expected counts take a RUM case as 12
        // bottles. GIN's 6 were entered as loose bottles onto an empty stock.
        assertStock(34, rum, 1);
        assertStock(6, gin, 1);
        assertEquals(supplier.getId(), master.getLedgerId());
        // 2 cases at 4800 plus 6 bottles at 250: 9600 + 1500 = 11100.
        assertEquals(2 * 4800 + 6 * 250, master.getGrandTotal(), 0.001);
        // The BL total expected is 9 per RUM case and 0.75 per GIN bottle, which is the same 0.75
        // a bottle once a case counts 12: 18 + 4.5 = 22.5.
        assertEquals(2 * 9 + 6 * 0.75, master.getBlTotal(), 0.001);
        // The whole grand total lands as credit on the supplier's ledger rows, and the ledger's
        // own Cr/Dr side then reads Cr.
        assertEquals(master.getGrandTotal(), credit(supplier), 0.001);
        assertEquals("Cr", new LedgerLoader().getLedger(supplier.getId()).getCrdr());

        // A fresh screen reads the balance back through the ledgers, so its label shows the 11100
        // just posted.
        Entr_P next = new Entr_P();
        pickParty(next, supplier);
        assertEquals("A/c Balance: 11100.00 Cr", text(next, "L_AcBalance"),
                "the party's balance as the ledgers show it");
    }

    @Test
    void aPartyAddedOnThePurchaseWithNoOpeningBalanceIsTheVouchersParty() {
        long rum = newItem("RUM", 500, 4800, 0);
        Entr_P entry = new Entr_P();
        // The party is created from inside the purchase screen. The 25L matches the group argument
        // the other purchase tests pass to newParty for suppliers.
        Add_Party add = new Add_Party(25L, entry);
        // The item id is appended to the name so the final assertion can match this exact party.
        setText(add, "TF_LedgerName", "MEGHA TRADERS " + rum);
        setText(add, "TF_Address", "SHILLONG");
        setText(add, "TF_Phone", "9436000000");
        ((JButton) field(add, "jButton11")).doClick();
        // No pickParty call here: the voucher's party has to come from the Add_Party dialog alone.
        addItem(entry, rum, 1, true, 4800);
        long id = saved(entry);

        assertEquals("MEGHA TRADERS " + rum, master(id).getLedgerName());
    }

    @Test
    void aSavedPurchaseOpensByIdAndItsChangeReachesTheStock() {
        long rum = newItem("RUM", 500, 4800, 0);
        Entr_P entry = new Entr_P();
        pickParty(entry, newParty("SUPPLIER", 25));
        addItem(entry, rum, 10, false, 400);
        long id = saved(entry);

        // Opening by id loads the lines in the background, hence the wait before the first line is
        // edited.
        Entr_P again = new Entr_P(id);
        POS_Components pos = field(again, "posComponent");
        waitFor("the saved voucher is loaded", () -> pos.getPosItems().getItemList().size() == 1);
        UIActions ui = field(again, "uiAction");
        // showlayerToEdit(0) puts the first line into the item-entry layer, and the new quantity
        // is saved from that layer's own button.
        ui.showlayerToEdit(0);
        POSLayer_ItemEntry0 layer = field(again, "itemEntry");
        layer.getTF_Qnty().setText("4");
        layer.getBtn_Save().doClick();

        // Stock was 0 before the purchase, so after the edit it holds just the 4 bottles, and the
        // total becomes 4 × 400 = 1600.
        assertStock(4, rum, 1);
        waitFor("the total is saved", () -> total(id) == 1600);
    }

    @Test
    void aLineEditedToAHigherPriceRaisesTheStockValueToTheNewAmount() {
        long rum = newItem("RUM", 500, 4800, 0);
        Entr_P entry = new Entr_P();
        pickParty(entry, newParty("SUPPLIER", 25));
        addItem(entry, rum, 10, false, 400);
        long id = saved(entry);
        // 10 bottles at 400 write an inward value of 4000 before any edit.
        waitFor("the inward value is written", () -> inwardValue(rum) == 4000);

        Entr_P again = new Entr_P(id);
        POS_Components pos = field(again, "posComponent");
        waitFor("the saved voucher is loaded", () -> pos.getPosItems().getItemList().size() == 1);
        TestShop.<UIActions>field(again, "uiAction").showlayerToEdit(0);
        POSLayer_ItemEntry0 layer = field(again, "itemEntry");
        layer.getTf_SalePrice().setText("500");  // the same 10 bottles at 500
        layer.getBtn_Save().doClick();

        // 10 × 500 = 5000 once the new price is saved.
        waitFor("the total is saved", () -> total(id) == 5000);
        // The reopened voucher is saved again before the stock value is read. The quantity stays
        // 10, since only the price changed.
        saved(again);
        assertEquals(5000, inwardValue(rum), 0.001);
        assertStock(10, rum, 1);
    }

    @Test
    void aRebateOnAPurchaseIsSavedPostedAndReported() {
        long rum = newItem("RUM", 500, 4800, 0);
        Ledgers supplier = newParty("SUPPLIER", 25);
        Entr_P entry = new Entr_P();
        pickParty(entry, supplier);
        addItem(entry, rum, 1, true, 4800);
        long id = saved(entry);

        // The rebate dialog works on the same POS_Components as the saved purchase, so it applies
        // to voucher id.
        Purchase_Rebate rebate = new Purchase_Rebate(field(entry, "posComponent"));
        setText(rebate, "TF_Rebate", "300");
        ((JButton) field(rebate, "Btn_Save")).doClick();

        // The rebate amount and its posting are checked separately, and each may arrive late; the
        // 300 goes to the supplier's debit side.
        waitFor("the rebate is saved", () -> master(id).getRebateAmount() == 300);
        waitFor("the rebate is posted", () -> debit(supplier) == 300);
        pos.ui.rebate.Datewise screen = shown(new pos.ui.rebate.Datewise());
        JTable report = field(screen, "table");
        // rows joins every cell, so this only checks that the voucher id appears somewhere in the
        // report.
        assertTrue(rows(report).contains(id + ""), "the rebate report lists the purchase");
        // Typing into TF_Search filters the rows: a name no party has empties the table, while the
        // supplier's own name leaves just this purchase.
        type(field(screen, "TF_Search"), "NO SUCH PARTY");
        assertEquals(0, report.getRowCount());
        type(field(screen, "TF_Search"), supplier.getLedgerName());
        assertEquals(1, report.getRowCount());
        // Drilling into row 0 opens an Entr_P, whose master id must become this voucher's id once
        // loading finishes.
        POS_Components pos = field(drill(screen, 0, Entr_P.class), "posComponent");
        waitFor("the purchase is opened", () -> pos.getMaster().getId() == id);
    }

    /**
     * No party is picked here; the test only needs a saved voucher for the print button to act on.
     */
    @Test
    void thePrintButtonShowsThePurchaseInThePrintStandIn() {
        long rum = newItem("RUM", 500, 4800, 0);
        Entr_P entry = shown(new Entr_P());
        addItem(entry, rum, 1, true, 4800);
        saved(entry);

        ((JButton) field(entry, "jButton12")).doClick();

        opened(entry, PrintPreview.class);
    }

    @Test
    void deletingAPurchaseTakesItsStockAndPostingsBack() {
        long rum = newItem("RUM", 500, 4800, 5);
        Ledgers supplier = newParty("SUPPLIER", 25);
        Entr_P entry = new Entr_P();
        pickParty(entry, supplier);
        addItem(entry, rum, 1, true, 4800);
        long id = saved(entry);

        // Delete works from the voucher id alone, apart from any open screen.
        new Delete(id).delete();

        // Stock returns to the 5 held before the purchase.
        assertStock(5, rum, 1);
        // master gives back a model with id 0 once the voucher row is gone, and no credit remains
        // on the supplier's ledger.
        assertEquals(0, master(id).getId());
        assertEquals(0, credit(supplier), 0.001);
    }

    @Test
    void theTotalTakesTheDiscountTcsAndRoundOff() {
        long rum = newItem("RUM", 500, 1000.50, 0);
        Entr_P entry = new Entr_P();
        addItem(entry, rum, 1, true, 1000.50);
        POS_Components pos = field(entry, "posComponent");
        InvVoucherMaster master = pos.getMaster();

        // Discount, delivery and the TCS flag all feed calculateMaster, so they are set before it
        // runs; the assertions read the values it derives.
        master.setDiscountPercentage(10);
        master.setDeliveryCharge(50);
        pos.TCSAllowed(true);
        pos.calculateMaster();

        // 1000.50 - 100.05 discount + 50 delivery = 950.45; TCS 1% = 9.5045; 959.9545 rounds to 960, round off -0.0455
        assertEquals(100.05, master.getDiscountAmount(), 0.001);
        assertEquals(9.5045, master.getTcs(), 0.0001);
        assertEquals(-0.0455, master.getRoundOff(), 0.0001);
        assertEquals(960, master.getGrandTotal(), 0.001);
    }

    /**
     * Sums every CREDIT row of the party's ledger; getDoubleValue(1) reads the first column of the
     * result.
     */
    private static double credit(Ledgers party) {
        return new DbLoader().setQuery("SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?")
                .bindParam(1, party.getId()).getDoubleValue(1);
    }

    /**
     * Inward value summed over godown 1 only, the godown the stock assertions here use.
     */
    private static double inwardValue(long itemId) {
        return new DbLoader().setQuery("SELECT SUM(INWARD_VALUE) FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = 1")
                .bindParam(1, itemId).getDoubleValue(1);
    }

    private static double debit(Ledgers party) {
        return new DbLoader().setQuery("SELECT SUM(DEBIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?")
                .bindParam(1, party.getId()).getDoubleValue(1);
    }

    /**
     * Concatenates each cell followed by '|' into one string, so a caller can search for text
     * anywhere in the table.
     */
    private static String rows(JTable table) {
        StringBuilder all = new StringBuilder();
        for (int r = 0; r < table.getRowCount(); r++) {
            for (int c = 0; c < table.getColumnCount(); c++) {
                all.append(table.getModel().getValueAt(r, c)).append('|');
            }
        }
        return all.toString();
    }
}
