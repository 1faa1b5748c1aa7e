package px.tipple;

import static org.junit.jupiter.api.Assertions.fail;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.waitFor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.pos.entr.parts.Sale_Receipt2;
import px.tipple.pos.entr.ui.Entr_CSale;
import px.tipple.pos.entr.ui.Entr_PI;
import px.tipple.pos.entr.ui.Entr_SR;
import px.tipple.pos.entr.ui.Entr_Sale;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_CounterSale;
import px.tipple.pos.entr.util.POS_Item_Calc;

// Vouchers for the sale reports' tests, entered on a given day through the entry screens: the date picked on the
// screen, a sale through TestShop's pickers, a counter sale as its item table adds a bottle, a sale return or a
// proforma as their pickers end (the party set on the voucher, a line priced at the MRP added to it).
public final class TestSales {

    // Noon of a day of 2012, a year the other tests enter no vouchers in.
    public static long day(int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2012, month - 1, dayOfMonth, 12, 0);
        return c.getTimeInMillis();
    }

    public static long sale(Ledgers party, long itemId, int btls, long date) {
        Entr_Sale entry = new Entr_Sale();
        setDate(entry, date);
        pickParty(entry, party);
        addItem(entry, itemId, btls, false, 0);
        return saved(entry);
    }

    // One bottle at the counter (godown 2), paid in cash (the F8 receipt).
    public static long counterSale(long itemId, long date) {
        Entr_CSale entry = new Entr_CSale();
        setDate(entry, date);
        POS_Components pos = field(entry, "posComponent");
        new POS_CounterSale(pos).setItem(item(itemId, 2));
        long id = saved(entry);
        TestShop.<JButton>field(new Sale_Receipt2(pos), "Btn_Save").doClick();
        waitFor("the receipt is saved", () -> new MasterLoader().byId(id).get().getRcptToCash() > 0);
        return id;
    }

    public static long saleReturn(Ledgers party, long itemId, int btls, long date) {
        return withLine(new Entr_SR(), party, itemId, btls, date);
    }

    public static long proforma(Ledgers party, long itemId, int btls, long date) {
        return withLine(new Entr_PI(), party, itemId, btls, date);
    }

    private static long withLine(JInternalFrame entry, Ledgers party, long itemId, int btls, long date) {
        setDate(entry, date);
        POS_Components pos = field(entry, "posComponent");
        pos.setLedger(party);
        ViewInventory inv = item(itemId, pos.getGodown());
        BigDecimal mrp = BigDecimal.valueOf(inv.getMRP());
        POS_Item_Calc calc = new POS_Item_Calc(pos).setInv(inv).setQty(btls, "BTLS").setPrice(mrp, mrp)
                .setTaxes(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO).setDiscA(BigDecimal.ZERO);
        calc.calculate();
        pos.addItem(calc.getInvVoucher());
        return saved(entry);
    }

    private static ViewInventory item(long itemId, long godown) {
        return new Loader_All().getItemsForSale("", godown, true).stream()
                .filter(i -> i.getItemId() == itemId).findFirst().orElseThrow();
    }

    // As a date picked on the entry's date picker.
    private static void setDate(JInternalFrame entry, long date) {
        JXDatePicker picker = field(entry, "inv_date");
        picker.setDate(new Date(date));
        for (ActionListener l : picker.getListeners(ActionListener.class)) {
            l.actionPerformed(new ActionEvent(picker, ActionEvent.ACTION_PERFORMED, "datePickerCommit"));
        }
    }

    // A report as the main window shows it: on a desktop, opened.
    public static <T extends JInternalFrame> T shown(T frame) {
        JDesktopPane desktop = new JDesktopPane();
        desktop.setSize(1200, 800);
        desktop.add(frame);
        frame.setVisible(true);
        return frame;
    }

    // The frame of that type a report opened on its desktop (a drill-down, a print, an export).
    public static <T> T opened(JInternalFrame report, Class<T> type) {
        for (JInternalFrame f : report.getDesktopPane().getAllFrames()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return fail(report.getTitle() + " opened no " + type.getSimpleName());
    }

    // Enter on a row of a report's table.
    public static void enter(JTable table, int row) {
        table.setRowSelectionInterval(row, row);
        Object key = table.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        table.getActionMap().get(key).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
    }

    // Sets a report's date pickers (fields of those names) to the days of from and to.
    public static void period(JInternalFrame report, String fromPicker, String toPicker, long from, long to) {
        TestShop.<JXDatePicker>field(report, fromPicker).setDate(new Date(from));
        TestShop.<JXDatePicker>field(report, toPicker).setDate(new Date(to));
    }

    public static String label(JInternalFrame report, String name) {
        return TestShop.<JLabel>field(report, name).getText();
    }
}
