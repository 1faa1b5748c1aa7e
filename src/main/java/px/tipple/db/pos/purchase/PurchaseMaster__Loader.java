/*
 * Lists the active voucher heads of one type and one ledger in an inclusive date range, by date
 * then id. The type is PURCHASE unless a subclass passes another through the protected
 * constructor.
 */
package px.tipple.db.pos.purchase;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;

// A party's active purchases of a period, by date.
public class PurchaseMaster__Loader {

    private final String vchType;

    public PurchaseMaster__Loader() {
        this("PURCHASE");
    }

    protected PurchaseMaster__Loader(String vchType) {
        this.vchType = vchType;
    }

    /**
     * A ledger with no heads in the range gives an empty list; from greater than to also matches
     * nothing under BETWEEN.
     */
    public ArrayList<InvVoucherMaster> loadByDateAndLedger(long ledgerId, long from, long to) {
        return new DbLoader()
                .setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES' AND VCH_TYPE = ?"
                        + " AND LEDGER_ID = ? AND LONG_DATE BETWEEN ? AND ? ORDER BY LONG_DATE, ID")
                .bindParam(1, vchType)
                .bindParam(2, ledgerId)
                .bindParam(3, from)
                .bindParam(4, to)
                .getList(InvVoucherMaster.class);
    }
}
