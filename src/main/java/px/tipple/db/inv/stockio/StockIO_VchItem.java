package px.tipple.db.inv.stockio;

import java.util.ArrayList;

import px.tipple.db.inv.stock.StockSql;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;

// Voucher rows that moved stock (I, O, TL) in a period.
public class StockIO_VchItem {

    public ArrayList<InvVoucher> getAll(long from, long to) {
        return StockSql.query(VoucherLoader.SELECT + " AND" + StockSql.MOVES + " AND V.LONG_DATE BETWEEN ? AND ?"
                + " ORDER BY V.LONG_DATE, V.ID", from, to)
                .getList(InvVoucher.class);
    }
}
