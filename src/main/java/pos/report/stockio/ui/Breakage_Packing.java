package pos.report.stockio.ui;

import pos.report.stockio.util.Breakage__Packing;

// Bottles broken per packing (ml, bottles a case) in a period with BL, LPL and value; Enter opens the vouchers
// of the packing.
public class Breakage_Packing extends Breakage_Totals {

    public Breakage_Packing() {
        super("Breakage | By Packing", "Packings:", true, "PACKING", "BTL/CASE", "QUANTITY", "BL", "LPL", "AMOUNT");
        hack = new Breakage__Packing(this);
        hack.setupTable(table);
        hack.setUI(dtFrom, dtTo, TF_Search, L_TotalItem, L_Amount, L_Qnty, L_Bl, L_Lpl);
        hack.shortCut();
        hack.Load_All();
    }

    @Override
    void load() {
        hack.Load_All();
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    Breakage__Packing hack;
}
