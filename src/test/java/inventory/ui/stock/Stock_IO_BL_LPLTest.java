/*
 * Enters a one-case purchase of rum and a sale of 6 rum and 2 gin bottles, then reads the rum rows
 * of the bulk-litre and proof-litre movement reports through the shared rows helper. Only rum's
 * lines are listed because the item box picks rum alone.
 */
package inventory.ui.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.cells;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.voucher;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_Sale;

class Stock_IO_BL_LPLTest {

    @Test
    void anItemsPurchaseAndSaleShowInBulkAndProofLitres() {
        long rum = newItem("LITRE RUM", 500, 4800, 10);
        long gin = newItem("LITRE GIN", 300, 3000, 10);
        voucher(new Entr_P(), 0, newParty("BL SUPPLIER", 25), rum, 1, true, 0);
        Entr_Sale sale = new Entr_Sale();
        pickParty(sale, newParty("BL CUSTOMER", 26));
        addItem(sale, rum, 6, false, 0);
        addItem(sale, gin, 2, false, 0);
        saved(sale);

        assertEquals(List.of("PURCHASE|9.0 BL|4800.00||", "SALE|||4.5 BL|3000.00"),
                rows(new Stock_IO_BL(), "LITRE RUM " + rum + " 750ML"));
        assertEquals(List.of("PURCHASE|6.75 LPL|4800.00||", "SALE|||3.375 LPL|3000.00"),
                rows(new Stock_IO_LPL(), "LITRE RUM " + rum + " 750ML"));
    }

    // Picks the item, presses LOAD and returns each row's VCH TYPE and IN / OUT quantity and value.
    private static List<String> rows(Stock_IO_Litres screen, String item) {
        TestShop.<JComboBox<String>>field(screen, "Box_Item").setSelectedItem(item);
        TestShop.<JButton>field(screen, "Btn_Load").doClick();
        JTable table = field(screen, "table");
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // A side with no movement comes out empty between the bars, as in "PURCHASE|9.0
            // BL|4800.00||".
            rows.add(cells(table, r, 4, 6, 7, 8, 9));
        }
        return rows;
    }
}
