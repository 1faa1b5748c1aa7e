/*
 * Builds the shared sale-lines screen with PARTY as its name column. It gives the table, pickers,
 * search field and totals to a Sale__Return__By__Item helper and opens the given period. LOAD and
 * EXPORT reach the helper through load and exportToXL.
 */
package pos.report.stockio.ui;

import pos.report.stockio.util.Sale__Return__By__Item;

// The returns of one item to a godown in a period; Enter opens the sale return.
public class Sale_Return_By_Item extends Sale_Lines {

    public Sale_Return_By_Item(long itemId, long godown, String name, int size, long from, long to) {
        super("Sale Return | " + name + " | " + size + " ML", "PARTY");
        this.itemId = itemId;
        this.godown = godown;
        hack = new Sale__Return__By__Item(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Total_Amount, L_Qnty);
        hack.shortCut();
        // open ends in load, which calls hack, so this stays the last step, after hack is set;
        // moved earlier it would throw NullPointerException.
        open(from, to);
    }

    @Override
    void load() {
        // Reloads with the fixed item and godown from the constructor.
        hack.LoadByDate(itemId, godown);
    }

    @Override
    void exportToXL() {
        hack.exportToXL();
    }

    private final long itemId;
    private final long godown;
    Sale__Return__By__Item hack;
}
