package px.tipple.pos.brkg.ui;

import inventory.ui.Vouchers_Datewise;

import px.tipple.pos.brkg.utils.Utils__BRKG_Datewise;

// The breakage vouchers of a period with their count and value; Enter opens the voucher.
public class BRKG_Datewise extends Vouchers_Datewise {

    public BRKG_Datewise() {
        super("Breakage | Datewise", "ID", "DATE", "VCH NO", "PREFIX", "LEDGER ID", "LEDGER", "QUANTITY", "AMOUNT");
        hack = new Utils__BRKG_Datewise(this);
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

    Utils__BRKG_Datewise hack;
}
