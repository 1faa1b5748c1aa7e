package pos.ui.purchase_order;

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

// The purchase orders of one party in a period: F3 (or PARTY) searches the party, Enter opens the order.
public class Partywise extends JInternalFrame {

    public Partywise() {
        this(0, 0, 0);
    }

    public Partywise(long ledgerId, long from, long to) {
        super("Purchase Order | Partywise", true, true, true, true);
        initComponents();
        hack = new pos.hack.purchase_order.Partywise(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_InvoiceCount);
        hack.shortCuts();
        if (from > 0 && to > 0) {
            dateFrom.setDateInMillis(from);
            dateTo.setDateInMillis(to);
        }
        if (ledgerId > 0) {
            load(ledgerId);
        } else {
            hack.showGlass();
        }
    }

    private void load(long ledgerId) {
        this.ledgerId = ledgerId;
        L_Party.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        hack.LoadDatewise(ledgerId);
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        glass = new VchTypeLedger_Search("PURCHASE ORDER", this::load);
        table = table("ID", "DATE", "INVOICE NO", "PERMIT NO", "PERMIT DATE", "QNTY", "ITEM TOTAL", "ADV. LEVY", "FEES",
                "VAT", "BILLED", "TCS", "GRAND TOTAL");
        L_Party = new JLabel("(F3: pick the party)");
        L_InvoiceCount = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Tcs = new JLabel("0.00");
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
                        })),
                table,
                row("Invoices:", L_InvoiceCount, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy, "Fees:", L_Fee,
                        "VAT:", L_Vat, "Billed:", L_Billed, "TCS:", L_Tcs, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private VchTypeLedger_Search glass;
    private JTable table;
    private JLabel L_Party;
    private JLabel L_InvoiceCount;
    private JLabel L_Item_Total;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    private JLabel L_Billed;
    private JLabel L_Tcs;
    private JLabel L_GrandTotal;
    private long ledgerId;
    pos.hack.purchase_order.Partywise hack;
}
