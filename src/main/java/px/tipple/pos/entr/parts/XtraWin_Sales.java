/*
 * Shows an internal frame for editing the extra details of the current sale invoice. It covers
 * buyer phone, name and address, order number and date, an invoice-level discount percentage, a
 * named other charge with its amount, a delivery charge and an adjustment, next to a read-only
 * invoice summary. The constructor builds the widgets. LoadDefault then copies the invoice record
 * from pos into them, and setActions wires the focus chain and live recalculation. Each key
 * release in one of four numeric fields runs calculate, which writes those numbers into the
 * record, asks pos to recalculate and repaints the derived figures. The text fields reach the
 * record only when Save passes saveable; pos is then asked to update and reload its own view, and
 * the frame closes.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Decimals;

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
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.util.POS_Components;

import styles.TF;

import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

import uistyle.tf.TextField;

/**
 * As a JInternalFrame it is shown inside a desktop pane rather than as a top-level window. Its
 * state is pos, master and the generated component fields, and every behaviour is attached in
 * setActions or in the listeners created by initComponents.
 */
public class XtraWin_Sales extends JInternalFrame {

    /**
     * Supplies the invoice record, recalculates its totals and performs the final update and
     * reload after Save. It must be non-null before construction finishes, because LoadDefault
     * calls getMaster on it straight away.
     */
    POS_Components pos;

    /**
     * Invoice record fetched once in LoadDefault. calculate writes the numeric inputs into it on
     * every key release, while Save writes only the text inputs. So edits to the four numeric
     * fields have already reached this object even if the frame is then closed with the [x] label
     * instead of Save.
     */
    InvVoucherMaster master;

    /**
     * Order matters: initComponents must create every widget before LoadDefault sets their text,
     * otherwise the setText calls would hit null fields.
     */
    public XtraWin_Sales(POS_Components pos) {
        this.pos = pos;

        initComponents();
        // The df field is declared at the end of the class, but Java runs instance field
        // initializers before the constructor body, so df is ready here.
        LoadDefault();

    }

    /**
     * Copies the invoice record into the widgets, replacing the placeholder texts that
     * initComponents set, and then wires field behaviour. Amounts go through df, a DecimalFormat
     * with pattern 0.00, so a stored 12.5 shows as 12.50 and 3 shows as 3.00. String fields such
     * as name, phone and order number are copied unchanged.
     */
    private void LoadDefault() {
        // Uses the shared frame background from Application instead of the look-and-feel default.
        setBackground(Application.FRAME_TRANSPARENT);

        // Cached once here; calculate and the Save handler both use this reference and do not call
        // getMaster again.
        master = pos.getMaster();

        // The leading space keeps the title off the label's left edge. The voucher number replaces
        // the sample invoice number written in initComponents.
        L_ExtraTittle.setText(" SALE | INVOICE NO : " + master.getVoucherNo());

        // Buyer details are loaded as stored; on Save the name is written back in upper case, so a
        // reopened frame shows the upper-case form.
        tf_BuyerName.setText(master.getName());
        tf_PhoneNo.setText(master.getPhoneNo());
        tf_BuyerAddr.setText(master.getAddress());

        // Order number and date are plain text with no parsing or date validation anywhere in this
        // class. Only their length is checked, in saveable.
        TF_OrderNo.setText(master.getOrderNo());
        TF_OrderDate.setText(master.getOrderDate());

        // The percentage is shown with two decimals in its input, for example 5 becomes 5.00.
        // TF_DiscountAmount is non-editable and only mirrors the amount the record holds.
        TF_DiscountPercentage.setText(df.format(master.getDiscountPercentage()));
        TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));

        // When the record's charge name is an empty string, the field falls back to Conveyance
        // Fees, the same text initComponents sets; a non-empty stored name is shown unchanged.
        // Only the name lives in this field; its amount is TF_ChargedAmout in the same form row.
        TF_OtherCharge.setText(
                master.getOtherCharge().isEmpty() ? "Conveyance Fees" : master.getOtherCharge()
        );

        // These four numeric inputs (charged amount, delivery, adjustment, and the discount
        // percentage above) are exactly the fields calculate parses with TFieldValue.getDouble. So
        // the formatted text written here is what the first recalculation reads.
        TF_ChargedAmout.setText(df.format(master.getChargedAmount()));
        TF_Delivery.setText(df.format(master.getDeliveryCharge()));
        TF_Adjustment.setText(df.format(master.getAdjustment()));
        // Round off goes into a disabled, non-editable field; the user never types it, and
        // calculate rewrites it after each recalculation.
        TF_RoundOf.setText(df.format(master.getRoundOff()));

        // Item total, item discount, the billed amounts and the VAT, levy and fees rows are filled
        // only here. calculate does not refresh them, so they keep the values the record had when
        // the frame opened.
        L_ItemTotal.setText(df.format(master.getItemTotal()));
        L_ItemDiscount.setText(df.format(master.getItemDiscount()));

        // Both the Billed Amount row and the Total Billed Amount row take getTotalAmountBilled, so
        // the two labels always show the same figure.
        L_BilledAmount.setText(df.format(master.getTotalAmountBilled()));
        L_TotalBilledAmount.setText(df.format(master.getTotalAmountBilled()));

        L_VatAmount.setText(df.format(master.getVat()));
        L_AdvLavy.setText(df.format(master.getAdvLevy()));
        L_Fees.setText(df.format(master.getFees()));

        // The percentage is concatenated without df, so it appears in the number's own string form
        // rather than with two fixed decimals like the amount beside it.
        L_DiscP.setText("Discount " + master.getDiscountPercentage() + " %");
        L_DiscountA.setText(df.format(master.getDiscountAmount()));
        // The Other Charge summary row shows the charged amount, not the charge name and not the
        // delivery charge.
        L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
        L_AdjustmentValue.setText(df.format(master.getAdjustment()));

        // Grand total is the only summary value drawn larger and in dark red; calculate refreshes
        // it on every key release in the numeric fields.
        L_GrandTotal.setText(df.format(master.getGrandTotal()));

        // TF_Weight is disabled, so the quantity it shows is display-only. The Save handler checks
        // its length but does not copy it back to the record.
        TF_Weight.setText(master.getWeight());
        // Runs only after master is cached, because the key-release handlers it installs call
        // calculate, which reads and writes master.
        setActions();

    }

    /**
     * Sets the keyboard flow of the form. Focus runs phone, buyer name, address, order number,
     * order date, discount percentage, other charge name, charged amount, delivery, adjustment,
     * and finally the Save button. TFieldKeys then makes four numeric fields recalculate the
     * invoice after every key release.
     */
    private void setActions() {
        // The chain starts at the phone field; reordering these calls changes only where focus
        // moves next, not the layout built in initComponents.
        new TField(tf_PhoneNo)
                .moveTo(tf_BuyerName);
        new TField(tf_BuyerName)
                .moveTo(tf_BuyerAddr);
        new TField(tf_BuyerAddr)
                .moveTo(TF_OrderNo);
        new TField(TF_OrderNo).moveTo(TF_OrderDate);
        // From here on TField also receives a second field, the one that comes before it in the
        // chain for order date through delivery.
        new TField(TF_OrderDate, TF_OrderNo)
                .moveTo(TF_DiscountPercentage);

        new TField(TF_DiscountPercentage, TF_OrderDate)
                .moveTo(TF_OtherCharge);

        new TField(TF_OtherCharge, TF_DiscountPercentage)
                .moveTo(TF_ChargedAmout);

        new TField(TF_ChargedAmout, TF_OtherCharge)
                .moveTo(TF_Delivery);
        new TField(TF_Delivery, TF_ChargedAmout)
                .moveTo(TF_Adjustment);

        // Last link of the chain: focus moves on to Btn_ExtraSave, so Save can be reached without
        // the mouse.
        new TField(TF_Adjustment, TF_ChargedAmout)
                .moveTo(Btn_ExtraSave);

        // Only these four fields feed calculate. Discount amount and round off cannot be typed
        // into, and the order, buyer and charge-name fields change nothing numeric until Save.
        new TFieldKeys(TF_DiscountPercentage)
                .onKeyRelease(() -> calculate());

        new TFieldKeys(TF_Adjustment)
                .onKeyRelease(() -> calculate());

        new TFieldKeys(TF_Delivery)
                .onKeyRelease(() -> calculate());

        // Each handler recalculates the whole invoice from the current text of all four fields,
        // not just its own field, so the order in which fields are edited does not matter.
        new TFieldKeys(TF_ChargedAmout)
                .onKeyRelease(() -> calculate());

    }

    /**
     * Pushes the four numeric inputs into master, lets pos.calculateMaster derive the rest, then
     * repaints the figures this frame treats as derived. It runs on every key release, including
     * arrow keys and partial input such as an empty field. How such text turns into a number is
     * decided by TFieldValue.getDouble.
     */
    private void calculate() {
        // All four setters run before calculateMaster, so the recalculation sees the latest value
        // of every input rather than a mix of new and previous ones.
        master.setDiscountPercentage(TFieldValue.getDouble(TF_DiscountPercentage));
        master.setDeliveryCharge(TFieldValue.getDouble(TF_Delivery));
        master.setChargedAmount(TFieldValue.getDouble(TF_ChargedAmout));
        master.setAdjustment(TFieldValue.getDouble(TF_Adjustment));
        // Must come before the reads below. Reading discount amount, round off and grand total
        // earlier would show the previous keystroke's results.
        pos.calculateMaster();

        // Text fields are formatted with Decimals.get2 and summary labels with df (pattern 0.00).
        // These are separate formatters, so changing one does not change how the other side looks.
        TF_DiscountAmount.setText(Decimals.get2(master.getDiscountAmount()));

        TF_RoundOf.setText(Decimals.get2(master.getRoundOff()));

        // The summary rows repeat discount percentage and amount, charged amount and adjustment.
        // The delivery charge has no summary row of its own.
        L_DiscP.setText("Discount " + master.getDiscountPercentage() + " %");
        L_DiscountA.setText(df.format(master.getDiscountAmount()));
        L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
        L_AdjustmentValue.setText(df.format(master.getAdjustment()));

        // Grand total is repainted last, after every other derived figure has been read from
        // master.
        L_GrandTotal.setText(df.format(master.getGrandTotal()));

    }

    /**
     * Builds the widget tree with GridBagLayout. jPanel1 (900 by 520, teal) holds jPanel2, whose
     * rows are the [x] close label (row 0), the title (row 1), a separator (row 2), jPanel7 with
     * the input form left and the summary right (row 3), and jPanel11 with key hints and Save (row
     * 4). Texts set here are placeholders that LoadDefault overwrites.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        L_ExtraTittle = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        L_ViewCategories1 = new JLabel();
        L_BillAmount = new JLabel();
        L_BilledAmount = new JLabel();
        L_DiscountA = new JLabel();
        L_DiscP = new JLabel();
        L_OtherCharge = new JLabel();
        L_OtherChargeValue = new JLabel();
        L_Adjustment = new JLabel();
        L_AdjustmentValue = new JLabel();
        jSeparator3 = new JSeparator();
        L_Adjustment1 = new JLabel();
        L_TotalBilledAmount = new JLabel();
        jSeparator4 = new JSeparator();
        L_ShippedAmount = new JLabel();
        L_VatAmount = new JLabel();
        L_TradeDiscount = new JLabel();
        L_AdvLavy = new JLabel();
        L_TradeDiscount1 = new JLabel();
        L_Fees = new JLabel();
        L_GrandTotal = new JLabel();
        L_BillAmount1 = new JLabel();
        L_BillAmount2 = new JLabel();
        L_ItemTotal = new JLabel();
        L_ItemDiscount = new JLabel();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        // Input fields come from the TF and TextField factories rather than plain constructors, so
        // their base styling and any built-in behaviour are decided there, not in this method.
        TF_DiscountAmount = new TF().TF2();
        jLabel28 = new JLabel();
        TF_DiscountPercentage = new TF().DISCOUNT();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        TF_ChargedAmout = new TF().AMOUNT();
        jLabel31 = new JLabel();
        TF_OtherCharge = new TF().TF2();
        jLabel32 = new JLabel();
        TF_Adjustment = new TF().AMOUNT();
        jLabel33 = new JLabel();
        TF_RoundOf = new TF().TF2();
        jLabel18 = new JLabel();
        jLabel16 = new JLabel();
        TF_OrderNo = new TF().TF2();
        TF_OrderDate = new TF().TF2();
        jLabel42 = new JLabel();
        jPanel4 = new JPanel();
        jLabel40 = new JLabel();
        jLabel23 = new JLabel();
        tf_PhoneNo = new TextField().text();
        jLabel22 = new JLabel();
        tf_BuyerName = new TextField().text();
        jLabel27 = new JLabel();
        tf_BuyerAddr = new TextField().text();
        jLabel34 = new JLabel();
        TF_Delivery = new TF().AMOUNT();
        jLabel35 = new JLabel();
        TF_Weight = new TF().AMOUNT();
        jPanel11 = new JPanel();
        jLabel7 = new JLabel();
        L_ViewCategories = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        Btn_ExtraSave = new JButton();

        // The content pane holds only jPanel1, added with default constraints. So jPanel1's fixed
        // minimum and preferred size of 900 by 520 sets the content size when pack runs.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(900, 520));
        jPanel1.setPreferredSize(new Dimension(900, 520));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        L_ExtraTittle.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        L_ExtraTittle.setForeground(new Color(0, 102, 102));
        // Sample title for the form designer; LoadDefault replaces it with the real voucher number
        // before the frame is used.
        L_ExtraTittle.setText("SALE | INVOICE NO : 2017-18/1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(L_ExtraTittle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The [x] label works as a close control: a mouse click is routed to jLabel1MouseClicked,
        // and the hand cursor marks it as clickable.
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
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        // Summary panel with two columns: captions at gridx 0 and right-aligned values at gridx 1.
        // Rows are placed by gridy, not by the order of the add calls below, so items may be added
        // out of visual order.
        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jPanel8.setMinimumSize(new Dimension(300, 18));
        jPanel8.setPreferredSize(new Dimension(300, 18));
        jPanel8.setLayout(new GridBagLayout());

        L_ViewCategories1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_ViewCategories1.setForeground(new Color(0, 102, 102));
        L_ViewCategories1.setText("Invoice Summary");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        // The heading spans both columns; its weighty of 1.0 with a SOUTH anchor pairs with the
        // grand total further down.
        jPanel8.add(L_ViewCategories1, gridBagConstraints);

        L_BillAmount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Rows 1 to 3 hold item total, item discount and billed amount, the figures filled once by
        // LoadDefault.
        L_BillAmount.setText("Billed Amount");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_BillAmount, gridBagConstraints);

        L_BilledAmount.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_BilledAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_BilledAmount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_BilledAmount, gridBagConstraints);

        L_DiscountA.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_DiscountA.setHorizontalAlignment(SwingConstants.RIGHT);
        L_DiscountA.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_DiscountA, gridBagConstraints);

        L_DiscP.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_DiscP.setText("Extra Discount");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_DiscP, gridBagConstraints);

        L_OtherCharge.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_OtherCharge.setText("Other Charge");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_OtherCharge, gridBagConstraints);

        L_OtherChargeValue.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_OtherChargeValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_OtherChargeValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_OtherChargeValue, gridBagConstraints);

        L_Adjustment.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_Adjustment.setText("Adjustment");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_Adjustment, gridBagConstraints);

        L_AdjustmentValue.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_AdjustmentValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AdjustmentValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_AdjustmentValue, gridBagConstraints);

        // Row 7 separator divides the item and tax rows (1 to 6) from Total Billed Amount in row
        // 8. A second separator at row 12 sits above the grand total in row 13.
        jSeparator3.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator3, gridBagConstraints);

        L_Adjustment1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_Adjustment1.setForeground(new Color(153, 0, 0));
        L_Adjustment1.setText("Total Billed Amount");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_Adjustment1, gridBagConstraints);

        L_TotalBilledAmount.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_TotalBilledAmount.setForeground(new Color(153, 0, 0));
        L_TotalBilledAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_TotalBilledAmount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_TotalBilledAmount, gridBagConstraints);

        jSeparator4.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator4, gridBagConstraints);

        // The VAT, levy and fees rows (4 to 6) are disabled on both caption and value, so they
        // draw in the look-and-feel's disabled colour. LoadDefault still fills their values.
        L_ShippedAmount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_ShippedAmount.setText("VAT");
        L_ShippedAmount.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ShippedAmount, gridBagConstraints);

        L_VatAmount.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_VatAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_VatAmount.setText("0.00");
        L_VatAmount.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_VatAmount, gridBagConstraints);

        L_TradeDiscount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_TradeDiscount.setText("Ad Valorem Lavy");
        L_TradeDiscount.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_TradeDiscount, gridBagConstraints);

        L_AdvLavy.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_AdvLavy.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AdvLavy.setText("0.00");
        L_AdvLavy.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_AdvLavy, gridBagConstraints);

        L_TradeDiscount1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_TradeDiscount1.setText("Trns/Imp Fees");
        L_TradeDiscount1.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_TradeDiscount1, gridBagConstraints);

        L_Fees.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Fees.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Fees.setText("0.00");
        L_Fees.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_Fees, gridBagConstraints);

        // Grand total spans both columns with no caption. Its weighty 1.0 and NORTH anchor,
        // together with the heading's weighty 1.0 and SOUTH anchor, split spare height equally
        // above the heading and below the total, keeping the rows together as a centred block.
        L_GrandTotal.setFont(new Font("Tahoma", 0, 20)); // NOI18N
        L_GrandTotal.setForeground(new Color(153, 0, 0));
        L_GrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_GrandTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        jPanel8.add(L_GrandTotal, gridBagConstraints);

        L_BillAmount1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_BillAmount1.setText("Item Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_BillAmount1, gridBagConstraints);

        L_BillAmount2.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_BillAmount2.setText("Item Discount");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_BillAmount2, gridBagConstraints);

        L_ItemTotal.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_ItemTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_ItemTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ItemTotal, gridBagConstraints);

        L_ItemDiscount.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_ItemDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_ItemDiscount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ItemDiscount, gridBagConstraints);

        // jPanel8 sits in column 1 of jPanel7 with no weightx, so spare width goes to the input
        // form in column 0, whose jPanel5 has weightx 1.0. The summary keeps its 300-pixel
        // preferred width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 5, 10);
        jPanel7.add(jPanel8, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        // Input form grid with four columns: caption, field, caption, field. Row 0 is the buyer
        // sub-panel and row 1 the Other Info. heading, followed by rows 2, 4, 5, 6 and 7. No
        // component uses row 3, and GridBagLayout gives an empty row no height, so no gap appears
        // there.
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new GridBagLayout());

        // Discount amount is non-editable. It only displays what pos.calculateMaster leaves on
        // master after the percentage changes.
        TF_DiscountAmount.setEditable(false);
        TF_DiscountAmount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_DiscountAmount.setText("0");
        TF_DiscountAmount.setMinimumSize(new Dimension(120, 26));
        TF_DiscountAmount.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_DiscountAmount, gridBagConstraints);

        jLabel28.setBackground(new Color(204, 204, 204));
        jLabel28.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel28.setText(" Disc. Amount");
        jLabel28.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel28, gridBagConstraints);

        // The percentage input is one of the four fields that trigger calculate. Like most inputs
        // here it has a 120 by 26 minimum and preferred size, so it keeps a usable width when
        // space is short.
        TF_DiscountPercentage.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_DiscountPercentage.setText("0");
        TF_DiscountPercentage.setMinimumSize(new Dimension(120, 26));
        TF_DiscountPercentage.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_DiscountPercentage, gridBagConstraints);

        jLabel29.setBackground(new Color(204, 204, 204));
        jLabel29.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel29.setText(" Discount (%)");
        jLabel29.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel29, gridBagConstraints);

        jLabel30.setBackground(new Color(204, 204, 204));
        jLabel30.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel30.setText(" Charged Amount");
        jLabel30.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel30, gridBagConstraints);

        TF_ChargedAmout.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_ChargedAmout.setText("0");
        TF_ChargedAmout.setMinimumSize(new Dimension(120, 26));
        TF_ChargedAmout.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_ChargedAmout, gridBagConstraints);

        jLabel31.setBackground(new Color(204, 204, 204));
        jLabel31.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel31.setText(" Other Charge");
        jLabel31.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel31, gridBagConstraints);

        // Holds the other charge's name as free text. saveable caps it at 50 characters, and the
        // default text matches the fallback LoadDefault uses for an empty stored name.
        TF_OtherCharge.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_OtherCharge.setText("Conveyance Fees");
        TF_OtherCharge.setMinimumSize(new Dimension(120, 26));
        TF_OtherCharge.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_OtherCharge, gridBagConstraints);

        jLabel32.setBackground(new Color(204, 204, 204));
        jLabel32.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel32.setText(" Adjustment");
        jLabel32.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel32, gridBagConstraints);

        // Unlike its neighbours, the adjustment input sets no minimum or preferred size, so its
        // size comes from the factory and the column it shares.
        TF_Adjustment.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Adjustment.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_Adjustment, gridBagConstraints);

        jLabel33.setBackground(new Color(204, 204, 204));
        jLabel33.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel33.setText(" Round Off");
        jLabel33.setEnabled(false);
        jLabel33.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel33, gridBagConstraints);

        // Round off is both non-editable and disabled; only calculate and LoadDefault write to it.
        TF_RoundOf.setEditable(false);
        TF_RoundOf.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_RoundOf.setText("0");
        TF_RoundOf.setEnabled(false);
        TF_RoundOf.setMinimumSize(new Dimension(120, 26));
        TF_RoundOf.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_RoundOf, gridBagConstraints);

        jLabel18.setBackground(new Color(204, 204, 204));
        jLabel18.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel18.setText(" Order Date");
        jLabel18.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel18, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel16.setText(" Order No.");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel16, gridBagConstraints);

        // Order number and order date share form row 2. saveable limits each to 200 characters.
        TF_OrderNo.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_OrderNo.setMinimumSize(new Dimension(120, 26));
        TF_OrderNo.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_OrderNo, gridBagConstraints);

        TF_OrderDate.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_OrderDate.setMinimumSize(new Dimension(120, 26));
        TF_OrderDate.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_OrderDate, gridBagConstraints);

        // Section heading spanning all four form columns (gridwidth 4), with extra space above it
        // to separate it from the buyer block.
        jLabel42.setBackground(new Color(204, 204, 204));
        jLabel42.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel42.setForeground(new Color(0, 102, 102));
        jLabel42.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel42.setText("Other Info.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel6.add(jLabel42, gridBagConstraints);

        // Buyer sub-panel with its own four-column grid, placed at row 0 of jPanel6 across all
        // four columns. Its column widths are therefore independent of the form columns below it.
        jPanel4.setLayout(new GridBagLayout());

        jLabel40.setBackground(new Color(204, 204, 204));
        jLabel40.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel40.setForeground(new Color(0, 102, 102));
        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel40.setText("Buyer Detail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel4.add(jLabel40, gridBagConstraints);

        jLabel23.setBackground(new Color(204, 204, 204));
        jLabel23.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel23.setText(" Phone No.");
        jLabel23.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel23, gridBagConstraints);

        // The phone field is the first link of the focus chain and is sized wider (150 by 26) than
        // the numeric inputs.
        tf_PhoneNo.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        tf_PhoneNo.setMinimumSize(new Dimension(150, 26));
        tf_PhoneNo.setPreferredSize(new Dimension(150, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(tf_PhoneNo, gridBagConstraints);

        jLabel22.setBackground(new Color(204, 204, 204));
        jLabel22.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel22.setText(" Buyer Name");
        jLabel22.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(jLabel22, gridBagConstraints);

        tf_BuyerName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(tf_BuyerName, gridBagConstraints);

        jLabel27.setBackground(new Color(204, 204, 204));
        jLabel27.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel27.setText(" Address");
        jLabel27.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel27, gridBagConstraints);

        // Address spans columns 1 to 3 (gridwidth 3), so it uses the full width under the phone
        // and buyer name fields.
        tf_BuyerAddr.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(tf_BuyerAddr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel6.add(jPanel4, gridBagConstraints);

        jLabel34.setBackground(new Color(204, 204, 204));
        jLabel34.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel34.setText(" Delivery Charge");
        jLabel34.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel34, gridBagConstraints);

        TF_Delivery.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Delivery.setText("0");
        TF_Delivery.setMinimumSize(new Dimension(120, 26));
        TF_Delivery.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Delivery, gridBagConstraints);

        jLabel35.setBackground(new Color(204, 204, 204));
        jLabel35.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel35.setText(" Total Qnty.");
        jLabel35.setEnabled(false);
        jLabel35.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel35, gridBagConstraints);

        // Labelled Total Qnty. and disabled, so it only displays master's weight. A disabled field
        // does not take keyboard focus, so the key listener attached below is not reached during
        // normal typing.
        TF_Weight.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Weight.setText("0");
        TF_Weight.setEnabled(false);
        TF_Weight.setMinimumSize(new Dimension(120, 26));
        TF_Weight.setPreferredSize(new Dimension(120, 26));
        TF_Weight.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TF_WeightTF_DiscountPercentageKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Weight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        jPanel5.add(jPanel6, gridBagConstraints);

        // jPanel5 wraps the form with a 10-pixel margin and takes all spare width and height in
        // column 0 of jPanel7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(jPanel5, gridBagConstraints);

        // jPanel7, holding form and summary side by side, fills row 3 of jPanel2 across both
        // columns and absorbs spare height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jPanel7, gridBagConstraints);

        jPanel11.setLayout(new GridBagLayout());

        // Key hint labels only; this method adds no key binding for Page Down or Page Up to these
        // labels or to the frame.
        jLabel7.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel7.setForeground(new Color(204, 51, 0));
        jLabel7.setText("PAGE DOWN =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel7, gridBagConstraints);

        L_ViewCategories.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories.setForeground(new Color(0, 102, 102));
        L_ViewCategories.setText("NEXT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(L_ViewCategories, gridBagConstraints);

        jLabel20.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel20.setForeground(new Color(204, 51, 0));
        jLabel20.setText("PAGE UP =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel20, gridBagConstraints);

        jLabel21.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel21.setForeground(new Color(0, 102, 102));
        jLabel21.setText("PREVIOUS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel21, gridBagConstraints);

        // Save button with a transparent face and red line border; ipadx 30 and ipady 15 make it
        // larger than its text alone.
        Btn_ExtraSave.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        Btn_ExtraSave.setText("SAVE");
        Btn_ExtraSave.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
        Btn_ExtraSave.setContentAreaFilled(false);
        // Clicks go to Btn_ExtraSaveActionPerformed; focus also reaches this button as the final
        // link of the setActions chain.
        Btn_ExtraSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_ExtraSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 15;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel11.add(Btn_ExtraSave, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(jPanel11, gridBagConstraints);

        // jPanel2 fills jPanel1 with a 15-pixel margin on every side.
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

        // pack sizes the frame from the preferred sizes set above. It runs before LoadDefault, so
        // longer texts loaded later re-lay the content but do not change the frame's size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes through the frame's default close operation without copying the text fields into
     * master. Numeric values typed earlier are already in master, because calculate stored them.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        doDefaultCloseAction();

    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * Commits the text inputs and closes. If saveable rejects a length, nothing is written, focus
     * moves to the offending field and the frame stays open for correction.
     */
    private void Btn_ExtraSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Btn_ExtraSaveActionPerformed
        if (saveable()) {
            // Numeric inputs are not read here because calculate already stored them on each key
            // release. Only the text fields are copied.
            master.setPhoneNo(tf_PhoneNo.getText());
            // The buyer name is stored in upper case using the default locale, for example abc
            // becomes ABC; phone and address are stored exactly as typed.
            master.setName(tf_BuyerName.getText().toUpperCase());
            master.setAddress(tf_BuyerAddr.getText());
            master.setOrderNo(TF_OrderNo.getText());
            master.setOrderDate(TF_OrderDate.getText());
            // The charge name is stored as typed, even if empty. An empty name is replaced by
            // Conveyance Fees only on display, the next time LoadDefault runs.
            master.setOtherCharge(TF_OtherCharge.getText());
            // Disabled before the pos calls, so a second click queued while they run finds the
            // button disabled and does nothing.
            Btn_ExtraSave.setEnabled(false);
            // Order is pos.updateAll, then pos.reloadMasterUI, then close. If either pos call
            // throws, the close is not reached, so the frame stays open with Save disabled.
            pos.updateAll();
            pos.reloadMasterUI();
            doDefaultCloseAction();

        }

    }//GEN-LAST:event_Btn_ExtraSaveActionPerformed

    private void TF_WeightTF_DiscountPercentageKeyReleased(KeyEvent evt) {//GEN-FIRST:event_TF_WeightTF_DiscountPercentageKeyReleased

    }//GEN-LAST:event_TF_WeightTF_DiscountPercentageKeyReleased

    /**
     * Checks lengths only, in a fixed order: order number, order date and weight at most 200
     * characters each, then the charge name at most 50. The first field over its limit gets focus
     * and false is returned at once, so one Save flags only one field. For example, a
     * 201-character order number stops the check before the date is examined. Empty fields pass,
     * and phone, name and address have no limit here.
     */
    private boolean saveable() {
        // ok is never reassigned, so reaching the final return always yields true.
        boolean ok = true;

        if (TF_OrderNo.getText().length() > 200) {
            TF_OrderNo.grabFocus();
            return false;
        }
        if (TF_OrderDate.getText().length() > 200) {
            TF_OrderDate.grabFocus();
            return false;
        }
        if (TF_Weight.getText().length() > 200) {
            TF_Weight.grabFocus();
            return false;
        }
        // The boundary is inclusive: a 50-character charge name passes and a 51-character one
        // fails.
        if (TF_OtherCharge.getText().length() > 50) {
            TF_OtherCharge.grabFocus();
            return false;
        }

        return ok;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables

    private JButton Btn_ExtraSave;
    private JLabel L_Adjustment;
    private JLabel L_Adjustment1;
    private JLabel L_AdjustmentValue;
    private JLabel L_AdvLavy;
    private JLabel L_BillAmount;
    private JLabel L_BillAmount1;
    private JLabel L_BillAmount2;
    /**
     * Shows getTotalAmountBilled, the same value as L_TotalBilledAmount.
     */
    private JLabel L_BilledAmount;
    private JLabel L_DiscP;
    private JLabel L_DiscountA;
    private JLabel L_ExtraTittle;
    private JLabel L_Fees;
    /**
     * Grand total label, the one summary value calculate refreshes along with the discount, other
     * charge and adjustment rows.
     */
    private JLabel L_GrandTotal;
    private JLabel L_ItemDiscount;
    private JLabel L_ItemTotal;
    private JLabel L_OtherCharge;
    private JLabel L_OtherChargeValue;
    private JLabel L_ShippedAmount;
    private JLabel L_TotalBilledAmount;
    private JLabel L_TradeDiscount;
    private JLabel L_TradeDiscount1;
    private JLabel L_VatAmount;
    private JLabel L_ViewCategories;
    private JLabel L_ViewCategories1;
    private JTextField TF_Adjustment;
    /**
     * Amount of the named other charge. calculate reads it, and it appears in the summary under
     * Other Charge.
     */
    private JTextField TF_ChargedAmout;
    private JTextField TF_Delivery;
    /**
     * Non-editable mirror of master's discount amount, rewritten by calculate with Decimals.get2.
     */
    private JTextField TF_DiscountAmount;
    private JTextField TF_DiscountPercentage;
    private JTextField TF_OrderDate;
    private JTextField TF_OrderNo;
    /**
     * Charge name text, separate from its amount in TF_ChargedAmout.
     */
    private JTextField TF_OtherCharge;
    private JTextField TF_RoundOf;
    /**
     * Disabled quantity display filled from master's weight. It is length-checked by saveable but
     * never written back.
     */
    private JTextField TF_Weight;
    /**
     * The [x] close label at the top right of jPanel2.
     */
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel40;
    private JLabel jLabel42;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel2;
    /**
     * Buyer sub-panel nested in row 0 of jPanel6.
     */
    private JPanel jPanel4;
    private JPanel jPanel5;
    /**
     * Input form panel with the etched border.
     */
    private JPanel jPanel6;
    private JPanel jPanel7;
    /**
     * Invoice summary panel with the etched border.
     */
    private JPanel jPanel8;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JTextField tf_BuyerAddr;
    private JTextField tf_BuyerName;
    private JTextField tf_PhoneNo;
    // End of variables declaration//GEN-END:variables
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal ONE_HUNDRED = new BigDecimal("100");

}
