package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock__By__Mrp;

// Closing stock of the items of one MRP and size (packing and bottles a case); Enter opens the item's stock.
public class Closing_Stock_By_Mrp extends Closing_Stock_Sized {

    public Closing_Stock_By_Mrp(double mrp, int packing, int unitValue) {
        super("Closing Stock | MRP " + mrp + ", " + packing + " ML x " + unitValue, false);
        hack = new Closing__Stock__By__Mrp(this);
        hack.setupUI(L_TotalItems, TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue, TF_LostStock,
                TF_LostValue, TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue, TF_Search);
        hack.setupUI(table);
        hack.setTableFilter();
        hack.shortCut();
        hack.LoadAll(mrp, packing, unitValue);
    }

    Closing__Stock__By__Mrp hack;
}
