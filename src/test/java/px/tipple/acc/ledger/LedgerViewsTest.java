/*
 * Checks the ledger views against balances made by real purchase and sale entries, then creates
 * and edits a ledger and its address through the forms. In the list, by-group and debtor/creditor
 * views, the balance is in column 5 and the group name in column 2. The first test builds expected
 * balances from the saved voucher masters, so it doesn't depend on tax or rate rules. The other
 * tests read each saved ledger back through LedgerLoader to confirm what the forms wrote.
 */
package px.tipple.acc.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.select;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.values;
import static px.tipple.TestShop.voucher;

import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.Ledger_Address;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

class LedgerViewsTest {

    /**
     * Two decimal places, the format the views use for balances before they add " Dr" or " Cr".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");

    @Test
    void ledgersAreListedWithTheirGroupAndBalance() {
        long rum = newItem("RUM", 500, 4800, 24);
        // Parties are made in group 26 (the customer) and group 25 (the supplier). As the asserts
        // below show, group 26 is listed as SUNDRY DEBTORS.
        Ledgers customer = newParty("CUSTOMER", 26);
        Ledgers supplier = newParty("SUPPLIER", 25);
        InvVoucherMaster bought = master(voucher(new Entr_P(), 0, supplier, rum, 1, true, 4800));
        InvVoucherMaster sold = master(voucher(new Entr_Sale(), 0, customer, rum, 2, false, 500));
        // What the customer still owes is the sale's grand total less what was received at sale
        // time, shown as a debit. What is owed to the supplier is the whole purchase grand total,
        // shown as a credit.
        String owed = df.format(sold.getGrandTotal() - sold.getRcptTotal()) + " Dr";
        String owing = df.format(bought.getGrandTotal()) + " Cr";

        JTable all = new Ledger_ViewAll().getTable();
        assertEquals("SUNDRY DEBTORS", values(all, 0, customer.getId())[2]);
        assertEquals(owed, values(all, 0, customer.getId())[5]);
        assertEquals(owing, values(all, 0, supplier.getId())[5]);

        // The group-26 view lists the customer and leaves out the supplier, so looking up the
        // supplier there finds no row.
        JTable debtors = new Ledger_ViewByGroup(26).getTable();
        assertEquals(owed, values(debtors, 0, customer.getId())[5]);
        assertNull(values(debtors, 0, supplier.getId()));

        JTable parties = new Ledger_DebtorNCreditor().getTable();
        assertEquals(owed, values(parties, 0, customer.getId())[5]);
        assertEquals(owing, values(parties, 0, supplier.getId())[5]);
        // Ledger id 2 exists, but the parties view leaves it out, so the lookup returns null.
        assertNull(values(parties, 0, 2));
    }

    @Test
    void aLedgerIsCreatedAndItsOpeningEdited() {
        // A unique name lets the row be found by name in column 1.
        String name = "OFFICE RENT " + System.nanoTime();
        Ledger_New create = new Ledger_New();
        setText(create, "TF_Name", name);
        select(field(create, "CB_Group"), "INDIRECT EXPENSES");
        setText(create, "TF_Opening", "250");
        ((JButton) field(create, "Btn_Save")).doClick();

        Ledger_ViewAll all = new Ledger_ViewAll();
        Object[] rent = values(all.getTable(), 1, name);
        assertEquals("INDIRECT EXPENSES", rent[2]);
        // The Dr/Cr box was left at its default, so an opening of 250 shows as 250.00 Dr.
        assertEquals("250.00 Dr", rent[5]);

        // Column 0 holds the ledger id as a Long.
        long id = (Long) rent[0];
        // Built with an id, the form loads the existing ledger, as the prefilled name shows, and
        // Save updates that ledger instead of adding a new one.
        Ledger_New edit = new Ledger_New(id);
        assertEquals(name, text(edit, "TF_Name"));
        setText(edit, "TF_Opening", "100");
        ((JComboBox<?>) field(edit, "CB_DrCr")).setSelectedItem("Cr");
        ((JButton) field(edit, "Btn_Save")).doClick();
        // The list window was filled when it was built, so load() re-reads it to show the edited
        // opening of 100 on the credit side.
        all.load();
        assertEquals("100.00 Cr", values(all.getTable(), 0, id)[5]);
        // The group picked by name on creation is stored as parent group id 5, and the edit leaves
        // it unchanged.
        assertEquals(5, new LedgerLoader().getLedger(id).getParentGroupId());
    }

    @Test
    void aLedgersAddressIsEdited() {
        Ledgers customer = newParty("ADDRESS", 26);
        // The address form opens on the party's stored details. newParty gave this party MAIN ROAD
        // as its address.
        Ledger_Address address = new Ledger_Address(customer.getId());
        assertEquals("MAIN ROAD", text(address, "TF_Address"));
        setText(address, "TF_City", "SHILLONG");
        setText(address, "TF_Phone", "9876543210");
        ((JButton) field(address, "Btn_Save")).doClick();

        // Reading the ledger back from the database checks that the city and phone were saved and
        // that the address and name were left as they were.
        Ledgers read = new LedgerLoader().getLedger(customer.getId());
        assertEquals("SHILLONG", read.getCity());
        assertEquals("9876543210", read.getPhoneNo());
        assertEquals("MAIN ROAD", read.getAddress());
        assertEquals(customer.getLedgerName(), read.getLedgerName());
    }
}
