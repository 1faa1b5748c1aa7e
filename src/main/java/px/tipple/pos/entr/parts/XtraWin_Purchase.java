/*
 * A window for the extra header fields of a purchase voucher, taken from the POS_Components entry
 * that opens it. The constructor builds two pages in a CardLayout and then wires them up in
 * LoadDefault. Purchase__Extra fills the invoice fields and summary labels from the master.
 * Purchase_UB__Extra and Challan__Details set the key handling and the focus chains. Key releases
 * in discount %, charged amount and adjustment write those values into the master, have pos
 * recalculate it, and redraw the totals. SAVE copies the text fields into the master, asks pos to
 * update and redraw, and closes the window.
 */
package px.tipple.pos.entr.parts;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pos.hack.purchase.Challan__Details;
import pos.hack.purchase.Purchase_UB__Extra;
import pos.hack.purchase.Purchase__Extra;

import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.util.POS_Components;

import styles.TF;

import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

// More details of a purchase: page 1 the supplier's invoice, charges and totals, page 2 the buyer, delivery and challans.
public class XtraWin_Purchase extends JInternalFrame {

    /**
     * The entry that owns the voucher; calculate, showTotals and save call its calculateMaster,
     * updateAll and reloadMasterUI.
     */
    POS_Components pos;

    /**
     * Fetched from pos once, in the constructor; every later read and write in this window goes
     * through this reference.
     */
    InvVoucherMaster master;

    /**
     * initComponents must run before LoadDefault, because LoadDefault hands the fields and labels
     * to the helpers and they would still be null otherwise.
     */
    public XtraWin_Purchase(POS_Components pos) {
        super("Purchase | More Details", true, true, true, true);
        this.pos = pos;
        master = pos.getMaster();
        initComponents();
        LoadDefault();
    }

    /**
     * extra is assigned on the first line here, and showTotals uses it, so showTotals and the key
     * listeners can only work once this method has run.
     */
    private void LoadDefault() {
        extra = new Purchase__Extra(master);
        extra.setFields(TF_SupplierInvNo, TF_OrderNo, TF_OrderDate, TF_Weight, TF_Bundle, TF_DiscountPercentage,
                TF_DiscountAmount, TF_OtherCharge, TF_ChargedAmout, TF_Adjustment, TF_RoundOf);
        extra.setLabels(L_BillAmountValue, L_VatAmount, L_AdvLavy, L_Fees, L_TotalBilledAmount, L_ExtraDiscountValue,
                L_OtherChargeValue, L_AdjustmentValue, L_SubTotal, L_TCS, L_GrandTotal);
        extra.setLabels(L_Rebate, L_Payable);
        extra.setInvoiceDetails(L_ExtraTittle);
        extra.setBuyersDetails(TF_BuyerName, TF_BuyerAddress, TF_BuyerPhone);
        // The fields are filled from the master first; showTotals then overwrites the discount
        // amount and round off with the master's values.
        extra.loadFields();
        showTotals();

        // The tax summary is a snapshot of the master's VAT, levy, fees and TCS at opening;
        // calculate never rebuilds it.
        InvVoucherTaxSummary tax = new InvVoucherTaxSummary();
        tax.setVat(master.getVat());
        tax.setAdvLevy(master.getAdvLevy());
        tax.setFees(master.getFees());
        tax.setTcs(master.getTcs());
        Purchase_UB__Extra ub = new Purchase_UB__Extra(master, tax);
        ub.setShippedDetails(TF_OtherNote, TF_DeliveryAddress, TF_DeliveryMode, TF_DeliveryNote);
        ub.KeyEvents(this, CardHolder);
        // The last field of this chain, TF_BuyerName, sits on card_2, and CardHolder is passed
        // along with it.
        ub.AddFocusMoreInfo(TF_SupplierInvNo, TF_OrderNo, TF_OrderDate, TF_DiscountPercentage, TF_OtherCharge,
                TF_ChargedAmout, TF_Adjustment, TF_BuyerName, CardHolder);
        ub.AddFocusBuyersDetails(TF_BuyerName, TF_BuyerAddress, TF_BuyerPhone, TF_OtherNote);
        ub.AddFocusShippedDetails(TF_OtherNote, TF_DeliveryAddress, TF_DeliveryMode, TF_DeliveryNote, Btn_Save);
        new Challan__Details().AddFocus(TF_AdvChallan, TF_AdvChallanDate, TF_TpfChallan, TF_TpfChallanDate,
                TF_VatChallan, TF_VatChallanDate, TF_Note, Btn_Save);

        // Only these three amount fields trigger a recalculation; TF_OtherCharge is plain text and
        // is read only on save.
        new TFieldKeys(TF_DiscountPercentage).onKeyRelease(() -> calculate());
        new TFieldKeys(TF_ChargedAmout).onKeyRelease(() -> calculate());
        new TFieldKeys(TF_Adjustment).onKeyRelease(() -> calculate());
    }

    /**
     * The typed values go into the master before pos.calculateMaster derives the dependent totals,
     * and showTotals then displays the result. Swapping these steps would show totals from the
     * previous values.
     */
    private void calculate() {
        master.setDiscountPercentage(TFieldValue.getDouble(TF_DiscountPercentage));
        master.setChargedAmount(TFieldValue.getDouble(TF_ChargedAmout));
        master.setAdjustment(TFieldValue.getDouble(TF_Adjustment));
        pos.calculateMaster();
        showTotals();
    }

    /**
     * df prints two decimals, so 1234.5 shows as "1234.50". Payable is grand total minus rebate:
     * with a grand total of 10500.00 and a rebate of 250.00 it shows 10250.00.
     */
    private void showTotals() {
        L_Rebate.setText(df.format(master.getRebateAmount()));
        extra.loadLabels();
        // Purchase__Extra always adds 1% TCS; the entry's own totals add it only when preference 4001 allows it
        pos.calculateMaster();
        // L_TCS and L_GrandTotal were also handed to extra.setLabels; setting them here, after
        // calculateMaster, leaves the recalculated values showing.
        L_TCS.setText(df.format(master.getTcs()));
        L_GrandTotal.setText(df.format(master.getGrandTotal()));
        L_Payable.setText(df.format(master.getGrandTotal() - master.getRebateAmount()));
        // Both fields are read-only and derived by the master's calculation, so they are refreshed
        // on every recalculation.
        TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));
        TF_RoundOf.setText(df.format(master.getRoundOff()));
    }

    /**
     * Only the free-text fields are copied here; discount %, charged amount and adjustment already
     * reached the master through calculate. The buyer name is stored upper-cased, so "ram traders"
     * becomes "RAM TRADERS".
     */
    private void save() {
        master.setBillNo(TF_SupplierInvNo.getText());
        master.setOrderNo(TF_OrderNo.getText());
        master.setOrderDate(TF_OrderDate.getText());
        master.setPkt(TF_Bundle.getText());
        master.setOtherCharge(TF_OtherCharge.getText());
        master.setName(TF_BuyerName.getText().toUpperCase());
        master.setAddress(TF_BuyerAddress.getText());
        master.setPhoneNo(TF_BuyerPhone.getText());
        master.setOtherNote(TF_OtherNote.getText());
        master.setDeliveryAdderss(TF_DeliveryAddress.getText());
        master.setDeliveryMode(TF_DeliveryMode.getText());
        master.setDeliveryNote(TF_DeliveryNote.getText());
        // The button is disabled before updateAll, so a second click cannot start another save of
        // the same voucher.
        Btn_Save.setEnabled(false);
        pos.updateAll();
        pos.reloadMasterUI();
        doDefaultCloseAction();
    }

    /**
     * Every field and label is created here with a TF style, before LoadDefault passes them to the
     * helpers.
     */
    private void initComponents() {
        L_ExtraTittle = new JLabel();
        CardHolder = new JPanel(new CardLayout());
        Btn_Save = new JButton("SAVE");
        TF_SupplierInvNo = new TF().TF2();
        TF_OrderNo = new TF().TF2();
        TF_OrderDate = new TF().TF2();
        TF_Weight = new TF().AMOUNT();
        TF_Bundle = new TF().AMOUNT();
        TF_DiscountPercentage = new TF().DISCOUNT();
        TF_DiscountAmount = new TF().AMOUNT();
        TF_OtherCharge = new TF().TF2();
        TF_ChargedAmout = new TF().AMOUNT();
        TF_Adjustment = new TF().AMOUNT();
        TF_RoundOf = new TF().AMOUNT();
        TF_BuyerName = new TF().TF2();
        TF_BuyerAddress = new TF().TF2();
        TF_BuyerPhone = new TF().TF2();
        TF_OtherNote = new TF().TF2();
        TF_DeliveryAddress = new TF().TF2();
        TF_DeliveryMode = new TF().TF2();
        TF_DeliveryNote = new TF().TF2();
        TF_AdvChallan = new TF().TF2();
        TF_AdvChallanDate = new TF().TF2();
        TF_TpfChallan = new TF().TF2();
        TF_TpfChallanDate = new TF().TF2();
        TF_VatChallan = new TF().TF2();
        TF_VatChallanDate = new TF().TF2();
        TF_Note = new TF().TF2();
        L_BillAmountValue = amount();
        L_VatAmount = amount();
        L_AdvLavy = amount();
        L_Fees = amount();
        L_TotalBilledAmount = amount();
        L_ExtraDiscountValue = amount();
        L_OtherChargeValue = amount();
        L_AdjustmentValue = amount();
        L_SubTotal = amount();
        L_TCS = amount();
        L_GrandTotal = amount();
        L_Rebate = amount();
        L_Payable = amount();

        L_ExtraTittle.setFont(new Font("Tahoma", 0, 24));
        // Weight, discount amount and round off are shown but not typed; the last two are written
        // by showTotals.
        TF_Weight.setEditable(false);
        TF_DiscountAmount.setEditable(false);
        TF_RoundOf.setEditable(false);
        L_GrandTotal.setFont(new Font("Tahoma", 1, 18));
        L_Payable.setFont(new Font("Tahoma", 1, 18));
        Btn_Save.addActionListener(e -> save());

        // Each titled panel stacks caption/value rows with gridy 0 upwards, so the row order on
        // screen follows the last argument of row.
        JPanel details = titled("Supplier's Invoice");
        row(details, "Supplier Inv. No.", TF_SupplierInvNo, 0);
        row(details, "Permit/Order No.", TF_OrderNo, 1);
        row(details, "Permit/Order Date", TF_OrderDate, 2);
        row(details, "Total Qnty.", TF_Weight, 3);
        row(details, "Bundle/Pkt.", TF_Bundle, 4);
        row(details, "Discount %", TF_DiscountPercentage, 5);
        row(details, "Discount Amount", TF_DiscountAmount, 6);
        row(details, "Other Charge", TF_OtherCharge, 7);
        row(details, "Charged Amount", TF_ChargedAmout, 8);
        row(details, "Adjustment", TF_Adjustment, 9);
        row(details, "Round Off", TF_RoundOf, 10);

        JPanel summary = titled("Invoice Summary");
        row(summary, "Billed Amount", L_BillAmountValue, 0);
        row(summary, "VAT", L_VatAmount, 1);
        row(summary, "Adv. Levy", L_AdvLavy, 2);
        row(summary, "Fees", L_Fees, 3);
        row(summary, "Total Billed", L_TotalBilledAmount, 4);
        row(summary, "Extra Discount", L_ExtraDiscountValue, 5);
        row(summary, "Other Charge", L_OtherChargeValue, 6);
        row(summary, "Adjustment", L_AdjustmentValue, 7);
        row(summary, "Sub Total", L_SubTotal, 8);
        row(summary, "TCS", L_TCS, 9);
        row(summary, "Grand Total", L_GrandTotal, 10);
        row(summary, "Rebate", L_Rebate, 11);
        row(summary, "Payable", L_Payable, 12);

        JPanel buyer = titled("Buyer / Delivery");
        row(buyer, "Name", TF_BuyerName, 0);
        row(buyer, "Address", TF_BuyerAddress, 1);
        row(buyer, "Phone No.", TF_BuyerPhone, 2);
        row(buyer, "Other Note", TF_OtherNote, 3);
        row(buyer, "Delivery Address", TF_DeliveryAddress, 4);
        row(buyer, "Delivery Mode", TF_DeliveryMode, 5);
        row(buyer, "Delivery Note", TF_DeliveryNote, 6);

        JPanel challan = titled("Challans");
        row(challan, "Adv. Levy Challan", TF_AdvChallan, 0);
        row(challan, "Date", TF_AdvChallanDate, 1);
        row(challan, "TPF Challan", TF_TpfChallan, 2);
        row(challan, "Date", TF_TpfChallanDate, 3);
        row(challan, "VAT Challan", TF_VatChallan, 4);
        row(challan, "Date", TF_VatChallanDate, 5);
        row(challan, "Note", TF_Note, 6);

        // card1 puts the invoice details and summary side by side, and card2 does the same for
        // buyer/delivery and challans.
        JPanel card1 = new JPanel(new GridBagLayout());
        cell(card1, details, 0, 0);
        cell(card1, summary, 1, 0);
        JPanel card2 = new JPanel(new GridBagLayout());
        cell(card2, buyer, 0, 0);
        cell(card2, challan, 1, 0);
        // "card_1" and "card_2" are the CardLayout keys the card holder switches between.
        CardHolder.add(card1, "card_1");
        CardHolder.add(card2, "card_2");

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(new JLabel("PAGE DOWN / PAGE UP = NEXT / PREVIOUS PAGE"), BorderLayout.CENTER);
        bottom.add(Btn_Save, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(L_ExtraTittle, BorderLayout.NORTH);
        content.add(CardHolder, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        pack();
    }

    /**
     * A right-aligned "0.00" placeholder that showTotals or extra.loadLabels later overwrites.
     */
    private JLabel amount() {
        JLabel label = new JLabel("0.00", SwingConstants.RIGHT);
        label.setFont(new Font("Tahoma", 0, 16));
        return label;
    }

    private JPanel titled(String title) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return panel;
    }

    /**
     * One constraints object serves both cells; GridBagLayout copies the constraints on add, so
     * changing gridx afterwards only affects the value cell.
     */
    private void row(JPanel panel, String label, JComponent comp, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(new JLabel(label), c);
        // The value column alone gets weightx 1.0, so it takes all extra width, and ipadx widens
        // it by 150 pixels beyond its preferred size.
        c.gridx = 1;
        c.weightx = 1.0;
        c.ipadx = 150;
        panel.add(comp, c);
    }

    /**
     * BOTH fill with equal weights makes the two panels of a card share its space evenly and
     * stretch with the window.
     */
    private void cell(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        panel.add(comp, c);
    }

    private JLabel L_ExtraTittle;
    private JPanel CardHolder;
    private JButton Btn_Save;
    private JTextField TF_SupplierInvNo;
    private JTextField TF_OrderNo;
    private JTextField TF_OrderDate;
    private JTextField TF_Weight;
    private JTextField TF_Bundle;
    private JTextField TF_DiscountPercentage;
    private JTextField TF_DiscountAmount;
    private JTextField TF_OtherCharge;
    private JTextField TF_ChargedAmout;
    private JTextField TF_Adjustment;
    private JTextField TF_RoundOf;
    private JTextField TF_BuyerName;
    private JTextField TF_BuyerAddress;
    private JTextField TF_BuyerPhone;
    private JTextField TF_OtherNote;
    private JTextField TF_DeliveryAddress;
    private JTextField TF_DeliveryMode;
    private JTextField TF_DeliveryNote;
    private JTextField TF_AdvChallan;
    private JTextField TF_AdvChallanDate;
    private JTextField TF_TpfChallan;
    private JTextField TF_TpfChallanDate;
    private JTextField TF_VatChallan;
    private JTextField TF_VatChallanDate;
    private JTextField TF_Note;
    private JLabel L_BillAmountValue;
    private JLabel L_VatAmount;
    private JLabel L_AdvLavy;
    private JLabel L_Fees;
    private JLabel L_TotalBilledAmount;
    private JLabel L_ExtraDiscountValue;
    private JLabel L_OtherChargeValue;
    private JLabel L_AdjustmentValue;
    private JLabel L_SubTotal;
    private JLabel L_TCS;
    private JLabel L_GrandTotal;
    private JLabel L_Rebate;
    private JLabel L_Payable;
    /**
     * Built in LoadDefault and null before that.
     */
    Purchase__Extra extra;
    /**
     * The "0.00" pattern always prints two decimals, for example 7 shows as "7.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
