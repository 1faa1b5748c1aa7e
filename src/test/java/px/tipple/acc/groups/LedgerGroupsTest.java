package px.tipple.acc.groups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static px.tipple.TestShop.field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.accounts.v3ui.account.lgroup.ui.Ledger_Group_Create;
import px.tipple.acc.ledger.Ledger_ViewByGroup;

class LedgerGroupsTest {

    @Test
    void aGroupIsCreatedUnderAnotherAndSumsItsLedgers() {
        String name = "HOTELS " + System.nanoTime();
        Ledger_Group_Create create = new Ledger_Group_Create();
        ((JTextField) field(create, "TF_Name")).setText(name);
        select(field(create, "CB_Under"), "SUNDRY DEBTORS");
        assertEquals("Asset", ((JComboBox<?>) field(create, "CB_Nature")).getSelectedItem());
        assertFalse(((JComboBox<?>) field(create, "CB_Nature")).isEnabled());
        ((JButton) field(create, "Btn_Save")).doClick();

        Object[] group = rowByName(new LedgerGroup_List().getTable(), name);
        assertEquals("SUNDRY DEBTORS", group[2]);
        assertEquals("Asset", group[3]);
        assertEquals("0.00 Dr", group[6]);

        String hotel = "HOTEL " + System.nanoTime();
        Ledger_New ledger = new Ledger_New();
        ((JTextField) field(ledger, "TF_Name")).setText(hotel);
        select(field(ledger, "CB_Group"), name);
        ((JTextField) field(ledger, "TF_Opening")).setText("300");
        ((JButton) field(ledger, "Btn_Save")).doClick();

        assertEquals("300.00 Dr", rowByName(new LedgerGroup_Summary().getTable(), name)[6]);
        Object[] inGroup = rowByName(new Ledger_ViewByGroup(((Number) group[0]).longValue()).getTable(), hotel);
        assertEquals(name, inGroup[2]);
        assertEquals("300.00 Dr", inGroup[5]);
    }

    private static Object[] rowByName(JTable table, String name) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (name.equals(table.getModel().getValueAt(r, 1))) {
                Object[] row = new Object[table.getColumnCount()];
                for (int c = 0; c < row.length; c++) {
                    row[c] = table.getModel().getValueAt(r, c);
                }
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void select(JComboBox<?> box, String text) {
        for (int i = 0; i < box.getItemCount(); i++) {
            if (box.getItemAt(i).toString().equals(text)) {
                box.setSelectedIndex(i);
                return;
            }
        }
        throw new IllegalArgumentException("no " + text);
    }
}
