/*
 * Tests Price__n__Stock__Entry. The first test checks the tax split that CalculateCost computes
 * and passes on through getPrice. The second saves batches against a new item and checks, with
 * count queries, which saves are refused.
 */
package inventory.hack.pricing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peasx.desktop.db2.query.DbLoader;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import px.tipple.TestShop;
import px.tipple.db.models.InvPrice;

class Price__n__Stock__EntryTest {

    // MRP 500 a bottle at 25% VAT holds 100 of VAT; a case of 12 holds 1200. Without tax = price - levy - fees - VAT.
    @Test
    void vatIsThePartOfTheMrpAndTaxesComeOffThePrices() {
        Price__n__Stock__Entry hack = new Price__n__Stock__Entry();
        JTextField vatAmount = new JTextField();
        JLabel costWithoutTax = new JLabel();
        JLabel priceWithoutTax = new JLabel();

        // Traced: 500 × 25 / 125 = 100 VAT a bottle, and 1200 for 12. The levy is 600 / 12 = 50
        // and the fees 120 / 12 = 10. Cost without tax is 4800 − 600 − 120 − 1200 = 2880, and
        // price without tax is 6000 − 600 − 120 − 1200 = 4080.
        hack.CalculateCost(new JTextField("500"), new JTextField("25"), vatAmount, new JTextField("600"),
                new JTextField("120"), new JTextField("4800"), new JTextField("6000"), costWithoutTax, priceWithoutTax, 12);

        assertEquals("1200.00", vatAmount.getText());
        assertEquals("2880.00", costWithoutTax.getText());
        assertEquals("4080.00", priceWithoutTax.getText());
        assertEquals(100, hack.getVatInSubUnit().doubleValue(), 0.0001);
        assertEquals(50, hack.getAdvInSubUnit().doubleValue(), 0.0001);
        assertEquals(10, hack.getFeesInSubUnit().doubleValue(), 0.0001);

        // getPrice is called after CalculateCost on the same instance, and the InvPrice it returns
        // carries the 2880 and 1200 computed above.
        InvPrice price = hack.getPrice(1, "B1");
        assertEquals(2880, price.getCostWithoutTax(), 0.001);
        assertEquals(1200, price.getVatInUnit(), 0.001);
    }

    @Test
    void aBatchNoThatExistsIsNotSavedAgain() {
        long item = TestShop.newItem("BATCH RULE", 300, 3000, 0);
        Price__n__Stock__Entry hack = new Price__n__Stock__Entry();
        hack.CalculateCost(new JTextField("320"), new JTextField("0"), new JTextField(), new JTextField("0"),
                new JTextField("0"), new JTextField("3100"), new JTextField("3840"), new JLabel(), new JLabel(), 12);

        // Only the first save of B7 succeeds. b7 is refused too, so the existing-batch check
        // ignores letter case. N/A is also refused.
        assertTrue(hack.saveBatch(hack.getPrice(item, "B7"), 0, 0));
        assertFalse(hack.saveBatch(hack.getPrice(item, "b7"), 0, 0));
        assertFalse(hack.saveBatch(hack.getPrice(item, "N/A"), 0, 0));

        // After the one accepted save there is exactly one B7 price row, and the stock table holds
        // two B7 rows.
        assertEquals(1, count("SELECT COUNT(*) FROM INV_PRICE WHERE INV_ID = ? AND BATCH_NO = 'B7'", item));
        assertEquals(2, count("SELECT COUNT(*) FROM INV_STOCK WHERE INV_ID = ? AND BATCH_NO = 'B7'", item));
    }

    private long count(String sql, long item) {
        // The item id is bound to the single placeholder, and the count is read from column 1.
        return new DbLoader().setQuery(sql).bindParam(1, item).getLongValue(1);
    }
}
