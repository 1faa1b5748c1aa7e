/*
 * Enters the purchases once for all tests, then loads each purchase summary for DAY alone. It
 * checks quantities, net item totals, taxes and billed totals against the per-case figures, then
 * drills into the lines behind a row. The order entered on Entr_PO must stay out of the purchase
 * summaries and be the one voucher in the order summary. Rows are found by id in column 0 and
 * checked through assertRow's columns 4 to 7.
 */
package pos.report.stockio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pos.ui.purchase.PurchaseShop.enterVoucher;
import static pos.ui.purchase.PurchaseShop.taxedItem;
import static px.tipple.TestShop.assertExportsWhatIsShown;
import static px.tipple.TestShop.category;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.day;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.inCategory;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;

import java.text.DecimalFormat;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_PO;

// The purchase item summaries by category, group and item and their drill-downs, on purchases entered on Entr_P
// (a case: 4800 with 1200 of taxes). On DAY supplier A buys 2 cases of rum (its own group and category) and 1 of gin
// (GENERAL / OTHERS), B 1 case of rum; A also orders 4 cases of rum on Entr_PO.
class PurchaseItemReportsTest {

    static final long DAY = day(2011, 5, 17);
    /**
     * Filled once in purchases() and only read by the tests, which may run in any order.
     */
    static long rum, gin, group, category, p1, p2, order;
    static Ledgers a, b;

    @BeforeAll
    static void purchases() {
        rum = taxedItem("RUM PI");
        gin = taxedItem("GIN PI");
        group = category("RUM GROUP " + rum, 0);
        category = category("DARK RUM " + rum, group);
        // Moves rum into its own group and category, so it sums apart from gin.
        inCategory(rum, group, category, 750);

        a = newParty("SUPPLIER A", 25);
        b = newParty("SUPPLIER B", 25);
        p1 = enterVoucher(new Entr_P(), a, DAY, rum, 2, gin, 1);
        p2 = enterVoucher(new Entr_P(), b, DAY, rum, 1);
        order = enterVoucher(new Entr_PO(), a, DAY, rum, 4);
    }

    @Test
    void categorySummarySumsThePurchasesByCategoryAndOpensTheLines() {
        Purchase_Item_Category screen = new Purchase_Item_Category();
        period(screen, "dateFrom", "dateTo", DAY, DAY);
        screen.hack.loadByDate();
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        int row = rowOf(table, 0, category);
        assertEquals("DARK RUM " + rum + "( RUM GROUP " + rum + " )", cell(table, row, 1));
        // Rum: 2 + 1 cases = 36 bottles, net 3 × 3600 = 10800, taxes 3 × 1200 = 3600, billed 3 ×
        // 4800 = 14400; the order's 4 cases are not counted.
        assertRow(table, row, "36 BTLS", "10800.00", "3600.00", "14400.00");
        assertEquals("48 BTLS", text(screen, "L_TotalQnty"));
        // Adding gin's case gives 48 bottles and 4 × 4800 = 19200.
        assertEquals("19200.00", text(screen, "L_GrandTotal"));

        // The screen is shown before drilling; the category's lines are rum's from p1, then from
        // p2.
        JTable lines = field(drill(shown(screen), row, Purchase_By_Category.class), "table");
        assertEquals(2, lines.getRowCount());
        assertEquals(p1 + "", cell(lines, 0, 1));
        assertEquals(p2 + "", cell(lines, 1, 1));

        screen.hack.exportToXL();
        assertExportsWhatIsShown(screen);
    }

    @Test
    void groupSummarySumsThePurchasesByGroupAndOpensTheLines() {
        Purchase_Item_Group screen = new Purchase_Item_Group();
        period(screen, "dateFrom", "dateTo", DAY, DAY);
        screen.hack.loadByDate();
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        int row = rowOf(table, 0, group);
        assertEquals("RUM GROUP " + rum, cell(table, row, 1));
        assertRow(table, row, "36 BTLS", "10800.00", "3600.00", "14400.00");
        // Gin's group row, under id 2, holds its single case: 12 bottles, 3600 net, 1200 tax, 4800
        // billed.
        assertRow(table, rowOf(table, 0, 2), "12 BTLS", "3600.00", "1200.00", "4800.00");

        JTable lines = field(drill(shown(screen), row, Purchase_By_Group.class), "table");
        assertEquals(2, lines.getRowCount());
        // The group's lines are A's 2 cases, then B's 1.
        assertEquals("24 BTLS", cell(lines, 0, 5));
        assertEquals("12 BTLS", cell(lines, 1, 5));
    }

    @Test
    void itemSummarySumsThePurchasesByItemAndOpensTheItemsLines() {
        Purchase_Item_Summary screen = new Purchase_Item_Summary();
        period(screen, "dateFrom", "dateTo", DAY, DAY);
        screen.hack.loadByDate();
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        int row = rowOf(table, 0, rum);
        assertEquals("T" + rum, cell(table, row, 1));
        assertRow(table, row, "36 BTLS", "10800.00", "3600.00", "14400.00");

        JTable lines = field(drill(shown(screen), row, Purchase_By_Item.class), "table");
        assertEquals(2, lines.getRowCount());
        // The item lines name the supplier, with A's purchase first.
        assertEquals(a.getLedgerName(), cell(lines, 0, 4));
        assertEquals(b.getLedgerName(), cell(lines, 1, 4));
    }

    @Test
    void purchaseOrderItemSummarySumsOnlyTheOrders() {
        Purchase_Order_Item_Summary screen = new Purchase_Order_Item_Summary();
        period(screen, "dateFrom", "dateTo", DAY, DAY);
        screen.hack.loadByDate();
        JTable table = field(screen, "table");
        assertEquals(1, table.getRowCount());
        InvVoucherMaster m = master(order);
        // Tax is the order's advance levy, fees and VAT added together, and the net total is its
        // item total less that tax, so the expected row follows whatever the saved order holds.
        double tax = m.getAdvLevy() + m.getFees() + m.getVat();
        DecimalFormat df = new DecimalFormat("0.00");
        // 48 bottles are the 4 cases ordered; the purchases' 3 cases of rum are left out.
        assertRow(table, rowOf(table, 0, rum), "48 BTLS", df.format(m.getItemTotal() - tax), df.format(tax),
                df.format(m.getTotalAmountBilled()));
    }

    /**
     * Checks quantity, net item total, tax and billed total in columns 4 to 7 of one row.
     */
    static void assertRow(JTable table, int row, String qnty, String itemTotal, String tax, String total) {
        assertEquals(qnty, cell(table, row, 4));
        assertEquals(itemTotal, cell(table, row, 5));
        assertEquals(tax, cell(table, row, 6));
        assertEquals(total, cell(table, row, 7));
    }
}
