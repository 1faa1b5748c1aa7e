package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

// An item's stock movements in a period summed per IO type (I, O, TL): bottles and amounts.
public class Stock_IO_Counter {

    // godownId 0: every godown.
    public ArrayList<InvVoucher> getIOSum(long itemId, long godownId, long from, long to) {
        String sql = "SELECT V.ITEM_ID, V.IO_TYPE, " + StockSql.IO_SUMS + " FROM INV_VOUCHER V WHERE" + StockSql.MOVES
                + " AND V.ITEM_ID = ? AND V.LONG_DATE BETWEEN ? AND ?" + (godownId > 0 ? " AND V.GODOWN_ID = ?" : "")
                + " GROUP BY V.ITEM_ID, V.IO_TYPE";
        Object[] params = godownId > 0 ? new Object[]{itemId, from, to, godownId} : new Object[]{itemId, from, to};
        return StockSql.query(sql, params).getList(InvVoucher.class);
    }
}
