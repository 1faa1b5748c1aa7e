package px.tipple.acc.stmts;

import java.text.DecimalFormat;

// A balance as the statements show it: debits less credits, the amount with Dr when not below 0, else Cr.
final class Balance {

    private Balance() {
    }

    static String of(double drLessCr) {
        return new DecimalFormat("0.00").format(Math.abs(drLessCr)) + (drLessCr >= 0 ? " Dr" : " Cr");
    }
}
