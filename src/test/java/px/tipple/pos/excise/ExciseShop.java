package px.tipple.pos.excise;

import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;

import java.util.Arrays;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import px.tipple.TestShop;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.models.InvCategory;
import px.tipple.db.models.InvMaster;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

// Excise test data: brands (a group and a category in it), items of a brand and size, purchases and sales
// entered on Entr_P and Entr_Sale (bottles, today), and reading and drilling the report tables.
public final class ExciseShop {

    // A new group and a category in it, as Save_Category adds them: {groupId, categoryId}.
    public static long[] newBrand(String name) {
        InvCategory group = new InvCategory();
        group.setCategoryName(name + " GROUP " + System.nanoTime());
        long groupId = new Save_Category(group).insertAndReturn();
        InvCategory category = new InvCategory();
        category.setCategoryName(name + " " + System.nanoTime());
        category.setGroupId(groupId);
        return new long[]{groupId, new Save_Category(category).insertAndReturn()};
    }

    // An item of the brand in a packing (ml), 12 bottles a case, 0.75 LPL a BL, with its opening bottles.
    public static long newItem(String name, long[] brand, int packing, int openingBtls) {
        long id = TestShop.newItem(name, 500, 4800, openingBtls);
        InvMaster item = new InvMaster();
        item.setId(id);
        item.setCode("T" + id);
        item.setName(name + " " + id);
        item.setGroupId(brand[0]);
        item.setCategoryId(brand[1]);
        item.setPacking(packing);
        item.setUnit("CASE");
        item.setSubUnit("BTLS");
        item.setSubUnitValue(TestShop.BTLS_PER_CASE);
        new Save_Inventory().update(item);
        return id;
    }

    public static void purchase(long itemId, int btls) {
        Entr_P entry = new Entr_P();
        pickParty(entry, newParty("SUPPLIER", 25));
        addItem(entry, itemId, btls, false, 400);
        saved(entry);
    }

    public static void sale(long itemId, int btls) {
        Entr_Sale entry = new Entr_Sale();
        pickParty(entry, newParty("BUYER", 26));
        addItem(entry, itemId, btls, false, 500);
        saved(entry);
    }

    // The row whose cell in the column reads as the value, or -1.
    public static int rowOf(JTable table, int column, Object value) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (String.valueOf(value).equals(cell(table, r, column))) {
                return r;
            }
        }
        return -1;
    }

    public static String cell(JTable table, int row, int column) {
        return String.valueOf(table.getModel().getValueAt(row, column));
    }

    // Presses Enter on a row of a report opened on the desktop; true when a screen of the type opened.
    public static boolean drillsDownTo(JDesktopPane desktop, JTable table, int row, Class<?> screen) {
        table.setRowSelectionInterval(row, row);
        table.getActionMap().get(table.getInputMap().get(KeyStroke.getKeyStroke("ENTER")))
                .actionPerformed(null);
        return Arrays.stream(desktop.getAllFrames()).anyMatch(screen::isInstance);
    }

    public static JDesktopPane on(JInternalFrame screen) {
        JDesktopPane desktop = new JDesktopPane();
        desktop.add(screen);
        return desktop;
    }
}
