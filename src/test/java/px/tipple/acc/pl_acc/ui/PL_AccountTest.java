/*
 * Checks the profit and loss screen against one purchase and one sale made through the entry
 * screens. Other tests also post in the current period, so the screen's figures are read first.
 * After a reload, only the change is checked. The gross profit or loss is worked out again from
 * the table cells and compared with the screen's label and field.
 */
package px.tipple.acc.pl_acc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.voucher;

import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

class PL_AccountTest {

    @Test
    void profitAndLossOfThePeriodTakesTheEnteredSalesPurchasesAndStock() {
        PL_Account pl = new PL_Account();
        // The starting cells are saved so that each check after the reload looks only at what this
        // test's vouchers add.
        JTable table = field(pl, "table");
        // Sales are in row 0, column 7, purchases in row 1, column 3, and closing stock in row 1,
        // column 7.
        double sales = amount(table, 0, 7);
        double purchases = amount(table, 1, 3);
        double closing = amount(table, 1, 7);

        long rum = newItem("RUM", 500, 4800, 0);
        InvVoucherMaster bought = master(voucher(new Entr_P(), 0, newParty("PL SUPPLIER", 25), rum, 1, true, 4800));
        Ledgers customer = newParty("PL CUSTOMER", 26);
        InvVoucherMaster sold = master(voucher(new Entr_Sale(), 0, customer, rum, 3, false, 500));
        ((JButton) field(pl, "Btn_Load")).doClick();

        assertEquals(sales + sold.getGrandTotal(), amount(table, 0, 7), 0.001);
        // The purchase adds its grand total less its TCS.
        assertEquals(purchases + bought.getGrandTotal() - bought.getTcs(), amount(table, 1, 3), 0.001);
        // 12 bottles in at 400 a bottle, 3 out
        assertEquals(closing + 9 * 400, amount(table, 1, 7), 0.001);
        // Gross is row 0, column 7 plus row 1, column 7, less row 0, column 3 and row 1, column 3.
        // A result of zero counts as a profit, as the next line shows.
        double gross = amount(table, 0, 7) + amount(table, 1, 7) - amount(table, 0, 3) - amount(table, 1, 3);
        // The profit label carries a trailing space and the loss label doesn't, so both strings
        // must match exactly.
        assertEquals(gross >= 0 ? "Gross Profit " : "Gross Loss", text(pl, "L_GrossPL"));
        assertEquals(new DecimalFormat("0.00").format(gross), text(pl, "TF_GrossPL"));
    }

    /**
     * Reads a table cell as a number. An empty cell, which the table shows for a nil amount,
     * counts as zero.
     */
    private static double amount(JTable table, int row, int col) {
        String text = table.getValueAt(row, col).toString();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
