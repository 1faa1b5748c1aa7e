/*
 * Makes a stock transfer of 6 bottles from an item holding 48, then checks the datewise transfer
 * report. The journal's row must carry the 6 BTLS and its id must appear once in column 0. Enter
 * then opens the journal screen, whose outward and inward components each load one line under the
 * journal as parent.
 */
package pos.report.stkJournal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.waitFor;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.StockShop;
import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_StockJournal;
import px.tipple.pos.entr.util.POS_Components;

class Transfer_DatewiseTest {

    // A journal saves a TRANSFER-OUT and a TRANSFER-IN voucher; the report lists the journal once, by its outward
    // side, and Enter opens the journal with both sides.
    @Test
    void listsEachJournalOnceAndOpensIt() {
        long item = TestShop.newItem("TRF DW", 500, 3600, 48);
        long journal = StockShop.transfer(item, 6);

        Transfer_Datewise screen = shown(new Transfer_Datewise());
        JTable table = field(screen, "table");
        int row = rowOf(table, 0, journal);
        assertTrue(row >= 0, "the transfer is listed");
        // trim drops any padding around the cell text.
        assertEquals("6 BTLS", cell(table, row, 4).trim());
        int rows = 0;
        for (int r = 0; r < table.getRowCount(); r++) {
            // Counting every row with the journal id in column 0 would catch a second, inward row
            // if the report listed both vouchers.
            rows += cell(table, r, 0).equals("" + journal) ? 1 : 0;
        }
        assertEquals(1, rows);
        Entr_StockJournal opened = drill(screen, row, Entr_StockJournal.class);
        POS_Components out = field(field(opened, "outward"), "posComponent");
        POS_Components in = field(field(opened, "inward"), "posComponent");
        // Polled through waitFor rather than asserted once, so both sides may finish loading after
        // drill returns.
        waitFor("both sides are loaded", () -> out.getMaster().getParentId() == journal
                && "TRANSFER-OUT".equals(out.getMaster().getVchType()) && out.getPosItems().getItemList().size() == 1
                && "TRANSFER-IN".equals(in.getMaster().getVchType()) && in.getPosItems().getItemList().size() == 1);
    }
}
