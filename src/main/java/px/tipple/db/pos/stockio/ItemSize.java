package px.tipple.db.pos.stockio;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

// Bottles, BL and LPL of the active purchase or sale rows of a period {from, to}, summed per size (the item's
// packing and bottles a case).
public class ItemSize {

    public ArrayList<InvVoucher> getPurchase(long[] period) {
        return byVchType("PURCHASE", period);
    }

    public ArrayList<InvVoucher> getSale(long[] period) {
        return byVchType("SALE", period);
    }

    private ArrayList<InvVoucher> byVchType(String vchType, long[] period) {
        return new DbLoader()
                .setQuery("SELECT I.PACKING, I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE, SUM(V.QNTY_IN_BTLS) AS QNTY_IN_BTLS,"
                        + " SUM(V.QNTY_BL) AS QNTY_BL, SUM(V.QNTY_LPL) AS QNTY_LPL"
                        + " FROM INV_VOUCHER V"
                        + " JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
                        + " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.LONG_DATE BETWEEN ? AND ?"
                        + " GROUP BY I.PACKING, I.SUB_UNIT_VALUE ORDER BY I.PACKING, I.SUB_UNIT_VALUE")
                .bindParam(1, vchType)
                .bindParam(2, period[0])
                .bindParam(3, period[1])
                .getList(InvVoucher.class);
    }
}
