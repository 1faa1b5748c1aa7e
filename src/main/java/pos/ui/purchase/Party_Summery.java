package pos.ui.purchase;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The purchases of a period summed by party; Enter opens the party's purchases, F5 reloads from the year's start.
public class Party_Summery extends JInternalFrame {

    public Party_Summery() {
        super("Purchase | Party Summary", true, true, true, true);
        initComponents();
        hack = new pos.hack.purchase.Party__Summery(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, TF_Search);
        hack.setUI(L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_InvoiceCount);
        hack.shortCut();
        hack.LoadAll();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("LEDGER ID", "PARTY", "FROM", "TO", "INVOICES", "ITEM TOTAL", "ADV. LEVY", "FEES", "VAT",
                "BILLED", "TCS", "GRAND TOTAL");
        L_InvoiceCount = new JLabel("0");
        L_Item_Total = new JLabel("0.00");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        L_Billed = new JLabel("0.00");
        L_Tcs = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.LoadAll()), "Search", TF_Search,
                        button("PRINT", () -> hack.print())),
                table,
                row("Invoices:", L_InvoiceCount, "Item Total:", L_Item_Total, "Adv. Levy:", L_Adv_Lavy, "Fees:", L_Fee,
                        "VAT:", L_Vat, "Billed:", L_Billed, "TCS:", L_Tcs, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_InvoiceCount;
    private JLabel L_Item_Total;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    private JLabel L_Billed;
    private JLabel L_Tcs;
    private JLabel L_GrandTotal;
    pos.hack.purchase.Party__Summery hack;
}
