package pos.ui.purchase;

// The purchase lines of one party in a period, item by item: PARTY searches the party, Enter opens the purchase.
public class Item_List_ByParty extends Items_ByParty {

    public Item_List_ByParty() {
        super("Purchase | Item List By Party", "ITEM ID", "ITEM", "PACKING", "ID", "INVOICE NO", "DATE", "QNTY",
                "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT", "TOTAL");
        // This runs after super, which provides the table, and before hack, which is given the
        // labels it creates.
        initComponents("PARTY");
        hack = new pos.hack.purchase.Item__List__ByParty(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        // The eight labels go to hack in this order, L_GrandTotal twice included.
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_GrandTotal, L_GrandTotal, L_ItemCount, L_Qnty);
        hack.shortCuts();
        // This is the same call as showParties, so the screen opens on picking a party rather than
        // on a load.
        hack.showGlass();
    }

    @Override
    protected void loadParty(long ledgerId) {
        hack.LoadAll(ledgerId);
    }

    @Override
    protected void showParties() {
        hack.showGlass();
    }

    @Override
    protected void printParty() {
        hack.print();
    }

    pos.hack.purchase.Item__List__ByParty hack;
}
