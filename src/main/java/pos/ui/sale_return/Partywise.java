package pos.ui.sale_return;

import pos.parts.common.Partywise_Sales;

// The sale returns of one party in a period: F3 (or PARTY) searches the party, Enter opens the return, Ctrl+P prints.
public class Partywise extends Partywise_Sales {

    public Partywise() {
        this(0, 0, 0);
    }

    public Partywise(long ledgerId, long from, long to) {
        super("Sale Return | Partywise", "SALE RETURN", "VOUCHER NO");
        hack = new pos.hack.sale_return.Partywise(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Billed, L_Discount, L_Charged, L_Ajustment, L_GrandTotal, L_InvoiceCount);
        hack.shortCuts();
        open(ledgerId, from, to);
    }

    @Override
    protected void loadParty(long ledgerId) {
        hack.loadByDate(ledgerId);
    }

    @Override
    protected void showParties() {
        hack.showGlass();
    }

    @Override
    protected void printParty() {
        hack.print();
    }

    @Override
    protected void exportToXL() {
        hack.exportToXL();
    }

    pos.hack.sale_return.Partywise hack;
}
