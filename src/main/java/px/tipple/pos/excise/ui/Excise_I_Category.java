package px.tipple.pos.excise.ui;

import px.tipple.pos.excise.utils.Utils__Excise_I_Category;

// Bottles, BL and LPL purchased in a period per category and size; Enter opens the category's closing stock.
public class Excise_I_Category extends Excise_Report {

    public Excise_I_Category() {
        super("Excise | Inward By Category", "ID", "CATEGORY", "PACKING", "BTL/CASE", "INWARD QNTY", "INWARD BL",
            "INWARD LPL");
        hack = new Utils__Excise_I_Category(this);
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        hack.setupTable(table);
        hack.setupUI(pickF, pickT, TF_Search, L_Qnty, L_BL, L_LPL, L_TotalItem);
        hack.setTableFilter();
        hack.shortCuts();
        hack.Load_All();
    }

    Utils__Excise_I_Category hack;
}
