package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock__By__Grouped;

// Closing stock of the items of a group in one size (packing and bottles a case); Enter opens the item's stock.
public class Closing_Stock_By_Group extends Closing_Stock_Sized {

    public Closing_Stock_By_Group(long groupId, int packing, int unitValue) {
        super("Closing Stock | Group " + packing + " ML x " + unitValue, true);
        hack = new Closing__Stock__By__Grouped(this);
        hack.setupUI(L_TotalItems, TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue, TF_LostStock,
                TF_LostValue, TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue, TF_Search);
        hack.setupUI(table);
        hack.setTableFilter();
        hack.shortCut();
        hack.LoadAll(groupId, packing, unitValue);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    Closing__Stock__By__Grouped hack;
}
