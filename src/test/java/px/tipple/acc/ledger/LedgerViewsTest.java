package px.tipple.acc.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;

import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.Ledger_Address;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

class LedgerViewsTest {

    private final DecimalFormat df = new DecimalFormat("0.00");

    @Test
    void ledgersAreListedWithTheirGroupAndBalance() {
        long rum = newItem("RUM", 500, 4800, 24);
        Ledgers customer = newParty("CUSTOMER", 26);
        Ledgers supplier = newParty("SUPPLIER", 25);
        Entr_P purchase = new Entr_P();
        pickParty(purchase, supplier);
        addItem(purchase, rum, 1, true, 4800);
        InvVoucherMaster bought = new MasterLoader().byId(saved(purchase)).get();
        Entr_Sale sale = new Entr_Sale();
        pickParty(sale, customer);
        addItem(sale, rum, 2, false, 500);
        InvVoucherMaster sold = new MasterLoader().byId(saved(sale)).get();
        String owed = df.format(sold.getGrandTotal() - sold.getRcptTotal()) + " Dr";
        String owing = df.format(bought.getGrandTotal()) + " Cr";

        JTable all = new Ledger_ViewAll().getTable();
        assertEquals("SUNDRY DEBTORS", row(all, customer.getId())[2]);
        assertEquals(owed, row(all, customer.getId())[5]);
        assertEquals(owing, row(all, supplier.getId())[5]);

        JTable debtors = new Ledger_ViewByGroup(26).getTable();
        assertEquals(owed, row(debtors, customer.getId())[5]);
        assertNull(row(debtors, supplier.getId()));

        JTable parties = new Ledger_DebtorNCreditor().getTable();
        assertEquals(owed, row(parties, customer.getId())[5]);
        assertEquals(owing, row(parties, supplier.getId())[5]);
        assertNull(row(parties, 2));
    }

    @Test
    void aLedgerIsCreatedAndItsOpeningEdited() {
        String name = "OFFICE RENT " + System.nanoTime();
        Ledger_New create = new Ledger_New();
        ((JTextField) field(create, "TF_Name")).setText(name);
        select(field(create, "CB_Group"), "INDIRECT EXPENSES");
        ((JTextField) field(create, "TF_Opening")).setText("250");
        ((JButton) field(create, "Btn_Save")).doClick();

        Ledger_ViewAll all = new Ledger_ViewAll();
        Object[] rent = rowByName(all.getTable(), name);
        assertEquals("INDIRECT EXPENSES", rent[2]);
        assertEquals("250.00 Dr", rent[5]);

        long id = (Long) rent[0];
        Ledger_New edit = new Ledger_New(id);
        assertEquals(name, ((JTextField) field(edit, "TF_Name")).getText());
        ((JTextField) field(edit, "TF_Opening")).setText("100");
        ((JComboBox<?>) field(edit, "CB_DrCr")).setSelectedItem("Cr");
        ((JButton) field(edit, "Btn_Save")).doClick();
        all.load();
        assertEquals("100.00 Cr", row(all.getTable(), id)[5]);
        assertEquals(5, new LedgerLoader().getLedger(id).getParentGroupId());
    }

    @Test
    void aLedgersAddressIsEdited() {
        Ledgers customer = newParty("ADDRESS", 26);
        Ledger_Address address = new Ledger_Address(customer.getId());
        assertEquals("MAIN ROAD", ((JTextField) field(address, "TF_Address")).getText());
        ((JTextField) field(address, "TF_City")).setText("SHILLONG");
        ((JTextField) field(address, "TF_Phone")).setText("9876543210");
        ((JButton) field(address, "Btn_Save")).doClick();

        Ledgers read = new LedgerLoader().getLedger(customer.getId());
        assertEquals("SHILLONG", read.getCity());
        assertEquals("9876543210", read.getPhoneNo());
        assertEquals("MAIN ROAD", read.getAddress());
        assertEquals(customer.getLedgerName(), read.getLedgerName());
    }

    static Object[] row(JTable table, long id) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (((Number) table.getModel().getValueAt(r, 0)).longValue() == id) {
                return rowAt(table, r);
            }
        }
        return null;
    }

    static Object[] rowByName(JTable table, String name) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (name.equals(table.getModel().getValueAt(r, 1))) {
                return rowAt(table, r);
            }
        }
        return null;
    }

    private static Object[] rowAt(JTable table, int r) {
        Object[] row = new Object[table.getColumnCount()];
        for (int c = 0; c < row.length; c++) {
            row[c] = table.getModel().getValueAt(r, c);
        }
        return row;
    }

    static void select(JComboBox<?> box, String text) {
        for (int i = 0; i < box.getItemCount(); i++) {
            if (box.getItemAt(i).toString().equals(text)) {
                box.setSelectedIndex(i);
                return;
            }
        }
        throw new IllegalArgumentException("no " + text);
    }
}
