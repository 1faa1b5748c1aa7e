/*
 * Shows one purchase invoice's annexure. A master record, fetched either by id or by the voucher
 * number typed in TF_VoucherNo, goes through load. load copies the master's tax amounts into an
 * InvVoucherTaxSummary and has the Purchase__Annexure helper fill the item table, the header and
 * tax fields, and the quantity, BL and LPL totals. The no-argument constructor only builds the
 * widgets and gives the table to the helper, so that frame starts empty until a number is entered.
 */
package pos.ui.purchase;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;

// The annexure of one purchase invoice: its items category by category with BL, LPL, fees, levy and VAT. Opened
// without an id it loads the purchase whose invoice number is typed (Enter or LOAD).
public class Purchase_Annexure extends JInternalFrame {

    public Purchase_Annexure() {
        super("Purchase | Annexure", true, true, true, true);
        initComponents();
        hack = new pos.hack.purchase.Purchase__Annexure(this);
        hack.setupTable(table);
    }

    public Purchase_Annexure(long masterId) {
        // Runs the no-argument constructor first so the widgets and helper exist before load
        // touches them.
        this();
        load(new MasterLoader().byId(masterId).get());
    }

    private void loadByVoucherNo() {
        // The typed number is trimmed, so stray spaces around it do not spoil the match, and the
        // lookup is limited to PURCHASE vouchers.
        InvVoucherMaster master = new MasterLoader().byVchNo("PURCHASE", TF_VoucherNo.getText().trim()).get();
        // An id of zero or less counts as no match; the annexure already on screen is then left as
        // it was.
        if (master.getId() > 0) {
            load(master);
        }
    }

    private void load(InvVoucherMaster master) {
        // Writes the stored voucher number back, so the field shows it even when the frame was
        // opened by id.
        TF_VoucherNo.setText(master.getVoucherNo());
        // The tax summary is built from the master's own advance levy, fees, VAT, TCS and total
        // tax, tagged with the master id.
        InvVoucherTaxSummary tax = new InvVoucherTaxSummary();
        tax.setMasterId(master.getId());
        tax.setAdvLevy(master.getAdvLevy());
        tax.setFees(master.getFees());
        tax.setVat(master.getVat());
        tax.setTcs(master.getTcs());
        tax.setTotalTax(master.getTotalTax());
        // Fills the item table first, then the three LoadInvoiceDetail overloads fill the header
        // fields, the tax fields and the footer totals.
        hack.LoadTable(master.getId(), "I");
        hack.LoadInvoiceDetail(master, L_InvNo, TF_InvDate, TF_OrderNo, TF_OrderDate);
        hack.LoadInvoiceDetail(master, tax, TF_LedgerName, TF_ProductValue, TF_AdvLavy, TF_Vat, TF_Fees);
        hack.LoadInvoiceDetail(master, L_Qnty, L_LPL, L_BL);
    }

    private void initComponents() {
        TF_VoucherNo = new JTextField(10);
        // Enter in this field runs the same lookup as the LOAD button.
        TF_VoucherNo.addActionListener(e -> loadByVoucherNo());
        L_InvNo = new JLabel("-");
        TF_InvDate = field(10);
        TF_OrderNo = field(10);
        TF_OrderDate = field(10);
        TF_LedgerName = field(20);
        TF_ProductValue = field(10);
        TF_AdvLavy = field(10);
        TF_Vat = field(10);
        TF_Fees = field(10);
        L_Qnty = new JLabel("0");
        L_BL = new JLabel("0.000");
        L_LPL = new JLabel("0.000");
        table = table("ID", "ITEM ID", "ITEM", "MRP", "QNTY", "UNIT", "BL", "LPL", "RATE", "PRODUCT VALUE", "FEES/UNIT",
                "FEES", "ADV. LEVY/UNIT", "ADV. LEVY", "VAT/UNIT", "VAT", "TOTAL");

        // The two read-only detail rows sit above the scrolled table, with 5-pixel gaps, and this
        // panel fills the middle of the frame.
        JPanel center = new JPanel(new BorderLayout(5, 5));
        JPanel details = new JPanel(new GridLayout(2, 1));
        details.add(row("Party", TF_LedgerName, "Date", TF_InvDate, "Permit No", TF_OrderNo, "Permit Date",
                TF_OrderDate));
        details.add(row("Billed", TF_ProductValue, "Adv. Levy", TF_AdvLavy, "Fees", TF_Fees, "VAT", TF_Vat));
        center.add(details, BorderLayout.NORTH);
        center.add(new JScrollPane(table), BorderLayout.CENTER);
        arrange(this,
                row("Invoice No", TF_VoucherNo, button("LOAD", () -> loadByVoucherNo()), "Annexure of", L_InvNo),
                center,
                row("Qnty:", L_Qnty, "BL:", L_BL, "LPL:", L_LPL));
    }

    /**
     * Each value the annexure displays uses one of these read-only fields; only TF_VoucherNo takes
     * input.
     */
    private JTextField field(int columns) {
        JTextField tf = new JTextField(columns);
        tf.setEditable(false);
        return tf;
    }

    private JTextField TF_VoucherNo;
    private JLabel L_InvNo;
    private JTextField TF_InvDate;
    private JTextField TF_OrderNo;
    private JTextField TF_OrderDate;
    private JTextField TF_LedgerName;
    private JTextField TF_ProductValue;
    private JTextField TF_AdvLavy;
    private JTextField TF_Vat;
    private JTextField TF_Fees;
    private JLabel L_Qnty;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JTable table;
    pos.hack.purchase.Purchase__Annexure hack;
}
