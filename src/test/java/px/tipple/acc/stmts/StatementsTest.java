package px.tipple.acc.stmts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

class StatementsTest {

    private final DecimalFormat df = new DecimalFormat("0.00");

    @Test
    void aLedgersStatementByMonthOpensItsVouchers() {
        Ledgers customer = newParty("MONTHLY", 26);
        long sold = sell(customer, 3);
        String total = df.format(new MasterLoader().byId(sold).get().getGrandTotal());

        MonthlyStatement_Ledger monthly = new MonthlyStatement_Ledger(customer.getId());
        JTable months = field(monthly, "table");
        assertEquals(13, months.getRowCount());
        assertEquals("0.00 Dr", months.getValueAt(0, 3));
        int thisMonth = -1;
        for (int r = 1; r < 13; r++) {
            if (months.getValueAt(r, 0).equals(new SimpleDateFormat("MMM yyyy").format(new Date()))) {
                thisMonth = r;
            }
        }
        assertEquals(total, months.getValueAt(thisMonth, 1));
        assertEquals(total + " Dr", months.getValueAt(thisMonth, 3));
        assertEquals(total + " Dr", ((JLabel) field(monthly, "L_Closing")).getText());

        JDesktopPane desktop = new JDesktopPane();
        desktop.add(monthly);
        months.setRowSelectionInterval(thisMonth, thisMonth);
        months.getActionMap().get(months.getInputMap().get(KeyStroke.getKeyStroke("ENTER"))).actionPerformed(null);
        assertTrue(desktop.getAllFrames()[0] instanceof StatementOfLedger);
        JTable vouchers = field(desktop.getAllFrames()[0], "table");
        assertEquals(2, vouchers.getRowCount());
        assertEquals(total, vouchers.getValueAt(1, 4));
    }

    @Test
    void aLedgersStatementByVoucherRunsItsBalanceOnTheRightSide() {
        long rum = newItem("RUM", 500, 4800, 24);
        Ledgers customer = newParty("STATEMENT", 26);
        long first = sell(customer, 2);
        long second = sell(customer, 1);
        double sold1 = new MasterLoader().byId(first).get().getGrandTotal();
        double sold2 = new MasterLoader().byId(second).get().getGrandTotal();

        StatementOfLedger statement = new StatementOfLedger(customer.getId());
        JTable table = field(statement, "table");
        assertEquals(3, table.getRowCount());
        assertEquals("BALANCE B/F", table.getValueAt(0, 3));
        assertEquals("0.00 Dr", table.getValueAt(0, 6));
        assertEquals("SALE", table.getValueAt(1, 1));
        assertEquals(df.format(sold1) + " Dr", table.getValueAt(1, 6));
        assertEquals(df.format(sold1 + sold2) + " Dr", ((JLabel) field(statement, "L_Closing")).getText());

        Ledgers supplier = newParty("STATEMENT SUPPLIER", 25);
        Entr_P purchase = new Entr_P();
        pickParty(purchase, supplier);
        addItem(purchase, rum, 1, true, 4800);
        double bought = new MasterLoader().byId(saved(purchase)).get().getGrandTotal();
        StatementOfLedger owing = new StatementOfLedger(supplier.getId());
        assertEquals(df.format(bought), ((JTable) field(owing, "table")).getValueAt(1, 5));
        assertEquals(df.format(bought) + " Cr", ((JLabel) field(owing, "L_Closing")).getText());
    }

    private static long sell(Ledgers customer, int btls) {
        long gin = newItem("GIN", 300, 3000, 12);
        Entr_Sale sale = new Entr_Sale();
        pickParty(sale, customer);
        addItem(sale, gin, btls, false, 300);
        return saved(sale);
    }
}
