package pos.ui.purchase_order;

import pos.parts.common.Party_Summery_Purchases;

// The purchase orders of a period summed by party; Enter opens the party's orders, F5 reloads from the year's start.
public class Party_Summery extends Party_Summery_Purchases {

    public Party_Summery() {
        super("Purchase Order | Party Summary");
        initComponents();
        // The hack comes after initComponents because setupUI and setUI take the components it
        // builds. LoadAll runs last, once they are all set.
        hack = new pos.hack.purchase_order.Party__Summery(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, TF_Search);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_InvoiceCount);
        hack.shortCut();
        hack.LoadAll();
    }

    @Override
    protected void loadAll() {
        // This is the reload the base class asks for. It uses the same load as the constructor.
        hack.LoadAll();
    }

    pos.hack.purchase_order.Party__Summery hack;
}
