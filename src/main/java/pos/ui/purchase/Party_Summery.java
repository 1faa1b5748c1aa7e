package pos.ui.purchase;

import static pos.parts.common.Report_Parts.button;

import pos.parts.common.Party_Summery_Purchases;

// The purchases of a period summed by party; Enter opens the party's purchases, F5 reloads from the year's start.
public class Party_Summery extends Party_Summery_Purchases {

    public Party_Summery() {
        super("Purchase | Party Summary");
        // PRINT's lambda reads hack when clicked. hack is assigned on the next line, after this
        // call has returned.
        initComponents(button("PRINT", () -> hack.print()));
        hack = new pos.hack.purchase.Party__Summery(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, TF_Search);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_InvoiceCount);
        hack.shortCut();
        // The first load on opening. LOAD, through loadAll, repeats it.
        hack.LoadAll();
    }

    @Override
    protected void loadAll() {
        hack.LoadAll();
    }

    pos.hack.purchase.Party__Summery hack;
}
