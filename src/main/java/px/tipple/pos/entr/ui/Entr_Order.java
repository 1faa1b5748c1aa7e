/*
 * The abstract base of the order-type entries. A subclass constructor calls open once its own
 * fields are set. open builds the screen, runs LoadDefault, and for a saved id reloads the
 * voucher. The subclass supplies the UI actions, the pricing and item total (loadPrice,
 * itemTotal), the extra helper's fill and focus (setExtra, setExtraFocus) and printing. ItemLayer
 * is the floating entry form: it turns the chosen inventory row into a batch for pricing, builds a
 * voucher line with POS_Item_Calc, and adds or replaces it in posComponent. Every updateUI
 * refreshes the extra cards, and SAVE copies them into the master and stores it.
 */
package px.tipple.pos.entr.ui;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.hack.common.Pos_EntryUI;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.ViewInventory_Batch;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.action.UIActions;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Item_Calc;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;

import styles.TF;

import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

import uistyle.dtPiker.DatePkrs;

// The entry a purchase order, a proforma invoice and a sale order share (built like Entr_P): party, date, the items
// (a layer priced by the voucher's Glass__Item__Entry), totals, and the "extra" cards of the voucher's __Extra helper.
// An order moves no stock (IO type N/A) and posts no ledger.
abstract class Entr_Order extends Entr_Base {

    /**
     * The constructor builds nothing yet; it only passes the voucher type to Entr_Base and keeps
     * the TCS flag for setupPos.
     */
    Entr_Order(String voucherType, boolean tcs) {
        super(voucherType, voucherType, voucherType, "N/A", "OUT");
        TCS = tcs;
    }

    // the subclass calls this from its constructors, once its own fields are set
    void open(long masterId) {
        // masterId is stored before LoadDefault, which decides from it whether to show the next
        // voucher number.
        this.masterId = masterId;
        initComponents();
        LoadDefault();
        // Any id of 0 or less opens a new order; only a positive id reloads a saved one.
        if (masterId > 0) {
            Load_for_Edit();
        }
    }

    /**
     * Called once in LoadDefault, after the item layer exists, and handed to setupUIAction
     * together with the layer.
     */
    abstract UIActions newUIAction();

    // Load_UnitPrice / Load_SubUnitPrice of the voucher's Glass__Item__Entry into the layer
    abstract void loadPrice(ViewInventory_Batch batch, boolean subUnit);

    // setItemTotal of the voucher's Glass__Item__Entry
    abstract void itemTotal();

    // the __Extra helper's set... methods
    abstract void setExtra(InvVoucherMaster master, InvVoucherTaxSummary taxSummary);

    // the __Extra helper's AddFocus... and KeyEvents
    abstract void setExtraFocus();

    /**
     * Bound to the PRINT button in initComponents.
     */
    abstract void print();

    /**
     * Called from Load_for_Edit once the items have been reloaded; it is not private, so a
     * subclass may replace it.
     */
    void loadDate() {
        posComponent.getPosUI().setInvoiceDate(inv_date);
    }

    private void LoadDefault() {
        // The new master is dated from the picker's day through DatePkrs.getFirstMillis.
        newMaster(DatePkrs.getFirstMillis(inv_date));
        newPostingIds(VchMaster, false);
        // This runs before Load_for_Edit, so a tax account id is drawn from AutoIncrement on every
        // opening, new or edit.
        VchMaster.setAcIdTax(AutoIncrement.get().getId());
        setupPos(POS_Ledger.VCH_TYPE__NOT_APPLICABLE, TCS);
        // The layer is built before newUIAction and setupUIAction, which receive it as the
        // voucher's entry UI.
        itemEntry = new ItemLayer();
        uiAction = newUIAction();
        setupUIAction(uiAction, TF_LedgerName, TF_Address, itemEntry);
        posPrint = new POS_Print(this, posComponent);
        // Only a new order shows the next number; an edited one shows its own number after
        // loadMaster.
        if (masterId == 0) {
            posComponent.setNextVchNo(L_InvoiceNo);
        }
        setExtraFocus();
        // The extra cards are filled once here, from the master and a tax summary taken from it;
        // updateUI repeats this after each change.
        setExtra(VchMaster, getTaxSummary());
    }

    private void Load_for_Edit() {
        loadMaster();
        posComponent.reloadItems();
        loadDate();
        // setLedgerDetail returns the POS_Ledger itself, so the name and address fields are filled
        // from the same loaded ledger.
        POS_Ledger l = new POS_Ledger(VchMaster).setLedgerDetail();
        l.setLedgerName(TF_LedgerName);
        l.setLedgerAddress(TF_Address);
        blockAccess(TF_LedgerName, TF_Address, BtnSave);
    }

    // the taxes the __Extra helpers show, from the master's totals
    InvVoucherTaxSummary getTaxSummary() {
        // A new summary is built on every call from the master's current totals, so it is never
        // stale.
        InvVoucherMaster m = posComponent.getMaster();
        InvVoucherTaxSummary tax = new InvVoucherTaxSummary();
        tax.setMasterId(m.getId());
        tax.setVat(m.getVat());
        tax.setAdvLevy(m.getAdvLevy());
        tax.setFees(m.getFees());
        tax.setTcs(m.getTcs());
        tax.setTotalTax(m.getTotalTax());
        return tax;
    }

    // SAVE: the extra cards into the master
    void saveExtra() {
        // The typed text goes in as it stands, the three amounts are parsed with TFieldValue, and
        // the buyer name is upper-cased, so "ram traders" becomes "RAM TRADERS".
        InvVoucherMaster m = posComponent.getMaster();
        m.setBillNo(TF_SupplierInvNo.getText());
        m.setOrderNo(TF_OrderNo.getText());
        m.setOrderDate(TF_OrderDate.getText());
        m.setPkt(TF_Bundle.getText());
        m.setDiscountPercentage(TFieldValue.getDouble(TF_DiscountPercentage));
        m.setOtherCharge(TF_OtherCharge.getText());
        m.setChargedAmount(TFieldValue.getDouble(TF_ChargedAmout));
        m.setAdjustment(TFieldValue.getDouble(TF_Adjustment));
        m.setName(TF_BuyerName.getText().toUpperCase());
        m.setAddress(TF_BuyerAddress.getText());
        m.setPhoneNo(TF_BuyerPhone.getText());
        m.setOtherNote(TF_OtherNote.getText());
        m.setDeliveryAdderss(TF_DeliveryAddress.getText());
        m.setDeliveryMode(TF_DeliveryMode.getText());
        m.setDeliveryNote(TF_DeliveryNote.getText());
        // The totals are recalculated before updateAll, so the stored master includes the new
        // discount, charge and adjustment.
        posComponent.calculateMaster();
        // A new order with no items is not stored; an edited order or one with at least one item
        // is. In both cases the master UI is redrawn.
        if (posComponent.isEditMode() || posComponent.getPosItems().getItemCount() > 0) {
            posComponent.updateAll();
        }
        posComponent.reloadMasterUI();
    }

    private void initComponents() {
        TF_LedgerName = new TF().TF2();
        TF_Address = new TF().TF2();
        // The picker shows dates in the application's date format.
        inv_date.setFormats(new String[]{Application.DATE_FORMAT});
        L_Title = new JLabel(VOUCHER_TYPE + " | NO.");
        // A single space keeps the labels at text height while they have nothing to show, since an
        // empty JLabel has no height.
        L_InvoiceNo.setText(" ");
        L_Close = new JLabel("[x]");
        L_TotalQnty.setText(" ");
        L_RoundOff = new JLabel("0.00");
        BtnPrint = new JButton("PRINT");
        BtnSave = new JButton("SAVE");
        // The item table has 13 read-only columns; rows are changed only through the item layer.
        item_table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM ID", "ITEM / DESCRIPTION", "SIZE", "MRP", "QUANTITY", "PRICE", "P. VALUE", "VAT", "ADV LEVY",
            "TPF/IPF", "DISC%", "TOTAL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        item_table.setRowHeight(28);
        item_table.setFillsViewportHeight(true);

        L_Title.setFont(new Font("Tahoma", 0, 22));
        L_Title.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 22));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        L_GrandTotal.setFont(new Font("Tahoma", 1, 18));
        L_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The "[x]" label works as a close button through a mouse click.
        L_Close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                doDefaultCloseAction();
            }
        });
        BtnPrint.addActionListener(e -> print());
        // SAVE only runs saveExtra; items are added to the voucher separately, through the item
        // layer's ADD.
        BtnSave.addActionListener(e -> saveExtra());

        // The last argument of cell is the column's weightx, and the invoice number column takes
        // the spare width with 1.
        JPanel head = new JPanel(new GridBagLayout());
        cell(head, L_Title, 0, 0, 0);
        cell(head, L_InvoiceNo, 1, 0, 1);
        cell(head, L_Close, 2, 0, 0);

        JPanel party = new JPanel(new GridBagLayout());
        party.setBorder(BorderFactory.createEtchedBorder());
        cell(party, new JLabel("Ledger Name/Party"), 0, 0, 0);
        cell(party, TF_LedgerName, 1, 0, 1);
        cell(party, new JLabel("Date"), 2, 0, 0);
        cell(party, inv_date, 3, 0, 0);
        cell(party, new JLabel("Address"), 0, 1, 0);
        cell(party, TF_Address, 1, 1, 1);
        cell(party, new JLabel("Search Item"), 0, 2, 0);
        cell(party, TF_ItemSearch, 1, 2, 1);

        JPanel totals = new JPanel(new GridBagLayout());
        cell(totals, new JLabel("Total items"), 0, 0, 0);
        cell(totals, L_TotalItems, 1, 0, 0);
        cell(totals, L_TotalQnty, 2, 0, 1);
        cell(totals, new JLabel("Round off"), 3, 0, 0);
        cell(totals, L_RoundOff, 4, 0, 0);
        cell(totals, new JLabel("Grand Total"), 5, 0, 0);
        cell(totals, L_GrandTotal, 6, 0, 0);
        cell(totals, BtnPrint, 7, 0, 0);
        cell(totals, BtnSave, 8, 0, 0);

        JPanel north = new JPanel(new BorderLayout());
        north.add(head, BorderLayout.NORTH);
        north.add(party, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(totals, BorderLayout.NORTH);
        south.add(initExtra(), BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(item_table), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        // The frame gets a fixed 1100 x 700 size instead of pack.
        setSize(1100, 700);
    }

    // the __Extra helpers' cards (PAGE UP / PAGE DOWN flip them) and their amounts
    private JPanel initExtra() {
        // The discount and amount fields use TF's DISCOUNT and AMOUNT styles; the others are plain
        // JTextFields.
        TF_SupplierInvNo = new JTextField();
        TF_OrderNo = new JTextField();
        TF_OrderDate = new JTextField();
        TF_Weight = new JTextField();
        TF_Bundle = new JTextField();
        TF_DiscountPercentage = new TF().DISCOUNT();
        TF_DiscountAmount = new TF().AMOUNT();
        TF_OtherCharge = new JTextField();
        TF_ChargedAmout = new TF().AMOUNT();
        TF_Adjustment = new TF().AMOUNT();
        TF_RoundOf = new TF().AMOUNT();
        TF_BuyerName = new JTextField();
        TF_BuyerAddress = new JTextField();
        TF_BuyerPhone = new JTextField();
        TF_OtherNote = new JTextField();
        TF_DeliveryAddress = new JTextField();
        TF_DeliveryMode = new JTextField();
        TF_DeliveryNote = new JTextField();
        // Weight, discount amount and round off are derived values and cannot be typed.
        TF_Weight.setEditable(false);
        TF_DiscountAmount.setEditable(false);
        TF_RoundOf.setEditable(false);
        // Unlike the captions placeRow creates, this caption is kept in a field, so its text can
        // be reached after construction.
        L_SupplierInvNo = new JLabel("Supplier Inv. No");

        // Each card row holds two caption/value pairs, in columns 0–1 and 2–3.
        JPanel card1 = new JPanel(new GridBagLayout());
        cell(card1, L_SupplierInvNo, 0, 0, 0);
        cell(card1, TF_SupplierInvNo, 1, 0, 1);
        placeRow(card1, "Order No", TF_OrderNo, 2, 0);
        placeRow(card1, "Order Date", TF_OrderDate, 0, 1);
        placeRow(card1, "Weight", TF_Weight, 2, 1);
        placeRow(card1, "Bundle", TF_Bundle, 0, 2);
        placeRow(card1, "Discount %", TF_DiscountPercentage, 2, 2);
        placeRow(card1, "Discount", TF_DiscountAmount, 0, 3);
        placeRow(card1, "Other Charge", TF_OtherCharge, 2, 3);
        placeRow(card1, "Charged Amount", TF_ChargedAmout, 0, 4);
        placeRow(card1, "Adjustment", TF_Adjustment, 2, 4);
        placeRow(card1, "Round Off", TF_RoundOf, 0, 5);

        JPanel card2 = new JPanel(new GridBagLayout());
        placeRow(card2, "Buyer Name", TF_BuyerName, 0, 0);
        placeRow(card2, "Buyer Address", TF_BuyerAddress, 2, 0);
        placeRow(card2, "Buyer Phone", TF_BuyerPhone, 0, 1);
        placeRow(card2, "Other Note", TF_OtherNote, 2, 1);
        placeRow(card2, "Delivery Address", TF_DeliveryAddress, 0, 2);
        placeRow(card2, "Delivery Mode", TF_DeliveryMode, 2, 2);
        placeRow(card2, "Delivery Note", TF_DeliveryNote, 0, 3);

        // "card_1" and "card_2" are the CardLayout keys for the invoice card and the
        // buyer/delivery card.
        CardHolder = new JPanel(new CardLayout());
        CardHolder.add(card1, "card_1");
        CardHolder.add(card2, "card_2");

        L_ExtraTittle = new JLabel(" ");
        L_ItemTotal = new JLabel("0.00");
        L_ExtraDiscount = new JLabel("Discount");
        L_ExtraDiscountValue = new JLabel("0.00");
        L_OtherChargeValue = new JLabel("0.00");
        L_AdjustmentValue = new JLabel("0.00");
        L_SubTotal = new JLabel("0.00");
        L_TCS = new JLabel("0.00");
        L_TotalBilledAmount = new JLabel("0.00");
        L_VatAmount = new JLabel("0.00");
        L_AdvLavy = new JLabel("0.00");
        L_Fees = new JLabel("0.00");
        L_ExtraGrandTotal = new JLabel("0.00");

        // The amounts block has item total down to sub total on the left and the taxes, billed
        // amount and grand total on the right.
        JPanel amounts = new JPanel(new GridBagLayout());
        amounts.setBorder(BorderFactory.createEtchedBorder());
        placeRow(amounts, "Item Total", L_ItemTotal, 0, 0);
        cell(amounts, L_ExtraDiscount, 0, 1, 0);
        cell(amounts, L_ExtraDiscountValue, 1, 1, 1);
        placeRow(amounts, "Other Charge", L_OtherChargeValue, 0, 2);
        placeRow(amounts, "Adjustment", L_AdjustmentValue, 0, 3);
        placeRow(amounts, "Sub Total", L_SubTotal, 0, 4);
        placeRow(amounts, "VAT", L_VatAmount, 2, 0);
        placeRow(amounts, "Adv. Levy", L_AdvLavy, 2, 1);
        placeRow(amounts, "Fees", L_Fees, 2, 2);
        placeRow(amounts, "TCS", L_TCS, 2, 3);
        placeRow(amounts, "Billed", L_TotalBilledAmount, 2, 4);
        placeRow(amounts, "Grand Total", L_ExtraGrandTotal, 2, 5);

        JPanel extra = new JPanel(new BorderLayout());
        extra.setBorder(BorderFactory.createEtchedBorder());
        extra.add(L_ExtraTittle, BorderLayout.NORTH);
        extra.add(CardHolder, BorderLayout.CENTER);
        extra.add(amounts, BorderLayout.EAST);
        return extra;
    }

    // a caption and its component on one row of a GridBagLayout panel
    static void placeRow(JPanel panel, String caption, JComponent c, int x, int y) {
        // The caption goes at x with weight 0 and the component at x + 1 with weight 1, so x = 2
        // puts the caption in column 2 and the value in column 3.
        cell(panel, new JLabel(caption), x, y, 0);
        cell(panel, c, x + 1, y, 1);
    }

    static void cell(JPanel panel, JComponent c, int x, int y, double weightx) {
        place(panel, c, x, y, weightx, 4);
    }

    @Override
    public void updateUI(POS_UI pui) {
        // After the base class redraws the POS UI, the extra cards are refilled with a new tax
        // summary, so they follow every item change.
        super.updateUI(pui);
        setExtra(posComponent.getMaster(), getTaxSummary());
    }

    @Override
    public void setLedger(Ledgers ledger) {
        // Only the ledger id is written to the master here; the name and address are shown in the
        // fields.
        posComponent.getMaster().setLedgerId(ledger.getId());
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_Address.setText(ledger.getAddress());
    }

    @Override
    public void onItemIO() {
        // Once an item is added or updated, the entry layer is hidden.
        uiAction.hideLayer();
    }

    // The item layer: unit, quantity and price, priced and totalled by the voucher's Glass__Item__Entry.
    class ItemLayer implements Pos_EntryUI {

        ItemLayer() {
            // Changing between CASE and BTLS reprices the item currently loaded; before the first
            // item, inventory is null and nothing happens.
            Box_Unit.addActionListener(e -> {
                if (inventory != null) {
                    loadPrice(toBatch(inventory), isSubUnit());
                    setItemTotal();
                }
            });
            // Every key release in quantity or price recomputes the item total.
            new TFieldKeys(TF_Qnty).onKeyRelease(() -> setItemTotal());
            new TFieldKeys(TF_Price).onKeyRelease(() -> setItemTotal());
            // ENTER moves from quantity to price, and ENTER on price saves the line, the same as
            // ADD.
            new TFieldKeys(TF_Qnty).setENTER(() -> TF_Price.grabFocus());
            new TFieldKeys(TF_Price).setENTER(() -> saveItem());
            Btn_ItemSave.addActionListener(e -> saveItem());

            JPanel box = new JPanel(new GridBagLayout());
            box.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2));
            cell(box, L_ItemName, 0, 0, 1);
            cell(box, L_LayerCloser, 3, 0, 0);
            placeRow(box, "Code", TF_ItemCode, 0, 1);
            placeRow(box, "Unit", Box_Unit, 2, 1);
            placeRow(box, "Quantity", TF_Qnty, 0, 2);
            placeRow(box, "Price", TF_Price, 2, 2);
            placeRow(box, "VAT %", L_VatPercentage, 0, 3);
            placeRow(box, "VAT", L_VatAmount_I, 2, 3);
            placeRow(box, "Adv. Levy", L_AdvLavy_I, 0, 4);
            placeRow(box, "Fees", L_Fees_I, 2, 4);
            placeRow(box, "BL", L_Bl, 0, 5);
            placeRow(box, "LPL", L_LPL, 2, 5);
            placeRow(box, "Item Total", TF_ItemTotal, 0, 6);
            placeRow(box, "Total", TF_TotalAmount, 2, 6);
            cell(box, Btn_ItemSave, 3, 7, 0);
            // The item code and both totals are read-only; only the unit, quantity and price are
            // edited.
            TF_ItemCode.setEditable(false);
            TF_ItemTotal.setEditable(false);
            TF_TotalAmount.setEditable(false);
            // The layer panel is transparent, so only the bordered box is drawn over the entry.
            layer.setOpaque(false);
            layer.add(box);
        }

        @Override
        public JPanel getGlassPanel() {
            return layer;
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
        public void setInventory(ViewInventory inv) {
            inventory = inv;
        }

        @Override
        public void loadItemDetails() {
            // The name is followed by the packing and "ML", so an item "XYZ" with packing 750
            // shows as "XYZ 750 ML".
            L_ItemName.setText(inventory.getItemName() + " " + inventory.getPacking() + " ML");
            TF_ItemCode.setText(inventory.getItemCode());
            // The price comes in for the selected unit before the total is computed, and the
            // cursor then moves to quantity.
            loadPrice(toBatch(inventory), isSubUnit());
            setItemTotal();
            TF_Qnty.grabFocus();
        }

        /**
         * The layer uses the enclosing entry's posComponent, so this method has nothing to store.
         */
        @Override
        public void setComponent(POS_Components po) {
        }

        // the entered line as a voucher item: the price, which holds the taxes, is what is billed per unit
        @Override
        public InvVoucher getInvVoucher() {
            // Net price is the typed price, multiplied by the sub-unit value for BTLS, minus the
            // per-unit VAT, levy and fees. For BTLS at 100 with a sub-unit value of 12 and taxes
            // of 300, that gives 100 × 12 − 300 = 900. For CASE at 1200 with the same taxes it
            // also gives 900.
            BigDecimal unitVal = new BigDecimal(inventory.getSubUnitValue());
            BigDecimal price = TFieldValue.getBigDecimal(TF_Price);
            BigDecimal taxes = new BigDecimal(inventory.getVatInUnit() + inventory.getAdvLavyInUnit()
                    + inventory.getFeesInUnit());
            // The quantity is tagged "BTLS" or "CASE" from the combo, the discount is always zero,
            // and calculate must run before getInvVoucher reads the result.
            POS_Item_Calc calc = new POS_Item_Calc(posComponent)
                    .setInv(inventory)
                    .setQty(TFieldValue.getInt(TF_Qnty), isSubUnit() ? "BTLS" : "CASE")
                    .setPrice(price, (isSubUnit() ? price.multiply(unitVal) : price).subtract(taxes))
                    .setTaxes(new BigDecimal(inventory.getVatInUnit()), new BigDecimal(inventory.getAdvLavyInUnit()),
                            new BigDecimal(inventory.getFeesInUnit()))
                    .setDiscP(BigDecimal.ZERO);
            calc.calculate();
            return calc.getInvVoucher();
        }

        @Override
        public void resetFields() {
            // editIndex is set back to -1, so the next save adds a new line; the price field is
            // not cleared.
            editIndex = -1;
            TF_Qnty.setText("");
            TF_ItemTotal.setText("");
            TF_TotalAmount.setText("");
        }

        @Override
        public void LoadForEdit(int rowId) {
            // The inventory row is reloaded by item id, the current godown and the line's batch
            // number.
            InvVoucher vch = posComponent.getPosItems().getVoucher(rowId);
            ViewInventory inv = new InventoryLoader().getInventory(vch.getItemId(), posComponent.getGodown(), vch.getBatchNo());
            // If no inventory row is found, the layer is left exactly as it was.
            if (inv == null) {
                return;
            }
            // resetFields sets editIndex to -1, so it has to run before editIndex takes the row.
            resetFields();
            editIndex = rowId;
            inventory = inv;
            // A saved unit starting with "B", such as "BTLS", selects index 1; anything else, such
            // as "CASE", selects 0.
            Box_Unit.setSelectedIndex(vch.getUnit().startsWith("B") ? 1 : 0);
            loadItemDetails();
            TF_Qnty.setText(vch.getQntyBilledd() + "");
            // The saved price replaces the list price that loadItemDetails just loaded, and the
            // total is then recomputed from it.
            TF_Price.setText(Decimals.get2(vch.getPricePerUnit()));
            setItemTotal();
        }

        private void saveItem() {
            // Nothing is saved until an item is loaded and the quantity is above 0.
            if (inventory == null || TFieldValue.getInt(TF_Qnty) <= 0) {
                return;
            }
            InvVoucher vch = getInvVoucher();
            // A negative editIndex adds a new line; otherwise the line at that row is replaced.
            if (editIndex < 0) {
                posComponent.addItem(vch);
            } else {
                posComponent.updateItem(vch, editIndex);
            }
        }

        private void setItemTotal() {
            // A NumberFormatException from the subclass's calculation, for example on half-typed
            // input, empties both totals instead of leaving stale ones.
            try {
                itemTotal();
            } catch (NumberFormatException e) {
                TF_ItemTotal.setText("");
                TF_TotalAmount.setText("");
            }
        }

        private boolean isSubUnit() {
            // Index 1 is "BTLS" and index 0 is "CASE" in Box_Unit.
            return Box_Unit.getSelectedIndex() == 1;
        }

        // the batch columns the Glass__Item__Entry helpers read
        private ViewInventory_Batch toBatch(ViewInventory inv) {
            // The batch gets the id, names, packing, prices and per-unit and per-sub-unit tax, BL
            // and LPL values of the inventory row.
            ViewInventory_Batch b = new ViewInventory_Batch();
            b.setId(inv.getId());
            b.setCode(inv.getItemCode());
            b.setName(inv.getItemName());
            b.setPacking(inv.getPacking());
            b.setSub_unit_value(inv.getSubUnitValue());
            b.setMrp(inv.getMRP());
            b.setStandard_cost(inv.getStandardCost());
            b.setSelling_price(inv.getSellingPrice());
            b.setVat_percentage(inv.getVatPercentage());
            b.setVat_in_unit(inv.getVatInUnit());
            b.setVat_in_sub_unit(inv.getVatInSubUnit());
            b.setAdv_lavy_in_unit(inv.getAdvLavyInUnit());
            b.setAdv_lavy_in_sub_unit(inv.getAdvLavyInSubUnit());
            b.setFees_in_unit(inv.getFeesInUnit());
            b.setFees_in_subunit(inv.getFeesInSubUnit());
            b.setBl_in_unit(inv.getBLInUnit());
            b.setBl_in_sub_unit(inv.getBLInSubUnit());
            b.setLpl_in_unit(inv.getLPLInUnit());
            b.setLpl_in_sub_unit(inv.getLPLInSubUnit());
            return b;
        }

        /**
         * The transparent panel that getGlassPanel hands out to be shown over the entry.
         */
        JPanel layer = new JPanel(new GridBagLayout());
        /**
         * Null until an item is chosen; setInventory or LoadForEdit set it.
         */
        ViewInventory inventory;
        /**
         * -1 means the next save adds a line; otherwise it is the table row being edited.
         */
        int editIndex = -1;
    }

    // header, party and totals
    JTextField TF_LedgerName;
    JTextField TF_Address;
    JLabel L_Title;
    JLabel L_Close;
    JButton BtnPrint;
    JButton BtnSave;
    // extra cards
    JPanel CardHolder;
    JLabel L_SupplierInvNo;
    JTextField TF_SupplierInvNo;
    JTextField TF_OrderNo;
    JTextField TF_OrderDate;
    JTextField TF_Weight;
    JTextField TF_Bundle;
    JTextField TF_DiscountPercentage;
    JTextField TF_DiscountAmount;
    JTextField TF_OtherCharge;
    JTextField TF_ChargedAmout;
    JTextField TF_Adjustment;
    JTextField TF_RoundOf;
    JTextField TF_BuyerName;
    JTextField TF_BuyerAddress;
    JTextField TF_BuyerPhone;
    JTextField TF_OtherNote;
    JTextField TF_DeliveryAddress;
    JTextField TF_DeliveryMode;
    JTextField TF_DeliveryNote;
    JLabel L_ExtraTittle;
    JLabel L_ItemTotal;
    JLabel L_ExtraDiscount;
    JLabel L_ExtraDiscountValue;
    JLabel L_OtherChargeValue;
    JLabel L_AdjustmentValue;
    JLabel L_SubTotal;
    JLabel L_TCS;
    JLabel L_TotalBilledAmount;
    JLabel L_VatAmount;
    JLabel L_AdvLavy;
    JLabel L_Fees;
    JLabel L_ExtraGrandTotal;
    // item layer
    JLabel L_ItemName = new JLabel(" ");
    /**
     * The item layer fields are created by initializers, before open runs, so ItemLayer's
     * constructor can lay them out.
     */
    JLabel L_LayerCloser = new JLabel("[x]");
    JTextField TF_ItemCode = new JTextField(8);
    /**
     * The combo's position, not its text, decides the unit: 0 is CASE and 1 is BTLS.
     */
    JComboBox<String> Box_Unit = new JComboBox<>(new String[]{"CASE", "BTLS"});
    JTextField TF_Qnty = new TF().AMOUNT();
    JTextField TF_Price = new TF().AMOUNT();
    JLabel L_VatPercentage = new JLabel("0.00");
    JLabel L_VatAmount_I = new JLabel("0.00");
    JLabel L_AdvLavy_I = new JLabel("0.00");
    JLabel L_Fees_I = new JLabel("0.00");
    JLabel L_Bl = new JLabel("0.00");
    JLabel L_LPL = new JLabel("0.00");
    JTextField TF_ItemTotal = new TF().AMOUNT();
    JTextField TF_TotalAmount = new TF().AMOUNT();
    JButton Btn_ItemSave = new JButton("ADD");

    /**
     * Fixed by the subclass through the constructor and passed to setupPos in LoadDefault.
     */
    final boolean TCS;
    UIActions uiAction;
    Pos_EntryUI itemEntry;
    POS_Print posPrint;
}
