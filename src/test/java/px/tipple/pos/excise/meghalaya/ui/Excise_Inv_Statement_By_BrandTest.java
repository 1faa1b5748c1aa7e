package px.tipple.pos.excise.meghalaya.ui;

import static px.tipple.TestShop.field;
import static px.tipple.TestShop.waitFor;
import static px.tipple.pos.excise.ExciseShop.cell;
import static px.tipple.pos.excise.ExciseShop.newBrand;
import static px.tipple.pos.excise.ExciseShop.newItem;
import static px.tipple.pos.excise.ExciseShop.purchase;
import static px.tipple.pos.excise.ExciseShop.rowOf;
import static px.tipple.pos.excise.ExciseShop.sale;

import java.util.Calendar;

import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

// Bottles per brand and size: opening balance, receipt, total, issue, closing balance.
class Excise_Inv_Statement_By_BrandTest {

    @Test
    void theClosingBalanceIsTheOpeningPlusReceiptLessIssue() {
        long[] brand = newBrand("RUM");
        purchase(newItem("RUM", brand, 750, 10), 24);
        long second = newItem("RUM", brand, 750, 5);
        sale(second, 2);

        JTable table = field(new Excise_Inv_Statement_By_Brand(), "table");
        waitForRow(table, brand[1], "750|15|24|39|2|37");
    }

    @Test
    void theOpeningBalanceTakesTheMovementsBeforeThePeriod() {
        long[] brand = newBrand("GIN");
        long gin = newItem("GIN", brand, 750, 10);
        purchase(gin, 24);
        sale(gin, 6);

        Excise_Inv_Statement_By_Brand screen = new Excise_Inv_Statement_By_Brand();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((JXDatePicker) field(screen, "pickF")).setDate(tomorrow.getTime());
        ((JXDatePicker) field(screen, "pickT")).setDate(tomorrow.getTime());
        ((javax.swing.JButton) field(screen, "Btn_Load")).doClick();

        waitForRow(field(screen, "table"), brand[1], "750|28|0|28|0|28");
    }

    // Waits until the brand's row reads size|opening balance|receipt|total|issue|closing balance.
    private static void waitForRow(JTable table, long categoryId, String expected) {
        waitFor("the brand's row reads " + expected, () -> expected.equals(row(table, categoryId)));
    }

    private static String row(JTable table, long categoryId) {
        int row = rowOf(table, 1, categoryId);
        if (row < 0) {
            return "";
        }
        return cell(table, row, 4) + "|" + cell(table, row, 6) + "|" + cell(table, row, 7) + "|"
                + cell(table, row, 8) + "|" + cell(table, row, 9) + "|" + cell(table, row, 10);
    }
}
