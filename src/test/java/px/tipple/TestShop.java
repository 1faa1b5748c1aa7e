package px.tipple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.util.POS_Components;

// Test fixture: the shop's items and parties, and vouchers entered through the entry screens as a shop keeper does
// (pick the party, pick an item, type the quantity and price, save the line).
public final class TestShop {

    public static final int BTLS_PER_CASE = 12;

    // An item as the Excel import saves one: 750 ml, 12 bottles a case, opening stock (bottles) in godown 1.
    public static long newItem(String name, double mrp, double costPerCase, int openingBtls) {
        return newItem(name, mrp, costPerCase, openingBtls, 0);
    }

    // The same item with opening stock (bottles) in the counter (godown 2) as well.
    public static long newItem(String name, double mrp, double costPerCase, int openingBtls, int counterBtls) {
        InvMaster master = new InvMaster();
        master.setId(AutoIncrement.get().getId());
        master.setCode("T" + master.getId());
        master.setName(name + " " + master.getId());
        master.setGroupId(2);
        master.setCategoryId(3);
        master.setPacking(750);
        master.setUnit("CASE");
        master.setSubUnit("BTLS");
        master.setSubUnitValue(BTLS_PER_CASE);
        master.setlProof(0.75);
        InvPrice price = new InvPrice();
        price.setId(AutoIncrement.get().getId());
        price.setInvId(master.getId());
        price.setBatchNo("N/A");
        price.setMrp(mrp);
        price.setStandardCost(costPerCase);
        price.setCostWithTax(costPerCase);
        price.setCostWithoutTax(costPerCase);
        price.setSellingPrice(mrp);
        price.setPriceWithTax(mrp * BTLS_PER_CASE);
        InvStock stock = new InvStock();
        stock.setId(AutoIncrement.get().getId());
        stock.setGodownId(1);
        stock.setOpeningStock(openingBtls);
        stock.setClosingStock(openingBtls);
        InvStock counter = new InvStock();
        counter.setId(AutoIncrement.get().getId());
        counter.setGodownId(2);
        counter.setOpeningStock(counterBtls);
        counter.setClosingStock(counterBtls);
        new Save_Inventory().createNew(master, price, stock, counter);
        return master.getId();
    }

    // A party as Add_Party saves one: 26 sundry debtors or 25 sundry creditors.
    public static Ledgers newParty(String name, long group) {
        Ledgers party = new Ledgers();
        party.setId(AutoIncrement.get().getId());
        party.setLedgerName(name + " " + party.getId());
        party.setParentGroupId(group == 26 ? 2 : 4);
        party.setChildGroupId(group);
        party.setNature(group == 26 ? "Asset" : "Liability");
        party.setAddress("MAIN ROAD");
        new LedgerSave(party).create();
        new AcOpener(party.getId()).create(0, 0);
        return party;
    }

    // Picks the party on an entry screen, as its ledger picker hands it over.
    public static void pickParty(JInternalFrame entry, Ledgers party) {
        call(field(entry, "uiAction"), "process", Ledgers.class, party);
    }

    // Picks an item on an entry screen and saves its line: qnty bottles (or cases) at price per unit (0: as loaded).
    public static void addItem(JInternalFrame entry, long itemId, int qnty, boolean cases, double price) {
        POS_Components pos = field(entry, "posComponent");
        ViewInventory inv = new Loader_All().getItemsForSale("", pos.getGodown(), true).stream()
                .filter(i -> i.getItemId() == itemId).findFirst().orElseThrow();
        call(field(entry, "uiAction"), "showLayer", ViewInventory.class, inv);
        saveLine(entry, qnty, cases, price);
    }

    // Picks an item on an entry screen through its item search field (the field's name): the item's code typed and
    // Enter on its row of the list, then saves its line as addItem does.
    public static void searchItem(Container entry, String searchField, long itemId, int qnty, boolean cases,
            double price) {
        pick(field(entry, searchField), "T" + itemId);
        saveLine(entry, qnty, cases, price);
    }

    // Types the text in a field with a picker list on the frame's glass pane, and presses Enter on the list's row
    // whose first column is the text.
    public static void pick(JTextField tf, String text) {
        tf.setText(text);
        KeyEvent typed = new KeyEvent(tf, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
                text.charAt(text.length() - 1));
        for (KeyListener l : tf.getKeyListeners()) {
            l.keyReleased(typed);
        }
        JInternalFrame frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, tf);
        JTable list = (JTable) find(frame.getGlassPane(), JTable.class);
        int row = 0;
        while (row < list.getRowCount() && !text.equals(String.valueOf(list.getValueAt(row, 0)))) {
            row++;
        }
        assertTrue(row < list.getRowCount(), text + " is listed");
        list.setRowSelectionInterval(row, row);
        Object enter = list.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        list.getActionMap().get(enter).actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, ""));
    }

    private static Component find(Component c, Class<?> type) {
        if (type.isInstance(c)) {
            return c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                Component found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Saves the line of the item showing on the entry's item layer: qnty bottles (or cases) at price (0: as loaded).
    private static void saveLine(Container entry, int qnty, boolean cases, double price) {
        POS_Components pos = field(entry, "posComponent");
        POSLayer_ItemEntry0 layer = field(entry, "itemEntry");
        layer.getBox_Unit().setSelectedIndex(cases ? 1 : 0);
        layer.getTF_Qnty().setText("" + qnty);
        if (price > 0) {
            layer.getTf_SalePrice().setText("" + price);
        }
        int lines = pos.getPosItems().getItemList().size();
        layer.getBtn_Save().doClick();
        waitFor("the line is added", () -> pos.getPosItems().getItemList().size() > lines);
        if (pos.isAutoSave()) {
            saved(entry);  // a person is slower than the thread that saves the line
        }
    }

    // Waits until the voucher's master row is saved and its ledgers posted (POSEntry and POS_Stock work on threads
    // of their own) and returns its id.
    public static long saved(Container entry) {
        POS_Components pos = field(entry, "posComponent");
        long id = pos.getMaster().getId();
        waitFor("the voucher is saved", () -> new DbLoader()
                .setQuery("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND GRAND_TOTAL = ?")
                .bindParam(1, id).bindParam(2, pos.getMaster().getGrandTotal()).getLongValue(1) == 1
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .noneMatch(f -> f.getClassName().startsWith("px.tipple.pos.entr.util.POS")));
        return id;
    }

    // Asserts an item's closing stock in a godown once the entry's stock thread (POS_Stock) has written it.
    public static void assertStock(long expected, long itemId, long godown) {
        long end = System.currentTimeMillis() + 5000;
        while (stock(itemId, godown) != expected && System.currentTimeMillis() < end) {
            pause();
        }
        assertEquals(expected, stock(itemId, godown), "stock of item " + itemId + " in godown " + godown);
    }

    // Closing stock (bottles) of an item in a godown.
    public static long stock(long itemId, long godown) {
        return new DbLoader().setQuery("SELECT SUM(CLOSING_STOCK) FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?")
                .bindParam(1, itemId).bindParam(2, godown).getLongValue(1);
    }

    // What a voucher posted to a ledger: its debits less its credits.
    public static double posted(long ledgerId, long voucherId) {
        return new DbLoader().setQuery("SELECT SUM(DEBIT) - SUM(CREDIT) FROM LEDGER_ACCOUNT"
                + " WHERE LEDGER_ID = ? AND VOUCHER_ID = ?")
                .bindParam(1, ledgerId).bindParam(2, voucherId).getDoubleValue(1);
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(owner.getClass() + " has no field " + name);
    }

    private static void call(Object owner, String method, Class<?> type, Object arg) {
        try {
            Method m = owner.getClass().getMethod(method, type);
            m.invoke(owner, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
