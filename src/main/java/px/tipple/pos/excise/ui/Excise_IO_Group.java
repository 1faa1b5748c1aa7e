/*
 * Passes nine column names to Excise_IO_Report, hands its buttons, table, total labels, search
 * field and pickers to Utils__Excise_IO_Group, and loads once.
 */
package px.tipple.pos.excise.ui;

import px.tipple.pos.excise.utils.Utils__Excise_IO_Group;

// Bottles, BL and LPL purchased and sold in a period per group.
public class Excise_IO_Group extends Excise_IO_Report {

    public Excise_IO_Group() {
        super("Excise | Inward And Outward By Group", "ID", "GROUP", "PACKING", "IN QNTY", "IN BL", "IN LPL",
            "OUT QNTY", "OUT BL", "OUT LPL");
        // The helper is created after the superclass constructors have built every component, so
        // the setup calls below receive built fields.
        hack = new Utils__Excise_IO_Group(this);
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        hack.createProgress();
        hack.setupTable(table);
        hack.setupUI(L_TotalItem, L_IQnty, L_OQnty, L_Ibl, L_Obl);
        hack.setupUI(TF_Search);
        hack.setupUI(pickF, pickT, 0, 0);
        hack.setTableFilter();
        hack.shortCuts();
        // This first load runs on opening; LOAD repeats it with the dates picked at that time.
        hack.Load_All();
    }

    Utils__Excise_IO_Group hack;
}
