package pos.ui.purchase;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.row;

import javax.swing.JComponent;
import javax.swing.JLabel;

import pos.parts.common.Party_Report;

// The purchase lines of one party in a period, listed or summed by item, with their totals.
abstract class Items_ByParty extends Party_Report {

    Items_ByParty(String title, String... columns) {
        // Every purchase party report passes PURCHASE and the placeholder "(pick the party)". The
        // columns head the table.
        super(title, "PURCHASE", "(pick the party)", columns);
    }

    // The party bar (the party button, then the given parts), the table and the totals.
    void initComponents(String partyButton, JComponent... more) {
        L_ItemCount = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        // table comes from Party_Report and already exists here. Subclasses call this after super
        // and before building hack.
        arrange(this,
                top(partyButton, more),
                table,
                row("Rows:", L_ItemCount, "Qnty:", L_Qnty, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy,
                        "Fees:", L_Fee, "VAT:", L_Vat, "Total:", L_GrandTotal));
    }

    JLabel L_ItemCount;
    JLabel L_Qnty;
    JLabel L_Item_Total;
    JLabel L_Adv_Lavy;
    JLabel L_Fee;
    JLabel L_Vat;
    JLabel L_GrandTotal;
}
