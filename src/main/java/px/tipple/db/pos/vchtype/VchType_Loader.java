/*
 * Looks up a voucher type by its name. When getBean returns null, an empty InvVoucherType comes
 * back instead, so callers get no null.
 */
package px.tipple.db.pos.vchtype;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.InvVoucherType;

public class VchType_Loader {

    public static InvVoucherType getVchType(String voucherName) {
        InvVoucherType type = new DbLoader()
                .setQuery("SELECT * FROM INV_VOUCHER_TYPE WHERE VOUCHER_NAME = ?")
                .bindParam(1, voucherName)
                .getBean(InvVoucherType.class);
        return type == null ? new InvVoucherType() : type;
    }
}
