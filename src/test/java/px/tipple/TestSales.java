package px.tipple;

import static px.tipple.TestShop.dated;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.inventory;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.voucher;
import static px.tipple.TestShop.waitFor;

import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.parts.Sale_Receipt2;
import px.tipple.pos.entr.ui.Entr_CSale;
import px.tipple.pos.entr.ui.Entr_PI;
import px.tipple.pos.entr.ui.Entr_SR;
import px.tipple.pos.entr.ui.Entr_Sale;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_CounterSale;
import px.tipple.pos.entr.util.POS_Item_Calc;

// Vouchers for the sale reports' tests, entered on a given day through the entry screens: a sale through TestShop's
// pickers, a counter sale as its item table adds a bottle, a sale return or a proforma as their pickers end (the
// party set on the voucher, a line priced at the MRP added to it).
public final class TestSales {

    // Noon of a day of 2012, a year the other tests enter no vouchers in.
    public static long day(int month, int dayOfMonth) {
        // 12 * 3600 * 1000 = 43,200,000 ms past the start of the day TestShop.day gives.
        return TestShop.day(2012, month, dayOfMonth) + 12 * 3600 * 1000L;
    }

    public static long sale(Ledgers party, long itemId, int btls, long date) {
        return voucher(new Entr_Sale(), date, party, itemId, btls, false, 0);
    }

    // One bottle at the counter (godown 2), paid in cash (the F8 receipt).
    public static long counterSale(long itemId, long date) {
        Entr_CSale entry = new Entr_CSale();
        dated(entry, date);
        POS_Components pos = field(entry, "posComponent");
        // The item as listed from godown 2, the counter the sale draws on.
        new POS_CounterSale(pos).setItem(inventory(itemId, 2));
        // The voucher must be saved before its receipt is taken on the same components.
        long id = saved(entry);
        TestShop.<JButton>field(new Sale_Receipt2(pos), "Btn_Save").doClick();
        // The cash receipt is written on a thread of its own; a positive receipt to cash shows it
        // is in.
        waitFor("the receipt is saved", () -> master(id).getRcptToCash() > 0);
        return id;
    }

    public static long saleReturn(Ledgers party, long itemId, int btls, long date) {
        return withLine(new Entr_SR(), party, itemId, btls, date);
    }

    public static long proforma(Ledgers party, long itemId, int btls, long date) {
        return withLine(new Entr_PI(), party, itemId, btls, date);
    }

    private static long withLine(JInternalFrame entry, Ledgers party, long itemId, int btls, long date) {
        dated(entry, date);
        POS_Components pos = field(entry, "posComponent");
        pos.setLedger(party);
        // Loaded from the godown the entry screen works on, with that godown's MRP.
        ViewInventory inv = inventory(itemId, pos.getGodown());
        BigDecimal mrp = BigDecimal.valueOf(inv.getMRP());
        // MRP as both prices, with no taxes or discount.
        POS_Item_Calc calc = new POS_Item_Calc(pos).setInv(inv).setQty(btls, "BTLS").setPrice(mrp, mrp)
                .setTaxes(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO).setDiscA(BigDecimal.ZERO);
        // Calculated before the line is taken from it and added.
        calc.calculate();
        pos.addItem(calc.getInvVoucher());
        return saved(entry);
    }
}
