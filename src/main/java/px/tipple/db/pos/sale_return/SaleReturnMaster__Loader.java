package px.tipple.db.pos.sale_return;

import px.tipple.db.pos.sale.SaleMaster__Loader;

// The active sale returns of one party in a period.
public class SaleReturnMaster__Loader extends SaleMaster__Loader {

    public SaleReturnMaster__Loader() {
        super("SALE RETURN");
    }
}
