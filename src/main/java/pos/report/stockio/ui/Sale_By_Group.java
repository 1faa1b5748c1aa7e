package pos.report.stockio.ui;

import pos.report.stockio.util.Sale__By__Group;

// The sales (all godowns) of a group's items of one packing and case size in a period; Enter opens the sale.
public class Sale_By_Group extends Sale_Lines {

    public Sale_By_Group(long groupId, String name, int size, int config, long from, long to) {
        super("Sale | " + name + " | " + size + " ML x " + config, "ITEM");
        this.groupId = groupId;
        this.size = size;
        this.config = config;
        hack = new Sale__By__Group(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Total_Amount, L_Qnty);
        hack.shortCut();
        open(from, to);
    }

    @Override
    void load() {
        hack.LoadByDate(groupId, ALL_GODOWNS, size, config);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    private static final long ALL_GODOWNS = 0;
    private final long groupId;
    private final int size;
    private final int config;
    Sale__By__Group hack;
}
