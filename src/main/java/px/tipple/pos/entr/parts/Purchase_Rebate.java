/*
 * Edits the rebate on a saved purchase voucher held in pos.getMaster(): a rebate ledger, a method
 * and an amount, with the payable shown as grand total minus rebate. With LUMP SUM the amount is
 * typed in. Choosing ON ITEMS loads the voucher's items and opens Rebate_CalculateOnItem, which
 * works with this frame through the Rebate__Calculation methods it implements to supply the list,
 * compute the sum and close. Save writes the amount and ledger onto the master, calls
 * pos.updateRebate and closes the frame.
 */
package px.tipple.pos.entr.parts;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pos.hack.rebate.Rebate__CalculateOnItem;
import pos.hack.rebate.Rebate__Calculation;
import pos.ui.rebate.Rebate_CalculateOnItem;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;
import px.tipple.pos.entr.util.POS_Components;

import styles.ComboBoxItem;
import styles.TF;

import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;
import uiAction.win.WindowOpener;

// The rebate on a saved purchase: a lump sum or the sum of a rebate per case on its items, posted to a rebate ledger.
public class Purchase_Rebate extends JInternalFrame implements Rebate__Calculation {

    /**
     * These strings are both the entries of the method combo and the values its listener compares
     * against.
     */
    private static final String LUMP_SUM = "LUMP SUM";
    private static final String ON_ITEMS = "ON ITEMS";

    POS_Components pos;
    InvVoucherMaster master;

    public Purchase_Rebate(POS_Components pos) {
        super("Purchase | Rebate", true, true, true, true);
        this.pos = pos;
        master = pos.getMaster();
        initComponents();
        // initComponents must run first, because setupUI receives the combos and the button it
        // creates. initComponents adds no items to C_Ledger, so selectLedger can only match ids
        // among items that are already present when it runs.
        hack = new Rebate__CalculateOnItem(this, "PURCHASE");
        hack.setupUI(C_Method, C_Ledger, Btn_Save);
        // The voucher's own rebate ledger is used when it is above zero; otherwise the voucher
        // type's default rebate ledger is used.
        selectLedger(master.getRebateLedger() > 0 ? master.getRebateLedger() : pos.getInvVchType().getRebateLedgerId());
        L_Title.setText(" PURCHASE | INVOICE NO : " + master.getVoucherNo() + " | " + master.getLedgerName());
        L_GrandTotal.setText(df.format(master.getGrandTotal()));
        setRebateAmount(master.getRebateAmount());
        updateTableUI();
    }

    private void selectLedger(long ledgerId) {
        // The loop does not stop at a match, so with duplicate ids the last one is selected; with
        // no match the selection is left as it was.
        for (int i = 0; i < C_Ledger.getItemCount(); i++) {
            if (((ComboBoxItem) C_Ledger.getItemAt(i)).getId() == ledgerId) {
                C_Ledger.setSelectedIndex(i);
            }
        }
    }

    private void openItems() {
        // Items are reloaded by the master's id and the screen's IO type instead of being taken
        // from the entry table.
        ArrayList<InvVoucher> items = new VoucherLoader().byMasterId(master.getId(), pos.getIOType()).getList();
        itemWin = new Rebate_CalculateOnItem(this, "PURCHASE", items);
        new WindowOpener(this).OpenDown(itemWin);
    }

    @Override
    public void setItemList(ArrayList<InvVoucher> list) {
        itemList = list;
    }

    // a rebate per case (the item's disc. amount) times its cases
    @Override
    public void calculateRebate() {
        // Cases are the sub-unit quantity divided by the item unit value, with a unit value of
        // zero or less treated as 1. E.g. 24 bottles at 12 per case with a disc. amount of 50.00
        // adds 2 × 50.00 = 100.00. An empty list gives 0.00.
        BigDecimal total = BigDecimal.ZERO;
        for (InvVoucher item : itemList) {
            BigDecimal cases = new BigDecimal(item.getIoQntySubUnit())
                    .divide(new BigDecimal(Math.max(1, item.getItemUnitValue())), 6, RoundingMode.HALF_EVEN);
            total = total.add(cases.multiply(new BigDecimal(item.getDiscAmount())));
        }
        // The sum is rounded half-even to two places before it is shown.
        setRebateAmount(total.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
    }

    @Override
    public void updateTableUI() {
        // E.g. a grand total of 10000.00 and a rebate of 250.00 shows 9750.00.
        L_Payable.setText(df.format(master.getGrandTotal() - TFieldValue.getDouble(TF_Rebate)));
    }

    @Override
    public void setRebateAmount(double amount) {
        TF_Rebate.setText(df.format(amount));
    }

    @Override
    public void closeGlass() {
        // The item window is closed and its reference dropped, so a repeated closeGlass does not
        // close it a second time.
        if (itemWin != null) {
            itemWin.doDefaultCloseAction();
            itemWin = null;
        }
        Btn_Save.grabFocus();
    }

    private void save() {
        // A null or non-ComboBoxItem selection sends focus back to the ledger box and saves
        // nothing.
        if (!(C_Ledger.getSelectedItem() instanceof ComboBoxItem ledger)) {
            C_Ledger.grabFocus();
            return;
        }
        master.setRebateAmount(TFieldValue.getDouble(TF_Rebate));
        master.setRebateLedger(ledger.getId());
        pos.updateRebate();
        doDefaultCloseAction();
    }

    private void initComponents() {
        L_Title = new JLabel();
        C_Ledger = new JComboBox();
        C_Method = new JComboBox(new String[]{LUMP_SUM, ON_ITEMS});
        TF_Rebate = new TF().AMOUNT();
        L_GrandTotal = new JLabel("0.00");
        L_Payable = new JLabel("0.00");
        Btn_Save = new JButton("SAVE");

        L_Title.setFont(new Font("Tahoma", 0, 18));
        L_Payable.setFont(new Font("Tahoma", 1, 16));
        // This runs for both the deselect and the select of each switch. Editability follows the
        // current item either way, while the item window opens only on the SELECTED event of ON
        // ITEMS, once per switch.
        C_Method.addItemListener(e -> {
            boolean onItems = ON_ITEMS.equals(C_Method.getSelectedItem());
            TF_Rebate.setEditable(!onItems);
            if (onItems && e.getStateChange() == ItemEvent.SELECTED) {
                openItems();
            }
        });
        TF_Rebate.addActionListener(e -> Btn_Save.grabFocus());
        // The payable label is refreshed on every key release in the rebate field.
        new TFieldKeys(TF_Rebate).onKeyRelease(() -> updateTableUI());
        Btn_Save.addActionListener(e -> save());

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        row(panel, L_Title, null, 0);
        row(panel, new JLabel("Rebate Ledger"), C_Ledger, 1);
        row(panel, new JLabel("Method"), C_Method, 2);
        row(panel, new JLabel("Invoice Amount"), L_GrandTotal, 3);
        row(panel, new JLabel("Rebate"), TF_Rebate, 4);
        row(panel, new JLabel("Payable"), L_Payable, 5);
        row(panel, new JLabel(), Btn_Save, 6);
        getContentPane().add(panel);
        pack();
    }

    private void row(JPanel panel, JComponent left, JComponent right, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 5, 3, 5);
        // With no right component the left one spans both columns, as the title does; the right
        // column takes the extra width and 200 pixels of internal padding.
        c.gridwidth = right == null ? 2 : 1;
        panel.add(left, c);
        if (right != null) {
            c.gridx = 1;
            c.weightx = 1.0;
            c.ipadx = 200;
            panel.add(right, c);
        }
    }

    private JLabel L_Title;
    private JComboBox C_Ledger;
    private JComboBox C_Method;
    private JTextField TF_Rebate;
    private JLabel L_GrandTotal;
    private JLabel L_Payable;
    private JButton Btn_Save;
    /**
     * itemWin is set by openItems and cleared by closeGlass.
     */
    Rebate__CalculateOnItem hack;
    Rebate_CalculateOnItem itemWin;
    /**
     * Starts empty, so calculateRebate gives zero until setItemList supplies the items.
     */
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    /**
     * Formats with exactly two decimals and no grouping, e.g. 1234.5 as 1234.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
