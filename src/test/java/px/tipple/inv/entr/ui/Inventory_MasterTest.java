/*
 * Fills the Inventory_Master screen's text fields and combos by field name, clicks Save, and reads
 * the result back through Loader_All, InventoryLoader and TestShop.stock. It covers three cases: a
 * new item with category, price and opening stock; a save refused for lack of packing; and an edit
 * of an existing item that must keep its stock.
 */
package px.tipple.inv.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.category;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.text;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.ViewInventory;
import px.tipple.inv.entr.utils.Utils__Inventory_Master;

class Inventory_MasterTest {

    @Test
    void createsAnItemWithItsCategoryPriceAndOpeningStock() {
        String tag = " " + System.nanoTime();
        // A parent of 0 makes a group, and the category below is created under it.
        long group = category("IM GROUP" + tag, 0);
        long category = category("IM CATEGORY" + tag, group);
        String name = "IM WHISKY" + tag;

        Inventory_Master screen = new Inventory_Master();
        // Putting the category id in the code keeps the code unique for each run.
        setText(screen, "TF_Code", "IM" + category);
        setText(screen, "TF_Name", name);
        setText(screen, "TF_Packing", "750");
        select(screen, "CBox_Group", group);
        select(screen, "CBox_Category", category);
        setText(screen, "TF_SubUnitValue", "12");
        // Opening stock is given in cases: 2 cases × 12 bottles = 24 bottles, checked below.
        setText(screen, "TF_Stock", "2");
        setText(screen, "TF_Mrp", "500");
        setText(screen, "TF_Cost", "4800");
        setText(screen, "TF_Price", "6000");
        setText(screen, "TF_VatPercentage", "25");
        setText(screen, "TF_AdvLavy", "600");
        setText(screen, "TF_Fees", "120");
        ((JButton) field(screen, "Btn_Save")).doClick();

        ArrayList<ViewInventory> found = new Loader_All().LoadSearch(name);
        assertEquals(1, found.size());
        ViewInventory item = found.get(0);
        assertEquals("IM CATEGORY" + tag, item.getCategoryName());
        assertEquals("IM GROUP" + tag, item.getGroupName());
        assertEquals(500, item.getMRP(), 0.001);
        // 2880 is the 4800 cost less the advance levy of 600, fees of 120, and 25% VAT on 4800,
        // which is 1200.
        assertEquals(2880, item.getCostWithoutTax(), 0.001);
        assertEquals(24, item.getCurrentStock());
        assertEquals(24, TestShop.stock(item.getItemId(), 1));
    }

    @Test
    void anItemWithoutPackingIsNotSaved() {
        String name = "IM NO PACKING " + System.nanoTime();
        Inventory_Master screen = new Inventory_Master();
        setText(screen, "TF_Name", name);
        // A name is given, yet blank packing alone is enough to refuse the save.
        setText(screen, "TF_Packing", "");
        ((JButton) field(screen, "Btn_Save")).doClick();

        assertEquals(0, new Loader_All().LoadSearch(name).size());
        assertEquals("Name, packing (ml) and BTLS per CASE are needed", text(screen, "L_Message"));
    }

    @Test
    void editsAnItemById() {
        // The item starts with a stock of 30 and, as the edit screen shows below, 750 ml packing.
        long item = TestShop.newItem("IM EDIT", 200, 2000, 30);
        long group = category("IM EDIT GROUP " + item, 0);
        long category = category("IM EDIT CATEGORY " + item, group);

        Inventory_Master screen = new Inventory_Master(item);
        assertEquals("750", text(screen, "TF_Packing"));
        assertEquals("30", text(screen, "TF_Stock"));

        setText(screen, "TF_Name", "IM EDITED " + item);
        select(screen, "CBox_Group", group);
        select(screen, "CBox_Category", category);
        ((JButton) field(screen, "Btn_Save")).doClick();

        InvMaster master = new InventoryLoader().getMaster(item);
        assertEquals("IM EDITED " + item, master.getName());
        assertEquals(category, master.getCategoryId());
        assertEquals(group, master.getGroupId());
        // Changing the name, group and category leaves the stock of 30 untouched.
        assertEquals(30, TestShop.stock(item, 1));
    }

    private static void select(Object screen, String name, long id) {
        // Picks the combo entry whose id matches.
        JComboBox box = field(screen, name);
        new Utils__Inventory_Master().setCbxValu(box, id);
    }
}
