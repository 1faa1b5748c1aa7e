package px.tipple.db.inv.stockio;

import px.tipple.db.inv.stock.StockSql;

// One item's movements.
public class StockIO_Item {

    long itemId;

    public StockIO_Item(long itemId) {
        this.itemId = itemId;
    }

    // Bottles sold (SALE vouchers, counter sales included) in the period.
    public int getROLDemand(long from, long to) {
        return (int) StockSql.query("SELECT SUM(V.QNTY_IN_BTLS) FROM INV_VOUCHER V WHERE" + StockSql.MOVES
                + " AND V.IO_TYPE = 'O' AND V.VCH_TYPE = 'SALE' AND V.ITEM_ID = ? AND V.LONG_DATE BETWEEN ? AND ?",
                itemId, from, to)
                .getLongValue(1);
    }
}
