package inventory.ui.stock;

import inventory.hack.stock.Stock__IO_BL;

// An item's stock in and out of a period in bulk litres (BL).
public class Stock_IO_BL extends Stock_IO_Litres {

    public Stock_IO_BL() {
        this(new Stock__IO_BL());
    }

    private Stock_IO_BL(Stock__IO_BL hack) {
        super("Stock | In And Out In BL", hack::PopulateTable);
        hack.ShortCuts(this, table, TF_Search);
    }
}
