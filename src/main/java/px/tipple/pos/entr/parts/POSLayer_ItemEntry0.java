/*
 * Collects one voucher line in an overlay panel: the picked ViewInventory, a bottle-or-case unit,
 * quantity, price and discount. It turns them into an InvVoucher through POS_Item_Calc. An entry
 * screen hands in the item with setInventory and then calls loadItemDetails, or calls LoadForEdit
 * with a row index to reopen an existing line. Subclasses supply loadConfigs and setPriceNStock,
 * which fill the permission flags and the price fields. Key releases in the number fields
 * recompute the total. Enter or Save checks quantity and stock, then adds the line to posComponent
 * or replaces the row at editIndex. The loading flag keeps the unit listener quiet while code
 * fills the fields.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import pos.hack.common.Pos_EntryUI;

import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Item_Calc;

// The item-entry layer shown over an entry screen: the picked item, its unit, quantity, price and discount.
// Save computes the item with POS_Item_Calc and adds it to (or updates it in) the voucher through POS_Components.
public abstract class POSLayer_ItemEntry0 extends JPanel implements Pos_EntryUI {

    /**
     * initComponents must run before setActions, because setActions attaches listeners to the
     * fields that initComponents creates.
     */
    public POSLayer_ItemEntry0(POS_Components posComponent) {
        this.posComponent = posComponent;
        initComponents();
        setActions();
    }

    // reads the entry's preferences into the flags below and enables the fields accordingly
    public abstract void loadConfigs();

    // shows the price, taxes and stock of the inventory for the selected unit
    public abstract void setPriceNStock();

    // product value (price without tax) of one case
    protected double getProductValue() {
        return inventory.getPriceWithoutTax();
    }

    private void setActions() {
        // A unit change fires a deselect and a select event; only SELECTED is handled, and nothing
        // happens while loading or with no item, so prices and the total refresh once per user
        // pick.
        Box_Unit.addItemListener((ItemEvent e) -> {
            if (e.getStateChange() == ItemEvent.SELECTED && !loading && inventory.getItemId() != 0) {
                setPriceNStock();
                updateTotal();
            }
        });
        KeyAdapter totals = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                updateTotal();
            }
        };
        // Every number field shares one key listener, so each keystroke rebuilds the whole
        // InvVoucher in updateTotal; Enter in any of these fields saves.
        for (JTextField tf : new JTextField[]{TF_Qnty, TF_SalePrice, TF_DiscP, TF_DiscA}) {
            tf.addKeyListener(totals);
            tf.addActionListener(e -> save());
        }
        Btn_Save.addActionListener(e -> save());
        addMouseListener(new MouseAdapter() {  // keeps clicks from reaching the screen below
        });
    }

    @Override
    public JPanel getGlassPanel() {
        return this;
    }

    @Override
    public JTextField getTF_Qnty() {
        return TF_Qnty;
    }

    @Override
    public JTextField getTF_ItemCode() {
        return TF_ItemCode;
    }

    @Override
    public JLabel getL_LayerCloser() {
        return L_LayerCloser;
    }

    @Override
    public void setInventory(ViewInventory inv) {  // a picked item is a new line: the box starts empty
        // resetFields replaces inventory with a blank ViewInventory and sets editIndex to -1, so
        // this assignment must come after it or the picked item would be wiped.
        resetFields();
        this.inventory = inv;
    }

    @Override
    public void setComponent(POS_Components po) {
        this.posComponent = po;
    }

    @Override
    public void loadItemDetails() {
        // loading stays true while loadConfigs and setPriceNStock fill fields, so the unit
        // listener cannot recompute part way through; updateTotal runs once afterwards. The price
        // lock is applied after loadConfigs because a subclass may make the price field editable
        // there.
        loading = true;
        loadConfigs();
        if (!isAdmin && !userCanChangePrice) {
            TF_SalePrice.setEditable(false);
        }
        TF_ItemCode.setText(inventory.getItemCode());
        TF_ItemName.setText(inventory.getItemName() + " | " + inventory.getPacking() + " ML");
        setPriceNStock();
        loading = false;
        updateTotal();
        focusQnty();
    }

    @Override
    public void resetFields() {
        // Returns the layer to the new-line state: with editIndex -1 and editQnty 0, save adds a
        // row instead of updating one and gives no stock credit.
        loading = true;
        editIndex = -1;
        editQnty = 0;
        inventory = new ViewInventory();
        Box_Unit.setSelectedIndex(0);
        for (JTextField tf : new JTextField[]{TF_ItemCode, TF_ItemName, TF_Qnty, TF_SalePrice, TF_DiscP, TF_DiscA}) {
            tf.setText("");
        }
        for (JLabel l : new JLabel[]{L_MRP, L_Stock, L_ProductVal, L_VatPerUnit, L_AdvPerUnit, L_FeePerUnit, L_Total, L_Message}) {
            l.setText("");
        }
        loading = false;
    }

    @Override
    public void LoadForEdit(int rowId) {
        resetFields();
        // The row's item is reloaded by item id, godown and batch, so the stock and prices shown
        // come from the inventory, not from the voucher row.
        InvVoucher vch = posComponent.getPosItems().getVoucher(rowId);
        inventory = new InventoryLoader().getInventory(vch.getItemId(), vch.getGodownId(), vch.getBatchNo());
        // editIndex and editQnty are set before loadItemDetails, so a subclass's setPriceNStock
        // can tell an edit from a new line.
        editIndex = rowId;
        editQnty = vch.getQntyInBtls();
        loading = true;
        // A stored unit starting with B maps to the BTLS entry at index 0, and anything else to
        // CASE; loading stops the listener from running before the item details are loaded.
        Box_Unit.setSelectedIndex(vch.getUnit().startsWith("B") ? 0 : 1);
        loading = false;
        loadItemDetails();
        // The voucher's billed quantity, price and discounts overwrite whatever setPriceNStock put
        // in these fields, and the total is then recomputed from them.
        TF_Qnty.setText(String.valueOf(vch.getQntyBilledd()));
        TF_SalePrice.setText(Decimals.get2(vch.getPricePerUnit()));
        TF_DiscP.setText(Decimals.get2(vch.getDiscPercentage()));
        TF_DiscA.setText(Decimals.get2(vch.getDiscAmount()));
        updateTotal();
    }

    @Override
    public InvVoucher getInvVoucher() {
        // Builds a fresh calculator on each call from the current field text. Blank or non-numeric
        // fields count as zero through value, and intValue truncates the quantity to whole units,
        // e.g. '2.7' gives 2.
        BigDecimal price = value(TF_SalePrice);
        POS_Item_Calc calc = new POS_Item_Calc(posComponent)
                .setInv(inventory)
                .setQty(value(TF_Qnty).intValue(), getUnit())
                .setPrice(price, new BigDecimal(getProductValue()))
                .setTaxes(new BigDecimal(inventory.getVatInUnit()),
                        new BigDecimal(inventory.getAdvLavyInUnit()),
                        new BigDecimal(inventory.getFeesInUnit()));
        // Exactly one discount input reaches the calculator: zero when discounts are off, the
        // percentage when that mode is set, and otherwise the per-unit amount.
        if (!discountAllowed) {
            calc.setDiscP(BigDecimal.ZERO);
        } else if (discountInP || price.signum() == 0) {  // an amount needs a price to turn into a percentage
            calc.setDiscP(value(TF_DiscP));
        } else {
            calc.setDiscA(value(TF_DiscA));
        }
        calc.calculate();
        return calc.getInvVoucher();
    }

    private void save() {
        // Returns with no item picked or when a subclass has disabled Save, so Enter in a field
        // obeys the same lock as the button.
        if (inventory.getItemId() == 0 || !Btn_Save.isEnabled()) {
            return;
        }
        int qnty = value(TF_Qnty).intValue();
        if (qnty <= 0) {
            L_Message.setText("Enter the quantity");
            focusQnty();
            return;
        }
        // Stock is compared in bottles: 2 CASE with a sub-unit value of 12 gives 24.
        int btls = getUnit().startsWith("B") ? qnty : qnty * inventory.getSubUnitValue();
        // Only outward entries ("O") are checked, and only when negative stock is not allowed.
        // editQnty adds back the bottles the edited row already took, e.g. editing a 6-bottle line
        // with 10 in stock accepts up to 16.
        if (!allowNegative && "O".equals(posComponent.getIOType())
                && btls > inventory.getCurrentStock() + editQnty) {
            L_Message.setText("Not enough stock: " + inventory.getStrStock());
            focusQnty();
            return;
        }
        InvVoucher vch = getInvVoucher();
        L_Message.setText("");
        // An editIndex below zero marks a new line; otherwise the row loaded by LoadForEdit is
        // replaced in place.
        if (editIndex < 0) {
            posComponent.addItem(vch);
        } else {
            posComponent.updateItem(vch, editIndex);
        }
    }

    private void updateTotal() {
        // Skipped with no item or a zero sub-unit value, so typing before a pick, or on an item
        // with no case size, leaves the total unchanged.
        if (inventory.getItemId() == 0 || inventory.getSubUnitValue() == 0) {
            return;
        }
        L_Total.setText(Decimals.get2(getInvVoucher().getTotalAmount()));
    }

    private String getUnit() {
        // Must match the order of the Box_Unit entries built in initComponents, where index 0 is
        // BTLS.
        return Box_Unit.getSelectedIndex() == 0 ? "BTLS" : "CASE";
    }

    private void focusQnty() {
        // invokeLater requests focus only after the current event, such as the Enter or the
        // showing of the layer, has been handled; selectAll lets the next keystroke replace the
        // quantity.
        SwingUtilities.invokeLater(() -> {
            TF_Qnty.requestFocusInWindow();
            TF_Qnty.selectAll();
        });
    }

    private BigDecimal value(JTextField tf) {
        try {
            // Trims before parsing; a blank field, or text such as '12a', throws
            // NumberFormatException and reads as zero.
            return new BigDecimal(tf.getText().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    protected void paintComponent(Graphics g) {  // the see-through shade over the screen
        // The panel is not opaque, so Swing paints what lies beneath it first; this fill then lays
        // the background colour, Application.FRAME_TRANSPARENT, over the whole layer before the
        // children paint.
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paintComponent(g);
    }

    private void initComponents() {
        Panel_Item = new JPanel(new GridBagLayout());
        L_Title = new JLabel("ITEM");
        L_LayerCloser = new JLabel("[x]");
        TF_ItemCode = new JTextField(10);
        TF_ItemName = new JTextField(24);
        L_MRP = new JLabel();
        L_Stock = new JLabel();
        L_ProductVal = new JLabel();
        L_VatPerUnit = new JLabel();
        L_AdvPerUnit = new JLabel();
        L_FeePerUnit = new JLabel();
        Box_Unit = new JComboBox<>(new String[]{"BTLS", "CASE"});
        TF_Qnty = new JTextField(8);
        TF_SalePrice = new JTextField(8);
        TF_DiscP = new JTextField(8);
        TF_DiscA = new JTextField(8);
        L_Total = new JLabel();
        L_Message = new JLabel();
        Btn_Save = new JButton("Save");

        // Not opaque, so the shaded background comes from paintComponent and not from Swing's
        // normal background fill.
        setOpaque(false);
        setBackground(Application.FRAME_TRANSPARENT);
        setLayout(new GridBagLayout());

        Panel_Item.setBackground(Color.WHITE);
        Panel_Item.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2));

        L_Title.setFont(new Font("Tahoma", 1, 16));
        L_Title.setForeground(new Color(0, 102, 102));
        L_LayerCloser.setFont(new Font("Tahoma", 0, 14));
        L_LayerCloser.setCursor(new Cursor(Cursor.HAND_CURSOR));
        L_LayerCloser.setHorizontalAlignment(SwingConstants.RIGHT);
        TF_ItemCode.setEditable(false);
        TF_ItemName.setEditable(false);
        L_Total.setFont(new Font("Tahoma", 1, 16));
        L_Message.setForeground(new Color(204, 0, 0));
        Box_Unit.setFont(new Font("Tahoma", 0, 14));
        for (JTextField tf : new JTextField[]{TF_ItemCode, TF_ItemName, TF_Qnty, TF_SalePrice, TF_DiscP, TF_DiscA}) {
            tf.setFont(new Font("Tahoma", 0, 14));
        }

        // Panel_Item is a four-column grid. Rows 1 to 7 come from addRow, with label and value
        // pairs in columns 0–1 and 2–3; the title and closer sit in row 0, and the message and
        // Save in row 8.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 5, 5);
        Panel_Item.add(L_Title, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 5, 10);
        Panel_Item.add(L_LayerCloser, gridBagConstraints);

        addRow(1, "Code", TF_ItemCode, "Item", TF_ItemName);
        addRow(2, "MRP", L_MRP, "Stock", L_Stock);
        addRow(3, "Product Value", L_ProductVal, "VAT / Unit", L_VatPerUnit);
        addRow(4, "Adv. Levy / Unit", L_AdvPerUnit, "Fees / Unit", L_FeePerUnit);
        addRow(5, "Unit", Box_Unit, "Quantity", TF_Qnty);
        addRow(6, "Price", TF_SalePrice, "Discount %", TF_DiscP);
        addRow(7, "Discount / Unit", TF_DiscA, "Total", L_Total);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 10, 5);
        Panel_Item.add(L_Message, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(5, 5, 10, 10);
        Panel_Item.add(Btn_Save, gridBagConstraints);

        // Default constraints centre the item panel inside this layer.
        add(Panel_Item, new GridBagConstraints());
    }

    private void addRow(int y, String text1, JComponent c1, String text2, JComponent c2) {
        String[] texts = {text1, text2};
        JComponent[] comps = {c1, c2};
        // With i = 0 the pair goes in columns 0 and 1, and with i = 1 in columns 2 and 3. Only the
        // value columns take extra width, and the 10-pixel insets fall on the panel's outer left
        // and right edges.
        for (int i = 0; i < 2; i++) {
            JLabel label = new JLabel(texts[i]);
            label.setFont(new Font("Tahoma", 0, 14));
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i * 2;
            gridBagConstraints.gridy = y;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.ipadx = 6;
            gridBagConstraints.ipady = 6;
            gridBagConstraints.insets = new Insets(2, i == 0 ? 10 : 5, 2, 2);
            Panel_Item.add(label, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i * 2 + 1;
            gridBagConstraints.gridy = y;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.ipadx = 6;
            gridBagConstraints.ipady = 6;
            gridBagConstraints.insets = new Insets(2, 2, 2, i == 0 ? 5 : 10);
            Panel_Item.add(comps[i], gridBagConstraints);
        }
    }

    /**
     * These accessors let subclasses fill the fields from loadConfigs and setPriceNStock.
     */
    public JButton getBtn_Save() {
        return Btn_Save;
    }

    public JTextField getTf_SalePrice() {
        return TF_SalePrice;
    }

    public JTextField getTf_DiscP() {
        return TF_DiscP;
    }

    public JTextField getTf_DiscA() {
        return TF_DiscA;
    }

    public JComboBox<String> getBox_Unit() {
        return Box_Unit;
    }

    public JLabel getL_MRP() {
        return L_MRP;
    }

    public JLabel getL_VatPerUnit() {
        return L_VatPerUnit;
    }

    public JLabel getL_AdvPerUnit() {
        return L_AdvPerUnit;
    }

    public JLabel getL_FeePerUnit() {
        return L_FeePerUnit;
    }

    public JLabel getL_ProductVal() {
        return L_ProductVal;
    }

    public JLabel getL_Stock() {
        return L_Stock;
    }

    private JPanel Panel_Item;
    private JLabel L_Title;
    private JLabel L_LayerCloser;
    private JTextField TF_ItemCode;
    private JTextField TF_ItemName;
    private JLabel L_MRP;
    private JLabel L_Stock;
    private JLabel L_ProductVal;
    private JLabel L_VatPerUnit;
    private JLabel L_AdvPerUnit;
    private JLabel L_FeePerUnit;
    private JComboBox<String> Box_Unit;
    private JTextField TF_Qnty;
    private JTextField TF_SalePrice;
    private JTextField TF_DiscP;
    private JTextField TF_DiscA;
    private JLabel L_Total;
    private JLabel L_Message;
    private JButton Btn_Save;

    /**
     * The protected fields are written by a subclass's loadConfigs and read by save and
     * getInvVoucher.
     */
    protected POS_Components posComponent;
    protected ViewInventory inventory = new ViewInventory();
    /**
     * -1 while a new line is being entered; otherwise the index of the row being edited.
     */
    protected int editIndex = -1;
    protected boolean isAdmin, discountAllowed, discountInP, allowNegative,
            userCanModifyItem, userCanChangePrice, userCanDiscount;
    /**
     * The bottles the edited row held before editing, credited back in the stock check in save.
     */
    private int editQnty = 0;
    /**
     * true while code fills the fields, so the unit listener ignores the selection changes this
     * causes.
     */
    private boolean loading = false;
}
