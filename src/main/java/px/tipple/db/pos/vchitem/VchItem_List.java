package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;
import java.util.Calendar;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;

public class VchItem_List {

    // to is the first millis of the last day (as the callers pass it); that whole day counts
    public ArrayList<InvVoucher> getByDate(long from, long to) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(to);
        end.add(Calendar.DAY_OF_MONTH, 1);
        return new DbLoader()
                .setQuery(VoucherLoader.SELECT + " AND V.LONG_DATE >= ? AND V.LONG_DATE < ? ORDER BY V.LONG_DATE, V.ID")
                .bindParam(1, from)
                .bindParam(2, end.getTimeInMillis())
                .getList(InvVoucher.class);
    }
}
