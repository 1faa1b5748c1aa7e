package pos.report.stockio.ui;

import pos.report.stockio.util.Purchase__Item__Summary;

// The purchases of a period summed by item; Enter opens the item's purchase lines.
public class Purchase_Item_Summary extends Purchase_Summary {

    public Purchase_Item_Summary() {
        super("Purchase | Item Summary", false, "ID", "CODE", "ITEM", "PACKING", "QNTY", "ITEM TOTAL", "TAX", "TOTAL");
        hack = new Purchase__Item__Summary(this);
        hack.setUI(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalQnty, L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalItem);
        hack.shortCut();
        hack.loadByDate();
    }

    @Override
    void load() {
        hack.loadByDate();
    }

    Purchase__Item__Summary hack;
}
