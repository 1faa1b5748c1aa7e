/*
 * Drives the sale screen Entr_Sale end to end. Tests build items and a customer, sell them, and
 * check stock, the voucher master, the ledger postings, the outward stock value and the shared
 * invoice message. They also check how preferences and Application.ACCESS shape the item-entry
 * layer. Tests that change a preference or the access role keep the old value and restore it in
 * finally, because both are global and later tests would see them. The share test finds its
 * message by scanning the output directory for share files stamped at or after the click, then
 * matching the voucher id inside.
 */
package px.tipple.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.pick;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.posted;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.DbLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.swing.JButton;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import preference.models.Preference;

import px.accounts.v3.models.Ledgers;
import px.tipple.TestShop;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.action.UIActions;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.parts.ShareInvoices;
import px.tipple.pos.entr.util.POS_Components;

class Entr_SaleTest {

    /**
     * Ledger id passed to posted for the sales side; a sale is expected to post minus its grand
     * total there.
     */
    static final long SALES = 2;

    @Test
    void aSaleToAPartyTakesTheStockDownAndPostsTheLedgers() {
        long rum = newItem("RUM", 500, 4800, 30);
        long gin = newItem("GIN", 300, 3000, 10);
        Ledgers customer = newParty("CUSTOMER", 26);

        Entr_Sale entry = new Entr_Sale();
        pickParty(entry, customer);
        // The expected total prices these 2 RUM cases, entered at 0, at 6000 each (12 bottles at
        // 500), so a 0 price keeps the item's own rate: 12000 + 4 × 250 = 13000.
        addItem(entry, rum, 2, true, 0);
        addItem(entry, gin, 4, false, 250);
        long id = saved(entry);

        // 30 − 24 = 6 for RUM and 10 − 4 = 6 for GIN.
        assertStock(6, rum, 1);
        assertStock(6, gin, 1);
        InvVoucherMaster master = master(id);
        assertEquals(customer.getId(), master.getLedgerId());
        assertEquals(2 * 6000 + 4 * 250, master.getGrandTotal(), 0.001);
        // The customer carries the total as a positive posting and the sales ledger carries the
        // same amount negated, so the voucher balances.
        assertEquals(master.getGrandTotal(), posted(customer.getId(), id), 0.001);
        assertEquals(-master.getGrandTotal(), posted(SALES, id), 0.001);
    }

    @Test
    void aSavedSaleOpensByIdAndItsChangeReachesTheStock() {
        long rum = newItem("RUM", 500, 4800, 20);
        Ledgers customer = newParty("CUSTOMER", 26);
        Entr_Sale entry = new Entr_Sale();
        pickParty(entry, customer);
        addItem(entry, rum, 10, false, 450);
        long id = saved(entry);
        // 20 − 10 bottles.
        assertStock(10, rum, 1);

        Entr_Sale again = new Entr_Sale(id);
        POS_Components pos = field(again, "posComponent");
        waitFor("the saved sale is loaded", () -> pos.getPosItems().getItemList().size() == 1);
        // The party name fills in separately from the lines, so it gets its own wait.
        waitFor("its party is shown", () -> customer.getLedgerName().equals(text(again, "TF_LedgerName")));
        UIActions ui = field(again, "uiAction");
        ui.showlayerToEdit(0);
        POSLayer_ItemEntry0 layer = field(again, "itemEntry");
        layer.getTF_Qnty().setText("4");
        layer.getBtn_Save().doClick();

        // Cutting the line from 10 to 4 bottles gives 6 back: 20 − 4 = 16. The total and the
        // party's posting both move to 4 × 450 = 1800.
        assertStock(16, rum, 1);
        waitFor("the total is saved", () -> total(id) == 1800);
        waitFor("the party is posted the new total", () -> posted(customer.getId(), id) == 1800);
    }

    @Test
    void aLineEditedToALowerPriceLowersTheStockValueToTheNewAmount() {
        long rum = newItem("RUM", 500, 4800, 20);
        Entr_Sale entry = new Entr_Sale();
        pickParty(entry, newParty("CUSTOMER", 26));
        addItem(entry, rum, 10, false, 450);
        long id = saved(entry);
        // 10 × 450 = 4500 is written as outward value before any edit.
        waitFor("the outward value is written", () -> outwardValue(rum) == 4500);

        Entr_Sale again = new Entr_Sale(id);
        POS_Components pos = field(again, "posComponent");
        waitFor("the saved sale is loaded", () -> pos.getPosItems().getItemList().size() == 1);
        TestShop.<UIActions>field(again, "uiAction").showlayerToEdit(0);
        POSLayer_ItemEntry0 layer = field(again, "itemEntry");
        layer.getTf_SalePrice().setText("400");  // the same 10 bottles at 400
        layer.getBtn_Save().doClick();

        waitFor("the total is saved", () -> total(id) == 4000);
        // Saved again before the value is read. The quantity is untouched, so stock stays at 20 −
        // 10 = 10.
        saved(again);
        assertEquals(4000, outwardValue(rum), 0.001);
        assertStock(10, rum, 1);
    }

    @Test
    void theShareButtonWritesTheInvoiceMessage() {
        long rum = newItem("RUM", 500, 4800, 5);
        Ledgers customer = newParty("CUSTOMER", 26);
        Entr_Sale entry = shown(new Entr_Sale());
        pickParty(entry, customer);
        addItem(entry, rum, 2, false, 0);
        long id = saved(entry);

        // Taken before the click so that message ignores share files written earlier.
        long start = System.currentTimeMillis();
        ((JButton) field(entry, "btnShare")).doClick();
        ShareInvoices share = opened(entry, ShareInvoices.class);
        share.getTf_PhoneNo().setText("9876543210");
        ((JButton) field(share, "btnSMS")).doClick();

        // The file can appear after the click returns, and read skips a half-written file until it
        // parses.
        waitFor("the message is written", () -> message(id, start).isPresent());
        JSONObject json = message(id, start).get();
        assertEquals("invoice", json.getString("doctype"));
        assertEquals("9876543210", json.getString("phone"));
        // 2 bottles at the item's 500 each give 1000.
        assertEquals(1000, json.getJSONObject("master").getDouble("grandTotal"), 0.001);
        assertEquals(customer.getLedgerName(), json.getJSONObject("ledger").getString("ledgerName"));
        assertEquals(rum, json.getJSONArray("items").getJSONObject(0).getLong("itemId"));
    }

    @Test
    void onlyAnAdminChangesTheSalePriceAndDiscountWhenUsersMayNot() {
        long rum = newItem("RUM", 500, 4800, 5);
        // Application.ACCESS and the preferences are global, so both are saved here and put back
        // in finally; the snapshot covers all five keys that are changed.
        String access = Application.ACCESS;
        Map<Integer, String> prefs = prefs(3001, 3002, 3006, 3007, 3008);
        try {
            setPrefs("YES", 3001, 3002);
            setPrefs("NO", 3006, 3007, 3008);
            Application.ACCESS = "SALESMAN";
            // A new sale screen for each role, so the admin check does not reuse the salesman's
            // layer.
            POSLayer_ItemEntry0 user = layerWith(rum);
            assertFalse(user.getBtn_Save().isEnabled(), "a salesman saves no line");
            assertFalse(user.getTf_SalePrice().isEditable(), "a salesman keeps the price");
            assertFalse(user.getTf_DiscP().isEditable(), "a salesman gives no discount");

            Application.ACCESS = "ADMIN";
            POSLayer_ItemEntry0 admin = layerWith(rum);
            assertTrue(admin.getBtn_Save().isEnabled());
            assertTrue(admin.getTf_SalePrice().isEditable());
            assertTrue(admin.getTf_DiscP().isEditable() && admin.getTf_DiscP().isEnabled());
        } finally {
            Application.ACCESS = access;
            // Map.forEach hands each key and its old value to Preference.setValue, with the key
            // unboxed to int.
            prefs.forEach(Preference::setValue);
        }
    }

    @Test
    void aSaleBeyondTheStockIsRefusedUnlessNegativeStockIsAllowed() {
        long rum = newItem("RUM", 500, 4800, 3);
        // The old value is kept for finally. With NO, a 4-bottle line against 3 in stock never
        // reaches the item list.
        String allow = Preference.getValue(3005);
        try {
            Preference.setValue(3005, "NO");
            Entr_Sale entry = new Entr_Sale();
            POSLayer_ItemEntry0 layer = layer(entry, rum);
            layer.getTF_Qnty().setText("4");
            layer.getBtn_Save().doClick();
            POS_Components pos = field(entry, "posComponent");
            assertEquals(0, pos.getPosItems().getItemList().size(), "4 bottles out of 3 are refused");

            Preference.setValue(3005, "YES");
            Entr_Sale allowed = new Entr_Sale();
            addItem(allowed, rum, 4, false, 0);
            // With YES the same 4 bottles go through, and stock falls to 3 − 4 = −1.
            assertStock(-1, rum, 1);
        } finally {
            Preference.setValue(3005, allow);
        }
    }

    /**
     * Outward value summed for godown 1 only.
     */
    private static double outwardValue(long itemId) {
        return new DbLoader().setQuery("SELECT SUM(OUTWARD_VALUE) FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = 1")
                .bindParam(1, itemId).getDoubleValue(1);
    }

    // a new sale's item layer showing the item
    private static POSLayer_ItemEntry0 layerWith(long itemId) {
        return layer(new Entr_Sale(), itemId);
    }

    /**
     * Picks the item by typing T and its id into the item search, then returns the screen's
     * itemEntry layer as it stands after the pick.
     */
    private static POSLayer_ItemEntry0 layer(Entr_Sale entry, long itemId) {
        pick(field(entry, "TF_ItemSearch"), "T" + itemId);
        return field(entry, "itemEntry");
    }

    /**
     * Snapshot of each key's current value, for restoring later; a key repeated in keys keeps a
     * single entry.
     */
    static Map<Integer, String> prefs(int... keys) {
        Map<Integer, String> values = new HashMap<>();
        for (int key : keys) {
            values.put(key, Preference.getValue(key));
        }
        return values;
    }

    /**
     * Writes the same value to every key given.
     */
    static void setPrefs(String value, int... keys) {
        for (int key : keys) {
            Preference.setValue(key, value);
        }
    }

    // the message the share stand-in wrote for the voucher (share_<millis>.json) since the start
    private static Optional<JSONObject> message(long masterId, long start) {
        // If the directory named by the tipple.out setting does not exist yet, no message has been
        // written, and the result is empty.
        Path out = Paths.get(Application.setting("tipple.out"));
        if (!Files.isDirectory(out)) {
            return Optional.empty();
        }
        try (Stream<Path> files = Files.list(out)) {
            // Keeps only names of the form share_<digits>.json whose digits, with every non-digit
            // stripped, are a time at or after start. It then takes the first file whose master.id
            // is the voucher's. Files.list gives no set order, and a file with no master,
            // including one that failed to read, is dropped.
            return files.filter(f -> f.getFileName().toString().matches("share_\\d+\\.json"))
                    .filter(f -> Long.parseLong(f.getFileName().toString().replaceAll("\\D", "")) >= start)
                    .map(Entr_SaleTest::read)
                    .filter(j -> j.has("master") && j.getJSONObject("master").getLong("id") == masterId)
                    .findFirst();
        } catch (IOException e) {
            // An unreadable directory fails the test instead of looking like a message not yet
            // written.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A read or parse failure gives an empty object, which the master filter in message drops.
     */
    private static JSONObject read(Path file) {
        try {
            return new JSONObject(Files.readString(file));
        } catch (IOException | org.json.JSONException e) {
            return new JSONObject();  // a file still being written
        }
    }
}
