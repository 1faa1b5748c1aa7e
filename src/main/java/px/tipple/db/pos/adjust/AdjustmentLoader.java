package px.tipple.db.pos.adjust;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterList;

// Stock adjustment vouchers of a period [from, to]: stock in (CATEGORY ADJUSTMENT-IN, Entr_SIn) and stock out
// (ADJUSTMENT-OUT, Entr_SOut), both saved as VCH_TYPE ADJUSTMENT; oldest first.
public class AdjustmentLoader {

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return new MasterList().byVchType("ADJUSTMENT", from, to).get();
    }
}
