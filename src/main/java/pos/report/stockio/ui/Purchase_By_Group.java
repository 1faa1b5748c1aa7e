package pos.report.stockio.ui;

import pos.report.stockio.util.Purchase__By__Group;

// The purchase lines of a group's packing and case size in a period; Enter opens the purchase.
public class Purchase_By_Group extends Purchase_Lines {

    public Purchase_By_Group(long id, String name, int size, int config, long from, long to) {
        super("Purchase | By Group | " + name + " " + size + " ML", "ITEM");
        this.id = id;
        this.size = size;
        this.config = config;
        hack = new Purchase__By__Group(this);
        hack.setupTable(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Amount, L_Qnty);
        hack.shortCut();
        open(from, to);
    }

    // the purchases' godown
    @Override
    void load() {
        hack.LoadByDate(id, 1L, size, config);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    private final long id;
    private final int size;
    private final int config;
    Purchase__By__Group hack;
}
