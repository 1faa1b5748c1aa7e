/*
 * Picks one active voucher head by id, by parent and type, or by type and voucher number. Each by*
 * method replaces the prepared loader and returns this, so only the last one called counts; get()
 * runs it and must follow one of them.
 */
package px.tipple.db.pos.loaders.vchMaster;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.pos.InvVoucherMaster;

// One active voucher head; get() gives an empty master (id 0) when there is none.
public class MasterLoader {

    private static final String SELECT = "SELECT * FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'YES'";

    DbLoader loader;

    public MasterLoader byId(long id) {
        loader = new DbLoader()
                .setQuery(SELECT + " AND ID = ?")
                .bindParam(1, id);
        return this;
    }

    /**
     * ID DESC puts the highest id first when several heads share the parent and type.
     */
    public MasterLoader byParentId(long parentId, String vchType) {
        loader = new DbLoader()
                .setQuery(SELECT + " AND PARENT_ID = ? AND VCH_TYPE = ? ORDER BY ID DESC")
                .bindParam(1, parentId)
                .bindParam(2, vchType);
        return this;
    }

    public MasterLoader byVchNo(String vchType, String voucherNo) {
        loader = new DbLoader()
                .setQuery(SELECT + " AND VCH_TYPE = ? AND VOUCHER_NO = ? ORDER BY ID DESC")
                .bindParam(1, vchType)
                .bindParam(2, voucherNo);
        return this;
    }

    public InvVoucherMaster get() {
        InvVoucherMaster master = loader.getBean(InvVoucherMaster.class);
        return master == null ? new InvVoucherMaster() : master;
    }
}
