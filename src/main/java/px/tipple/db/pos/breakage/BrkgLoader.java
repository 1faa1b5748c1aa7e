package px.tipple.db.pos.breakage;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.StockIO;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterList;

// Breakage vouchers (VCH_TYPE BREAKAGE, lines of lost stock) of a period [from, to], and their lines summed by
// item or by packing; quantities in bottles, amounts at the value the entry booked.
public class BrkgLoader {

    private static final String VCH_TYPE = "BREAKAGE";

    private static final String SUMS = " SUM(V.QNTY_IN_BTLS) AS IO_QNTY_SUB_UNIT, SUM(V.QNTY_BL) AS QNTY_BL,"
            + " SUM(V.QNTY_LPL) AS QNTY_LPL, SUM(V.TOTAL_AMOUNT) AS TOTAL_AMOUNT"
            + " FROM INV_VOUCHER V JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
            + " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.LONG_DATE BETWEEN ? AND ?";

    // The active breakage vouchers, oldest first.
    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return new MasterList().byVchType(VCH_TYPE, from, to).get();
    }

    // One row per item.
    public ArrayList<StockIO> itemSummary(long from, long to) {
        return load("SELECT V.ITEM_ID, I.CODE, I.NAME AS ITEM_NAME, I.PACKING," + SUMS
                + " GROUP BY V.ITEM_ID, I.CODE, I.NAME, I.PACKING ORDER BY I.NAME, V.ITEM_ID", from, to);
    }

    // One row per packing (ml) and bottles a case.
    public ArrayList<StockIO> packingSummary(long from, long to) {
        return load("SELECT I.PACKING, I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE," + SUMS
                + " GROUP BY I.PACKING, I.SUB_UNIT_VALUE ORDER BY I.PACKING, I.SUB_UNIT_VALUE", from, to);
    }

    private ArrayList<StockIO> load(String sql, long from, long to) {
        return new DbLoader()
                .setQuery(sql)
                .bindParam(1, VCH_TYPE)
                .bindParam(2, from)
                .bindParam(3, to)
                .getList(StockIO.class);
    }
}
