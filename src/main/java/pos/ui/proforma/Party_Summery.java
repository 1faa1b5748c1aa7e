package pos.ui.proforma;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The proforma invoices of a period summed by party; Enter opens the party's proformas.
public class Party_Summery extends JInternalFrame {

    public Party_Summery() {
        super("Proforma | Party Summary", true, true, true, true);
        initComponents();
        hack = new pos.hack.proforma.Party__Summery(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, L_Billed, L_Discount, L_Ajustment, L_Charged, L_GrandTotal, L_InvoiceCount);
        hack.shortCut();
        hack.LoadAll();
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        table = table("LEDGER ID", "PARTY", "FROM", "TO", "INVOICES", "BILLED", "DISCOUNT", "ADJUSTMENT", "CHARGED",
                "GRAND TOTAL");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Ajustment = new JLabel("0.00");
        L_Charged = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        L_InvoiceCount = new JLabel("0");
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", () -> hack.LoadAll())),
                table,
                row("Parties:", L_InvoiceCount, "Billed:", L_Billed, "Discount:", L_Discount,
                        "Adjustment:", L_Ajustment, "Charged:", L_Charged, "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JTable table;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Ajustment;
    private JLabel L_Charged;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    pos.hack.proforma.Party__Summery hack;
}
