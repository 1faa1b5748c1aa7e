// Stand-in for the maker's library com.peasx.desktop.utils.xtra Decimals: rounds half-up to 2, 3 or 6 places as display text.
package com.peasx.desktop.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Decimals {

    public static String get2(double value) {
        return get2(BigDecimal.valueOf(value));
    }

    // showZero false: a zero value gives an empty cell.
    public static String get2(double value, boolean showZero) {
        return (!showZero && value == 0) ? "" : get2(value);
    }

    public static String get2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String get3(double value) {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    public static String get6(BigDecimal value) {
        return value.setScale(6, RoundingMode.HALF_UP).toPlainString();
    }
}
