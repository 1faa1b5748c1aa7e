package px.tipple.pos.excise.ui;

import px.tipple.pos.excise.utils.Utils__Excise_I_Group;

// Bottles, BL and LPL purchased in a period per group and size; Enter opens the group's closing stock.
public class Excise_I_Group extends Excise_Report {

    public Excise_I_Group() {
        super("Excise | Inward By Group", "ID", "GROUP", "PACKING", "BTL/CASE", "INWARD QNTY", "INWARD BL",
            "INWARD LPL");
        hack = new Utils__Excise_I_Group(this);
        Btn_Load.addActionListener(e -> hack.load_All());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        hack.setupTable(table);
        hack.setupUI(pickF, pickT, TF_Search, L_Qnty, L_BL, L_LPL, L_TotalItem);
        hack.setTableFilter();
        hack.shortCuts();
        hack.load_All();
    }

    Utils__Excise_I_Group hack;
}
