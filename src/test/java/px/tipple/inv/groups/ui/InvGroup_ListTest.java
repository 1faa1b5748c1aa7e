/*
 * Checks that InvGroup_List shows a category next to its group and refreshes when the category is
 * renamed through Category_Add. Both checks poll with waitFor instead of reading the table at
 * once.
 */
package px.tipple.inv.groups.ui;

import static px.tipple.TestShop.category;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.rowText;
import static px.tipple.TestShop.setText;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.inv.entr.ui.Category_Add;

class InvGroup_ListTest {

    @Test
    void listsCategoriesWithTheirGroupAndReloadsAfterAnEdit() {
        String tag = " " + System.nanoTime();
        long group = category("IG GROUP" + tag, 0);
        long category = category("IG CATEGORY" + tag, group);

        InvGroup_List screen = new InvGroup_List();
        JTable table = field(screen, "table");
        // Finds the row holding the category id in column 0 and expects the name and the group,
        // joined by a bar, from columns 1 and 2.
        TestShop.waitFor("the category is listed with its group",
                () -> rowText(table, 0, category, 1, 2).equals("IG CATEGORY" + tag + "|IG GROUP" + tag));

        // The list itself is the edit screen's callback, so a save there makes the list reload.
        Category_Add edit = new Category_Add(category, screen);
        setText(edit, "TF_Name", "IG RENAMED" + tag);
        ((JButton) field(edit, "Btn_Save")).doClick();
        TestShop.waitFor("the list shows the new name",
                () -> rowText(table, 0, category, 1, 2).equals("IG RENAMED" + tag + "|IG GROUP" + tag));
    }
}
