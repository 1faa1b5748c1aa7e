package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.StockIO;

// Inward and outward bottles and amounts of a period per category, packing (ml) and bottles a case.
public class Stock_IO_Category_Loader {

    public ArrayList<StockIO> LoadByCategory(long from, long to) {
        return load(StockSql.MOVES, from, to);
    }

    public ArrayList<StockIO> LoadIn(long from, long to) {
        return load(" V.IS_ACTIVE = 'YES' AND V.IO_TYPE = 'I'", from, to);
    }

    public ArrayList<StockIO> LoadOut(long from, long to) {
        return load(" V.IS_ACTIVE = 'YES' AND V.IO_TYPE = 'O'", from, to);
    }

    /**
     * rows goes straight after WHERE, so it must start with a space and bind nothing, since only
     * from and to are bound, both ends inclusive.
     */
    private ArrayList<StockIO> load(String rows, long from, long to) {
        return StockSql.query("SELECT I.CATEGORY_ID, C.CATEGORY_NAME, I.PACKING, I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE, "
                + StockSql.IO_SUMS + StockSql.VOUCHERS
                + " WHERE" + rows + " AND V.LONG_DATE BETWEEN ? AND ?"
                + " GROUP BY I.CATEGORY_ID, C.CATEGORY_NAME, I.PACKING, I.SUB_UNIT_VALUE"
                + " ORDER BY C.CATEGORY_NAME, I.PACKING", from, to)
                .getList(StockIO.class);
    }
}
