package px.tipple.db.inv.stockio;

import java.util.ArrayList;

import px.tipple.db.inv.stock.StockSql;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

// Stock in and out by packing (bottle size, ml).
public class StockIO_Packing {

    // The packings of the items.
    public ArrayList<Integer> getPackingList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (Object[] row : StockSql.query("SELECT DISTINCT PACKING FROM INV_MASTER ORDER BY PACKING").getRows()) {
            list.add(((Number) row[0]).intValue());
        }
        return list;
    }

    // Bottles and amounts of the period (from, to) per packing and IO type.
    public ArrayList<InvVoucher> getPackingIO(long[] period) {
        return StockSql.query("SELECT I.PACKING, V.IO_TYPE, " + StockSql.IO_SUMS + StockSql.VOUCHERS
                + " WHERE" + StockSql.MOVES + " AND V.LONG_DATE BETWEEN ? AND ? GROUP BY I.PACKING, V.IO_TYPE",
                period[0], period[1])
                .getList(InvVoucher.class);
    }

    // The items of a packing with their opening stock (INV_STOCK) and the value of a bottle:
    // valueType 1 its MRP, otherwise its cost with tax.
    public ArrayList<InvStock> getOpeningList(int packing, int valueType) {
        String value = valueType == 1 ? "MAX(P.MRP)" : "MAX(P.COST_WITH_TAX) / NULLIF(M.SUB_UNIT_VALUE, 0)";
        return StockSql.query("SELECT M.ID AS INV_ID, M.NAME AS ITEM_NAME, M.PACKING, M.SUB_UNIT_VALUE,"
                + " MAX(P.MRP) AS MRP, COALESCE(" + value + ", 0) AS ITEM_VALUE, SUM(S.OPENING_STOCK) AS OPENING_STOCK"
                + StockSql.STOCKS + " WHERE M.PACKING = ? GROUP BY M.ID, M.NAME, M.PACKING, M.SUB_UNIT_VALUE"
                + " ORDER BY M.NAME, M.ID", packing)
                .getList(InvStock.class);
    }

    // Each item's movements in the period per IO type, for the items of a packing.
    public ArrayList<InvVoucher> getIO(int packing, long from, long to) {
        return StockSql.query("SELECT V.ITEM_ID, V.IO_TYPE, " + StockSql.IO_SUMS + StockSql.VOUCHERS
                + " WHERE" + StockSql.MOVES + " AND I.PACKING = ? AND V.LONG_DATE BETWEEN ? AND ?"
                + " GROUP BY V.ITEM_ID, V.IO_TYPE", packing, from, to)
                .getList(InvVoucher.class);
    }
}
