/*
 * Creates a ledger group under SUNDRY DEBTORS through its create form and checks that it shows in
 * the group list with its parent, nature and a zero balance. It then adds a ledger with an opening
 * balance to the group. Finally it checks that the balance appears in the group summary and in the
 * by-group ledger view, which is opened with the id taken from the list.
 */
package px.tipple.acc.groups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.select;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.values;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.accounts.v3ui.account.lgroup.ui.Ledger_Group_Create;
import px.tipple.acc.ledger.Ledger_ViewByGroup;

class LedgerGroupsTest {

    @Test
    void aGroupIsCreatedUnderAnotherAndSumsItsLedgers() {
        // The System.nanoTime suffix gives this run its own group name, so looking the row up by
        // name finds only this group.
        String name = "HOTELS " + System.nanoTime();
        Ledger_Group_Create create = new Ledger_Group_Create();
        setText(create, "TF_Name", name);
        select(field(create, "CB_Under"), "SUNDRY DEBTORS");
        // Choosing SUNDRY DEBTORS as the parent sets the nature to Asset and disables the nature
        // box, so a sub-group cannot take another nature.
        assertEquals("Asset", ((JComboBox<?>) field(create, "CB_Nature")).getSelectedItem());
        assertFalse(((JComboBox<?>) field(create, "CB_Nature")).isEnabled());
        ((JButton) field(create, "Btn_Save")).doClick();

        // The row is looked up by the name in column 1. Its column 0 is the group id that opens
        // Ledger_ViewByGroup further down.
        Object[] group = values(new LedgerGroup_List().getTable(), 1, name);
        assertEquals("SUNDRY DEBTORS", group[2]);
        assertEquals("Asset", group[3]);
        // With no ledgers under it yet, the new group shows a zero debit balance.
        assertEquals("0.00 Dr", group[6]);

        String hotel = "HOTEL " + System.nanoTime();
        Ledger_New ledger = new Ledger_New();
        setText(ledger, "TF_Name", hotel);
        select(field(ledger, "CB_Group"), name);
        setText(ledger, "TF_Opening", "300");
        ((JButton) field(ledger, "Btn_Save")).doClick();

        // The ledger's opening of 300, entered with the Dr/Cr box left as it is, adds up into its
        // group as 300.00 Dr.
        assertEquals("300.00 Dr", values(new LedgerGroup_Summary().getTable(), 1, name)[6]);
        Object[] inGroup = values(new Ledger_ViewByGroup(((Number) group[0]).longValue()).getTable(), 1, hotel);
        assertEquals(name, inGroup[2]);
        assertEquals("300.00 Dr", inGroup[5]);
    }
}
