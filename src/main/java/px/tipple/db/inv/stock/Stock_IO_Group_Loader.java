package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.StockIO;

// Inward and outward bottles and amounts of a period per group, packing (ml) and bottles a case.
public class Stock_IO_Group_Loader {

    // The groups, packings and case sizes that moved (I, O or TL) in the period.
    public ArrayList<StockIO> LoadByGroup(long from, long to) {
        return load(StockSql.MOVES, from, to);
    }

    public ArrayList<StockIO> LoadIn(long from, long to) {
        return load(" V.IS_ACTIVE = 'YES' AND V.IO_TYPE = 'I'", from, to);
    }

    public ArrayList<StockIO> LoadOut(long from, long to) {
        return load(" V.IS_ACTIVE = 'YES' AND V.IO_TYPE = 'O'", from, to);
    }

    private ArrayList<StockIO> load(String rows, long from, long to) {
        return StockSql.query("SELECT I.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME, I.PACKING,"
                + " I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE, " + StockSql.IO_SUMS + StockSql.VOUCHERS
                + " WHERE" + rows + " AND V.LONG_DATE BETWEEN ? AND ?"
                + " GROUP BY I.GROUP_ID, G.CATEGORY_NAME, I.PACKING, I.SUB_UNIT_VALUE"
                + " ORDER BY G.CATEGORY_NAME, I.PACKING", from, to)
                .getList(StockIO.class);
    }
}
