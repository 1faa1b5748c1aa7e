package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock__By__Category;

// Closing stock of the items of a category in one size (packing and bottles a case); Enter opens the item's stock.
public class Closing_Stock_By_Category extends Closing_Stock_Sized {

    public Closing_Stock_By_Category(long categoryId, int packing, int unitValue) {
        super("Closing Stock | Category " + packing + " ML x " + unitValue, true);
        hack = new Closing__Stock__By__Category(this);
        hack.setupUI(L_TotalItems, TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue, TF_LostStock,
                TF_LostValue, TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue, TF_Search);
        hack.setupUI(table);
        hack.setTableFilter();
        hack.shortCut();
        hack.LoadAll(categoryId, packing, unitValue);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    Closing__Stock__By__Category hack;
}
