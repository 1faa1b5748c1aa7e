/*
 * Builds a dated purchase tax report. Its pickers, search field, table and four footer labels go
 * to a Tax__Summary__Excise helper, and construction ends with LoadDatewise. The LOAD, PRINT and
 * EXPORT buttons call the helper's LoadDatewise, print and exportToXL, so the frame itself only
 * lays out and forwards.
 */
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

// The excise duty, IP/TP fees and VAT of each purchase of a period; Enter opens the purchase.
public class Tax_Summary_Excise extends JInternalFrame {

    public Tax_Summary_Excise() {
        super("Purchase | Excise Tax Summary", true, true, true, true);
        // Widgets come first so each setup call gets live components; the button lambdas read hack
        // only when clicked, after this constructor has assigned it.
        initComponents();
        hack = new pos.hack.purchase.Tax__Summary__Excise(this);
        hack.setupUI(table);
        hack.setupUI(dateFrom, dateTo, TF_Search);
        // L_Adv_Lavy is the label shown under Excise Duty and L_Fee the one under IP/TP Fees.
        hack.setUI(L_Adv_Lavy, L_Fee, L_Vat, L_InvoiceCount);
        hack.shortCuts();
        // Loads once at open with whatever the pickers hold, since this frame sets no dates.
        hack.LoadDatewise();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "DATE", "INVOICE NO", "LEDGER ID", "PARTY", "PERMIT DATE", "PERMIT NO", "PURCHASE TYPE",
                "QNTY", "EXCISE DUTY", "IP/TP FEE", "VAT");
        L_InvoiceCount = new JLabel("0");
        L_Adv_Lavy = new JLabel("0.00");
        L_Fee = new JLabel("0.00");
        L_Vat = new JLabel("0.00");
        // LOAD reruns the same LoadDatewise, so changing the pickers takes effect only on that
        // click.
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.LoadDatewise()), "Search", TF_Search,
                        button("PRINT", () -> hack.print()), button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Invoices:", L_InvoiceCount, "Excise Duty:", L_Adv_Lavy, "IP/TP Fees:", L_Fee, "VAT:", L_Vat));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_InvoiceCount;
    private JLabel L_Adv_Lavy;
    private JLabel L_Fee;
    private JLabel L_Vat;
    pos.hack.purchase.Tax__Summary__Excise hack;
}
