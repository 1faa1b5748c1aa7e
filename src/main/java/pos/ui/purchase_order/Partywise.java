package pos.ui.purchase_order;

import pos.parts.common.Partywise_Purchases;

// The purchase orders of one party in a period: F3 (or PARTY) searches the party, Enter opens the order.
public class Partywise extends Partywise_Purchases {

    public Partywise() {
        // Zero for the ledger and for both ends of the period.
        this(0, 0, 0);
    }

    public Partywise(long ledgerId, long from, long to) {
        super("Purchase Order | Partywise", "PURCHASE ORDER");
        hack = new pos.hack.purchase_order.Partywise(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_InvoiceCount);
        hack.shortCuts();
        // open comes last, once the hack has the table, dates, glass and labels, because
        // loadParty, showParties and printParty all go through it.
        open(ledgerId, from, to);
    }

    @Override
    protected void loadParty(long ledgerId) {
        hack.LoadDatewise(ledgerId);
    }

    @Override
    protected void showParties() {
        hack.showGlass();
    }

    @Override
    protected void printParty() {
        hack.print();
    }

    pos.hack.purchase_order.Partywise hack;
}
