package px.tipple.db.pos.proforma;

import px.tipple.db.pos.purchase.PurchaseMaster__Loader;

// A party's active proforma invoices of a period, by date.
public class ProformaMaster__Loader extends PurchaseMaster__Loader {

    public ProformaMaster__Loader() {
        super("PROFORMA");
    }
}
