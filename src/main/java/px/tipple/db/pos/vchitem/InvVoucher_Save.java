/*
 * Runs one DbUpdater update on INV_VOUCHER with the two maps Map__Voucher builds for a master id,
 * passed in array order.
 */
package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbUpdater;

import java.util.Map;

import px.tipple.db.pos.pos.Map__Voucher;

public class InvVoucher_Save {

    // deactivates every row of the voucher
    public int deleteAll(long masterId) {
        Map[] maps = new Map__Voucher().getDeleteByMasterId(masterId);
        return new DbUpdater().update("INV_VOUCHER", maps[0], maps[1]);
    }
}
