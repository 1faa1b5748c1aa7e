package px.tipple.db.inv.stock_value;

import px.tipple.db.inv.stock.StockSql;

// The value stock gained in a period: each movement's bottles (+ inward, - outward and lost) at the cost with tax
// of a bottle of its batch, as Stock_Reconciler values closing stock.
public class StockStatementCounter {

    public double getValue(long from, long to) {
        return StockSql.query("SELECT SUM((" + StockSql.NET_BTLS + ") * " + StockSql.BTL_COST + ")"
                + " FROM INV_VOUCHER V WHERE" + StockSql.MOVES + " AND V.LONG_DATE BETWEEN ? AND ?", from, to)
                .getDoubleValue(1);
    }
}
