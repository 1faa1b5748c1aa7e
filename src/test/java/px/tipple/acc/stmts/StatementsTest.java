/*
 * Checks the monthly and per-voucher statements of a ledger that has sales, and, for a supplier, a
 * purchase. The monthly view is checked for its row count, this month's debit and running balance,
 * and its closing label. It is then drilled into this month's voucher statement. The per-voucher
 * statement starts with a balance brought forward and runs the balance in column 6. Purchases fall
 * in column 5 and end in a credit closing.
 */
package px.tipple.acc.stmts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.voucher;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

class StatementsTest {

    private final DecimalFormat df = new DecimalFormat("0.00");

    @Test
    void aLedgersStatementByMonthOpensItsVouchers() {
        Ledgers customer = newParty("MONTHLY", 26);
        // One sale of 3 bottles. total(sold) gives that voucher's amount, which is the month's
        // whole movement because the party is new.
        long sold = sell(customer, 3);
        String total = df.format(total(sold));

        MonthlyStatement_Ledger monthly = new MonthlyStatement_Ledger(customer.getId());
        JTable months = field(monthly, "table");
        // The monthly table has 13 rows. Row 0 shows a zero Dr balance, since the party has no
        // opening.
        assertEquals(13, months.getRowCount());
        assertEquals("0.00 Dr", months.getValueAt(0, 3));
        // Finds the current month's row by its label, a three-letter month name and a four-digit
        // year.
        int thisMonth = rowOf(months, 0, new SimpleDateFormat("MMM yyyy").format(new Date()));
        // Column 1 holds the month's debit and column 3 the running balance after it.
        assertEquals(total, months.getValueAt(thisMonth, 1));
        assertEquals(total + " Dr", months.getValueAt(thisMonth, 3));
        assertEquals(total + " Dr", text(monthly, "L_Closing"));

        // Drilling into the current month's row opens a StatementOfLedger. Its 2 rows are the
        // balance brought forward and the one sale, whose amount is in column 4.
        JTable vouchers = field(drill(shown(monthly), thisMonth, StatementOfLedger.class), "table");
        assertEquals(2, vouchers.getRowCount());
        assertEquals(total, vouchers.getValueAt(1, 4));
    }

    @Test
    void aLedgersStatementByVoucherRunsItsBalanceOnTheRightSide() {
        // The RUM item is only used for the supplier's purchase further down.
        long rum = newItem("RUM", 500, 4800, 24);
        Ledgers customer = newParty("STATEMENT", 26);
        long first = sell(customer, 2);
        long second = sell(customer, 1);
        double sold1 = total(first);
        double sold2 = total(second);

        StatementOfLedger statement = new StatementOfLedger(customer.getId());
        JTable table = field(statement, "table");
        // Three rows: the balance brought forward, then the two sales in date order.
        assertEquals(3, table.getRowCount());
        assertEquals("BALANCE B/F", table.getValueAt(0, 3));
        assertEquals("0.00 Dr", table.getValueAt(0, 6));
        assertEquals("SALE", table.getValueAt(1, 1));
        // Column 6 keeps a running balance, so after the first sale it equals that sale alone.
        assertEquals(df.format(sold1) + " Dr", table.getValueAt(1, 6));
        assertEquals(df.format(sold1 + sold2) + " Dr", text(statement, "L_Closing"));

        Ledgers supplier = newParty("STATEMENT SUPPLIER", 25);
        double bought = total(voucher(new Entr_P(), 0, supplier, rum, 1, true, 4800));
        StatementOfLedger owing = new StatementOfLedger(supplier.getId());
        // A purchase fills column 5, the credit side, and the supplier's closing balance is shown
        // as a credit.
        assertEquals(df.format(bought), ((JTable) field(owing, "table")).getValueAt(1, 5));
        assertEquals(df.format(bought) + " Cr", text(owing, "L_Closing"));
    }

    /**
     * Each call makes a new GIN item with its own stock, so several sales never run short of
     * stock.
     */
    private static long sell(Ledgers customer, int btls) {
        long gin = newItem("GIN", 300, 3000, 12);
        return voucher(new Entr_Sale(), 0, customer, gin, btls, false, 300);
    }
}
