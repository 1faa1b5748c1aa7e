package px.tipple.inv.groups.ui;

import static px.tipple.TestShop.field;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.entr.ui.Category_Add;

class InvGroup_ListTest {

    @Test
    void listsCategoriesWithTheirGroupAndReloadsAfterAnEdit() {
        String tag = " " + System.nanoTime();
        long group = category("IG GROUP" + tag, 0);
        long category = category("IG CATEGORY" + tag, group);

        InvGroup_List screen = new InvGroup_List();
        JTable table = field(screen, "table");
        TestShop.waitFor("the category is listed with its group",
                () -> row(table, "" + category).equals("IG CATEGORY" + tag + " IG GROUP" + tag));

        Category_Add edit = new Category_Add(category, screen);
        ((JTextField) field(edit, "TF_Name")).setText("IG RENAMED" + tag);
        ((JButton) field(edit, "Btn_Save")).doClick();
        TestShop.waitFor("the list shows the new name",
                () -> row(table, "" + category).equals("IG RENAMED" + tag + " IG GROUP" + tag));
    }

    private static String row(JTable table, String id) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (id.equals(table.getValueAt(r, 0))) {
                return table.getValueAt(r, 1) + " " + table.getValueAt(r, 2);
            }
        }
        return "";
    }

    private static long category(String name, long group) {
        InvCategory cat = new InvCategory();
        cat.setCategoryName(name);
        cat.setGroupId(group);
        return new Save_Category(cat).insertAndReturn();
    }
}
