/*
 * Builds a real .xlsx with Apache POI and hands its path to Excel_Import's loadFile, as the Open
 * File button would. It then saves and checks the items and their opening stock in the database.
 * One test imports a good file with one full row and one sparse row. The other puts text in a
 * numeric column and checks that the whole file is refused. Item names carry a nanoTime tag, so
 * searches find only this run's items.
 */
package px.tipple.inv.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.text;

import com.peasx.desktop.db2.query.DbLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.JButton;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;

class Excel_ImportTest {

    @Test
    void savesTheItemsOfTheFile() throws Exception {
        String tag = " " + System.nanoTime();
        // The values follow the header order written by xlsx. The second row leaves group and
        // category blank and has zero stock, ADV, FEE and VAT.
        File file = xlsx(new Object[]{"XI1", "XI GIN" + tag, 750, "XI GROUP" + tag, "XI CAT" + tag, 500, 4800, 6000, 12, 24, 600, 120, 1200},
                new Object[]{"XI2", "XI VODKA" + tag, 375, "", "", 250, 2400, 3000, 24, 0, 0, 0, 0});

        Excel_Import screen = new Excel_Import();
        pick(screen, file);
        assertEquals("Items are ready to import", text(screen, "L_Message"));

        ((JButton) field(screen, "Btn_Save")).doClick();
        // Saving is not finished when doClick returns, so the test polls until both tagged items
        // can be found.
        TestShop.waitFor("both items are saved", () -> new Loader_All().LoadSearch("XI").stream()
                .filter(i -> i.getItemName().endsWith(tag)).count() == 2);

        ViewInventory gin = new Loader_All().LoadSearch("XI GIN" + tag).get(0);
        assertEquals("XI GROUP" + tag, gin.getGroupName());
        assertEquals(500, gin.getMRP(), 0.001);
        assertEquals(24, gin.getCurrentStock());
        // 2880 is the row's 4800 less its ADV of 600, FEE of 120 and VAT of 1200.
        assertEquals(2880, gin.getCostWithoutTax(), 0.001);
        // 100 is the VAT of 1200 spread over the 12 bottles of a case.
        assertEquals(100, gin.getVatInSubUnit(), 0.001);
        assertEquals(9600, new DbLoader().setQuery("SELECT OPENING_VALUE FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = 1")
                .bindParam(1, gin.getItemId()).getDoubleValue(1), 0.001);  // 24 bottles at 4800 a case of 12
        ViewInventory vodka = new Loader_All().LoadSearch("XI VODKA" + tag).get(0);
        // A blank group falls into GENERAL.
        assertEquals("GENERAL", vodka.getGroupName());
        assertEquals(24, vodka.getSubUnitValue());
    }

    @Test
    void aMalformedRowStopsTheImport() throws Exception {
        String tag = " " + System.nanoTime();
        // The second row's PACKING is a text value rather than a number, which makes that row
        // malformed.
        File file = xlsx(new Object[]{"XM1", "XM RUM" + tag, 750, "", "", 300, 3000, 3600, 12, 6, 0, 0, 0},
                new Object[]{"XM2", "XM BRANDY" + tag, "75O ML", "", "", 300, 3000, 3600, 12, 6, 0, 0, 0});

        Excel_Import screen = new Excel_Import();
        pick(screen, file);

        // The message names Row: 1 for the second data row.
        assertEquals("Error in preparing item: Row: 1", text(screen, "L_Message"));
        assertFalse(((JButton) field(screen, "Btn_Save")).isEnabled());
        // The good first row is not saved either, so one bad row stops the whole import.
        assertTrue(new Loader_All().LoadSearch("XM RUM" + tag).isEmpty());
    }

    // What the Open File button does with the file picked (the file chooser needs a display).
    private static void pick(Excel_Import screen, File file) throws Exception {
        // loadFile is looked up on the runtime class of screen.hack and invoked by reflection.
        // setAccessible lets the call through when the method is not public.
        Method loadFile = screen.hack.getClass().getDeclaredMethod("loadFile", String.class);
        loadFile.setAccessible(true);
        loadFile.invoke(screen.hack, file.getAbsolutePath());
    }

    private static File xlsx(Object[]... rows) throws IOException {
        File file = Files.createTempFile("items", ".xlsx").toFile();
        // The temp file is removed when the JVM exits.
        file.deleteOnExit();
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("ITEMS");
            String[] header = {"CODE", "ITEM NAME", "PACKING", "GROUP", "CATEGORY", "MRP", "PURCHASE PRICE",
                "SALE PRICE", "CONV", "STOCK", "ADV", "FEE", "VAT"};
            Row head = sheet.createRow(0);
            for (int c = 0; c < header.length; c++) {
                head.createCell(c).setCellValue(header[c]);
            }
            for (int r = 0; r < rows.length; r++) {
                // Data rows start at 1 because row 0 holds the header.
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    // Numbers become numeric cells and anything else becomes a text cell, which is
                    // how the malformed packing ends up as text.
                    if (rows[r][c] instanceof Number) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    } else {
                        row.createCell(c).setCellValue(rows[r][c].toString());
                    }
                }
            }
            book.write(out);
        }
        return file;
    }
}
