package pos.ui.purchase;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.accounts.v3.db.ledger.LedgerLoader;

import uistyle.dtPiker.DatePicker;

// The purchases of one party in a period summed by item: F3 (or PARTY) searches the party, Enter opens the
// item's purchase lines.
public class Item_Summary_ByParty extends JInternalFrame {

    public Item_Summary_ByParty() {
        super("Purchase | Item Summary By Party", true, true, true, true);
        initComponents();
        hack = new pos.hack.purchase.Item__Summary__ByParty(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_GrandTotal, L_GrandTotal, L_ItemCount, L_Qnty);
        hack.shortcuts();
        hack.showGlass();
    }

    private void load(long ledgerId) {
        this.ledgerId = ledgerId;
        L_Party.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        hack.LoadAll(ledgerId);
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        glass = new VchTypeLedger_Search("PURCHASE", this::load);
        table = table("ITEM ID", "ITEM", "PACKING", "QNTY", "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT", "TOTAL");
        L_Party = new JLabel("(pick the party)");
        L_ItemCount = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo,
                        button("LOAD", () -> {
                            if (ledgerId > 0) {
                                load(ledgerId);
                            }
                        }),
                        button("PARTY (F3)", () -> hack.showGlass()), L_Party,
                        button("PRINT", () -> {
                            if (ledgerId > 0) {
                                hack.print();
                            }
                        }),
                        button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Rows:", L_ItemCount, "Qnty:", L_Qnty, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy,
                        "Fees:", L_Fee, "VAT:", L_Vat, "Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private VchTypeLedger_Search glass;
    private JTable table;
    private JLabel L_Party;
    private JLabel L_ItemCount;
    private JLabel L_Qnty;
    private JLabel L_Item_Total;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    private JLabel L_GrandTotal;
    private long ledgerId;
    pos.hack.purchase.Item__Summary__ByParty hack;
}
