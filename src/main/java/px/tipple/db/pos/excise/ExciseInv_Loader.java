package px.tipple.db.pos.excise;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

// The Meghalaya statement by brand: stock per group, category (the brand) and packing (ml), in bottles.
public class ExciseInv_Loader {

    private static final String IO_SUMS = "SELECT I.GROUP_ID, I.CATEGORY_ID, I.PACKING, V.IO_TYPE,"
            + " SUM(V.QNTY_IN_BTLS) AS QNTY_IN_BTLS FROM INV_VOUCHER V JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
            + " WHERE V.IS_ACTIVE = 'YES' AND V.IO_TYPE IN ('I', 'O')";

    private static final String IO_GROUP_BY = " GROUP BY I.GROUP_ID, I.CATEGORY_ID, I.PACKING, V.IO_TYPE";

    // The items' opening stock (all godowns) summed per group, category and packing.
    public ArrayList<InvStock> loadByCategory() {
        return new DbLoader()
                .setQuery("SELECT M.GROUP_ID, M.CATEGORY_ID, C.CATEGORY_NAME, M.PACKING,"
                        + " SUM(S.OPENING_STOCK) AS OPENING_STOCK FROM INV_MASTER M"
                        + " JOIN INV_STOCK S ON S.INV_ID = M.ID"
                        + " LEFT JOIN INV_CATEGORY C ON C.ID = M.CATEGORY_ID"
                        + " GROUP BY M.GROUP_ID, M.CATEGORY_ID, C.CATEGORY_NAME, M.PACKING"
                        + " ORDER BY C.CATEGORY_NAME, M.PACKING")
                .getList(InvStock.class);
    }

    // Inward and outward bottles dated up to the given millis, per group, category, packing and IO type.
    public ArrayList<InvVoucher> loadLastIO(long upTo) {
        return new DbLoader()
                .setQuery(IO_SUMS + " AND V.LONG_DATE <= ?" + IO_GROUP_BY)
                .bindParam(1, upTo)
                .getList(InvVoucher.class);
    }

    // Inward and outward bottles of the period, per group, category, packing and IO type.
    public ArrayList<InvVoucher> loadByDateIO(long from, long to) {
        return new DbLoader()
                .setQuery(IO_SUMS + " AND V.LONG_DATE BETWEEN ? AND ?" + IO_GROUP_BY)
                .bindParam(1, from)
                .bindParam(2, to)
                .getList(InvVoucher.class);
    }
}
