package px.tipple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.utils.files.Excel_Reader;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.InvCategory;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.util.POS_Components;

import uiAction.win.WindowOpener;

// Test fixture: the shop's items and parties, vouchers entered through the entry screens as a shop keeper does
// (pick the day and the party, pick an item, type the quantity and price, save the line), and screens used as a
// user does (opened on a desktop, their tables read as text, keys pressed on a row, waiting for what they load).
public final class TestShop {

    /**
     * Bottles to a case for every item these fixtures make, so 2 cases are 24 bottles.
     */
    public static final int BTLS_PER_CASE = 12;

    // An item as the Excel import saves one: 750 ml, 12 bottles a case, opening stock (bottles) in godown 1.
    public static long newItem(String name, double mrp, double costPerCase, int openingBtls) {
        return newItem(name, mrp, costPerCase, openingBtls, 0);
    }

    // The same item with opening stock (bottles) in the counter (godown 2) as well.
    public static long newItem(String name, double mrp, double costPerCase, int openingBtls, int counterBtls) {
        InvMaster master = new InvMaster();
        master.setId(AutoIncrement.get().getId());
        // The code is what searchItem types ("T" and the id) and what pick looks for in the list's
        // first column.
        master.setCode("T" + master.getId());
        // The id in the name keeps names distinct however many tests make an item of the same
        // name.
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
        // The case price at MRP: an MRP of 500 gives 6000.
        price.setPriceWithTax(mrp * BTLS_PER_CASE);
        InvStock stock = new InvStock();
        stock.setId(AutoIncrement.get().getId());
        stock.setGodownId(1);
        stock.setOpeningStock(openingBtls);
        stock.setClosingStock(openingBtls);
        // The counter row is written even with no bottles in it, so the item has a stock row in
        // both godowns.
        InvStock counter = new InvStock();
        counter.setId(AutoIncrement.get().getId());
        counter.setGodownId(2);
        counter.setOpeningStock(counterBtls);
        counter.setClosingStock(counterBtls);
        new Save_Inventory().createNew(master, price, stock, counter);
        return master.getId();
    }

    // A group (in group 0) or a category in a group, as Save_Category adds it.
    public static long category(String name, long group) {
        InvCategory category = new InvCategory();
        category.setCategoryName(name);
        category.setGroupId(group);
        return new Save_Category(category).insertAndReturn();
    }

    // A new group and a category in it, named after the brand: {groupId, categoryId}.
    public static long[] brand(String name) {
        // nanoTime in both names makes each call's group and category new.
        long group = category(name + " GROUP " + System.nanoTime(), 0);
        return new long[]{group, category(name + " " + System.nanoTime(), group)};
    }

    // The item put in a group and category and given a bottle size (ml), as the item master saves an edit.
    public static long inCategory(long itemId, long group, long category, int packing) {
        // Loaded first so the update keeps the item's other fields as saved.
        InvMaster master = new InventoryLoader().getMaster(itemId);
        master.setGroupId(group);
        master.setCategoryId(category);
        master.setPacking(packing);
        new Save_Inventory().update(master);
        return itemId;
    }

    // A party as Add_Party saves one: 26 sundry debtors or 25 sundry creditors.
    public static Ledgers newParty(String name, long group) {
        Ledgers party = new Ledgers();
        party.setId(AutoIncrement.get().getId());
        party.setLedgerName(name + " " + party.getId());
        // Only 26 makes a debtor (parent 2, Asset); any other group makes a creditor (parent 4,
        // Liability).
        party.setParentGroupId(group == 26 ? 2 : 4);
        party.setChildGroupId(group);
        party.setNature(group == 26 ? "Asset" : "Liability");
        party.setAddress("MAIN ROAD");
        new LedgerSave(party).create();
        // An opening balance of 0 and 0.
        new AcOpener(party.getId()).create(0, 0);
        return party;
    }

    // A voucher of one line entered on the entry screen: the day picked on its date picker (0: the day it opens on),
    // the party picked, the item's line saved as addItem saves it; its master id once saved.
    public static long voucher(JInternalFrame entry, long day, Ledgers party, long itemId, int qnty, boolean cases,
            double price) {
        // 0 leaves the date picker on the day the screen opened on.
        if (day != 0) {
            dated(entry, day);
        }
        pickParty(entry, party);
        addItem(entry, itemId, qnty, cases, price);
        return saved(entry);
    }

    // Picks the day on an entry screen's date picker.
    public static void dated(Object entry, long day) {
        setDate(field(entry, "inv_date"), day);
    }

    // Picks the day on a date picker as a user does: the picker holds it and commits it to its listeners.
    public static void setDate(JXDatePicker picker, long day) {
        picker.setDate(new Date(day));
        // Every action listener hears the "datePickerCommit" command, as the picker sends on
        // commit; setDate alone does not send it.
        for (ActionListener l : picker.getListeners(ActionListener.class)) {
            l.actionPerformed(new ActionEvent(picker, ActionEvent.ACTION_PERFORMED, "datePickerCommit"));
        }
    }

    // The period on a screen's from and to date pickers (the fields of those names).
    public static void period(Object screen, String fromPicker, String toPicker, long from, long to) {
        setDate(field(screen, fromPicker), from);
        setDate(field(screen, toPicker), to);
    }

    // The start of a day.
    public static long day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields, so the result is local midnight; months count from 0 in
        // Calendar, so day(2012, 3, 5) is 5 March 2012.
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        return c.getTimeInMillis();
    }

    // The start of the day, days before today.
    public static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Subtracting after the time is zeroed gives a midnight; DAY_OF_MONTH rolls into earlier
        // months and years.
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis();
    }

    // Picks the party on an entry screen, as its ledger picker hands it over.
    public static void pickParty(JInternalFrame entry, Ledgers party) {
        // A public process(Ledgers) on the screen's uiAction, found by reflection.
        call(field(entry, "uiAction"), "process", Ledgers.class, party);
    }

    // The item as the entries list it for sale from a godown.
    public static ViewInventory inventory(long itemId, long godown) {
        // An empty search lists every item for the godown; an item not listed there fails the test
        // with NoSuchElementException.
        return new Loader_All().getItemsForSale("", godown, true).stream()
                .filter(i -> i.getItemId() == itemId).findFirst().orElseThrow();
    }

    // Picks an item on an entry screen and saves its line: qnty bottles (or cases) at price per unit (0: as loaded).
    public static void addItem(JInternalFrame entry, long itemId, int qnty, boolean cases, double price) {
        POS_Components pos = field(entry, "posComponent");
        // The item as listed for the godown the screen works on.
        call(field(entry, "uiAction"), "showLayer", ViewInventory.class, inventory(itemId, pos.getGodown()));
        saveLine(entry, qnty, cases, price);
    }

    // Picks an item on an entry screen through its item search field (the field's name): the item's code typed and
    // Enter on its row of the list, its item box opening empty, then saves its line as addItem does.
    public static void searchItem(Container entry, String searchField, long itemId, int qnty, boolean cases,
            double price) {
        pick(field(entry, searchField), "T" + itemId);
        // An empty quantity shows the item box opened fresh for this item, with no quantity left
        // from a line before.
        assertEquals("", TestShop.<POSLayer_ItemEntry0>field(entry, "itemEntry").getTF_Qnty().getText());
        saveLine(entry, qnty, cases, price);
    }

    // Types the text in a field with a picker list on the frame's glass pane, and presses Enter on the list's row
    // whose first column is the text.
    public static void pick(JTextField tf, String text) {
        type(tf, text);
        JInternalFrame frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, tf);
        // The first table on the glass pane, searched depth first.
        JTable list = (JTable) find(frame.getGlassPane(), JTable.class);
        int row = 0;
        while (row < list.getRowCount() && !text.equals(String.valueOf(list.getValueAt(row, 0)))) {
            row++;
        }
        // Fails when no row of the list has the text in its first column.
        assertTrue(row < list.getRowCount(), text + " is listed");
        enter(list, row);
    }

    // Types the text in the field as keys do: its key listeners hear the last key released.
    public static void type(JTextField tf, String text) {
        tf.setText(text);
        // Text must not be empty: the key's character is its last one.
        KeyEvent typed = new KeyEvent(tf, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
                text.charAt(text.length() - 1));
        for (KeyListener l : tf.getKeyListeners()) {
            l.keyReleased(typed);
        }
    }

    /**
     * Depth first; the first component of the type, or null when there is none.
     */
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
        // Unit box index 1 is cases, 0 bottles.
        layer.getBox_Unit().setSelectedIndex(cases ? 1 : 0);
        layer.getTF_Qnty().setText("" + qnty);
        if (price > 0) {
            layer.getTf_SalePrice().setText("" + price);
        }
        // Counted before the click; lines are added off this thread, so the wait compares with
        // this count.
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
        // The id is read once; the grand total is read again at each poll, so a total still
        // changing keeps it waiting.
        long id = pos.getMaster().getId();
        waitFor("the voucher is saved", () -> new DbLoader()
                .setQuery("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND GRAND_TOTAL = ?")
                .bindParam(1, id).bindParam(2, pos.getMaster().getGrandTotal()).getLongValue(1) == 1
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .noneMatch(f -> f.getClassName().startsWith("px.tipple.pos.entr.util.POS")));
        return id;
    }

    // A saved voucher's master row.
    public static InvVoucherMaster master(long id) {
        return new MasterLoader().byId(id).get();
    }

    public static double total(long id) {
        return master(id).getGrandTotal();
    }

    public static double billed(long id) {
        return master(id).getTotalAmountBilled();
    }

    // Asserts an item's closing stock in a godown once the entry's stock thread (POS_Stock) has written it.
    public static void assertStock(long expected, long itemId, long godown) {
        // Polls every 20 ms for up to 5 seconds, then asserts, so a timeout reports the stock
        // actually found.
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
        // Positive when the voucher debited the ledger more than it credited it.
        return new DbLoader().setQuery("SELECT SUM(DEBIT) - SUM(CREDIT) FROM LEDGER_ACCOUNT"
                + " WHERE LEDGER_ID = ? AND VOUCHER_ID = ?")
                .bindParam(1, ledgerId).bindParam(2, voucherId).getDoubleValue(1);
    }

    // The frame as the main window opens it: on a desktop, shown and selected.
    public static <T extends JInternalFrame> T shown(T frame) {
        JDesktopPane desktop = new JDesktopPane();
        desktop.setSize(1400, 900);
        new WindowOpener().openDown(desktop, frame);
        return frame;
    }

    // The frame of the type opened on the frame's desktop (a drill-down, a print, an export).
    public static <T> T opened(JInternalFrame frame, Class<T> type) {
        for (JInternalFrame f : frame.getDesktopPane().getAllFrames()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // fail throws, so its return value only lets this compile for any T.
        return fail(frame.getTitle() + " opened no " + type.getSimpleName());
    }

    // The export the screen opened (EXPORT) writes the table as the screen shows it: its visible headings over its
    // visible columns, in order, and nothing past them.
    public static void assertExportsWhatIsShown(JInternalFrame screen) {
        JTable table = table(screen);
        List<TableColumn> visible = new ArrayList<>();
        for (TableColumn column : Collections.list(table.getColumnModel().getColumns())) {
            // Hidden columns have a maximum width of 0.
            if (column.getMaxWidth() > 0) {
                visible.add(column);
            }
        }
        List<String> shown = new ArrayList<>();
        // Row -1 stands for the headings.
        for (int r = -1; r < table.getModel().getRowCount(); r++) {
            StringJoiner row = new StringJoiner("|");
            for (TableColumn column : visible) {
                Object value = r < 0 ? column.getHeaderValue() : table.getModel().getValueAt(r, column.getModelIndex());
                row.add(value == null ? "" : value.toString().trim());
            }
            shown.add(row + "|"); // the cell past the last shown column stays blank
        }
        File file = opened(screen, Table_XLSExport.class).export();
        try {
            // Reads one column past the shown ones, the cell the trailing | of each expected row
            // stands for.
            Excel_Reader reader = new Excel_Reader(file.getPath(), 0, visible.size() + 1);
            reader.read();
            List<String> exported = new ArrayList<>();
            for (Object[] row : reader.getXLData()) {
                // Every cell the reader gives must be a String; anything else throws
                // ArrayStoreException here.
                exported.add(String.join("|", Arrays.copyOf(row, row.length, String[].class)));
            }
            assertEquals(shown, exported);
        } finally {
            // Deleted even when the assertion fails.
            file.delete();
        }
    }

    // Enter on a row of the screen's table: the frame of the type it opens on the screen's desktop.
    public static <T> T drill(JInternalFrame screen, int row, Class<T> type) {
        enter(table(screen), row);
        return opened(screen, type);
    }

    // Enter on a row of a table.
    public static void enter(JTable table, int row) {
        press(table, row, KeyEvent.VK_ENTER);
    }

    // Selects the row and presses the key on the table, as the table's key bindings take it.
    public static void press(JTable table, int row, int keyCode) {
        table.setRowSelectionInterval(row, row);
        KeyStroke key = KeyStroke.getKeyStroke(keyCode, 0);
        // The focused map first, then the ancestor map; the first binding found is the action run.
        Object name = table.getInputMap(JComponent.WHEN_FOCUSED).get(key);
        if (name == null) {
            name = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(key);
        }
        table.getActionMap().get(name).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
    }

    // A screen's table (its field "table").
    public static JTable table(Object screen) {
        return field(screen, "table");
    }

    // The table's row (model index) whose cell in the column reads as the value, -1 when none.
    public static int rowOf(JTable table, int column, Object value) {
        // Model rows, whatever the view's sorting; values compare as String.valueOf, so 5 matches
        // "5" and an empty cell reads "null".
        for (int r = 0; r < table.getModel().getRowCount(); r++) {
            if (cell(table, r, column).equals(String.valueOf(value))) {
                return r;
            }
        }
        return -1;
    }

    // The model values of the table's row whose cell in the column reads as the value, null when none.
    public static Object[] values(JTable table, int column, Object value) {
        int row = rowOf(table, column, value);
        if (row < 0) {
            return null;
        }
        Object[] values = new Object[table.getColumnCount()];
        for (int c = 0; c < values.length; c++) {
            values[c] = table.getModel().getValueAt(row, c);
        }
        return values;
    }

    public static String cell(JTable table, int row, int column) {
        return String.valueOf(table.getModel().getValueAt(row, column));
    }

    // The row's cells of the columns, joined by |.
    public static String cells(JTable table, int row, int... columns) {
        assertTrue(row >= 0, "no such row");
        StringJoiner s = new StringJoiner("|");
        for (int c : columns) {
            s.add(cell(table, row, c));
        }
        return s.toString();
    }

    // The cells of the row whose cell in the key column reads as the key, joined by |; "" while there is none.
    public static String rowText(JTable table, int keyColumn, Object key, int... columns) {
        int row = rowOf(table, keyColumn, key);
        return row < 0 ? "" : cells(table, row, columns);
    }

    // The texts of a screen's labels and text fields (the fields of those names), joined by |.
    public static String text(Object screen, String... names) {
        StringJoiner s = new StringJoiner("|");
        for (String name : names) {
            Object c = field(screen, name);
            // Anything not a JLabel must be a JTextComponent, or the cast throws.
            s.add(c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
        }
        return s.toString();
    }

    // Types the text in a screen's text field (the field of that name).
    public static void setText(Object screen, String name, String text) {
        TestShop.<JTextComponent>field(screen, name).setText(text);
    }

    // Types the party's name in a report's party search (its field "glass") and presses Enter.
    public static void searchParty(Object report, Ledgers party) {
        VchTypeLedger_Search glass = field(report, "glass");
        glass.getTF_Search().setText(party.getLedgerName());
        // postActionEvent hands the field's action listeners the event Enter would send.
        glass.getTF_Search().postActionEvent();
    }

    // Selects the combo box's item that reads as the text.
    public static void select(JComboBox<?> box, String text) {
        for (int i = 0; i < box.getItemCount(); i++) {
            // The first item whose toString matches; none throws.
            if (box.getItemAt(i).toString().equals(text)) {
                box.setSelectedIndex(i);
                return;
            }
        }
        throw new IllegalArgumentException("no " + text);
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            // The deadline is checked only after a false poll, so a condition true at once never
            // times out.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            pause();
        }
    }

    // The condition checked on the event thread, where screens fill their tables once loaded.
    public static BooleanSupplier onEdt(BooleanSupplier condition) {
        return () -> {
            boolean[] done = new boolean[1];
            try {
                // invokeAndWait throws an Error when called on the event thread, so the supplier
                // must be polled from another thread.
                SwingUtilities.invokeAndWait(() -> done[0] = condition.getAsBoolean());
            } catch (InterruptedException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            return done[0];
        };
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
        // getDeclaredField sees only a class's own fields; the walk up finds fields of
        // superclasses, the nearest declaration winning.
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
            // getMethod finds only public methods, and the parameter type must match the declared
            // one exactly.
            Method m = owner.getClass().getMethod(method, type);
            // An exception thrown by the method comes out as InvocationTargetException, wrapped in
            // IllegalStateException as well.
            m.invoke(owner, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
