package pos.report.stockio.ui;

import pos.report.stockio.util.Breakage__Item__Summary;

// Bottles broken per item in a period with BL, LPL and value; Enter opens the item's breakage vouchers.
public class Breakage_Item_Summary extends Breakage_Totals {

    public Breakage_Item_Summary() {
        super("Breakage | Item Summary", "Items:", false, "ID", "CODE", "ITEM NAME", "PACKING", "QUANTITY", "BL", "LPL",
                "AMOUNT");
        hack = new Breakage__Item__Summary(this);
        hack.setUI(table);
        hack.setUI(dtFrom, dtTo, TF_Search, L_TotalItem, L_Amount, L_Qnty, L_Bl, L_Lpl);
        hack.shortCut();
        hack.loadByDate();
    }

    @Override
    void load() {
        hack.loadByDate();
    }

    Breakage__Item__Summary hack;
}
