/*
 * Formats bottle counts as report strings and totals lists of InvStock rows. Quantity totals are
 * summed as ints and passed to StrQntyBtl, so a zero total prints as an empty string. Value totals
 * are returned as unformatted doubles.
 */
package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;

public class StockFactory {

    // Bottles as the reports print them: "" for none, "1 BTL", "n BTLS".
    public String StrQntyBtl(int btls) {
        if (btls == 0) {
            return "";
        }
        // Only exactly 1 is singular, so -1 prints "-1 BTLS".
        return btls == 1 ? btls + " BTL" : btls + " BTLS";
    }

    public String getStockInString(int qnty, int unitValue) {
        return getStockInString(qnty, unitValue, "CASE", "BTLS");
    }

    // Bottles split into whole units (cases of unitValue bottles) and the bottles left over.
    public String getStockInString(int qnty, int unitValue, String unit, String subUnit) {
        if (qnty == 0) {
            return "";
        }
        // With no case size (0 or 1 bottle a case) the bottles are printed as they are, keeping
        // their sign. This also avoids dividing by zero below.
        if (unitValue <= 1) {
            return qnty + " " + subUnit;
        }
        // Splits the absolute count and puts a single sign in front, so -27 bottles at 12 a case
        // give 2 cases with 3 left over: "-2 CASE 3 BTLS".
        int units = Math.abs(qnty) / unitValue;
        int rest = Math.abs(qnty) % unitValue;
        StringBuilder str = new StringBuilder(qnty < 0 ? "-" : "");
        if (units > 0) {
            str.append(units).append(" ").append(unit);
        }
        // Exactly 24 at 12 a case prints "2 CASE" with no bottles part, and 5 prints "5 BTLS" with
        // no case part.
        if (rest > 0) {
            str.append(units > 0 ? " " : "").append(rest).append(" ").append(subUnit);
        }
        return str.toString();
    }

    public String getTotalOpeningStock(ArrayList<InvStock> list) {
        int total = 0;
        for (InvStock stk : list) {
            total += stk.getOpeningStock();
        }
        return StrQntyBtl(total);
    }

    public String getTotalInwardStock(ArrayList<InvStock> list) {
        int total = 0;
        for (InvStock stk : list) {
            total += stk.getInwardStock();
        }
        return StrQntyBtl(total);
    }

    public String getTotalOutwardStock(ArrayList<InvStock> list) {
        int total = 0;
        for (InvStock stk : list) {
            total += stk.getOutwardStock();
        }
        return StrQntyBtl(total);
    }

    public String getTotalLostStock(ArrayList<InvStock> list) {
        int total = 0;
        for (InvStock stk : list) {
            total += stk.getLostStock();
        }
        return StrQntyBtl(total);
    }

    public String getTotalClosingStock(ArrayList<InvStock> list) {
        int total = 0;
        for (InvStock stk : list) {
            total += stk.getClosingStock();
        }
        return StrQntyBtl(total);
    }

    /**
     * Values are summed as they are, with no rounding.
     */
    public double getTotalOpeningValue(ArrayList<InvStock> list) {
        double total = 0;
        for (InvStock stk : list) {
            total += stk.getOpeningValue();
        }
        return total;
    }

    public double getTotalClosingValue(ArrayList<InvStock> list) {
        double total = 0;
        for (InvStock stk : list) {
            total += stk.getClosingValue();
        }
        return total;
    }
}
