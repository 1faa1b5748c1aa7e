package px.tipple.pos.excise.ui;

import px.tipple.pos.excise.utils.Utils__Excise_I_Packing;

// Bottles, BL and LPL purchased in a period per size; Enter opens the stock of the items of that size.
public class Excise_I_Packing extends Excise_Report {

    public Excise_I_Packing() {
        super("Excise | Inward By Packing", "PACKING", "BTL/CASE", "INWARD QNTY", "INWARD BL", "INWARD LPL");
        hack = new Utils__Excise_I_Packing(this);
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        hack.setupTable(table);
        hack.setupUI(pickF, pickT, TF_Search, L_Qnty, L_BL, L_LPL, L_TotalItem);
        hack.setTableFilter();
        hack.shortCuts();
        hack.Load_All();
    }

    Utils__Excise_I_Packing hack;
}
