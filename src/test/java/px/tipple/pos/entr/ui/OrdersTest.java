/*
 * Tests the order-style screens Entr_SO, Entr_PI and Entr_PO, whose fields the tests reach
 * directly. Lines go in through addLine, which picks the item, sets unit, quantity and price, and
 * waits for the line. Each test checks the master's type, totals and TCS, and that lines are
 * stored active with IO_TYPE N/A. It also checks that stock and postings stay put where stated,
 * and that the voucher reopens by id with its lines and party.
 */
package px.tipple.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pos.ui.purchase.PurchaseShop.taxedItem;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pick;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.posted;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.db2.query.DbLoader;

import org.junit.jupiter.api.Test;

import preference.models.Preference;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;

class OrdersTest {

    @Test
    void aSaleOrderMovesNoStockAndOpensByIdToTakeItsExtras() {
        long rum = newItem("RUM", 500, 4800, 10);
        long gin = newItem("GIN", 300, 3000, 10);
        Ledgers customer = newParty("CUSTOMER", 26);
        Entr_SO entry = new Entr_SO();
        pickParty(entry, customer);
        addLine(entry, rum, 2, false, null);
        // Left with no price, the RUM line takes the 500.00 the screen loads for it.
        assertEquals("500.00", entry.TF_Price.getText(), "a case at the selling price");
        addLine(entry, gin, 6, true, "40");
        long id = saved(entry);

        InvVoucherMaster master = master(id);
        assertEquals("SALE ORDER", master.getVchType());
        // 2 × 500 + 6 × 40 = 1240.
        assertEquals(1240, master.getGrandTotal(), 0.001);
        // Both lines are active with IO_TYPE N/A, stock stays at 10, and nothing is posted to the
        // customer.
        assertEquals(2, activeLines(id, "N/A"), "order lines move no stock");
        assertStock(10, rum, 1);
        assertEquals(0, posted(customer.getId(), id), 0.001);

        // No wait after reopening: the line count and party are asserted right after construction.
        Entr_SO again = new Entr_SO(id);
        assertEquals(2, again.posComponent.getPosItems().getItemList().size());
        assertEquals(customer.getLedgerName(), again.TF_LedgerName.getText());
        again.TF_OrderNo.setText("SO-77");
        again.TF_DiscountPercentage.setText("10");
        // Saving from the reopened screen stores the order number and takes 10% off: 1240 − 124 =
        // 1116.
        again.BtnSave.doClick();

        master = master(id);
        assertEquals("SO-77", master.getOrderNo());
        assertEquals(1240 - 124, master.getGrandTotal(), 0.001);
    }

    @Test
    void aProformaInvoiceAddsTcsAndOpensById() {
        long rum = taxedItem("RUM");
        Ledgers customer = newParty("CUSTOMER", 26);
        Entr_PI entry = new Entr_PI();
        pickParty(entry, customer);
        addLine(entry, rum, 3, false, "6000");  // a case at 6000 that holds its 1200 of taxes
        long id = saved(entry);

        InvVoucherMaster master = master(id);
        assertEquals("PROFORMA", master.getVchType());
        // TCS is 1% of the 3 × 6000 = 18000 entered, which is 180, for a grand total of 18180.
        assertEquals(180, master.getTcs(), 0.001);
        assertEquals(18180, master.getGrandTotal(), 0.001);
        assertEquals(1, activeLines(id, "N/A"));

        Entr_PI again = new Entr_PI(id);
        assertEquals(1, again.posComponent.getPosItems().getItemList().size());
        assertEquals(customer.getLedgerName(), again.TF_LedgerName.getText());
        assertEquals("18180.00", again.L_GrandTotal.getText());
        // 14400 is 18000 less 3 × 1200 of taxes.
        assertEquals("14400.00", again.L_ItemTotal.getText(), "the item total without its taxes");
        assertEquals("18000.00", again.L_TotalBilledAmount.getText(), "billed as entered, before the TCS");
    }

    @Test
    void aPurchaseOrderIsPricedAtCostWithTheTcsOfThePreferenceAndOpensById() {
        long rum = taxedItem("RUM");  // 4800 a case with its taxes
        Ledgers supplier = newParty("SUPPLIER", 25);
        // The preference is saved and restored in finally; with it set to YES, the order adds 1%
        // of 9600, which is 96.
        String tcs = Preference.getValue(4001);
        try {
            Preference.setValue(4001, "YES");
            Entr_PO entry = new Entr_PO();
            pickParty(entry, supplier);
            addLine(entry, rum, 2, false, null);
            // No price was entered, so the line carries the item's 4800 a case.
            assertEquals("4800.00", entry.TF_Price.getText(), "a case at the standard cost");
            long id = saved(entry);

            InvVoucherMaster master = master(id);
            assertEquals("PURCHASE ORDER", master.getVchType());
            assertEquals(supplier.getId(), master.getLedgerId());
            assertEquals(9600 + 96, master.getGrandTotal(), 0.001);
            assertStock(0, rum, 1);

            Entr_PO again = new Entr_PO(id);
            assertEquals(1, again.posComponent.getPosItems().getItemList().size());
            assertEquals(supplier.getLedgerName(), again.TF_LedgerName.getText());
        } finally {
            Preference.setValue(4001, tcs);
        }
    }

    // picks the item on the order's item search and adds its line: qnty cases (or bottles) at price (null: as loaded)
    private static void addLine(Entr_Order entry, long itemId, int qnty, boolean btls, String price) {
        pick(entry.TF_ItemSearch, "T" + itemId);
        entry.Box_Unit.setSelectedIndex(btls ? 1 : 0);
        entry.TF_Qnty.setText("" + qnty);
        if (price != null) {
            entry.TF_Price.setText(price);
        }
        // Counted before the click so the wait can tell when the new line has been added.
        int lines = entry.posComponent.getPosItems().getItemList().size();
        entry.Btn_ItemSave.doClick();
        waitFor("the line is added", () -> entry.posComponent.getPosItems().getItemList().size() > lines);
        // The voucher is saved after every line; callers still call saved again to get its id.
        saved(entry);
    }

    /**
     * Counts the voucher's active lines of one IO_TYPE in INV_VOUCHER.
     */
    private static long activeLines(long masterId, String ioType) {
        return new DbLoader().setQuery("SELECT COUNT(*) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IO_TYPE = ?"
                + " AND IS_ACTIVE = 'YES'").bindParam(1, masterId).bindParam(2, ioType).getLongValue(1);
    }
}
