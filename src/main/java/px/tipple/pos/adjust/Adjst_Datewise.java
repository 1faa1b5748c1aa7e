package px.tipple.pos.adjust;

import inventory.ui.Vouchers_Datewise;

// The stock adjustments (in and out) of a period with their count and value; Enter opens the voucher on the
// stock in or the stock out entry.
public class Adjst_Datewise extends Vouchers_Datewise {

    public Adjst_Datewise() {
        super("Adjustments | Datewise", "ID", "DATE", "CATEGORY", "VCH NO", "LEDGER ID", "LEDGER", "QUANTITY",
                "AMOUNT");
        hack = new Utils__Adjst_Datewise(this);
        hack.setUI(table);
        hack.setUI(dtFrom, dtTo, L_Invoice, L_Amount, TF_Search);
        hack.addShortCuts();
        hack.LoadDatewise();
    }

    @Override
    protected void load() {
        hack.LoadDatewise();
    }

    @Override
    protected void exportToXL() {
        hack.exportToXL(table);
    }

    Utils__Adjst_Datewise hack;
}
