package px.tipple.db.inv.stockio;

import java.util.ArrayList;

import px.tipple.db.inv.stock.StockSql;
import px.tipple.db.models.pos.InvVoucher;

// Each item's total of a voucher type in a period, and each item's stock moved before a date.
public class StockIO_ItemSummary {

    // Every item with the bottles its movements added to stock (I - O - TL) before the given millis.
    public ArrayList<InvVoucher> getOpening(long before) {
        return StockSql.query("SELECT I.ID AS ITEM_ID, I.NAME AS ITEM_NAME,"
                + " COALESCE(SUM(" + StockSql.NET_BTLS + "), 0) AS QNTY_IN_BTLS FROM INV_MASTER I"
                + " LEFT JOIN INV_VOUCHER V ON V.ITEM_ID = I.ID AND" + StockSql.MOVES + " AND V.LONG_DATE < ?"
                + " GROUP BY I.ID, I.NAME ORDER BY I.NAME, I.ID", before)
                .getList(InvVoucher.class);
    }

    public ArrayList<InvVoucher> getSaleSummary(long from, long to) {
        return byVchType("SALE", from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return byVchType("PURCHASE", from, to);
    }

    public ArrayList<InvVoucher> getSRSummary(long from, long to) {
        return byVchType("SALE RETURN", from, to);
    }

    private ArrayList<InvVoucher> byVchType(String vchType, long from, long to) {
        return StockSql.query("SELECT V.ITEM_ID, MAX(V.CODE) AS CODE, MAX(V.ITEM_NAME) AS ITEM_NAME,"
                + " MAX(I.PACKING) AS PACKING, MAX(I.SUB_UNIT_VALUE) AS ITEM_UNIT_VALUE, " + StockSql.IO_SUMS
                + StockSql.VOUCHERS + " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.LONG_DATE BETWEEN ? AND ?"
                + " GROUP BY V.ITEM_ID ORDER BY ITEM_NAME", vchType, from, to)
                .getList(InvVoucher.class);
    }
}
