package px.tipple.inv.master.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.field;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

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
        assertEquals("9.0000 0.7500 6.7500 0.5625", blAndLpl(table, item));

        Update_Bl_N_Lpl update = new Update_Bl_N_Lpl(item);
        assertEquals("0.7500", ((JTextField) field(update, "TF_Strength")).getText());
        ((JTextField) field(update, "TF_Packing")).setText("375");
        ((JTextField) field(update, "TF_Strength")).setText("0.8");
        ((JButton) field(update, "Btn_Save")).doClick();

        ((JButton) field(screen, "Btn_Load")).doClick();
        assertEquals("4.5000 0.3750 3.6000 0.3000", blAndLpl(table, item));
    }

    private static String blAndLpl(JTable table, long item) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (table.getValueAt(r, 0).equals(item)) {
                return table.getValueAt(r, 6) + " " + table.getValueAt(r, 7) + " " + table.getValueAt(r, 8) + " " + table.getValueAt(r, 9);
            }
        }
        return "no row";
    }
}
