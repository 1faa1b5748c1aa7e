package pos.report.stockio.ui;

import pos.report.stockio.util.Breakage__By__Item;

// One item's breakage vouchers in a godown and period (opened from Breakage Item Summary); Enter opens the voucher.
public class Breakage_By_Item extends Breakage_Vouchers {

    public Breakage_By_Item(long itemId, long godown, String name, int size, long from, long to) {
        super("Breakage | " + name + " " + size + " ML");
        this.itemId = itemId;
        this.godown = godown;
        hack = new Breakage__By__Item(this);
        hack.setupTable(table);
        hack.setUI(dtFrom, dtTo, TF_Search, L_TotalItem, L_Amount, L_Qnty);
        hack.shortCut();
        open(from, to);
    }

    @Override
    void load() {
        hack.LoadByDate(itemId, godown);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    private final long itemId;
    private final long godown;
    Breakage__By__Item hack;
}
