package px.tipple.db.pos.po;

import px.tipple.db.pos.purchase.PurchaseMaster__Loader;

// A party's active purchase orders of a period, by date.
public class Purchase_Order_Master_Loader extends PurchaseMaster__Loader {

    public Purchase_Order_Master_Loader() {
        super("PURCHASE ORDER");
    }
}
