package inventory.ui.stock;

import inventory.hack.stock.Stock__IO__LPL;

// An item's stock in and out of a period in proof litres (LPL).
public class Stock_IO_LPL extends Stock_IO_Litres {

    public Stock_IO_LPL() {
        this(new Stock__IO__LPL());
    }

    private Stock_IO_LPL(Stock__IO__LPL hack) {
        super("Stock | In And Out In LPL", hack::PopulateTable);
        hack.ShortCuts(this, table, TF_Search);
    }
}
