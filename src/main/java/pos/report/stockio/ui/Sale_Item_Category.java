/*
 * Sums the period's sales by category, packing and case size through a Sale__Item__Category helper
 * set to O and SALE, keyed by CATEGORY ID and CATEGORY (GROUP). The constructor wires the
 * inherited widgets to the helper and loads once. LOAD and EXPORT reach it through load and
 * exportToXL.
 */
package pos.report.stockio.ui;

import pos.report.stockio.util.Sale__Item__Category;

// The sales of a period summed by category, packing and case size.
public class Sale_Item_Category extends Sale_Summary {

    public Sale_Item_Category() {
        super("Sale | By Item Category", "CATEGORY ID", "CATEGORY (GROUP)");
        hack = new Sale__Item__Category(this);
        hack.setIOType("O", "SALE");
        hack.setupTable(table);
        // setUpUI takes the quantity label first and the row count last, an order unlike the label
        // order of the other setUI calls.
        hack.setUpUI(dt_from, dt_to, TF_Search, L_Qnty, L_Billed, L_Discount, L_Amount, L_TotalItem);
        hack.shortCut();
        hack.loadByDate();
    }

    @Override
    void load() {
        hack.loadByDate();
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    Sale__Item__Category hack;
}
