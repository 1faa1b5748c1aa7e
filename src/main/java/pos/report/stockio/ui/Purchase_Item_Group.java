/*
 * Passes printable as true for PRINT and EXPORT, then configures the Purchase__Item__Group
 * controller for purchases.
 */
package pos.report.stockio.ui;

import pos.report.stockio.util.Purchase__Item__Group;

// The purchases of a period summed by group, packing and case size; Enter opens the lines.
public class Purchase_Item_Group extends Purchase_Summary {

    public Purchase_Item_Group() {
        super("Purchase | Group Summary", true, "ID", "GROUP", "PACKING", "BTL/CASE", "QNTY", "ITEM TOTAL", "TAX",
                "TOTAL");
        hack = new Purchase__Item__Group(this);
        // This is set before setupTable and the first loadByDate, so the initial load already uses
        // this type.
        hack.setIOType("I", "PURCHASE");
        hack.setupTable(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalQnty, L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalItem);
        hack.shortCut();
        // This first load runs over the base class's default period, from the first day of the
        // year to today.
        hack.loadByDate();
    }

    @Override
    void load() {
        hack.loadByDate();
    }

    @Override
    void print() {
        hack.print();
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    Purchase__Item__Group hack;
}
