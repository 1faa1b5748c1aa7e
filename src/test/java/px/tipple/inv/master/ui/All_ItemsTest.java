/*
 * Opens All_Items on screen and checks its search, the group filter, loading by category, and
 * drilling from a row to the stock screen. The two items share a group but sit in different
 * categories. The group filter therefore finds two rows and the category load finds one.
 */
package px.tipple.inv.master.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.category;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.inCategory;
import static px.tipple.TestShop.select;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import inventory.parts.filters.Filter_GroupCategory;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.inv.stock.ui.Stock_By_InvId;

class All_ItemsTest {

    @Test
    void searchesFiltersByGroupOrCategoryAndOpensTheStock() {
        String tag = " " + System.nanoTime();
        long group = category("AI GROUP" + tag, 0);
        long category = category("AI CATEGORY" + tag, group);
        long other = category("AI OTHER" + tag, group);
        // inCategory puts the new item in the group and category with 750 ml packing and returns
        // its id.
        long inCategory = inCategory(TestShop.newItem("AI BRANDY", 300, 3000, 18), group, category, 750);
        inCategory(TestShop.newItem("AI WINE", 200, 2000, 6), group, other, 750);

        All_Items screen = shown(new All_Items());
        JTable table = field(screen, "table");

        JTextField search = field(screen, "TF_Search");
        search.setText("AI BRANDY " + inCategory);
        search.postActionEvent();
        assertEquals(1, table.getRowCount());
        // Column 9 shows the stock of 18 with its unit.
        assertEquals("18 BTLS", table.getValueAt(0, 9));
        assertEquals("1", text(screen, "L_TotalItems"));
        search.setText("NO SUCH ITEM" + tag);
        search.postActionEvent();
        assertEquals(0, table.getRowCount());
        // A search that matches nothing empties both the table and the count.
        assertEquals("0", text(screen, "L_TotalItems"));

        // the filter layer, by group
        ((JButton) field(screen, "Btn_Filter")).doClick();
        Filter_GroupCategory filter = field(screen, "filter");
        select(field(filter, "CBox_Groups"), "AI GROUP" + tag);
        filter.getFilterBtn().doClick();
        // Both items of the group are listed, whatever their category.
        assertEquals(2, table.getRowCount());

        // by category, as the filter calls it
        screen.LoadByCategory(category);
        assertEquals(1, table.getRowCount());
        assertEquals("AI CATEGORY" + tag, table.getValueAt(0, 6));

        // Opening the first row must bring up Stock_By_InvId.
        drill(screen, 0, Stock_By_InvId.class);
    }
}
