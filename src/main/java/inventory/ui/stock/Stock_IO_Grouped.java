package inventory.ui.stock;

import inventory.hack.stock.Stock__IO__Grouped;
import inventory.ui.Stock_IO_Summed;

// Stock in and out in a period by group and size; Enter opens the group's items in that size.
public class Stock_IO_Grouped extends Stock_IO_Summed {

    public Stock_IO_Grouped() {
        super("Stock | In And Out By Group", "GROUP NAME");
        hack = new Stock__IO__Grouped(this);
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

    Stock__IO__Grouped hack;
}
