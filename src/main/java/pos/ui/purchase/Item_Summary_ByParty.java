package pos.ui.purchase;

import static pos.parts.common.Report_Parts.button;

// The purchases of one party in a period summed by item: F3 (or PARTY) searches the party, Enter opens the
// item's purchase lines.
public class Item_Summary_ByParty extends Items_ByParty {

    public Item_Summary_ByParty() {
        super("Purchase | Item Summary By Party", "ITEM ID", "ITEM", "PACKING", "QNTY", "ITEM TOTAL", "ADV. LEVY",
                "FEES", "VAT", "TOTAL");
        // hack is still null here. The EXPORT lambda reads it only when clicked, so it must not
        // become hack::exportToXL.
        initComponents("PARTY (F3)", button("EXPORT", () -> hack.exportToXL()));
        hack = new pos.hack.purchase.Item__Summary__ByParty(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_GrandTotal, L_GrandTotal, L_ItemCount, L_Qnty);
        hack.shortcuts();
        // The screen opens on picking a party, like showParties, rather than loading.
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

    pos.hack.purchase.Item__Summary__ByParty hack;
}
