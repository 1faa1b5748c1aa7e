/*
 * Checks the purchase report screens against three purchases entered once through Entr_P in the
 * @BeforeAll method and kept in static fields that every test reads. Each test builds a report
 * screen and sets its period or party, by constructor, by the period and searchParty helpers, or
 * by a loader called through the screen's hack field. It then compares table cells and total
 * labels with figures worked from the 4800-a-case prices. Several tests type a party into the
 * search box to filter the table, or drill a row to check the screen it opens. The monthly and
 * yearly tests instead enter a voucher dated today and compare readings taken before and after it.
 */
package pos.ui.purchase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pos.ui.purchase.PurchaseShop.enterVoucher;
import static pos.ui.purchase.PurchaseShop.taxedItem;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.day;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.searchParty;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.type;
import static px.tipple.TestShop.waitFor;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Duration;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pos.report.stockio.ui.Itemwise_By_Party;

import preference.models.Preference;

import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.purchase.ui.P_Datewise;

// The purchase reports on purchases entered on Entr_P. A case of the taxed items costs 4800: 3600 product value,
// 600 advance levy, 240 fees, 360 VAT. On DAY supplier A buys 2 cases of rum and 1 of gin (P1), B 1 case of rum
// (P2); the next day A buys 3 cases of rum with TCS (P3: 1% of 14400).
class PurchaseReportsTest {

    /**
     * DAY and NEXT are the two dates the setup purchases carry, and every period below is built
     * from them.
     */
    static final long DAY = day(2011, 3, 14);
    static final long NEXT = day(2011, 3, 15);
    /**
     * One millisecond before the value day() gives for the 16th, so a period ending at END takes
     * in the whole of the 15th, and P3 with it.
     */
    static final long END = day(2011, 3, 16) - 1;
    /**
     * Filled once by purchases() and shared by every test; the ids are what rowOf looks up in
     * column 0 of the report tables.
     */
    static long rum, gin, p1, p2, p3;
    static Ledgers a, b;

    /**
     * Runs once before all tests, so all reports see the same three vouchers; vouchers added later
     * by the tests are dated today, outside DAY..END, so the fixed counts and totals here do not
     * shift.
     */
    @BeforeAll
    static void purchases() {
        rum = taxedItem("RUM PR");
        gin = taxedItem("GIN PR");
        a = newParty("SUPPLIER A", 25);
        b = newParty("SUPPLIER B", 25);
        // P1 is 3 cases in all, so 14400: 10800 product value, 1800 levy, 720 fees and 1080 VAT.
        p1 = enterVoucher(new Entr_P(), a, DAY, rum, 2, gin, 1);
        p2 = enterVoucher(new Entr_P(), b, DAY, rum, 1);
        // Preference 4001 is set to YES only around P3's entry, and only P3 shows TCS: 144, 1% of
        // its 14400.
        String tcs = Preference.getValue(4001);
        Preference.setValue(4001, "YES");
        try {
            p3 = enterVoucher(new Entr_P(), a, NEXT, rum, 3);
        } finally {
            // The finally puts the earlier value back even if the entry throws, so later vouchers
            // are entered under the earlier setting.
            Preference.setValue(4001, tcs);
        }
    }

    @Test
    void datewiseListsThePeriodsPurchasesWithTheirTotalsAndOpensOne() {
        P_Datewise screen = new P_Datewise(DAY, END);
        JTable table = field(screen, "table");
        // The rows are awaited rather than read at once; the three are P1, P2 and P3.
        waitFor("the purchases are listed", () -> table.getRowCount() == 3);
        // Column 0 holds the master id, so rowOf finds P2's row whatever order the screen lists
        // them in.
        int row = rowOf(table, 0, p2);
        assertEquals(b.getLedgerName(), cell(table, row, 3));
        // One case is 12 bottles; column 5 is its 3600 product value and column 6 its 1200 tax
        // (600 levy + 240 fees + 360 VAT).
        assertEquals("12 BTLS", cell(table, row, 4));
        assertEquals("3600.00", cell(table, row, 5));
        assertEquals("1200.00", cell(table, row, 6));
        assertEquals("4800.00", cell(table, row, 9));
        // Column 8 is TCS: 0.00 for P1, 144.00 for P3.
        assertEquals("0.00", cell(table, rowOf(table, 0, p1), 8));
        assertEquals("144.00", cell(table, rowOf(table, 0, p3), 8));
        // Grand total 14400 + 4800 + 14544 = 33744; total tax is 1200 on each of 7 cases, 8400,
        // plus 144 TCS = 8544; quantity 7 × 12 = 84 bottles.
        assertEquals("33744.00", text(screen, "L_GrandTotal"));
        assertEquals("8544.00", text(screen, "L_TotalTax"));
        assertEquals("84", text(screen, "L_TotalQnty"));

        // The supplier's name filters the table to B's one purchase; drilling it opens Entr_P,
        // whose master id is awaited until it is P2's.
        type(field(screen, "TF_Search"), b.getLedgerName());
        assertEquals(1, table.getRowCount());
        POS_Components pos = field(drill(shown(screen), 0, Entr_P.class), "posComponent");
        waitFor("the purchase is opened", () -> pos.getMaster().getId() == p2);
    }

    @Test
    void aPeriodHoldsItsFirstAndLastDayWhole() {
        // NEXT - 1 ends the first period on the last millisecond of DAY, so P1 and P2 must land in
        // the first screen only and P3 in the second only.
        P_Datewise first = new P_Datewise(DAY, NEXT - 1);
        P_Datewise second = new P_Datewise(NEXT, END);
        JTable firstDay = field(first, "table");
        JTable secondDay = field(second, "table");
        waitFor("the days are listed", () -> firstDay.getRowCount() == 2 && secondDay.getRowCount() == 1);
        assertTrue(rowOf(firstDay, 0, p1) >= 0 && rowOf(firstDay, 0, p2) >= 0);
        assertEquals(p3 + "", cell(secondDay, 0, 0));
    }

    @Test
    void partywiseListsOnlyThePickedPartysPurchases() {
        // Built with A's id and the period, the table is read at once; A's purchases are P1 and
        // P3.
        Partywise screen = new Partywise(a.getId(), DAY, END);
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        assertTrue(rowOf(table, 0, p1) >= 0 && rowOf(table, 0, p3) >= 0);
        // 14400 + 14544 = 28944; levy 600 × 6 cases = 3600; TCS is P3's 144.
        assertEquals("28944.00", text(screen, "L_GrandTotal"));
        assertEquals("3600.00", text(screen, "L_Adv_Lavy"));
        assertEquals("144.00", text(screen, "L_Tcs"));
        assertEquals("2", text(screen, "L_InvoiceCount"));

        // The screen takes its period from the pickers and its party from the search, and reloads
        // into the same table, so bTable still reflects each new search.
        Partywise picked = new Partywise();
        period(picked, "dateFrom", "dateTo", DAY, END);
        searchParty(picked, b);
        JTable bTable = field(picked, "table");
        assertEquals(1, bTable.getRowCount());
        assertEquals(p2 + "", cell(bTable, 0, 0));
        assertEquals("4800.00", text(picked, "L_GrandTotal"));

        // From NEXT on, B has nothing, since P2 is dated DAY; the table empties and both labels,
        // read as one string joined by "|", reset to zero.
        period(picked, "dateFrom", "dateTo", NEXT, END);
        searchParty(picked, b);
        assertEquals(0, bTable.getRowCount());
        assertEquals("0.00|0", text(picked, "L_GrandTotal", "L_InvoiceCount"));
    }

    @Test
    void partySummarySumsEachPartysPurchasesAndOpensThem() {
        Party_Summery screen = new Party_Summery();
        // The pickers end on NEXT and A's count still includes P3, dated NEXT, so the last day is
        // taken whole.
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        screen.hack.LoadAll();
        JTable table = field(screen, "table");
        assertEquals(2, table.getRowCount());
        // Column 0 holds the party id; A's first and last invoice dates are DAY and NEXT, shown as
        // dd-MM-yyyy.
        int row = rowOf(table, 0, a.getId());
        assertEquals("2", cell(table, row, 4));
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        assertEquals(df.format(new Date(DAY)), cell(table, row, 2));
        assertEquals(df.format(new Date(NEXT)), cell(table, row, 3));
        // A's 6 cases: 3600 × 6 = 21600 value, 600 × 6 = 3600 levy, 240 × 6 = 1440 fees, 360 × 6 =
        // 2160 VAT, 28800 in all, plus P3's 144 TCS = 28944.
        assertEquals("21600.00", cell(table, row, 5));
        assertEquals("3600.00", cell(table, row, 6));
        assertEquals("1440.00", cell(table, row, 7));
        assertEquals("2160.00", cell(table, row, 8));
        assertEquals("28800.00", cell(table, row, 9));
        assertEquals("144.00", cell(table, row, 10));
        assertEquals("28944.00", cell(table, row, 11));
        // The footers count all 3 invoices and add B's 4800: 28944 + 4800 = 33744.
        assertEquals("3", text(screen, "L_InvoiceCount"));
        assertEquals("33744.00", text(screen, "L_GrandTotal"));

        type(field(screen, "TF_Search"), b.getLedgerName());
        assertEquals(1, table.getRowCount());
        // Drilling B's filtered row opens the partywise screen on B, whose first row is P2.
        JTable partywise = field(drill(shown(screen), 0, Partywise.class), "table");
        assertEquals(p2 + "", cell(partywise, 0, 0));
    }

    @Test
    void itemListByPartyListsThePartysLinesItemByItem() {
        Item_List_ByParty screen = new Item_List_ByParty();
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        searchParty(screen, a);
        JTable table = field(screen, "table");
        // A's lines are gin in P1, rum in P1 and rum in P3, with gin's row expected first.
        assertEquals(3, table.getRowCount());
        assertEquals(gin + "", cell(table, 0, 0));
        assertEquals("12 BTLS", cell(table, 0, 6));
        assertEquals(rum + "", cell(table, 1, 0));
        // The second rum row leaves the item name blank; column 4 holds the line's voucher number.
        assertEquals("", cell(table, 2, 1), "a repeated item is named once");
        assertEquals(master(p3).getVoucherNo(), cell(table, 2, 4));
        // P3's line: 3 cases = 36 bottles, value 3600 × 3 = 10800, total 4800 × 3 = 14400.
        assertEquals("36 BTLS", cell(table, 2, 6));
        assertEquals("10800.00", cell(table, 2, 7));
        assertEquals("14400.00", cell(table, 2, 11));
        // 12 + 24 + 36 = 72 bottles; value 3600 × 6 = 21600; the grand total 28800 is 4800 × 6,
        // without the 144 TCS the partywise total carries.
        assertEquals("72 BTLS", text(screen, "L_Qnty"));
        assertEquals("21600.00", text(screen, "L_Item_Total"));
        assertEquals("28800.00", text(screen, "L_GrandTotal"));

        POS_Components pos = field(drill(shown(screen), 2, Entr_P.class), "posComponent");
        waitFor("the purchase is opened", () -> pos.getMaster().getId() == p3);
    }

    @Test
    void itemSummaryByPartySumsEachItemAndOpensItsLines() {
        Item_Summary_ByParty screen = new Item_Summary_ByParty();
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        searchParty(screen, a);
        JTable table = field(screen, "table");
        // A bought two items, so two rows; rum is 5 cases, 2 in P1 and 3 in P3.
        assertEquals(2, table.getRowCount());
        int row = rowOf(table, 0, rum);
        // 5 × 12 = 60 bottles; value 18000, levy 3000, fees 1200, VAT 1800, total 24000; gin's
        // 4800 brings the grand total to 28800.
        assertEquals("60 BTLS", cell(table, row, 3));
        assertEquals("18000.00", cell(table, row, 4));
        assertEquals("3000.00", cell(table, row, 5));
        assertEquals("1200.00", cell(table, row, 6));
        assertEquals("1800.00", cell(table, row, 7));
        assertEquals("24000.00", cell(table, row, 8));
        assertEquals("28800.00", text(screen, "L_GrandTotal"));

        // The rum row opens its lines by voucher, P1's 2 cases (24 bottles) first; column 6 reads
        // 400.00, i.e. 4800 a case over 12 bottles.
        JTable lines = field(drill(shown(screen), row, Itemwise_By_Party.class), "table");
        assertEquals(2, lines.getRowCount());
        assertEquals(p1 + "", cell(lines, 0, 1));
        assertEquals("24 BTLS", cell(lines, 0, 5));
        assertEquals("400.00", cell(lines, 0, 6));
        assertEquals(p3 + "", cell(lines, 1, 1));
    }

    @Test
    void monthlyCountsThisMonthsPurchasesAndOpensTheMonth() {
        // Row 11 is this month, as the label check below confirms; count and total are read before
        // the new voucher, so only the change is asserted.
        JTable before = field(new Purchase_Monthly(), "table");
        int invoices = Integer.parseInt(cell(before, 11, 2));
        double total = Double.parseDouble(cell(before, 11, 9));
        enterVoucher(new Entr_P(), b, today(), rum, 1);

        Purchase_Monthly screen = new Purchase_Monthly();
        JTable table = field(screen, "table");
        assertEquals(invoices + 1, Integer.parseInt(cell(table, 11, 2)));
        assertEquals(total + 4800, Double.parseDouble(cell(table, 11, 9)), 0.001);
        assertEquals(new SimpleDateFormat("MMM yyyy").format(new Date()), cell(table, 11, 1));

        // The datewise screen opened from the month row must list exactly the month's counted
        // invoices.
        JTable month = field(drill(shown(screen), 11, P_Datewise.class), "table");
        waitFor("the month's purchases are listed", () -> month.getRowCount() == invoices + 1);
    }

    @Test
    void yearlyGraphShowsThisMonthsInvoicesAndGrandTotal() {
        String month = new SimpleDateFormat("MMM yyyy").format(new Date());
        // A new graph screen is built for each reading, so the dataset holds the vouchers saved by
        // then.
        CategoryDataset before = chart(new Purchase_Yearly_Graph());
        // Two cases of gin add one invoice and 2 × 4800 = 9600 to this month.
        enterVoucher(new Entr_P(), b, today(), gin, 2);
        CategoryDataset after = chart(new Purchase_Yearly_Graph());
        assertEquals(12, after.getColumnCount());
        assertEquals(before.getValue("ITEM TOTAL", month).intValue() + 1,
                after.getValue("ITEM TOTAL", month).intValue(), "the graph's first series counts the invoices");
        assertEquals(before.getValue("GRAND TOTAL", month).intValue() + 9600,
                after.getValue("GRAND TOTAL", month).intValue());
    }

    @Test
    void annexureListsTheInvoiceCategoryByCategory() {
        // P1 sits in one category: a header row with -1 in column 0, the rum and gin rows, and a
        // total row whose column 16 is 14400.
        Purchase_Annexure screen = new Purchase_Annexure(p1);
        JTable table = field(screen, "table");
        assertEquals(4, table.getRowCount(), "the category, its two items and its total");
        assertEquals("-1", cell(table, 0, 0));
        assertEquals("OTHERS (GENERAL)", cell(table, 0, 2));
        assertEquals("14400.00", cell(table, 3, 16));
        assertEquals(a.getLedgerName(), text(screen, "TF_LedgerName"));
        // Levy 600 × 3 cases = 1800.
        assertEquals("1800.00", text(screen, "TF_AdvLavy"));
        assertEquals("27.00000", text(screen, "L_BL"));
        assertEquals("20.25000", text(screen, "L_LPL"));

        // Without an id, the screen loads the invoice whose number is typed into TF_VoucherNo once
        // the field's action fires, as Enter would.
        Purchase_Annexure byNumber = new Purchase_Annexure();
        JTextField number = field(byNumber, "TF_VoucherNo");
        number.setText(master(p2).getVoucherNo());
        number.postActionEvent();
        assertEquals(b.getLedgerName(), text(byNumber, "TF_LedgerName"));
        // P2 has one item, so category, item and total make 3 rows.
        assertEquals(3, ((JTable) field(byNumber, "table")).getRowCount());
    }

    @Test
    void exciseTaxSummaryListsEachPurchasesDutyFeesAndVat() {
        Tax_Summary_Excise screen = new Tax_Summary_Excise();
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        screen.hack.LoadDatewise();
        JTable table = field(screen, "table");
        assertEquals(3, table.getRowCount());
        int row = rowOf(table, 0, p1);
        // P1's 3 cases give levy 1800, fees 720 and VAT 1080; column 7 holds the category.
        assertEquals("IMFL", cell(table, row, 7));
        assertEquals("1800.00", cell(table, row, 9));
        assertEquals("720.00", cell(table, row, 10));
        assertEquals("1080.00", cell(table, row, 11));
        // Footers over all 7 cases: 600 × 7 = 4200, 240 × 7 = 1680, 360 × 7 = 2520.
        assertEquals("4200.00", text(screen, "L_Adv_Lavy"));
        assertEquals("1680.00", text(screen, "L_Fee"));
        assertEquals("2520.00", text(screen, "L_Vat"));

        type(field(screen, "TF_Search"), b.getLedgerName());
        assertEquals(1, table.getRowCount());
        POS_Components pos = field(drill(shown(screen), 0, Entr_P.class), "posComponent");
        waitFor("the purchase is opened", () -> pos.getMaster().getId() == p2);
    }

    @Test
    void tcsReportListsTheTcsOfEachPurchase() {
        Tcs_Report screen = new Tcs_Report();
        period(screen, "dateFrom", "dateTo", DAY, NEXT);
        screen.hack.LoadDatewise();
        JTable table = field(screen, "table");
        assertEquals(3, table.getRowCount());
        int row = rowOf(table, 0, p3);
        // P3: billed 14400, TCS 144, total 14544; P2's TCS is 0.00.
        assertEquals("14400.00", cell(table, row, 7));
        assertEquals("144.00", cell(table, row, 8));
        assertEquals("14544.00", cell(table, row, 9));
        assertEquals("0.00", cell(table, rowOf(table, 0, p2), 8));
        // Billed 4800 × 7 = 33600, plus 144 TCS = 33744.
        assertEquals("33600.00", text(screen, "L_Billed"));
        assertEquals("144.00", text(screen, "L_Tcs"));
        assertEquals("33744.00", text(screen, "L_GrandTotal"));

        // The screen is shown first; opened then returns the print preview and the export that the
        // hack calls bring up.
        shown(screen);
        screen.hack.print();
        assertEquals("PURCHASE TCS SUMMARY", opened(screen, Print_JTable.class).getTitle());
        screen.hack.exportToXL();
        assertTrue(opened(screen, Table_XLSExport.class).export().length() > 0);

        type(field(screen, "TF_Search"), b.getLedgerName());
        assertEquals(1, table.getRowCount());
    }

    /**
     * The first element of Duration.today(), used as the date of the vouchers entered today.
     */
    static long today() {
        return Duration.today()[0];
    }

    /**
     * The chart is the first component of the screen's chartPanel; its category plot's dataset is
     * keyed by series and "MMM yyyy" month.
     */
    static CategoryDataset chart(Purchase_Yearly_Graph screen) {
        JPanel panel = field(screen, "chartPanel");
        return ((ChartPanel) panel.getComponent(0)).getChart().getCategoryPlot().getDataset();
    }
}
