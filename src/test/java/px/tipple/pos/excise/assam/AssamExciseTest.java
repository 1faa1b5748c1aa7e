/*
 * Checks two Assam excise screens on a rum item with 10 opening bottles, a purchase of 24 and a
 * sale of 6. The transaction statement is read from its table and from the JSON that its Btn_Json
 * writes. The upload history is loaded twice for March 2019, must keep a single EXCISE_UPLOAD_HIST
 * row for that month, and drills into the statement.
 */
package px.tipple.pos.excise.assam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.brand;
import static px.tipple.TestShop.cell;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.drill;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.rowOf;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.waitFor;
import static px.tipple.pos.excise.ExciseShop.newItem;
import static px.tipple.pos.excise.ExciseShop.purchase;
import static px.tipple.pos.excise.ExciseShop.sale;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.DbLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

class AssamExciseTest {

    @Test
    void theStatementTakesOpeningPlusPurchaseLessSaleAndWritesItsJson() throws Exception {
        long rum = newItem("RUM", brand("RUM"), 750, 10);
        purchase(rum, 24);
        sale(rum, 6);

        Excise_Transaction_Statement screen = new Excise_Transaction_Statement();
        JTable table = field(screen, "table");
        int row = rowOf(table, 0, rum);
        // bottles, MRP value (500 a bottle), BL (0.75 a bottle) and LPL (0.5625 a bottle)
        assertEquals("10|5000.00|7.500|5.625", cells(table, row, 11, 12, 16, 17));
        // Each block of bottles, value, BL and LPL starts 7 columns after the previous one:
        // opening at 11, purchase at 18, sale at 25 and closing at 32, with BL and LPL 5 and 6
        // columns past the start. For the purchase, 24 × 500 = 12000, 24 × 0.75 = 18 BL and 18 ×
        // 0.75 = 13.5 LPL.
        assertEquals("24|12000.00|18.000|13.500", cells(table, row, 18, 19, 23, 24));
        assertEquals("6|3000.00|4.500|3.375", cells(table, row, 25, 26, 30, 31));
        // Closing is 10 + 24 − 6 = 28 bottles, giving 14000, 21 BL and 15.75 LPL.
        assertEquals("28|14000.00|21.000|15.750", cells(table, row, 32, 33, 37, 38));

        ((JButton) field(screen, "Btn_Json")).doClick();
        JSONArray all = new JSONArray(Files.readString(Path.of(Application.setting("tipple.out"), "excize.json")));
        // Stays null if no entry carries the rum's item_id, and the getString calls below then
        // throw and fail the test; if two entries share the id, the last one is kept.
        JSONObject item = null;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("item_id") == rum) {
                item = all.getJSONObject(i);
            }
        }
        assertEquals(table.getRowCount(), all.length());
        // org.json's getString throws unless the value is stored as a JSON string, so the
        // quantities must be written as text.
        assertEquals("10|24|6|28", item.getString("opening_qnty") + "|" + item.getString("purchase_qnty") + "|"
                + item.getString("sale_qnty") + "|" + item.getString("closing_qnty"));
        assertEquals("21.000|15.750", item.getString("closing_bl") + "|" + item.getString("closing_lpl"));
    }

    @Test
    void theUploadHistoryAddsAMonthOnceAndOpensTheStatement() {
        UploadHistory screen = shown(new UploadHistory());
        JTable table = field(screen, "table");
        waitFor("this month is listed", () -> table.getRowCount() == 1);

        ((JXDatePicker) field(screen, "pickMonth")).setDate(new GregorianCalendar(2019, 2, 15).getTime());
        JButton load = field(screen, "Btn_Load");
        load.doClick();
        // GregorianCalendar counts months from 0, so month 2 is March and column 2 must read 3;
        // the list still shows one row, which is the picked month.
        waitFor("March 2019 is listed", () -> table.getRowCount() == 1 && cell(table, 0, 2).equals("3"));
        ((DefaultTableModel) table.getModel()).setRowCount(0);
        // After the model is emptied, a second load must bring the row back without inserting
        // March 2019 again, and the count below checks that.
        load.doClick();
        waitFor("March 2019 is listed again", () -> table.getRowCount() == 1);

        assertEquals(1, new DbLoader().setQuery("SELECT COUNT(*) FROM EXCISE_UPLOAD_HIST"
                + " WHERE \"MONTH\" = 3 AND \"YEAR\" = 2019").getLongValue(1));
        assertEquals("Pending", cell(table, 0, 3));
        // Column 1 ends with the month, without a leading zero, followed by the year.
        assertTrue(cell(table, 0, 1).endsWith("-3-2019"));
        drill(screen, 0, Excise_Transaction_Statement.class);
    }
}
