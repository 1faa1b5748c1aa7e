/*
 * Builds, then runs, a query for active voucher heads of one VCH_TYPE whose LONG_DATE lies
 * inclusively between from and to. byVchType only prepares the loader and returns this; get()
 * executes it, so byVchType must come first.
 */
package px.tipple.db.pos.loaders.vchMaster;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;

public class MasterList {

    DbLoader loader;

    public MasterList byVchType(String vchType, long from, long to) {
        loader = new DbLoader()
                .setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = ?"
                        + " AND LONG_DATE BETWEEN ? AND ? ORDER BY LONG_DATE, ID")
                .bindParam(1, vchType)
                .bindParam(2, from)
                .bindParam(3, to);
        return this;
    }

    public ArrayList<InvVoucherMaster> get() {
        return loader.getList(InvVoucherMaster.class);
    }
}
