/*
 * Edits the price of an item's N/A batch on Price_Update and adds a second batch on
 * Price_Add_Batch. It then checks both batches on the searchable Price_List and checks that the
 * list's export matches what it shows.
 */
package px.tipple.inv.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.assertExportsWhatIsShown;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.setText;
import static px.tipple.TestShop.shown;
import static px.tipple.TestShop.text;

import inventory.ui.pricing.Price_Add_Batch;
import inventory.ui.pricing.Price_List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.ViewInventory;

class Price_UpdateTest {

    @Test
    void updatesABatchPriceAndAddsABatch() {
        long item = TestShop.newItem("PU RUM", 400, 4000, 12);

        Price_Update update = new Price_Update(item, "N/A");
        // The screen opens on the item's current MRP of 400, shown with two decimals.
        assertEquals("400.00", text(update, "TF_Mrp"));
        setText(update, "TF_Mrp", "450");
        setText(update, "TF_Price", "5400");
        setText(update, "TF_VatPercentage", "0");
        setText(update, "TF_REDisc", "5");
        ((JButton) field(update, "Btn_Save")).doClick();

        ViewInventory price = new InventoryLoader().getInventory(item, 1, "N/A");
        assertEquals(450, price.getMRP(), 0.001);
        assertEquals(5400, price.getPriceWithTax(), 0.001);
        assertEquals(5, price.getRetailDisc(), 0.001);
        // The price edit leaves the stock of 12 unchanged.
        assertEquals(12, price.getCurrentStock());

        Price_Add_Batch batch = new Price_Add_Batch(item, "");
        setText(batch, "TF_BatchNo", "PU2");
        setText(batch, "TF_Mrp", "480");
        setText(batch, "TF_SandardCost", "4200");
        setText(batch, "TF_SandardPrice", "5760");
        ((JButton) field(batch, "Btn_Save")).doClick();
        // The batch save is checked by polling until the new batch reads back with an MRP of 480.
        TestShop.waitFor("the batch is saved", () -> new InventoryLoader().getInventory(item, 2, "PU2").getMRP() == 480);

        Price_List list = new Price_List();
        JTextField search = field(list, "TF_Search");
        // Searching by the name and the item id narrows the list to this item's batches.
        search.setText("PU RUM " + item);
        search.postActionEvent();
        JTable table = field(list, "table");
        // There is one row per batch: N/A with MRP 450, then PU2 with 480. The batch is in column
        // 4 and the MRP in column 5.
        assertEquals(2, table.getRowCount());
        assertEquals("N/A", table.getValueAt(0, 4));
        assertEquals("450.00", table.getValueAt(0, 5));
        assertEquals("PU2", table.getValueAt(1, 4));
        assertEquals("480.00", table.getValueAt(1, 5));

        ((JButton) field(shown(list), "Btn_Export")).doClick();
        assertExportsWhatIsShown(list);
    }
}
