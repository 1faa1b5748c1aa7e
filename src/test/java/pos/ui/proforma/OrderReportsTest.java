/*
 * Enters three proformas and two purchase orders once for all tests. It reads them back over DAY
 * to NEXT through the proforma datewise, partywise and party-summary screens and the
 * purchase-order partywise and party-summary screens. Expected amounts come from total() of each
 * saved voucher, formatted with DF to the tables' two decimals, and quantities come from the cases
 * entered, 12 bottles each. Each screen is checked for its rows, its grand total and the
 * drill-down into a voucher or a party's list.
 */
package pos.ui.proforma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pos.ui.purchase.PurchaseShop.enterVoucher;
import static pos.ui.purchase.PurchaseShop.taxedItem;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.day;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.searchParty;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.total;
import static px.tipple.TestShop.type;
import static px.tipple.TestShop.waitFor;

import java.text.DecimalFormat;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pos.parts.proforma.Popup__Proforma_Datewise;

import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.ui.Entr_PI;
import px.tipple.pos.entr.ui.Entr_PO;
import px.tipple.pos.entr.util.POS_Components;

// The proforma and purchase-order reports on vouchers entered on Entr_PI and Entr_PO. On DAY buyer X gets a proforma
// of 2 cases (PI1) and buyer Y one of 1 case (PI2), supplier S is sent an order of 2 cases (PO1); the next day X gets
// one of 1 case (PI3) and supplier T is sent an order of 1 case (PO2). Amounts are the saved vouchers' own.
class OrderReportsTest {

    static final long DAY = day(2011, 6, 21);
    static final long NEXT = day(2011, 6, 22);
    /**
     * Formats sums the way the tables show them, as in 1234.5 → "1234.50".
     */
    static final DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * Set once in vouchers() and only read after, so the tests may run in any order.
     */
    static long item, pi1, pi2, pi3, po1, po2;
    static Ledgers x, y, s, t;

    @BeforeAll
    static void vouchers() {
        item = taxedItem("VODKA OR");
        x = newParty("BUYER X", 26);
        y = newParty("BUYER Y", 26);
        s = newParty("SUPPLIER S", 25);
        t = newParty("SUPPLIER T", 25);
        pi1 = enterVoucher(new Entr_PI(), x, DAY, item, 2);
        pi2 = enterVoucher(new Entr_PI(), y, DAY, item, 1);
        pi3 = enterVoucher(new Entr_PI(), x, NEXT, item, 1);
        po1 = enterVoucher(new Entr_PO(), s, DAY, item, 2);
        po2 = enterVoucher(new Entr_PO(), t, NEXT, item, 1);
    }

    @Test
    void proformaDatewiseListsThePeriodsProformasAndOpensOne() {
        Datewise screen = new Datewise();
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        screen.hack.Load_ByDate();
        JTable table = field(screen, "table");
        // Only the three proformas fall in the period, not the orders.
        assertEquals(3, table.getRowCount());
        int row = rowOf(table, 0, pi2);
        assertEquals(y.getLedgerName(), cell(table, row, 5));
        assertEquals("12 BTLS", cell(table, row, 6));
        assertEquals(DF.format(total(pi2)), cell(table, row, 10));
        assertEquals(DF.format(total(pi1) + total(pi2) + total(pi3)), text(screen, "L_GrandTotal"));
        // 2 + 1 + 1 cases make 48 bottles.
        assertEquals("48 BTLS", text(screen, "L_TotalQnty"));
        assertTrue(table.getComponentPopupMenu() instanceof Popup__Proforma_Datewise);

        // Typing Y's name narrows the table to pi2, so row 0 opens that voucher.
        type(field(screen, "TF_Search"), y.getLedgerName());
        assertEquals(1, table.getRowCount());
        POS_Components pos = field(drill(shown(screen), 0, Entr_PI.class), "posComponent");
        assertEquals(pi2, pos.getMaster().getId());
    }

    @Test
    void proformaPartywiseListsOnlyThePickedPartysProformas() {
        // Made with X's id and the period, this screen fills its table without a load call, and
        // Y's pi2 stays out.
        Partywise screen = new Partywise(x.getId(), DAY, NEXT);
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        assertTrue(rowOf(table, 0, pi1) >= 0 && rowOf(table, 0, pi3) >= 0);
        assertEquals(DF.format(total(pi1) + total(pi3)), text(screen, "L_GrandTotal"));

        Partywise picked = new Partywise();
        period(picked, "dateFrom", "dateTo", DAY, NEXT);
        // Picking Y through the party search on an empty screen lists just pi2.
        searchParty(picked, y);
        JTable yTable = field(picked, "table");
        assertEquals(1, yTable.getRowCount());
        assertEquals(pi2 + "", cell(yTable, 0, 0));
    }

    @Test
    void proformaPartySummarySumsEachPartyAndOpensItsProformas() {
        Party_Summery screen = new Party_Summery();
        period(screen, "dt_from", "dt_to", DAY, NEXT);
        // LoadAll gives one row per party with proformas, which here means X and Y.
        screen.hack.LoadAll();
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        int row = rowOf(table, 0, x.getId());
        // X has pi1 and pi3, so its count is 2 and its total is the two added together.
        assertEquals("2", cell(table, row, 4));
        assertEquals(DF.format(total(pi1) + total(pi3)), cell(table, row, 9));
        assertEquals(DF.format(total(pi1) + total(pi2) + total(pi3)), text(screen, "L_GrandTotal"));

        // Drilling X's row opens its partywise list with both proformas.
        JTable partywise = field(drill(shown(screen), row, Partywise.class), "table");
        assertEquals(2, partywise.getRowCount());
    }

    @Test
    void purchaseOrderPartywiseListsOnlyThePickedPartysOrdersAndOpensOne() {
        pos.ui.purchase_order.Partywise screen = new pos.ui.purchase_order.Partywise(s.getId(), DAY, NEXT);
        JTable table = field(screen, "table");
        // Only S's order po1 is listed; T's po2 is left out.
        assertEquals(1, table.getRowCount());
        assertEquals(po1 + "", cell(table, 0, 0));
        assertEquals(DF.format(total(po1)), text(screen, "L_GrandTotal"));

        POS_Components pos = field(drill(shown(screen), 0, Entr_PO.class), "posComponent");
        // waitFor retries until the opened order's master is po1, because loading may finish after
        // drill returns.
        waitFor("the order is opened", () -> pos.getMaster().getId() == po1);
    }

    @Test
    void purchaseOrderPartySummarySumsEachPartyAndOpensItsOrders() {
        pos.ui.purchase_order.Party_Summery screen = new pos.ui.purchase_order.Party_Summery();
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        ((pos.hack.purchase_order.Party__Summery) field(screen, "hack")).LoadAll();
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        int row = rowOf(table, 0, t.getId());
        assertEquals("1", cell(table, row, 4));
        // T has only po2, so its count is 1 and column 11 holds its total.
        assertEquals(DF.format(total(po2)), cell(table, row, 11));
        assertEquals(DF.format(total(po1) + total(po2)), text(screen, "L_GrandTotal"));

        type(field(screen, "TF_Search"), t.getLedgerName());
        // Typing T's name leaves only its row, which opens T's partywise list holding po2.
        assertEquals(1, table.getRowCount());
        JTable partywise = field(drill(shown(screen), 0, pos.ui.purchase_order.Partywise.class), "table");
        assertEquals(1, partywise.getRowCount());
        assertEquals(po2 + "", cell(partywise, 0, 0));
    }
}
