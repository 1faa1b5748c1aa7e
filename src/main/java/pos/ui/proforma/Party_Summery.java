package pos.ui.proforma;

import pos.parts.common.Party_Summery_Sales;

// The proforma invoices of a period summed by party; Enter opens the party's proformas.
public class Party_Summery extends Party_Summery_Sales {

    public Party_Summery() {
        super("Proforma | Party Summary");
        // hack is created after super returns, because the base constructor builds the table,
        // pickers and labels it is given.
        hack = new pos.hack.proforma.Party__Summery(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, L_Billed, L_Discount, L_Ajustment, L_Charged, L_GrandTotal, L_InvoiceCount);
        hack.shortCut();
        // The first load on opening. LOAD calls loadAll, which repeats it.
        hack.LoadAll();
    }

    @Override
    protected void loadAll() {
        hack.LoadAll();
    }

    pos.hack.proforma.Party__Summery hack;
}
