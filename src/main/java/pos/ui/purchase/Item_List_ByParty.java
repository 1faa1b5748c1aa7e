package pos.ui.purchase;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.row;

import javax.swing.JLabel;

import pos.parts.common.Party_Report;

// The purchase lines of one party in a period, item by item: PARTY searches the party, Enter opens the purchase.
public class Item_List_ByParty extends Party_Report {

    public Item_List_ByParty() {
        super("Purchase | Item List By Party", "PURCHASE", "(pick the party)", "ITEM ID", "ITEM", "PACKING", "ID",
                "INVOICE NO", "DATE", "QNTY", "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT", "TOTAL");
        initComponents();
        hack = new pos.hack.purchase.Item__List__ByParty(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_GrandTotal, L_GrandTotal, L_ItemCount, L_Qnty);
        hack.shortCuts();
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

    private void initComponents() {
        L_ItemCount = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                top("PARTY"),
                table,
                row("Rows:", L_ItemCount, "Qnty:", L_Qnty, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy,
                        "Fees:", L_Fee, "VAT:", L_Vat, "Total:", L_GrandTotal));
    }

    private JLabel L_ItemCount;
    private JLabel L_Qnty;
    private JLabel L_Item_Total;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    private JLabel L_GrandTotal;
    pos.hack.purchase.Item__List__ByParty hack;
}
