package px.tipple;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.BTLS_PER_CASE;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.searchItem;
import static px.tipple.TestShop.stock;

import com.peasx.desktop.db2.query.DbUpdater;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.models.InvCategory;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

import uiAction.win.WindowOpener;

// Stock report fixture: items in a group, category and size of their own (so a report's rows and totals are the
// test's alone), purchases, sales and breakages entered on a given day through the entry screens, and screen keys.
public final class StockShop {

    public static final Ledgers SUPPLIER = newParty("STOCK SUPPLIER", 25);
    public static final Ledgers CUSTOMER = newParty("STOCK CUSTOMER", 26);

    public final long groupId;
    public final long categoryId;
    public final int packing;

    private static int sizes = 100;

    // A new group, a category in it and a bottle size (ml) no other item has.
    public StockShop() {
        groupId = category("GROUP", 0);
        categoryId = category("CATEGORY", groupId);
        packing = nextSize();
    }

    private static synchronized int nextSize() {
        return ++sizes;
    }

    private static long category(String name, long group) {
        InvCategory c = new InvCategory();
        c.setCategoryName("STOCK " + name + " " + System.nanoTime());
        c.setGroupId(group);
        return new Save_Category(c).insertAndReturn();
    }

    // An item of this shop (12 bottles a case), as the item master keeps it after editing its group, category and size.
    public long item(String name, double mrp, double costPerCase, int openingBtls) {
        long id = newItem(name, mrp, costPerCase, openingBtls);
        Map<String, Object> set = new HashMap<>();
        set.put("GROUP_ID", groupId);
        set.put("CATEGORY_ID", categoryId);
        set.put("PACKING", packing);
        Map<String, Object> where = new HashMap<>();
        where.put("ID", id);
        new DbUpdater().update("INV_MASTER", set, where);
        return id;
    }

    public static long purchase(long day, long itemId, int qnty, boolean cases) {
        long stock = stock(itemId, 1);
        Entr_P entry = new Entr_P();
        dated(entry, day);
        pickParty(entry, SUPPLIER);
        addItem(entry, itemId, qnty, cases, 0);
        return saved(entry, itemId, stock + (cases ? qnty * BTLS_PER_CASE : qnty));
    }

    public static long sale(long day, long itemId, int btls) {
        long stock = stock(itemId, 1);
        Entr_Sale entry = new Entr_Sale();
        dated(entry, day);
        pickParty(entry, CUSTOMER);
        addItem(entry, itemId, btls, false, 0);
        return saved(entry, itemId, stock - btls);
    }

    // A breakage (lost bottles) in the main godown.
    public static long breakage(long day, long itemId, int btls) {
        long stock = stock(itemId, 1);
        Entr_Brkgs entry = new Entr_Brkgs();
        dated(entry, day);
        searchItem(entry, "TF_ItemSearch", itemId, btls, false, 0);
        return saved(entry, itemId, stock - btls);
    }

    // The voucher once saved and its stock written (the entries write stock on a thread of their own).
    private static long saved(JInternalFrame entry, long itemId, long stock) {
        long id = TestShop.saved(entry);
        assertStock(stock, itemId, 1);
        return id;
    }

    // The entry's date as picked on its date picker.
    private static void dated(JInternalFrame entry, long day) {
        JXDatePicker picker = field(entry, "inv_date");
        setDate(picker, day);
    }

    public static void setDate(JXDatePicker picker, long day) {
        picker.setDate(new Date(day));
        try {
            picker.commitEdit();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // The start of the day, days before today.
    public static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis();
    }

    public static JDesktopPane desktop(JInternalFrame frame) {
        JDesktopPane desktop = new JDesktopPane();
        desktop.setSize(1400, 900);
        new WindowOpener().openDown(desktop, frame);
        return desktop;
    }

    // The table's row (model index) whose cell in the column shows the value, -1 when none.
    public static int row(JTable table, int column, Object value) {
        for (int r = 0; r < table.getModel().getRowCount(); r++) {
            if (String.valueOf(table.getModel().getValueAt(r, column)).equals(String.valueOf(value))) {
                return r;
            }
        }
        return -1;
    }

    public static String cell(JTable table, int row, int column) {
        return String.valueOf(table.getModel().getValueAt(row, column));
    }

    // Selects the row and presses the key on the table, as the keyboard does.
    public static void press(JTable table, int row, int keyCode) {
        table.setRowSelectionInterval(row, row);
        Object name = table.getInputMap().get(KeyStroke.getKeyStroke(keyCode, 0));
        table.getActionMap().get(name).actionPerformed(null);
    }

    // The cells of a row, joined by spaces.
    public static String cells(JTable table, int row, int... columns) {
        assertTrue(row >= 0, "no such row");
        StringJoiner s = new StringJoiner(" ");
        for (int c : columns) {
            s.add(cell(table, row, c));
        }
        return s.toString();
    }

    // The texts of a screen's labels and text fields, joined by spaces.
    public static String texts(Object screen, String... names) {
        StringJoiner s = new StringJoiner(" ");
        for (String name : names) {
            Object c = field(screen, name);
            s.add(c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
        }
        return s.toString();
    }

    // The frame of the type a drill-down opened on the desktop.
    public static <T extends JInternalFrame> T opened(JDesktopPane desktop, Class<T> type) {
        return type.cast(Arrays.stream(desktop.getAllFrames()).filter(type::isInstance).findFirst().orElseThrow());
    }

    // The condition checked on the event thread, where the reports fill their tables once loaded.
    public static BooleanSupplier onEdt(BooleanSupplier condition) {
        return () -> {
            boolean[] done = new boolean[1];
            try {
                SwingUtilities.invokeAndWait(() -> done[0] = condition.getAsBoolean());
            } catch (InterruptedException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            return done[0];
        };
    }
}
