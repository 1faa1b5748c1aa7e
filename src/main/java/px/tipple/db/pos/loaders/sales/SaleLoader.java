/*
 * Reads active SALE voucher heads whose LONG_DATE lies inclusively between from and to, ordered by
 * date then id; byDate goes through MasterList, byCategory runs its own query.
 */
package px.tipple.db.pos.loaders.sales;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterList;

// The active sale vouchers (bulk and counter) of a period, oldest first.
public class SaleLoader {

    public ArrayList<InvVoucherMaster> byDate(long from, long to) {
        return new MasterList().byVchType("SALE", from, to).get();
    }

    /**
     * Same filter and order as byDate plus an exact CATEGORY match, so a category that no head
     * carries gives an empty list.
     */
    public ArrayList<InvVoucherMaster> byCategory(String category, long from, long to) {
        return new DbLoader()
                .setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = 'SALE'"
                        + " AND CATEGORY = ? AND LONG_DATE BETWEEN ? AND ? ORDER BY LONG_DATE, ID")
                .bindParam(1, category)
                .bindParam(2, from)
                .bindParam(3, to)
                .getList(InvVoucherMaster.class);
    }
}
