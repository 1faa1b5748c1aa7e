/*
 * Drives the Category_Add screen through fields reached by name. It saves a top-level group, then
 * a category under that group chosen in the group combo, then tries the category name a second
 * time. The counter passed as each screen's callback counts successful saves. A nanoTime tag keeps
 * the names unique across runs.
 */
package px.tipple.inv.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.text;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import px.tipple.db.inv.category.CategoryLoader;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.entr.utils.Utils__Inventory_Master;

class Category_AddTest {

    @Test
    void addsAGroupThenACategoryInIt() {
        String tag = " " + System.nanoTime();
        AtomicInteger updates = new AtomicInteger();

        // An id of 0 opens the screen for a new record, and the callback adds one on each save.
        Category_Add groupScreen = new Category_Add(0, updates::incrementAndGet);
        // The name is typed in lower case but found below in upper case, so it is stored
        // upper-cased.
        setText(groupScreen, "TF_Name", "ca beer" + tag);
        ((JButton) field(groupScreen, "Btn_Save")).doClick();
        InvCategory group = new CategoryLoader().getByName("CA BEER" + tag).get();
        // A group id of 0 marks a top-level group.
        assertEquals(0, group.getGroupId());

        Category_Add screen = new Category_Add(0, updates::incrementAndGet);
        setText(screen, "TF_Name", "CA LAGER" + tag);
        new Utils__Inventory_Master().setCbxValu((JComboBox) field(screen, "CBox_Group"), group.getId());
        ((JButton) field(screen, "Btn_Save")).doClick();

        InvCategory category = new CategoryLoader().getByName("CA LAGER" + tag).get();
        assertEquals(group.getId(), category.getGroupId());
        assertEquals("CA BEER" + tag, category.getGroupName());
        // There is one callback per successful save: one for the group and one for the category.
        assertEquals(2, updates.get());

        // the same name again is refused
        setText(screen, "TF_Name", "CA LAGER" + tag);
        ((JButton) field(screen, "Btn_Save")).doClick();
        assertEquals("CA LAGER" + tag + " already exists", text(screen, "L_Message"));
        // The refused save does not call the callback.
        assertEquals(2, updates.get());
    }
}
