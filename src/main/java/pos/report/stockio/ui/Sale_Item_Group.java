package pos.report.stockio.ui;

import pos.report.stockio.util.Sale__Item__Group;

// The sales of a period summed by group, packing and case size; Enter opens the sales of the row.
public class Sale_Item_Group extends Sale_Summary {

    public Sale_Item_Group() {
        super("Sale | By Item Group", "GROUP ID", "GROUP");
        hack = new Sale__Item__Group(this);
        hack.setIOType("O", "SALE");
        hack.setupTable(table);
        hack.setUpUI(dt_from, dt_to, TF_Search, L_Qnty, L_Billed, L_Discount, L_Amount, L_TotalItem);
        hack.shortCut();
        hack.loadByDate();
    }

    @Override
    void load() {
        hack.loadByDate();
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    Sale__Item__Group hack;
}
