package px.tipple.db.pos.purchase;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterList;

// The active purchases of a period, by date.
public class Purchase_Master_Loader {

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return new MasterList().byVchType("PURCHASE", from, to).get();
    }
}
