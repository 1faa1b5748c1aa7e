package pos.ui.sale_return;

import pos.parts.common.Party_Summery_Sales;

// The sale returns of a period summed by party; Enter opens the party's returns.
public class Party_Summery extends Party_Summery_Sales {

    public Party_Summery() {
        super("Sale Return | Party Summary");
        hack = new pos.hack.sale_return.Party__Summery(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, L_Billed, L_Discount, L_Ajustment, L_Charged, L_GrandTotal, L_InvoiceCount);
        hack.shortCut();
        hack.LoadAll();
    }

    @Override
    protected void loadAll() {
        hack.LoadAll();
    }

    pos.hack.sale_return.Party__Summery hack;
}
