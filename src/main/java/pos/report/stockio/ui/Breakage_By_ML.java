package pos.report.stockio.ui;

import pos.report.stockio.util.Breakage__By__ML;

// The breakage vouchers of one packing (ml, bottles a case) in a period, every godown (opened from Breakage by
// Packing); Enter opens the voucher.
public class Breakage_By_ML extends Breakage_Vouchers {

    public Breakage_By_ML(int size, int config, long from, long to) {
        super("Breakage | " + size + " ML x " + config);
        this.size = size;
        this.config = config;
        hack = new Breakage__By__ML(this);
        hack.setupTable(table);
        hack.setUI(dtFrom, dtTo, TF_Search, L_TotalItem, L_Amount, L_Qnty);
        hack.shortCut();
        open(from, to);
    }

    @Override
    void load() {
        hack.LoadByDate(GODOWN_ALL, size, config);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    private static final long GODOWN_ALL = 0;
    private final int size;
    private final int config;
    Breakage__By__ML hack;
}
