package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbLoader;

public class InvVoucher_DiscountLoader {

    // The discount per bottle the party got on its last outward row of the item, as {wholesale, retail}.
    public double[] getLastDiscount(long ledgerId, long itemId) {
        double disc = new DbLoader()
                .setQuery("SELECT V.TREAD_DISCOUNT / V.QNTY_IN_BTLS FROM INV_VOUCHER V"
                        + " JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
                        + " WHERE M.LEDGER_ID = ? AND V.ITEM_ID = ? AND V.IO_TYPE = 'O' AND V.QNTY_IN_BTLS > 0"
                        + " AND V.IS_ACTIVE = 'YES' AND M.IS_ACTIVE = 'YES'"
                        + " ORDER BY V.LONG_DATE DESC, V.ID DESC LIMIT 1")
                .bindParam(1, ledgerId)
                .bindParam(2, itemId)
                .getDoubleValue(1);
        return new double[]{disc, disc};
    }
}
