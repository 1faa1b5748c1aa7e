// Stand-in for the maker's uiAction.tfield TFieldValue: the number typed in a text field, 0 when empty or not a number.
package uiAction.tfield;

import java.math.BigDecimal;
import javax.swing.JTextField;

public class TFieldValue {

    public static int getInt(JTextField tf) {
        return getBigDecimal(tf).intValue();
    }

    public static double getDouble(JTextField tf) {
        return getBigDecimal(tf).doubleValue();
    }

    public static BigDecimal getBigDecimal(JTextField tf) {
        try {
            return new BigDecimal(tf.getText().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
