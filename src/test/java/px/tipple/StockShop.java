package px.tipple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.BTLS_PER_CASE;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.brand;
import static px.tipple.TestShop.dated;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.inCategory;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.searchItem;
import static px.tipple.TestShop.stock;
import static px.tipple.TestShop.voucher;

import com.peasx.desktop.db2.query.DbLoader;

import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.pos.entr.ui.Entr_Sale;
import px.tipple.pos.entr.ui.Entr_StockJournal;
import px.tipple.pos.entr.ui.StockJournalEntry;

// Stock report fixture: items in a group, category and size of their own (so a report's rows and totals are the
// test's alone), and purchases, sales, breakages, stock in and out and transfers entered through the entry screens.
// Entr_Brkgs, Entr_SOut and the stock journal pick items only through their search field (TestShop.searchItem).
public final class StockShop {

    /**
     * Made once when the class loads and shared by every test, so their ledgers collect the
     * vouchers of all of them.
     */
    public static final Ledgers SUPPLIER = newParty("STOCK SUPPLIER", 25);
    public static final Ledgers CUSTOMER = newParty("STOCK CUSTOMER", 26);

    public final long groupId;
    public final long categoryId;
    public final int packing;

    /**
     * Starts at 100, so the shops get 101 ml, 102 ml and so on, never the 750 ml newItem gives.
     */
    private static int sizes = 100;

    // A new group, a category in it and a bottle size (ml) no other item has.
    public StockShop() {
        long[] brand = brand("STOCK");
        groupId = brand[0];
        categoryId = brand[1];
        // A size no other item has keeps a report's size rows and totals to this shop's items
        // alone.
        packing = nextSize();
    }

    /**
     * Synchronized so shops built on different threads still get different sizes.
     */
    private static synchronized int nextSize() {
        return ++sizes;
    }

    // An item of this shop (12 bottles a case), as the item master keeps it after editing its group, category and size.
    public long item(String name, double mrp, double costPerCase, int openingBtls) {
        return inCategory(newItem(name, mrp, costPerCase, openingBtls), groupId, categoryId, packing);
    }

    public static long purchase(long day, long itemId, int qnty, boolean cases) {
        // Read before the voucher so the check is on the change it makes.
        long stock = stock(itemId, 1);
        long id = voucher(new Entr_P(), day, SUPPLIER, itemId, qnty, cases, 0);
        // Cases count twelve bottles each: 2 cases raise godown 1 by 24.
        assertStock(stock + (cases ? qnty * BTLS_PER_CASE : qnty), itemId, 1);
        return id;
    }

    public static long sale(long day, long itemId, int btls) {
        long stock = stock(itemId, 1);
        long id = voucher(new Entr_Sale(), day, CUSTOMER, itemId, btls, false, 0);
        assertStock(stock - btls, itemId, 1);
        return id;
    }

    // A breakage (lost bottles) in the main godown, once its stock is written (on a thread of its own).
    public static long breakage(long day, long itemId, int btls) {
        long stock = stock(itemId, 1);
        Entr_Brkgs entry = new Entr_Brkgs();
        dated(entry, day);
        searchItem(entry, "TF_ItemSearch", itemId, btls, false, 0);
        long id = saved(entry);
        assertStock(stock - btls, itemId, 1);
        return id;
    }

    /**
     * Entered on the day the screen opens, with no party, and its stock is not waited for.
     */
    public static long stockIn(long itemId, int btls) {
        Entr_SIn entry = new Entr_SIn();
        addItem(entry, itemId, btls, false, 0);
        return saved(entry);
    }

    public static long stockOut(long itemId, int btls) {
        Entr_SOut entry = new Entr_SOut();
        searchItem(entry, "TF_ItemSearch", itemId, btls, false, 0);
        return saved(entry);
    }

    // A stock journal moving btls bottles from the main location to the counter (outward side, then RECONCILE
    // INWARD); returns the journal id, the PARENT_ID of its TRANSFER-OUT and TRANSFER-IN vouchers.
    public static long transfer(long itemId, int btls) {
        Entr_StockJournal journal = new Entr_StockJournal();
        StockJournalEntry outward = field(journal, "outward");
        searchItem(outward, "tf_ItemName", itemId, btls, false, 0);
        // The outward side has to be saved before reconcile, which enters the inward side.
        saved(outward);
        journal.reconcile();
        long journalId = field(journal, "journalId");
        // Exactly one TRANSFER-IN per journal: none, or one left from an earlier reconcile, fails
        // here.
        assertEquals(1, new DbLoader().setQuery("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE PARENT_ID = ?"
                + " AND VCH_TYPE = 'TRANSFER-IN'").bindParam(1, journalId).getLongValue(1));
        return journalId;
    }
}
