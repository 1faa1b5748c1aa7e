package px.tipple.inv.stockio.cats;

import inventory.ui.Stock_IO_Summed;

// Stock in and out in a period by category and size; Enter opens the category's items in that size.
public class Stock_IO_Category extends Stock_IO_Summed {

    public Stock_IO_Category() {
        super("Stock | In And Out By Category", "CATEGORY NAME");
        hack = new Stock__IO__Category(this);
        hack.setupTable(table, TF_Search, TF_InwardQnty, TF_InwardValue, TF_OutwardQnty, TF_OutwardValue);
        hack.setupUI(dtFrom, dtTo);
        hack.shortCuts();
        hack.setTableFilter();
        hack.Load_All();
    }

    @Override
    protected void load() {
        hack.Load_All();
    }

    @Override
    protected void print() {
        hack.print();
    }

    @Override
    protected void exportToXL() {
        hack.exportToXL();
    }

    Stock__IO__Category hack;
}
