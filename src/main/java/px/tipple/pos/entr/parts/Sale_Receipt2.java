/*
 * Takes payment for the current counter sale held in pos.getMaster(), splitting the amount between
 * cash and bank. Each side is tied to a ledger from its account group, and CounterSale_Receipt
 * works out the change and balance. Every key release in either amount rebuilds the receipt; Enter
 * moves from cash to bank, and Enter on bank saves. Save checks that the sale has items and that
 * each side carrying money has a ledger. It then writes the split onto the master, gives it
 * account ids where they are missing, posts with pos.updateAll, resets the voucher and closes.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.util.POS_Components;

import styles.ComboBoxItem;
import styles.TF;

import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

// The receipt of a counter sale (F8 / RECEIPT): cash and bank amounts, the change, saved on the voucher and posted.
public class Sale_Receipt2 extends JInternalFrame {

    public Sale_Receipt2(POS_Components pos) {
        super("Receipt", true, true, true, true);
        this.pos = pos;
        this.master = pos.getMaster();
        // initComponents creates the fields that LoadDefault fills and wires.
        initComponents();
        LoadDefault();
    }

    private void LoadDefault() {
        fillLedgers(Box_CashLedger, CASH_IN_HAND, master.getRcptCashLedgerId());
        fillLedgers(Box_BankLedger, BANK_ACCOUNTS, master.getRcptBankLedgerId());

        L_InvoiceNo.setText("INVOICE NO. " + master.getVoucherNo());
        L_GrandTotal.setText(Decimals.get2(master.getGrandTotal()));
        // A positive receipt total means the sale was received before, so the stored split is
        // shown. Otherwise the whole grand total is proposed as cash, e.g. 1500.00 cash and 0.00
        // bank.
        boolean received = master.getRcptTotal() > 0;
        TF_Cash.setText(Decimals.get2(received ? master.getRcptToCash() : master.getGrandTotal()));
        TF_Bank.setText(Decimals.get2(received ? master.getRcptToBank() : 0));

        // Each field gets separate TFieldKeys objects: one recomputes on key release and the other
        // binds Enter.
        new TFieldKeys(TF_Cash).onKeyRelease(() -> calculate());
        new TFieldKeys(TF_Bank).onKeyRelease(() -> calculate());
        new TFieldKeys(TF_Cash).setENTER(() -> TF_Bank.grabFocus());
        new TFieldKeys(TF_Bank).setENTER(() -> save());
        Btn_Save.addActionListener(e -> save());
        // Runs once so that change, balance and the receipt field are set before any key is
        // pressed; save relies on receipt being set.
        calculate();
    }

    private void fillLedgers(JComboBox<ComboBoxItem> box, long group, long selectedId) {
        // As the list is filled, the ledger whose id matches the stored one is selected.
        for (Ledgers l : new LedgerList().getByGroup(group).get()) {
            ComboBoxItem item = new ComboBoxItem(l.getId(), l.getLedgerName());
            box.addItem(item);
            if (l.getId() == selectedId) {
                box.setSelectedItem(item);
            }
        }
    }

    private void calculate() {
        // A new receipt is built from the grand total and both typed amounts on each call, and is
        // kept in receipt for save.
        receipt = new CounterSale_Receipt(master.getGrandTotal())
                .setTendered(TFieldValue.getDouble(TF_Cash), TFieldValue.getDouble(TF_Bank));
        L_Change.setText(Decimals.get2(receipt.getChange()));
        L_Balance.setText(Decimals.get2(receipt.getBalance()));
    }

    private long selectedId(JComboBox<ComboBoxItem> box) {
        Object item = box.getSelectedItem();
        // Gives 0 when nothing is selected, which save reads as no ledger chosen.
        return item instanceof ComboBoxItem ? ((ComboBoxItem) item).getId() : 0;
    }

    private void save() {
        // Recomputed first, so the receipt matches the fields even if they changed without a key
        // release.
        calculate();
        if (pos.getPosItems().getItemList().isEmpty()) {
            L_Message.setText("No item in this sale");
            return;
        }
        long cashLedger = selectedId(Box_CashLedger);
        long bankLedger = selectedId(Box_BankLedger);
        // A ledger is required only for a side that carries money: with 1500.00 cash and 0.00
        // bank, only the cash ledger must be chosen.
        if (receipt.getToCash() > 0 && cashLedger == 0) {
            L_Message.setText("Choose the cash ledger");
            return;
        }
        if (receipt.getToBank() > 0 && bankLedger == 0) {
            L_Message.setText("Choose the bank ledger");
            return;
        }

        receipt.applyTo(master, cashLedger, bankLedger);
        // Each of the three account ids gets a new number from AutoIncrement only while it is 0,
        // so saving a sale that was already received keeps its earlier ids.
        if (master.getAcIdCashRcpt() == 0) {
            master.setAcIdCashRcpt(AutoIncrement.get().getId());
        }
        if (master.getAcIdBankRcpt() == 0) {
            master.setAcIdBankRcpt(AutoIncrement.get().getId());
        }
        if (master.getAcIdPartyRcpt() == 0) {
            master.setAcIdPartyRcpt(AutoIncrement.get().getId());
        }
        // The button is disabled before posting, and pos.resetVoucher runs only after
        // pos.updateAll has been given the filled master.
        Btn_Save.setEnabled(false);
        pos.updateAll();
        pos.resetVoucher();
        doDefaultCloseAction();
    }

    private void initComponents() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        L_InvoiceNo = new JLabel();
        L_GrandTotal = new JLabel();
        TF_Cash = new TF().AMOUNT();
        TF_Bank = new TF().AMOUNT();
        Box_CashLedger = new JComboBox<>();
        Box_BankLedger = new JComboBox<>();
        L_Change = new JLabel();
        L_Balance = new JLabel();
        L_Message = new JLabel(" ");
        Btn_Save = new JButton("SAVE");

        L_InvoiceNo.setFont(new Font("Tahoma", 0, 18));
        L_InvoiceNo.setForeground(new Color(0, 102, 102));
        L_GrandTotal.setFont(new Font("Tahoma", 1, 20));
        L_Change.setFont(new Font("Tahoma", 1, 20));
        L_Change.setForeground(new Color(204, 0, 0));
        L_Message.setForeground(new Color(204, 0, 0));
        L_GrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Change.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Balance.setHorizontalAlignment(SwingConstants.RIGHT);
        TF_Cash.setColumns(10);
        TF_Bank.setColumns(10);

        addRow(panel, 0, L_InvoiceNo, null, null);
        addRow(panel, 1, new JLabel("Grand Total"), L_GrandTotal, null);
        addRow(panel, 2, new JLabel("Cash"), TF_Cash, Box_CashLedger);
        addRow(panel, 3, new JLabel("Bank"), TF_Bank, Box_BankLedger);
        addRow(panel, 4, new JLabel("Change"), L_Change, null);
        addRow(panel, 5, new JLabel("Balance"), L_Balance, null);
        addRow(panel, 6, L_Message, null, Btn_Save);

        getContentPane().add(panel);
        pack();
    }

    private void addRow(JPanel panel, int row, Component label, Component value, Component third) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 0;
        // With no value component the label spans columns 0 and 1. A third component always sits
        // in column 2 with no extra width, as Save does in the message row.
        c.gridwidth = value == null ? 2 : 1;
        panel.add(label, c);
        if (value != null) {
            c.gridx = 1;
            c.weightx = 1.0;
            panel.add(value, c);
        }
        if (third != null) {
            c.gridx = 2;
            c.gridwidth = 1;
            c.weightx = 0;
            panel.add(third, c);
        }
    }

    /**
     * Account group ids passed to LedgerList.getByGroup to list the bank and cash ledgers.
     */
    private static final long BANK_ACCOUNTS = 15;
    private static final long CASH_IN_HAND = 16;

    private JButton Btn_Save;
    private JComboBox<ComboBoxItem> Box_BankLedger;
    private JComboBox<ComboBoxItem> Box_CashLedger;
    private JLabel L_Balance;
    private JLabel L_Change;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceNo;
    private JLabel L_Message;
    private JTextField TF_Bank;
    private JTextField TF_Cash;

    POS_Components pos;
    InvVoucherMaster master;
    /**
     * Null until calculate first runs in LoadDefault.
     */
    CounterSale_Receipt receipt;

}
