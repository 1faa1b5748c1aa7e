package pos.ui.sale_return;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestSales.day;
import static px.tipple.TestSales.enter;
import static px.tipple.TestSales.label;
import static px.tipple.TestSales.opened;
import static px.tipple.TestSales.period;
import static px.tipple.TestSales.sale;
import static px.tipple.TestSales.saleReturn;
import static px.tipple.TestSales.shown;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;

import com.peasx.desktop.utils.xtra.Decimals;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.pos.entr.ui.Entr_SR;

// The sale-return reports: datewise, partywise and party summary.
class SaleReturnReportsTest {

    static double total(long masterId) {
        return new MasterLoader().byId(masterId).get().getGrandTotal();
    }

    static JTable table(Object report) {
        return field(report, "table");
    }

    @Test
    void datewiseListsTheDaysReturnsAndOpensThem() {
        long rum = newItem("RUM", 400, 4000, 50);
        long r1 = saleReturn(newParty("RETURNS A", 26), rum, 2, day(4, 3));
        long r2 = saleReturn(newParty("RETURNS B", 26), rum, 1, day(4, 3));
        sale(newParty("NOT A RETURN", 26), rum, 1, day(4, 3));

        Datewise report = shown(new Datewise(day(4, 3), day(4, 3)));
        assertEquals(2, table(report).getRowCount());
        assertEquals("3 BTLS", label(report, "L_TotalQnty"));
        assertEquals(Decimals.get2(total(r1) + total(r2)), label(report, "L_GrandTotal"));
        enter(table(report), 1);
        assertEquals(r2, (long) field(opened(report, Entr_SR.class), "masterId"));
    }

    @Test
    void partywiseAndThePartySummaryShowEachPartysReturns() {
        long gin = newItem("GIN", 300, 3000, 50);
        Ledgers a = newParty("RETURNER A", 26);
        long a1 = saleReturn(a, gin, 1, day(4, 10));
        long a2 = saleReturn(a, gin, 2, day(4, 10));
        long b1 = saleReturn(newParty("RETURNER B", 26), gin, 1, day(4, 10));

        Party_Summery summary = shown(new Party_Summery());
        period(summary, "dt_from", "dt_to", day(4, 10), day(4, 10));
        summary.hack.LoadAll();
        assertEquals(2, table(summary).getRowCount());
        assertEquals(Decimals.get2(total(a1) + total(a2) + total(b1)), label(summary, "L_GrandTotal"));
        int rowA = a.getLedgerName().equals(table(summary).getValueAt(0, 1)) ? 0 : 1;
        assertEquals("2", table(summary).getValueAt(rowA, 4));

        enter(table(summary), rowA);
        Partywise partywise = opened(summary, Partywise.class);
        assertEquals(2, table(partywise).getRowCount());
        assertEquals(Decimals.get2(total(a1) + total(a2)), label(partywise, "L_GrandTotal"));
        enter(table(partywise), 0);
        assertEquals(a1, (long) field(opened(partywise, Entr_SR.class), "masterId"));
    }
}
