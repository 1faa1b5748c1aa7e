package px.tipple.pos.excise.ui;

import px.tipple.pos.excise.utils.Utils__Excise_O_Category;

// Bottles, BL and LPL sold in a period per category and size; Enter opens the category's closing stock.
public class Excise_O_Category extends Excise_Report {

    public Excise_O_Category() {
        super("Excise | Outward By Category", "ID", "CATEGORY", "PACKING", "BTL/CASE", "OUTWARD QNTY", "OUTWARD BL",
            "OUTWARD LPL");
        hack = new Utils__Excise_O_Category(this);
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        hack.setupTable(table);
        hack.setupUI(pickF, pickT, TF_Search, L_Qnty, L_BL, L_LPL, L_TotalItem);
        hack.setTableFilter();
        hack.shortCuts();
        hack.Load_All();
    }

    Utils__Excise_O_Category hack;
}
