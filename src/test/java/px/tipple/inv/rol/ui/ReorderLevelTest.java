/*
 * Checks that the reorder-level entry refuses a maximum below the minimum, and that a saved
 * minimum, maximum and day count then appear on the reorder-level list for the item.
 */
package px.tipple.inv.rol.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.text;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.inv.entr.ui.Update_ROL;

class ReorderLevelTest {

    @Test
    void updatesAndListsTheReorderLevel() {
        long item = TestShop.newItem("ROL GIN", 300, 3000, 0);

        Update_ROL update = new Update_ROL(item);
        setText(update, "TF_MinQnty", "12");
        setText(update, "TF_MaxQnty", "6");
        ((JButton) field(update, "Btn_Save")).doClick();
        // With 12 over 6 the save is refused with this message, and the same screen is then
        // corrected and saved again.
        assertEquals("Maximum cannot be less than minimum", text(update, "L_Message"));

        setText(update, "TF_MaxQnty", "30");
        setText(update, "TF_Days", "10");
        ((JButton) field(update, "Btn_Save")).doClick();

        ReorderLevel screen = new ReorderLevel();
        JTable table = field(screen, "table");
        // Columns 6 to 8 of the item's row, found by its id in column 0, hold the saved minimum,
        // maximum and days.
        assertEquals("12|30|10", cells(table, rowOf(table, 0, item), 6, 7, 8));
    }
}
