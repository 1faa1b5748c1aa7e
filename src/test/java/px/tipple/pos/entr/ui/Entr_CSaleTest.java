/*
 * Drives the counter-sale screen end to end. The tests cover selling by item code, posting to the
 * sales, cash and bank ledgers, a split receipt, reopening a saved bill, zero-price and
 * negative-stock sales, line edits limited by user access, and sales booked from an xlsx stock
 * sheet. The sell helper types an item code, waits for the bill to hold the bottles and saves, and
 * most tests build on it. Tests that change the access level or preferences read them first and
 * restore them in finally.
 */
package px.tipple.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.tipple.TestShop.assertStock;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.master;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.opened;
import static px.tipple.TestShop.posted;
import static px.tipple.TestShop.press;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;
import static px.tipple.TestShop.waitFor;
import static px.tipple.pos.entr.ui.Entr_SaleTest.prefs;
import static px.tipple.pos.entr.ui.Entr_SaleTest.setPrefs;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.awt.event.KeyEvent;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import preference.models.Preference;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.parts.CounterSale_Receipt;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.parts.Sale_Receipt2;
import px.tipple.pos.entr.util.POS_Components;

import styles.ComboBoxItem;

class Entr_CSaleTest {

    /**
     * Ledger ids that posted reads: cash, bank and sales, with sales posted as a negative amount.
     */
    static final long CASH = 1;
    static final long BANK = 4;
    static final long SALES = 2;

    @Test
    void aCounterSaleTakesItsReceiptInCashAndBankAndGivesTheChange() {
        // The fifth figure is the stock that assertStock with 2 checks: 10 here, and 8 once two
        // bottles are sold.
        long rum = newItem("RUM", 500, 4800, 0, 10);
        long gin = newItem("GIN", 300, 3000, 0, 10);
        // a case of rum sells at 6000 of which 1200 is VAT
        new DbUpdater().update("INV_PRICE", Map.of("PRICE_WITHOUT_TAX", 4800, "VAT_IN_UNIT", 1200),
                Map.of("INV_ID", rum));
        Entr_CSale entry = shown(new Entr_CSale());
        // Two calls for the rum: the first adds one bottle and the second brings the same line to
        // 2, so the bill holds 2 rum and 1 gin.
        sell(entry, rum, 1);
        sell(entry, rum, 2);
        sell(entry, gin, 1);
        long id = saved(entry);
        assertStock(8, rum, 2);
        assertStock(9, gin, 2);
        // 2 × 500 + 300 = 1300 goes to sales as −1300, and the posting lands later, so the test
        // polls for it.
        waitFor("the sale is posted", () -> posted(SALES, id) == -1300);
        InvVoucher line = ((POS_Components) field(entry, "posComponent")).getPosItems().getVoucher(0);
        assertEquals(800, line.getItemTotalExclTax(), 0.001, "2 bottles of the case's 4800 without tax");
        assertEquals(200, line.getVatAmount(), 0.001, "2 bottles of the case's 1200 of VAT");

        JTable matches = field(entry, "inv_table");
        SwingUtilities.processKeyBindings(new KeyEvent(matches, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F8,
                KeyEvent.CHAR_UNDEFINED));  // F8 on the list of matches
        // F8 opens the receipt dialog.
        Sale_Receipt2 receipt = opened(entry, Sale_Receipt2.class);
        setText(receipt, "TF_Cash", "500");
        setText(receipt, "TF_Bank", "1000");
        select(field(receipt, "Box_CashLedger"), CASH);
        select(field(receipt, "Box_BankLedger"), BANK);
        ((JButton) field(receipt, "Btn_Save")).doClick();

        // 500 + 1000 = 1500 tendered against 1300 gives 200 back.
        assertEquals("200.00", text(receipt, "L_Change"));
        InvVoucherMaster master = master(id);
        assertEquals(1300, master.getGrandTotal(), 0.001);
        // The change comes out of the cash, so 500 − 200 = 300 goes to cash and the bank keeps its
        // 1000.
        assertEquals(300, master.getRcptToCash(), 0.001);
        assertEquals(1000, master.getRcptToBank(), 0.001);
        assertEquals(1000, posted(BANK, id), 0.001);
        assertEquals(300, posted(CASH, id), 0.001);  // sold 1300, received 1300, of it 300 in cash
        assertEquals(-1300, posted(SALES, id), 0.001);
        POS_Components pos = field(entry, "posComponent");
        assertNotEquals(id, pos.getMaster().getId(), "the screen starts the next bill");
        assertTrue(pos.getPosItems().getItemList().isEmpty());
    }

    @Test
    void aSavedCounterSaleOpensById() {
        long rum = newItem("RUM", 500, 4800, 0, 5);
        Entr_CSale entry = new Entr_CSale();
        sell(entry, rum, 1);
        sell(entry, rum, 2);
        long id = saved(entry);

        // Opening by id reloads the saved bill: one line of 2 bottles worth 2 × 500 = 1000.00.
        Entr_CSale again = new Entr_CSale(id);
        POS_Components pos = field(again, "posComponent");
        JTable table = field(again, "item_table");
        // The saved bill loads later, so the test polls for both the line and the table row.
        waitFor("the saved sale is shown", () -> pos.getPosItems().getItemList().size() == 1
                && table.getRowCount() == 1);
        assertEquals(2, pos.getPosItems().getVoucher(0).getQntyInBtls());
        waitFor("its total is shown", () -> "1000.00".equals(text(again, "L_GrandTotal")));
    }

    @Test
    void anItemSellingAtNothingIsAddedToTheBill() {
        long sample = newItem("SAMPLE", 0, 0, 0, 5);
        Entr_CSale entry = new Entr_CSale();
        // A zero price does not stop the line, and the counter stock goes from 5 to 4.
        sell(entry, sample, 1);
        assertStock(4, sample, 2);
    }

    @Test
    void anItemOutOfCounterStockIsListedAndSoldOnlyWhenNegativeStockIsAllowed() {
        long rum = newItem("RUM", 500, 4800, 12, 0);
        // Preference 2005 decides whether a sale may take counter stock below zero; it is read
        // here and restored in finally.
        String allow = Preference.getValue(2005);
        try {
            Preference.setValue(2005, "NO");
            Entr_CSale entry = new Entr_CSale();
            JTextField search = field(entry, "TF_ItemSearch");
            search.setText("T" + rum);
            // With counter stock 0 and the preference NO, searching the item's code finds no
            // match.
            search.postActionEvent();
            JTable matches = field(entry, "inv_table");
            assertEquals(0, matches.getRowCount());

            Preference.setValue(2005, "YES");  // saved on F12 while the counter sale stays open
            sell(entry, rum, 1);
            // With YES the bottle is sold and the counter stock goes to −1.
            assertStock(-1, rum, 2);
        } finally {
            Preference.setValue(2005, allow);
        }
    }

    @Test
    void onlyAnAdminOrAnAllowedUserChangesACounterLine() {
        long rum = newItem("RUM", 500, 4800, 0, 10);
        String access = Application.ACCESS;
        // prefs and setPrefs come from Entr_SaleTest, and 2006 to 2008 are switched off first so
        // that only access decides.
        Map<Integer, String> prefs = prefs(2006, 2007, 2008);
        try {
            setPrefs("NO", 2006, 2007, 2008);
            Application.ACCESS = "SALESMAN";
            Entr_CSale user = new Entr_CSale();
            POSLayer_ItemEntry0 layer = editFirstLine(user, rum);
            assertFalse(layer.getBtn_Save().isEnabled(), "a salesman changes no line");
            assertFalse(layer.getTf_SalePrice().isEditable(), "a salesman keeps the price");
            assertFalse(layer.getTf_DiscA().isEditable(), "a salesman gives no discount");

            Application.ACCESS = "ADMIN";
            Entr_CSale admin = new Entr_CSale();
            layer = editFirstLine(admin, rum);
            assertTrue(layer.getTf_SalePrice().isEditable());
            assertTrue(layer.getTf_DiscA().isEditable());
            layer.getTF_Qnty().setText("3");
            layer.getBtn_Save().doClick();
            POS_Components pos = field(admin, "posComponent");
            assertEquals(3, pos.getPosItems().getVoucher(0).getQntyInBtls(), "an admin changes the line");
            // The salesman's bill still took one bottle and the admin's line now holds 3, so the
            // counter stock is 6.
            assertStock(10 - 1 - 3, rum, 2);

            Application.ACCESS = "SALESMAN";
            setPrefs("YES", 2006, 2007, 2008);
            layer = editFirstLine(new Entr_CSale(), rum);
            assertTrue(layer.getBtn_Save().isEnabled(), "the preference lets a salesman change a line");
            assertTrue(layer.getTf_SalePrice().isEditable(), "the preference lets a salesman price");
        } finally {
            Application.ACCESS = access;
            prefs.forEach(Preference::setValue);
        }
    }

    @Test
    void theReceiptTakesTheBankFirstAndGivesChangeFromTheCashOnly() {
        // A receipt for a bill of 1300, where setTendered takes the cash first and the bank
        // second, as the amounts below show.
        CounterSale_Receipt receipt = new CounterSale_Receipt(1300);

        receipt.setTendered(2000, 0);
        assertEquals(1300, receipt.getToCash(), 0.001);
        assertEquals(700, receipt.getChange(), 0.001);

        // The bank's 1500 is capped at the bill, which leaves nothing for cash, so the whole 100
        // of cash is change.
        receipt.setTendered(100, 1500);
        assertEquals(1300, receipt.getToBank(), 0.001, "no more than the bill goes to the bank");
        assertEquals(0, receipt.getToCash(), 0.001);
        assertEquals(100, receipt.getChange(), 0.001, "the cash handed over comes back");

        // 500 + 300 is 500 short of 1300, so all the cash is kept and no change is given.
        receipt.setTendered(500, 300);
        assertEquals(500, receipt.getToCash(), 0.001);
        assertEquals(0, receipt.getChange(), 0.001);
        assertEquals(500, receipt.getBalance(), 0.001, "what is still unpaid");
    }

    @Test
    void salesImportedFromAnXlsxFileAreBookedAsOneCounterSale(@TempDir Path dir) throws Exception {
        long rum = newItem("RUM", 500, 4800, 0, 10);
        long gin = newItem("GIN", 300, 3000, 0, 10);
        long vodka = newItem("VODKA", 400, 4000, 0, 10);
        Path file = dir.resolve("sales.xlsx");
        try (Workbook book = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(file)) {
            Sheet sheet = book.createSheet();
            // The header row of the stock sheet; the item rows below leave QNTY empty.
            row(sheet, 0, "CATEGORY", "CODE", "ITEM NAME", "PACKING", "MRP", "OPENING-STOCK-GODOWN",
                    "OPENING-STOCK-COUNTER", "CLOSING-STOCK", "QNTY");
            // Rum goes from 10 at the counter to 7 closing, so 3 were sold; the gin goes from 10
            // to 8, so 2 were sold.
            row(sheet, 1, "WHISKY", "T" + rum, "RUM", 750, 500, 0, 10, 7, "");
            row(sheet, 2, "WHISKY", "T" + gin, "GIN", 750, 300, 0, 10, 8, "");
            row(sheet, 3, "WHISKY", "T" + vodka, "VODKA", 750, 400, 0, 10, 10, "");  // none sold
            book.write(out);
        }

        XL_Import_S screen = new XL_Import_S();
        // what the IMPORT button's file picker does with the picked file (a file dialog needs a display)
        Method read = screen.utils.getClass().getDeclaredMethod("loadFile", String.class);
        read.setAccessible(true);
        read.invoke(screen.utils, file.toString());
        JTable table = field(screen, "table");
        // The vodka's stock is unchanged, so only the rum and gin rows load, and row 0, column 8
        // holds the rum's 3.
        assertEquals(2, table.getRowCount(), "the sold items are ready to import");
        assertEquals("3", String.valueOf(table.getValueAt(0, 8)));
        ((JButton) field(screen, "BtnSave")).doClick();

        long id = saved(screen);
        InvVoucherMaster master = master(id);
        assertEquals("COUNTER SALE", master.getCategory());
        // 3 × 500 + 2 × 300 = 2100, posted to sales as −2100.
        assertEquals(3 * 500 + 2 * 300, master.getGrandTotal(), 0.001);
        assertEquals(-master.getGrandTotal(), posted(SALES, id), 0.001);
        assertStock(7, rum, 2);
        assertStock(8, gin, 2);
        // The counter stock ends at the sheet's closing figures: 7, 8 and 10.
        assertStock(10, vodka, 2);
    }

    // one ENTER on the item search: a bottle more of the item, until the bill holds the bottles
    private static void sell(Entr_CSale entry, long itemId, int btls) {
        JTextField search = field(entry, "TF_ItemSearch");
        // Item codes are T followed by the id, and the action event runs the search as ENTER
        // would.
        search.setText("T" + itemId);
        search.postActionEvent();
        JTable matches = field(entry, "inv_table");
        // The row is then picked by the item's name, read from INV_MASTER; with a single match the
        // search has already added the bottle.
        if (matches.getRowCount() > 1) {  // the code of another item holds this one's
            String name = new DbLoader().setQuery("SELECT NAME FROM INV_MASTER WHERE ID = ?")
                    .bindParam(1, itemId).getStringValue(1);
            for (int r = 0; r < matches.getRowCount(); r++) {
                if (name.equals(matches.getValueAt(r, 0))) {
                    press(matches, r, KeyEvent.VK_ENTER);
                }
            }
        }
        POS_Components pos = field(entry, "posComponent");
        // Waits for a line of this item with exactly btls bottles, so repeated calls for one item
        // add to that item's line.
        waitFor("the bottle is added", () -> pos.getPosItems().getItemList().stream()
                .anyMatch(v -> v.getItemId() == itemId && v.getQntyInBtls() == btls));
        waitFor("the search is cleared for the next item", () -> search.getText().isEmpty());
        // Saving after each bottle lets a test check stock straight after sell, as the zero-price
        // test does.
        saved(entry);
    }

    // a bottle sold and its line opened for editing (ENTER on the bill's first row)
    private static POSLayer_ItemEntry0 editFirstLine(Entr_CSale entry, long itemId) {
        sell(entry, itemId, 1);
        press(field(entry, "item_table"), 0, KeyEvent.VK_ENTER);
        // The entry layer that ENTER opened is read from the screen's itemEntry field.
        return field(entry, "itemEntry");
    }

    private static void select(JComboBox<?> box, long ledgerId) {
        for (int i = 0; i < box.getItemCount(); i++) {
            // Each entry is taken as a ComboBoxItem, and when no id matches the selection stays as
            // it was.
            if (((ComboBoxItem) box.getItemAt(i)).getId() == ledgerId) {
                box.setSelectedIndex(i);
            }
        }
    }

    private static void row(Sheet sheet, int r, Object... values) {
        Row row = sheet.createRow(r);
        for (int c = 0; c < values.length; c++) {
            // Numbers become numeric cells as doubles, and anything else, such as the empty QNTY,
            // becomes text.
            if (values[c] instanceof Number) {
                row.createCell(c).setCellValue(((Number) values[c]).doubleValue());
            } else {
                row.createCell(c).setCellValue(String.valueOf(values[c]));
            }
        }
    }
}
