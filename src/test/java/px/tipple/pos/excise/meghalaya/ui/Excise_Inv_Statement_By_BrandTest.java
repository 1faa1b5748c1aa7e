/*
 * Checks the Meghalaya inventory statement by brand, whose rows are keyed by brand[1] and the
 * size. Two items of one brand and size add into one row. A period set on daysAgo(-1) leaves
 * today's vouchers before the period, so they fold into the opening balance.
 */
package px.tipple.pos.excise.meghalaya.ui;

import static px.tipple.TestShop.brand;
import static px.tipple.TestShop.daysAgo;
import static px.tipple.TestShop.field;
import static px.tipple.TestShop.period;
import static px.tipple.TestShop.rowText;
import static px.tipple.TestShop.waitFor;
import static px.tipple.pos.excise.ExciseShop.newItem;
import static px.tipple.pos.excise.ExciseShop.purchase;
import static px.tipple.pos.excise.ExciseShop.sale;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

// Bottles per brand and size: opening balance, receipt, total, issue, closing balance.
class Excise_Inv_Statement_By_BrandTest {

    @Test
    void theClosingBalanceIsTheOpeningPlusReceiptLessIssue() {
        long[] brand = brand("RUM");
        purchase(newItem("RUM", brand, 750, 10), 24);
        long second = newItem("RUM", brand, 750, 5);
        sale(second, 2);

        JTable table = field(new Excise_Inv_Statement_By_Brand(), "table");
        // Opening 15 = 10 + 5 from the two items; receipt 24 from the first item; total 39 = 15 +
        // 24; issue 2 from the second item; closing 37 = 39 − 2.
        waitForRow(table, brand[1], "750|15|24|39|2|37");
    }

    @Test
    void theOpeningBalanceTakesTheMovementsBeforeThePeriod() {
        long[] brand = brand("GIN");
        long gin = newItem("GIN", brand, 750, 10);
        purchase(gin, 24);
        sale(gin, 6);

        Excise_Inv_Statement_By_Brand screen = new Excise_Inv_Statement_By_Brand();
        period(screen, "pickF", "pickT", daysAgo(-1), daysAgo(-1));
        ((JButton) field(screen, "Btn_Load")).doClick();

        // Opening 10 + 24 − 6 = 28, with no receipt or issue inside the period, so the total and
        // the closing balance are also 28.
        waitForRow(field(screen, "table"), brand[1], "750|28|0|28|0|28");
    }

    // Waits until the brand's row reads size|opening balance|receipt|total|issue|closing balance.
    private static void waitForRow(JTable table, long categoryId, String expected) {
        // The row is matched on the category id in column 1 and read from columns 4 and 6 to 10,
        // so column 5 is not checked.
        waitFor("the brand's row reads " + expected,
                () -> expected.equals(rowText(table, 1, categoryId, 4, 6, 7, 8, 9, 10)));
    }
}
