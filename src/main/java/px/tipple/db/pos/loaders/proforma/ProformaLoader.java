package px.tipple.db.pos.loaders.proforma;

import px.tipple.db.pos.loaders.vchMaster.MasterList;

// The active proforma invoices of a period, by date: loadByDate(from, to).get().
public class ProformaLoader {

    public MasterList loadByDate(long from, long to) {
        return new MasterList().byVchType("PROFORMA", from, to);
    }
}
