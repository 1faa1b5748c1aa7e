/*
 * Lists an item's purchase lines in one godown over a period, with PARTY as the fifth column. The
 * constructor gives the inherited widgets to a Purchase__By__Item helper. open then sets the
 * period and calls load, which asks the helper for itemId and godown.
 */
package pos.report.stockio.ui;

import pos.report.stockio.util.Purchase__By__Item;

// The purchase lines of an item in a godown in a period; Enter opens the purchase.
public class Purchase_By_Item extends Purchase_Lines {

    public Purchase_By_Item(long itemId, long godown, String name, int size, long from, long to) {
        super("Purchase | By Item | " + name + " " + size + " ML", "PARTY");
        this.itemId = itemId;
        this.godown = godown;
        hack = new Purchase__By__Item(this);
        hack.setupTable(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Amount, L_Qnty);
        hack.shortCut();
        // open comes last because load needs hack, itemId and godown already assigned.
        open(from, to);
    }

    @Override
    void load() {
        hack.LoadByDate(itemId, godown);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    private final long itemId;
    private final long godown;
    Purchase__By__Item hack;
}
