/*
 * Checks the BL and LPL columns of BL_N_Lpl_Master for one item. It then changes the item's
 * packing and strength on Update_Bl_N_Lpl and reloads the list to see the new figures.
 */
package px.tipple.inv.master.ui;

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
import px.tipple.inv.entr.ui.Update_Bl_N_Lpl;

class BL_N_Lpl_MasterTest {

    // 750 ml at 0.75 LPL per BL, 12 bottles a case; then 375 ml at 0.8.
    @Test
    void listsBlAndLplAndUpdatesThem() {
        long item = TestShop.newItem("BL WHISKY", 500, 5000, 0);
        BL_N_Lpl_Master screen = new BL_N_Lpl_Master();
        JTable table = field(screen, "table");
        // Columns 6 to 9 of the item's row: 750 ml × 12 = 9 BL a case, 0.75 BL a bottle, 9 × 0.75
        // = 6.75 LPL a case, and 0.75 × 0.75 = 0.5625 LPL a bottle.
        assertEquals("9.0000|0.7500|6.7500|0.5625", cells(table, rowOf(table, 0, item), 6, 7, 8, 9));

        Update_Bl_N_Lpl update = new Update_Bl_N_Lpl(item);
        assertEquals("0.7500", text(update, "TF_Strength"));
        setText(update, "TF_Packing", "375");
        setText(update, "TF_Strength", "0.8");
        ((JButton) field(update, "Btn_Save")).doClick();

        ((JButton) field(screen, "Btn_Load")).doClick();
        // After the update: 375 ml × 12 = 4.5 BL a case, 0.375 BL a bottle, 4.5 × 0.8 = 3.6 LPL a
        // case, and 0.375 × 0.8 = 0.3 LPL a bottle.
        assertEquals("4.5000|0.3750|3.6000|0.3000", cells(table, rowOf(table, 0, item), 6, 7, 8, 9));
    }
}
