package px.tipple.db.pos.loaders.purchase;

import px.tipple.db.pos.loaders.vchMaster.MasterList;

// The active purchases of a period, by date: loadByDate(from, to).get().
public class PurchaseLoader {

    public MasterList loadByDate(long from, long to) {
        return new MasterList().byVchType("PURCHASE", from, to);
    }
}
