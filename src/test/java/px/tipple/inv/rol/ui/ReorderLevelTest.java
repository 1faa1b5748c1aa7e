package px.tipple.inv.rol.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.field;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.inv.entr.ui.Update_ROL;

class ReorderLevelTest {

    @Test
    void updatesAndListsTheReorderLevel() {
        long item = TestShop.newItem("ROL GIN", 300, 3000, 0);

        Update_ROL update = new Update_ROL(item);
        text(update, "TF_MinQnty", "12");
        text(update, "TF_MaxQnty", "6");
        ((JButton) field(update, "Btn_Save")).doClick();
        assertEquals("Maximum cannot be less than minimum", ((JLabel) field(update, "L_Message")).getText());

        text(update, "TF_MaxQnty", "30");
        text(update, "TF_Days", "10");
        ((JButton) field(update, "Btn_Save")).doClick();

        ReorderLevel screen = new ReorderLevel();
        JTable table = field(screen, "table");
        String row = "no row";
        for (int r = 0; r < table.getRowCount(); r++) {
            if (table.getValueAt(r, 0).equals(item)) {
                row = table.getValueAt(r, 6) + " " + table.getValueAt(r, 7) + " " + table.getValueAt(r, 8);
            }
        }
        assertEquals("12 30 10", row);
    }

    private static void text(Object screen, String name, String text) {
        ((JTextField) field(screen, name)).setText(text);
    }
}
