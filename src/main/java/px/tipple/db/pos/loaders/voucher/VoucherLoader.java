/*
 * Loads the active INV_VOUCHER item rows of one voucher head in id order, each widened with
 * columns from its head and its item. byMasterId prepares the query and returns this; getList()
 * runs it, so a byMasterId call must come first.
 */
package px.tipple.db.pos.loaders.voucher;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

// Active rows of INV_VOUCHER, with the master's ledger name, voucher number and category and the item's
// category, group and units (from INV_MASTER).
public class VoucherLoader {

    /**
     * The LEFT JOINs keep a row whose head or item cannot be found, and the joined columns then
     * come back empty. Every condition appended to this string must begin with AND, since it
     * already ends inside a WHERE clause.
     */
    public static final String SELECT = "SELECT V.*, M.LEDGER_NAME, M.VOUCHER_NO AS VCH_NO, M.CATEGORY AS VCH_CATEGORY,"
            + " I.CATEGORY_ID, I.GROUP_ID, I.UNIT AS ITEM_UNIT, I.SUB_UNIT AS ITEM_SUB_UNIT,"
            + " I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE"
            + " FROM INV_VOUCHER V"
            + " LEFT JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
            + " LEFT JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
            + " WHERE V.IS_ACTIVE = 'YES'";

    DbLoader loader;

    public VoucherLoader byMasterId(long masterId) {
        loader = new DbLoader()
                .setQuery(SELECT + " AND V.MASTER_ID = ? ORDER BY V.ID")
                .bindParam(1, masterId);
        return this;
    }

    public VoucherLoader byMasterId(long masterId, String ioType) {
        loader = new DbLoader()
                .setQuery(SELECT + " AND V.MASTER_ID = ? AND V.IO_TYPE = ? ORDER BY V.ID")
                .bindParam(1, masterId)
                .bindParam(2, ioType);
        return this;
    }

    public ArrayList<InvVoucher> getList() {
        return loader.getList(InvVoucher.class);
    }
}
