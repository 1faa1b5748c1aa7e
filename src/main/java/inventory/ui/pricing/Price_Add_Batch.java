/*
 * Builds an internal-frame form for adding a new price batch to one inventory item, chosen by the
 * id given to the constructor. Construction runs in a fixed order: the widgets are built, the
 * item's master record is read to fill the name and packing lines and the unit names shown beside
 * each amount, and then a shared Price__n__Stock__Entry helper gets the focus order and the
 * recalculation listeners. Releasing a key in any price, tax, levy or fee field makes that helper
 * recompute from the current fields and hand back four per-unit tax figures, which the frame
 * stores. Save runs on a background thread: it rejects a zero MRP or a batch number the item
 * already has, recomputes, gets a price record from the helper and asks the helper to save it with
 * the two discount values, then reports the result in the message label.
 */
package inventory.ui.pricing;

import inventory.hack.pricing.Price__n__Stock__Entry;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.inv.pricing.Price_Loader;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.InvStockValue;

import styles.TF;

import uiAction.tfield.TFieldValue;

/**
 * The frame keeps its state in package-private fields at the bottom of the class: the item id and
 * batch number, the item's unit names and units-per-pack value, the last per-unit tax figures and
 * the helper. One helper instance serves the focus setup, every key listener and the save path, so
 * all recalculation goes through the same object.
 */
public class Price_Add_Batch extends javax.swing.JInternalFrame {

    /**
     * The order of the four calls matters. initComponents must come first because the next two
     * methods write into labels and fields it creates. Load_InvData must come before
     * setDataTolabel, because it replaces the default unit and subUnit; otherwise the labels would
     * show the defaults "CASE" and "BTL". MoveFocus comes last: it creates the helper that every
     * key listener and the save path dereference, and it needs the finished fields to pass to that
     * helper.
     */
    public Price_Add_Batch(long invID, String BatchNo) {
        // Field initializers run before the constructor body, so these assignments replace the 0
        // and "N/A" defaults declared at the bottom and are not overwritten afterwards.
        this.invID = invID;
        this.batchNo = BatchNo;

        initComponents();
        Load_InvData();
        setDataTolabel();
        MoveFocus();

    }

    /**
     * Besides passing the focus order, this method sets a translucent background (alpha 150 of
     * 255), creates the helper and registers the recalculation listeners. It must run after
     * initComponents, since every argument is a field that method creates.
     */
    private void MoveFocus() {

        setBackground(new Color(240, 240, 240, 150));
        // The helper is assigned before any listener is added, and the constructor finishes before
        // the frame can receive input, so no key event or Save click can reach a null helper.
        hack = new Price__n__Stock__Entry();
        // The fields are passed in this order: batch, MRP, purchase price, sell price, VAT
        // percent, levy, fees, wholesale discount, retail discount, and then the Save button.
        hack.MoveFocus(TF_BatchNo, TF_Mrp, TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_AdvLavy, TF_Fees, TF_WSDisc, TF_REDisc, Btn_Save);
        // Only these six fields recalculate on key release. Editing the batch number, the VAT
        // amount or either discount field triggers no recalculation. The discounts are read only
        // when saving.
        TF_Mrp.addKeyListener(new PriceCalculator());
        TF_VatPercentage.addKeyListener(new PriceCalculator());
        TF_SandardCost.addKeyListener(new PriceCalculator());
        TF_SandardPrice.addKeyListener(new PriceCalculator());
        TF_AdvLavy.addKeyListener(new PriceCalculator());
        TF_Fees.addKeyListener(new PriceCalculator());

    }

    /**
     * Creates a new InventoryLoader and reads the master record for invID. It copies the unit
     * name, the sub-unit name and the sub-unit value into fields used later, and fills the header
     * labels. For example, a packing of "BOX" with a sub-unit value of 24 shows "PACKING: BOX x
     * 24".
     */
    private void Load_InvData() {
        InvMaster = new InventoryLoader().getMaster(invID);
        unit = InvMaster.getUnit();
        subUnit = InvMaster.getSubUnit();
        // untValue is the last argument of every CalculateCost call, both in the key listener and
        // in UpdatePrice.
        untValue = InvMaster.getSubUnitValue();
        L_ItemName.setText(InvMaster.getName());
        L_ItemName1.setText("PACKING: " + InvMaster.getPacking() + " x " + untValue);
        // Replaces the "N/A" placeholder text with the batch number passed to the constructor. A
        // null argument leaves the field empty, because JTextComponent.setText treats null as
        // deleting the text.
        TF_BatchNo.setText(batchNo);
    }

    private void LoadPriceData() {

    }

    private void setData() {

    }

    /**
     * Runs only on the save thread, and only after Savable returned true. It repeats the same
     * CalculateCost call the key listeners make, so the stored figures match the fields as they
     * are at save time. It then takes a price record for this item and the trimmed batch number,
     * and hands that record and both discounts to saveBatch. A true result shows the batch number
     * taken from the returned record. A false result puts focus back on the batch field and shows
     * the same duplicate-number message Savable uses.
     */
    private void UpdatePrice() {
        hack.CalculateCost(TF_Mrp, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees, TF_SandardCost, TF_SandardPrice, L_Cost_Without_Tax, L_Price_Without_Tax, untValue);
        // Trimmed in the same way as the duplicate check in Savable, so the number saved is
        // exactly the one that was checked. batchNo then holds the last number submitted.
        batchNo = TF_BatchNo.getText().trim();
        Price = hack.getPrice(invID, batchNo);
        // TFieldValue.getDouble turns the two discount fields into numbers at this point only.
        // They are not inputs to CalculateCost.
        if (hack.saveBatch(Price, TFieldValue.getDouble(TF_WSDisc), TFieldValue.getDouble(TF_REDisc))) {
            L_Message.setText("Batch " + Price.getBatchNo() + " saved");
        } else {
            TF_BatchNo.grabFocus();
            L_Message.setText("Duplicate batch no");
        }
    }

    /**
     * Returns false at the first failed check, after moving focus to the field at fault and
     * writing the reason to L_Message. The MRP check compares the raw text with "0" exactly, so
     * text such as "0.00", " 0" or an empty field passes it. A new Price_Loader is created on
     * every call, and the query runs on the save thread rather than the event thread.
     */
    private boolean Savable() {
        //---------------------------------------
        //--------------check MRP is not zero
        //----------------------------------------

        if (TF_Mrp.getText().equals("0")) {
            TF_Mrp.grabFocus();
            L_Message.setText("MRP cannot be zero");
            return false;
        }

        //----------------------------------------------------
        //---------------------Check for duplicate batch No
        //-----------------------------------------------------
        Price_Loader loader = new Price_Loader();
        // Uses the trimmed batch field, so "B1 " and "B1" count as the same number for the check.
        if (loader.batchNoAlreadyExist(invID, TF_BatchNo.getText().trim())) {
            TF_BatchNo.grabFocus();
            L_Message.setText("Duplicate batch no");
            return false;
        }


        // Reached only when both checks pass. L_Message keeps its previous text until UpdatePrice
        // overwrites it.
        return true;
    }

    /**
     * Replaces the design-time "per Case" and "per BTLS" suffix text with the item's real unit
     * names, adding a leading space as padding. L_Unit (MRP row), L_Unit6 and L_Unit7 (the two
     * discount rows) get the sub-unit. L_Unit2 (purchase price), L_Unit4 (sell price), L_Unit3
     * (levy) and L_Unit5 (fees) get the unit. With unit "CASE" and sub-unit "BTL", the MRP row
     * reads " BTL" and the purchase price row reads " CASE".
     */
    private void setDataTolabel() {
        L_Unit.setText(" " + subUnit);
        L_Unit2.setText(" " + unit);
        L_Unit4.setText(" " + unit);
        L_Unit3.setText(" " + unit);
        L_Unit5.setText(" " + unit);
        L_Unit6.setText(" " + subUnit);
        L_Unit7.setText(" " + subUnit);
    }

    /**
     * Builds the whole widget tree, and must run before any method that touches a field. jPanel1
     * holds jPanel2, which stacks the close link, the title, a separator and jPanel3. jPanel3 is a
     * two-column grid: the item panel spans row 0, the price and tax panels share row 1, the
     * discount panel spans row 2 and the message and Save bar spans row 4.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        L_ItemName = new JLabel();
        jLabel16 = new JLabel();
        // Text fields come from the styles.TF factory. The batch and VAT amount fields use TF2,
        // the VAT percent field uses DISCOUNT, and the amount and discount fields use AMOUNT.
        TF_BatchNo = new TF().TF2();
        L_ItemName1 = new JLabel();
        jPanel5 = new JPanel();
        L_Message_2 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        TF_Mrp = new TF().AMOUNT();
        TF_SandardCost = new TF().AMOUNT();
        TF_SandardPrice = new TF().AMOUNT();
        L_Unit = new JLabel();
        L_Unit2 = new JLabel();
        L_Unit4 = new JLabel();
        jPanel6 = new JPanel();
        L_Message_3 = new JLabel();
        jLabel22 = new JLabel();
        TF_VatPercentage = new TF().DISCOUNT();
        L_Unit3 = new JLabel();
        L_Unit5 = new JLabel();
        TF_Fees = new TF().AMOUNT();
        TF_AdvLavy = new TF().AMOUNT();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        TF_VatAmount = new TF().TF2();
        jPanel7 = new JPanel();
        L_Message = new JLabel();
        Btn_Save = new JButton();
        jPanel9 = new JPanel();
        jLabel25 = new JLabel();
        TF_WSDisc = new TF().AMOUNT();
        L_Unit6 = new JLabel();
        jLabel27 = new JLabel();
        TF_REDisc = new TF().AMOUNT();
        L_Unit7 = new JLabel();
        jLabel26 = new JLabel();
        jLabel28 = new JLabel();
        L_Cost_Without_Tax = new JLabel();
        L_Price_Without_Tax = new JLabel();
        L_Message_4 = new JLabel();

        // Only ancestorAdded does anything. It moves focus to the batch field once the frame joins
        // a displayed hierarchy. Swing cannot give focus to a component that is not yet showing,
        // so doing this in the constructor would have no effect.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }

            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        // jPanel1 has a fixed minimum and preferred size of 800x500. The content-pane constraints
        // added near the end set no fill and no weight, so the panel stays at that size and is
        // centred when the frame grows.
        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(800, 500));
        jPanel1.setPreferredSize(new Dimension(800, 500));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", 0, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("ADD BATCH");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14));
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The "[x]" label, with its hand cursor, acts as the close control. A click runs the
        // internal frame's default close action.
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        // Item panel layout: the name spans three columns in row 0. Row 1 holds the packing line
        // in column 0, the "Batch No." caption in column 1 and the batch field in column 2.
        L_ItemName.setBackground(new Color(204, 204, 204));
        L_ItemName.setFont(new Font("Tahoma", 1, 16));
        L_ItemName.setForeground(new Color(0, 102, 102));
        L_ItemName.setText("ITEM NAME");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 2, 10);
        jPanel4.add(L_ItemName, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16));
        jLabel16.setText(" Batch No.");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel4.add(jLabel16, gridBagConstraints);

        TF_BatchNo.setFont(new Font("Tahoma", 0, 16));
        TF_BatchNo.setText("N/A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Extra width in row 1 is split by weight, 1.0 for the packing line against 0.2 for this
        // field. Of 120 spare pixels, the packing line gets 100 and the field gets 20.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel4.add(TF_BatchNo, gridBagConstraints);

        L_ItemName1.setBackground(new Color(204, 204, 204));
        L_ItemName1.setFont(new Font("Tahoma", 1, 16));
        L_ItemName1.setForeground(new Color(0, 102, 102));
        L_ItemName1.setText("PACKING: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel4.add(L_ItemName1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel3.add(jPanel4, gridBagConstraints);

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new GridBagLayout());

        // Price panel: a heading spans row 0, and rows 1 to 3 hold MRP, Purchase Price and Sell
        // Price, each laid out as caption, field and unit suffix. The Purchase Price row is
        // TF_SandardCost and the Sell Price row is TF_SandardPrice.
        L_Message_2.setBackground(new Color(204, 204, 204));
        L_Message_2.setFont(new Font("Tahoma", 1, 16));
        L_Message_2.setForeground(new Color(0, 102, 102));
        L_Message_2.setText("Price (Inclusive of Taxes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 2, 10);
        jPanel5.add(L_Message_2, gridBagConstraints);

        jLabel19.setBackground(new Color(204, 204, 204));
        jLabel19.setFont(new Font("Tahoma", 0, 16));
        jLabel19.setText(" MRP");
        jLabel19.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel5.add(jLabel19, gridBagConstraints);

        jLabel20.setBackground(new Color(204, 204, 204));
        jLabel20.setFont(new Font("Tahoma", 0, 16));
        jLabel20.setText(" Purchase Price");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel5.add(jLabel20, gridBagConstraints);

        jLabel21.setBackground(new Color(204, 204, 204));
        jLabel21.setFont(new Font("Tahoma", 0, 16));
        jLabel21.setText(" Sell Price");
        jLabel21.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel5.add(jLabel21, gridBagConstraints);

        TF_Mrp.setFont(new Font("Tahoma", 0, 16));
        // The MRP starts as exactly "0", the text Savable rejects, so Save shows "MRP cannot be
        // zero" until the user enters an MRP.
        TF_Mrp.setText("0");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel5.add(TF_Mrp, gridBagConstraints);

        TF_SandardCost.setFont(new Font("Tahoma", 0, 16));
        TF_SandardCost.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel5.add(TF_SandardCost, gridBagConstraints);

        TF_SandardPrice.setFont(new Font("Tahoma", 0, 16));
        TF_SandardPrice.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel5.add(TF_SandardPrice, gridBagConstraints);

        // The suffix labels have a fixed 100x20 minimum, preferred and maximum size, so the unit
        // column keeps one width whatever unit name is loaded. GridBag then adds its 6-pixel
        // internal padding.
        L_Unit.setBackground(new Color(204, 204, 204));
        L_Unit.setFont(new Font("Tahoma", 0, 16));
        L_Unit.setText("  per Case");
        L_Unit.setMaximumSize(new Dimension(100, 20));
        L_Unit.setMinimumSize(new Dimension(100, 20));
        L_Unit.setOpaque(true);
        L_Unit.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel5.add(L_Unit, gridBagConstraints);

        L_Unit2.setBackground(new Color(204, 204, 204));
        L_Unit2.setFont(new Font("Tahoma", 0, 16));
        L_Unit2.setText("  per Case");
        L_Unit2.setMaximumSize(new Dimension(100, 20));
        L_Unit2.setMinimumSize(new Dimension(100, 20));
        L_Unit2.setOpaque(true);
        L_Unit2.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel5.add(L_Unit2, gridBagConstraints);

        L_Unit4.setBackground(new Color(204, 204, 204));
        L_Unit4.setFont(new Font("Tahoma", 0, 16));
        L_Unit4.setText("  per Case");
        L_Unit4.setMaximumSize(new Dimension(100, 20));
        L_Unit4.setMinimumSize(new Dimension(100, 20));
        L_Unit4.setOpaque(true);
        L_Unit4.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel5.add(L_Unit4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        // The price and tax panels both carry weight 1.0 on each axis in row 1, so they split
        // jPanel3's spare space equally.
        jPanel3.add(jPanel5, gridBagConstraints);

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new GridBagLayout());

        // Tax panel: the heading spans two of the three columns. Row 1 is the VAT percent caption,
        // the percent field and the VAT amount field, which sits in the column the other rows use
        // for unit suffixes. Rows 2 and 3 are levy and fees. Components are placed by gridy, not
        // by the order they are added, so fees being added before levy does not change their rows.
        L_Message_3.setBackground(new Color(204, 204, 204));
        L_Message_3.setFont(new Font("Tahoma", 1, 16));
        L_Message_3.setForeground(new Color(0, 102, 102));
        L_Message_3.setText("Tax / Lavy");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(5, 10, 2, 10);
        jPanel6.add(L_Message_3, gridBagConstraints);

        jLabel22.setBackground(new Color(204, 204, 204));
        jLabel22.setFont(new Font("Tahoma", 0, 16));
        jLabel22.setText(" VAT (%)");
        jLabel22.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel22, gridBagConstraints);

        TF_VatPercentage.setFont(new Font("Tahoma", 0, 16));
        TF_VatPercentage.setText("19.25");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_VatPercentage, gridBagConstraints);

        L_Unit3.setBackground(new Color(204, 204, 204));
        L_Unit3.setFont(new Font("Tahoma", 0, 16));
        L_Unit3.setText(" per Case");
        L_Unit3.setMaximumSize(new Dimension(100, 20));
        L_Unit3.setMinimumSize(new Dimension(100, 20));
        L_Unit3.setOpaque(true);
        L_Unit3.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(L_Unit3, gridBagConstraints);

        L_Unit5.setBackground(new Color(204, 204, 204));
        L_Unit5.setFont(new Font("Tahoma", 0, 16));
        L_Unit5.setText(" per Case");
        L_Unit5.setMaximumSize(new Dimension(100, 20));
        L_Unit5.setMinimumSize(new Dimension(100, 20));
        L_Unit5.setOpaque(true);
        L_Unit5.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(L_Unit5, gridBagConstraints);

        TF_Fees.setFont(new Font("Tahoma", 0, 16));
        TF_Fees.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Fees, gridBagConstraints);

        TF_AdvLavy.setFont(new Font("Tahoma", 0, 16));
        TF_AdvLavy.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_AdvLavy, gridBagConstraints);

        jLabel23.setBackground(new Color(204, 204, 204));
        jLabel23.setFont(new Font("Tahoma", 0, 16));
        jLabel23.setText(" Fees");
        jLabel23.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel23, gridBagConstraints);

        jLabel24.setBackground(new Color(204, 204, 204));
        jLabel24.setFont(new Font("Tahoma", 0, 16));
        jLabel24.setText(" Adv. Lavy");
        jLabel24.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel24, gridBagConstraints);

        TF_VatAmount.setFont(new Font("Tahoma", 0, 16));
        // The VAT amount field is passed to CalculateCost between the percent and levy fields. It
        // has no key listener and is not in the helper's focus list.
        TF_VatAmount.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_VatAmount, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        jPanel3.add(jPanel6, gridBagConstraints);

        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.setLayout(new GridBagLayout());

        // The message label sits at gridx 3 with all the horizontal weight, and Save sits at gridx
        // 4. Columns 0 to 2 hold nothing and collapse to zero width. The hint text stays until
        // Savable or UpdatePrice writes a status.
        L_Message.setBackground(new Color(204, 204, 204));
        L_Message.setFont(new Font("Tahoma", 0, 16));
        L_Message.setText("Taxes are calculated on MRP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel7.add(L_Message, gridBagConstraints);

        Btn_Save.setFont(new Font("Tahoma", 0, 14));
        Btn_Save.setText("Save");
        Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
        Btn_Save.setContentAreaFilled(false);
        // Clicks go to Btn_SaveActionPerformed, which starts the check-and-save on a worker
        // thread.
        Btn_Save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel7.add(Btn_Save, gridBagConstraints);

        // The bar is placed at gridy 4 while nothing occupies gridy 3. The empty row has no
        // height, so the bar sits directly under the discount panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel3.add(jPanel7, gridBagConstraints);

        jPanel9.setBorder(BorderFactory.createEtchedBorder());
        jPanel9.setLayout(new GridBagLayout());

        // Discount panel: a heading spans six columns. Row 1 has the wholesale caption, field and
        // suffix in columns 0 to 2, and the retail caption, field and suffix in columns 3 to 5.
        // Row 2 has "Purchase Price without Tax" across columns 0 and 1 with its value in column
        // 2, and "Sale Price without Tax" across columns 3 and 4 with its value in column 5. Both
        // value labels are passed to CalculateCost.
        jLabel25.setBackground(new Color(204, 204, 204));
        jLabel25.setFont(new Font("Tahoma", 0, 16));
        jLabel25.setText(" Max. Wholesale Disc.");
        jLabel25.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel9.add(jLabel25, gridBagConstraints);

        TF_WSDisc.setFont(new Font("Tahoma", 0, 16));
        TF_WSDisc.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(TF_WSDisc, gridBagConstraints);

        L_Unit6.setBackground(new Color(204, 204, 204));
        L_Unit6.setFont(new Font("Tahoma", 0, 16));
        L_Unit6.setText("  per BTLS");
        L_Unit6.setMaximumSize(new Dimension(100, 20));
        L_Unit6.setMinimumSize(new Dimension(100, 20));
        L_Unit6.setOpaque(true);
        L_Unit6.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(L_Unit6, gridBagConstraints);

        jLabel27.setBackground(new Color(204, 204, 204));
        jLabel27.setFont(new Font("Tahoma", 0, 16));
        jLabel27.setText(" Max. Retail Disc.");
        jLabel27.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(jLabel27, gridBagConstraints);

        TF_REDisc.setFont(new Font("Tahoma", 0, 16));
        TF_REDisc.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(TF_REDisc, gridBagConstraints);

        L_Unit7.setBackground(new Color(204, 204, 204));
        L_Unit7.setFont(new Font("Tahoma", 0, 16));
        L_Unit7.setText("  per BTLS");
        L_Unit7.setMaximumSize(new Dimension(100, 20));
        L_Unit7.setMinimumSize(new Dimension(100, 20));
        L_Unit7.setOpaque(true);
        L_Unit7.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel9.add(L_Unit7, gridBagConstraints);

        jLabel26.setBackground(new Color(204, 204, 204));
        jLabel26.setFont(new Font("Tahoma", 0, 16));
        jLabel26.setText(" Purchase Price without Tax");
        jLabel26.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel9.add(jLabel26, gridBagConstraints);

        jLabel28.setBackground(new Color(204, 204, 204));
        jLabel28.setFont(new Font("Tahoma", 0, 16));
        jLabel28.setText(" Sale Price without Tax");
        jLabel28.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(jLabel28, gridBagConstraints);

        L_Cost_Without_Tax.setBackground(new Color(204, 204, 204));
        L_Cost_Without_Tax.setFont(new Font("Tahoma", 0, 16));
        L_Cost_Without_Tax.setText("0");
        L_Cost_Without_Tax.setMaximumSize(new Dimension(100, 20));
        L_Cost_Without_Tax.setMinimumSize(new Dimension(100, 20));
        L_Cost_Without_Tax.setOpaque(true);
        L_Cost_Without_Tax.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(L_Cost_Without_Tax, gridBagConstraints);

        L_Price_Without_Tax.setBackground(new Color(204, 204, 204));
        L_Price_Without_Tax.setFont(new Font("Tahoma", 0, 16));
        L_Price_Without_Tax.setText("0");
        L_Price_Without_Tax.setMaximumSize(new Dimension(100, 20));
        L_Price_Without_Tax.setMinimumSize(new Dimension(100, 20));
        L_Price_Without_Tax.setOpaque(true);
        L_Price_Without_Tax.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel9.add(L_Price_Without_Tax, gridBagConstraints);

        L_Message_4.setBackground(new Color(204, 204, 204));
        L_Message_4.setFont(new Font("Tahoma", 1, 16));
        L_Message_4.setForeground(new Color(0, 102, 102));
        L_Message_4.setText("Maximum Discount of item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 2, 10);
        jPanel9.add(L_Message_4, gridBagConstraints);

        // The discount panel spans both columns of jPanel3 and has zero top and bottom insets, so
        // it sits close to the panels above and below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel3.add(jPanel9, gridBagConstraints);

        // jPanel3 takes all the weight in jPanel2, so the title rows keep their natural height and
        // the form gets all remaining space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack sizes the frame to the preferred sizes, which are set by jPanel1's 800x500, its
        // 15-pixel insets and the frame decorations.
        pack();
    }

    /**
     * Delegates to the internal frame's default close action, so the [x] label behaves like the
     * frame's own close control.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {
        doDefaultCloseAction();
    }

    /**
     * Written by the worker thread and read on the event thread in Btn_SaveActionPerformed.
     * volatile makes the worker's writes visible to the event thread. It is true from the start of
     * a save until the button has been restored.
     */
    volatile boolean inProgress = false;

    private JButton Btn_Save;
    private JLabel L_Cost_Without_Tax;
    private JLabel L_ItemName;
    private JLabel L_ItemName1;
    private JLabel L_Message;
    private JLabel L_Message_2;
    private JLabel L_Message_3;
    private JLabel L_Message_4;
    private JLabel L_Price_Without_Tax;
    private JLabel L_Unit;
    private JLabel L_Unit2;
    private JLabel L_Unit3;
    private JLabel L_Unit4;
    private JLabel L_Unit5;
    private JLabel L_Unit6;
    private JLabel L_Unit7;
    private JTextField TF_AdvLavy;
    private JTextField TF_BatchNo;
    private JTextField TF_Fees;
    private JTextField TF_Mrp;
    private JTextField TF_REDisc;
    /**
     * Despite the field names, TF_SandardCost is the "Purchase Price" row and TF_SandardPrice is
     * the "Sell Price" row.
     */
    private JTextField TF_SandardCost;
    private JTextField TF_SandardPrice;
    private JTextField TF_VatAmount;
    private JTextField TF_VatPercentage;
    private JTextField TF_WSDisc;
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel9;
    private JSeparator jSeparator1;

    /**
     * Wraps the check and save in a Runnable on a new Thread, so the Price_Loader query and the
     * helper's save do not run on the event thread. While it runs, the button is disabled and
     * reads "Please wait". It goes back to "Save" after the run, whether Savable accepted the
     * input or not.
     */
    private void Btn_SaveActionPerformed(ActionEvent evt) {
        Runnable r = new Runnable() {
            public void run() {
                inProgress = true;
                Btn_Save.setEnabled(false);
                Btn_Save.setText("Please wait");
                if (Savable()) {
                    UpdatePrice();
                }
                Btn_Save.setEnabled(true);
                Btn_Save.setText("Save");
                inProgress = false;
            }
        };
        // A click is ignored while inProgress is true. Together with the disabled button, this
        // stops a second save from starting while one is in progress.
        if (!inProgress) {
            new Thread(r).start();
        }
    }

    /**
     * Puts the caret in the batch field as soon as the frame is shown, so entry begins with the
     * batch number, which is the first entry in the focus order.
     */
    private void formAncestorAdded(AncestorEvent evt) {
        TF_BatchNo.grabFocus();
    }

    /**
     * Listens for keyReleased rather than keyPressed, because by release the field's document
     * already contains the typed character, so the recalculation sees the new value. After
     * CalculateCost runs with all the price and tax fields and untValue, four per-unit figures are
     * read from the helper through doubleValue and copied into this frame's fields. Each listener
     * instance keeps no state of its own.
     */
    class PriceCalculator extends KeyAdapter {
        public void keyReleased(KeyEvent e) {
            hack.CalculateCost(TF_Mrp, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees, TF_SandardCost, TF_SandardPrice, L_Cost_Without_Tax, L_Price_Without_Tax, untValue);
            // These four assignments replace the previous values on every key release, so they
            // always reflect the last recalculation.
            vatInUnit = hack.getVatInUnit().doubleValue();
            vatInSubUnit = hack.getVatInSubUnit().doubleValue();
            advInSubUnit = hack.getAdvInSubUnit().doubleValue();
            feeInSubUnit = hack.getFeesInSubUnit().doubleValue();
        }
    }

    /**
     * These defaults apply only until the constructor and Load_InvData run. invID and batchNo come
     * from the constructor arguments, and unit, subUnit and untValue come from the master record.
     */
    long invID = 0;
    String batchNo = "N/A";
    String unit = "CASE";
    String subUnit = "BTL";
    /**
     * untValue is the sub-unit value from the master record. It is the last argument of every
     * CalculateCost call.
     */
    int untValue = 0;
    long pricingId = 0;
    /**
     * The four per-unit figures are written only by PriceCalculator. All five values start at 0.
     */
    double vatInUnit = 0, vatInSubUnit = 0, advInSubUnit = 0, feeInSubUnit = 0, openingValueSU = 0;
    /**
     * Formats to two decimal places, for example 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * The field has the same name as its type. In expressions such as InvMaster.getUnit(), the
     * Java rule that a variable obscures a type makes the name refer to this field, not to the
     * class.
     */
    InvMaster InvMaster;
    /**
     * Price holds the record from getPrice in the last UpdatePrice call. The "saved" message reads
     * its batch number from this record.
     */
    InvPrice Price;
    InvStock invStock;
    InvStockValue Inv_StockValue;
    InvStock viewStock;
    /**
     * The helper is created in MoveFocus and used by the focus setup, every PriceCalculator
     * instance and UpdatePrice. It stays null until the constructor reaches MoveFocus.
     */
    Price__n__Stock__Entry hack;
}
