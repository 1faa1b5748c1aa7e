/*
 * Loads the active SALE RETURN voucher heads of a period through MasterList, by date then id;
 * loadByDate must run before get(), which reads the list it stored.
 */
package px.tipple.db.pos.loaders.sale_return;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterList;

// The active sale returns of a period, oldest first.
public class ProformaLoader {

    private MasterList list;

    public ProformaLoader loadByDate(long from, long to) {
        list = new MasterList().byVchType("SALE RETURN", from, to);
        return this;
    }

    public ArrayList<InvVoucherMaster> get() {
        return list.get();
    }
}
