package px.tipple.inv.master.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.field;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import inventory.parts.filters.Filter_GroupCategory;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.InvCategory;
import px.tipple.db.models.InvMaster;
import px.tipple.inv.stock.ui.Stock_By_InvId;

class All_ItemsTest {

    @Test
    void searchesFiltersByGroupOrCategoryAndOpensTheStock() {
        String tag = " " + System.nanoTime();
        long group = category("AI GROUP" + tag, 0);
        long category = category("AI CATEGORY" + tag, group);
        long other = category("AI OTHER" + tag, group);
        long inCategory = inCategory(TestShop.newItem("AI BRANDY", 300, 3000, 18), group, category);
        inCategory(TestShop.newItem("AI WINE", 200, 2000, 6), group, other);

        JDesktopPane desktop = new JDesktopPane();
        All_Items screen = new All_Items();
        desktop.add(screen);
        JTable table = field(screen, "table");

        JTextField search = field(screen, "TF_Search");
        search.setText("AI BRANDY " + inCategory);
        search.postActionEvent();
        assertEquals(1, table.getRowCount());
        assertEquals("18 BTLS", table.getValueAt(0, 9));

        // the filter layer, by group
        ((JButton) field(screen, "Btn_Filter")).doClick();
        Filter_GroupCategory filter = field(screen, "filter");
        JComboBox groups = field(filter, "CBox_Groups");
        for (int i = 0; i < groups.getItemCount(); i++) {
            if (groups.getItemAt(i).toString().equals("AI GROUP" + tag)) {
                groups.setSelectedIndex(i);
            }
        }
        filter.getFilterBtn().doClick();
        assertEquals(2, table.getRowCount());

        // by category, as the filter calls it
        screen.LoadByCategory(category);
        assertEquals(1, table.getRowCount());
        assertEquals("AI CATEGORY" + tag, table.getValueAt(0, 6));

        table.setRowSelectionInterval(0, 0);
        table.getActionMap().get(table.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))).actionPerformed(null);
        assertTrue(Arrays.stream(desktop.getAllFrames()).anyMatch(f -> f instanceof Stock_By_InvId));
    }

    private static long category(String name, long group) {
        InvCategory cat = new InvCategory();
        cat.setCategoryName(name);
        cat.setGroupId(group);
        return new Save_Category(cat).insertAndReturn();
    }

    private static long inCategory(long item, long group, long category) {
        InvMaster master = new InventoryLoader().getMaster(item);
        master.setGroupId(group);
        master.setCategoryId(category);
        new Save_Inventory().update(master);
        return item;
    }
}
