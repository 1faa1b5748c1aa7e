package px.tipple.pos.excise;

import static px.tipple.TestShop.inCategory;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.voucher;

import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

// Excise test data: items of a brand (TestShop.brand) and size, and purchases and sales entered on Entr_P and
// Entr_Sale (bottles, today, a new party each).
public final class ExciseShop {

    // An item of the brand in a packing (ml), 12 bottles a case, 0.75 LPL a BL, with its opening bottles.
    public static long newItem(String name, long[] brand, int packing, int openingBtls) {
        return inCategory(TestShop.newItem(name, 500, 4800, openingBtls), brand[0], brand[1], packing);
    }

    /**
     * btls bottles at 400 each from a new supplier; the statement still values them at the 500
     * MRP.
     */
    public static void purchase(long itemId, int btls) {
        voucher(new Entr_P(), 0, newParty("SUPPLIER", 25), itemId, btls, false, 400);
    }

    /**
     * btls bottles at 500 each to a new buyer.
     */
    public static void sale(long itemId, int btls) {
        voucher(new Entr_Sale(), 0, newParty("BUYER", 26), itemId, btls, false, 500);
    }
}
