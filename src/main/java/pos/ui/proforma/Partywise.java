package pos.ui.proforma;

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

// The proforma invoices of one party in a period: F3 (or PARTY) searches the party, Enter opens the proforma,
// Ctrl+P prints.
public class Partywise extends JInternalFrame {

    public Partywise() {
        this(0, 0, 0);
    }

    public Partywise(long ledgerId, long from, long to) {
        super("Proforma | Partywise", true, true, true, true);
        initComponents();
        hack = new pos.hack.proforma.Partywise(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, glass);
        hack.setUI(L_Billed, L_Discount, L_Charged, L_Ajustment, L_GrandTotal, L_InvoiceCount);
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
        hack.loadByDate(ledgerId);
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        glass = new VchTypeLedger_Search("PROFORMA", this::load);
        table = table("ID", "DATE", "INVOICE NO", "QNTY", "BILLED", "DISCOUNT", "ADJUSTMENT", "CHARGED", "GRAND TOTAL");
        L_Party = new JLabel("(F3: pick the party)");
        L_InvoiceCount = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Charged = new JLabel("0.00");
        L_Ajustment = new JLabel("0.00");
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
                row("Invoices:", L_InvoiceCount, "Billed:", L_Billed, "Discount:", L_Discount,
                        "Adjustment:", L_Ajustment, "Charged:", L_Charged, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private VchTypeLedger_Search glass;
    private JTable table;
    private JLabel L_Party;
    private JLabel L_InvoiceCount;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Charged;
    private JLabel L_Ajustment;
    private JLabel L_GrandTotal;
    private long ledgerId;
    pos.hack.proforma.Partywise hack;
}
