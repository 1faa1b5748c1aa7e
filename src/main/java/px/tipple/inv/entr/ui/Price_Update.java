/*
 * Shows and edits the prices of one batch of one item. The constructor builds the widgets and then
 * fills them from the inventory view for the item and batch. From then on, every key release in
 * the six price inputs reruns calculate, which hands the form fields, the two without-tax labels
 * and the bottles-per-case count to the shared Price__n__Stock__Entry helper. Save refuses an MRP
 * of zero or below, recalculates, and then passes the batch's price record and the two discount
 * limits to the helper's updateBatch.
 */
package px.tipple.inv.entr.ui;

import static px.tipple.inv.entr.ui.Entry_Parts.arrange;

import inventory.hack.pricing.Price__n__Stock__Entry;
import inventory.ui.pricing.Price_Add_Batch;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.ViewInventory;

import styles.TF;

import uiAction.tfield.TFieldValue;
import uiAction.win.WindowOpener;

// The prices of an item's batch; Add Batch opens Price_Add_Batch for a new batch of the item.
public class Price_Update extends JInternalFrame {

    public Price_Update(long invId, String batchNo) {
        // The four true flags make the frame resizable, closable, maximizable and iconifiable, and
        // the batch number goes into the title.
        super("Price | " + batchNo, true, true, true, true);
        this.invId = invId;
        this.batchNo = batchNo;
        // The widgets must exist first, because loadPrice writes into every field and label that
        // initComponents creates.
        initComponents();
        loadPrice();
    }

    private void loadPrice() {
        // Every amount loaded below is written through df with two decimals, so 1250.5 shows as
        // 1250.50 and a later getDouble reads it back as the same value.
        ViewInventory inv = new InventoryLoader().getInventory(invId, 1, batchNo);
        // unitValue is kept because calculate needs it on every run. It also shows in the heading,
        // for example "750 ML x 12".
        unitValue = inv.getSubUnitValue();
        L_Item.setText(inv.getItemName() + "  " + inv.getPacking() + " ML x " + unitValue + "   BATCH: " + batchNo);
        TF_BatchNo.setText(batchNo);
        TF_Mrp.setText(df.format(inv.getMRP()));
        TF_Cost.setText(df.format(inv.getCostWithTax()));
        TF_Price.setText(df.format(inv.getPriceWithTax()));
        TF_VatPercentage.setText(df.format(inv.getVatPercentage()));
        TF_AdvLavy.setText(df.format(inv.getAdvLavyInUnit()));
        TF_Fees.setText(df.format(inv.getFeesInUnit()));
        TF_WSDisc.setText(df.format(inv.getWholesaleDisc()));
        TF_REDisc.setText(df.format(inv.getRetailDisc()));

        // Sets the order in which the helper moves focus through the batch number, the price
        // fields and the two discount fields, ending at Save.
        hack.MoveFocus(TF_BatchNo, TF_Mrp, TF_Cost, TF_Price, TF_VatPercentage, TF_AdvLavy, TF_Fees, TF_WSDisc, TF_REDisc, Btn_Save);
        // A single listener instance is shared by the six inputs that calculate reads, so it
        // reruns after each keystroke in any of them.
        KeyAdapter calc = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                calculate();
            }
        };
        // The discount fields are left out because calculate does not take them, so typing a
        // discount never changes the derived figures.
        for (JTextField tf : new JTextField[]{TF_Mrp, TF_Cost, TF_Price, TF_VatPercentage, TF_AdvLavy, TF_Fees}) {
            tf.addKeyListener(calc);
        }
        // This first run fills the VAT amount and the without-tax labels before the user types
        // anything.
        calculate();
    }

    /**
     * Besides the editable inputs, the helper gets TF_VatAmount, which is read-only, and the two
     * labels, so any derived value has to be written there by the helper. unitValue lets it relate
     * per-case figures to bottles.
     */
    private void calculate() {
        hack.CalculateCost(TF_Mrp, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees, TF_Cost, TF_Price,
                L_CostWithoutTax, L_PriceWithoutTax, unitValue);
    }

    private void save() {
        // A blank field read as zero, or a negative MRP, stops here with a message, and nothing is
        // written.
        if (TFieldValue.getDouble(TF_Mrp) <= 0) {
            L_Message.setText("MRP cannot be zero");
            return;
        }
        // Recalculating here makes the derived fields match the inputs at the moment of saving,
        // even if the last change came without a key release.
        calculate();
        // The batch's price record is fetched again for each save. Only the two discount limits
        // are read from the form at this call.
        hack.updateBatch(hack.getPrice(invId, batchNo), TFieldValue.getDouble(TF_WSDisc), TFieldValue.getDouble(TF_REDisc));
        L_Message.setText("Price updated");
    }

    private void initComponents() {
        L_Item = new JLabel(" ");
        TF_BatchNo = new TF().TF2();
        TF_Mrp = new TF().AMOUNT();
        TF_Cost = new TF().AMOUNT();
        TF_Price = new TF().AMOUNT();
        TF_VatPercentage = new TF().DISCOUNT();
        TF_VatAmount = new TF().AMOUNT();
        TF_AdvLavy = new TF().AMOUNT();
        TF_Fees = new TF().AMOUNT();
        TF_WSDisc = new TF().AMOUNT();
        TF_REDisc = new TF().AMOUNT();
        L_CostWithoutTax = new JLabel("0.00");
        L_PriceWithoutTax = new JLabel("0.00");
        L_Message = new JLabel(" ");
        Btn_Save = new JButton("Save");
        Btn_AddBatch = new JButton("Add Batch");

        // The batch number is display-only here. The VAT amount stays read-only because calculate
        // fills it.
        TF_BatchNo.setEditable(false);
        TF_VatAmount.setEditable(false);
        Btn_Save.addActionListener(e -> save());
        // Opens Price_Add_Batch for the same item with an empty batch number, so a new batch is
        // entered rather than this one edited.
        Btn_AddBatch.addActionListener(e -> new WindowOpener(this).OpenDown(new Price_Add_Batch(invId, "")));

        // A GridBag form of eleven rows. Rows 9 and 10 hold labels instead of fields, because
        // those values are only shown.
        JPanel form = new JPanel(new GridBagLayout());
        row(form, 0, "Batch no.", TF_BatchNo, null);
        row(form, 1, "MRP per bottle", TF_Mrp, null);
        row(form, 2, "Purchase price per case", TF_Cost, null);
        row(form, 3, "Sale price per case", TF_Price, null);
        // Only this row uses the third column: the VAT percentage is typed in and the amount
        // beside it is derived.
        row(form, 4, "VAT (%) / VAT per case", TF_VatPercentage, TF_VatAmount);
        row(form, 5, "Adv. levy per case", TF_AdvLavy, null);
        row(form, 6, "Fees per case", TF_Fees, null);
        row(form, 7, "Max. wholesale disc. per bottle", TF_WSDisc, null);
        row(form, 8, "Max. retail disc. per bottle", TF_REDisc, null);
        row(form, 9, "Purchase price without tax", L_CostWithoutTax, null);
        row(form, 10, "Sale price without tax", L_PriceWithoutTax, null);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(Btn_AddBatch);
        buttons.add(Btn_Save);
        arrange(this, L_Item, form, L_Message, buttons);
    }

    /**
     * Puts the caption in column 0 and the field in column 1, with weightx 1 so the field takes
     * the spare width and ipadx 120 to widen it. The optional extra component goes in column 2
     * with ipadx 80. One constraints object can be reused for every add because GridBagLayout
     * copies the constraints each time.
     */
    private void row(JPanel panel, int y, String label, JComponent field, JComponent extra) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        c.gridx = 0;
        panel.add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1;
        c.ipadx = 120;
        panel.add(field, c);
        if (extra != null) {
            c.gridx = 2;
            c.ipadx = 80;
            panel.add(extra, c);
        }
    }

    private JLabel L_Item;
    private JTextField TF_BatchNo;
    private JTextField TF_Mrp;
    private JTextField TF_Cost;
    private JTextField TF_Price;
    private JTextField TF_VatPercentage;
    private JTextField TF_VatAmount;
    private JTextField TF_AdvLavy;
    private JTextField TF_Fees;
    private JTextField TF_WSDisc;
    private JTextField TF_REDisc;
    private JLabel L_CostWithoutTax;
    private JLabel L_PriceWithoutTax;
    private JLabel L_Message;
    private JButton Btn_Save;
    private JButton Btn_AddBatch;

    long invId;
    String batchNo;
    int unitValue;
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * A single helper instance serves focus handling, calculation and saving, so all three work on
     * the same object for this frame.
     */
    Price__n__Stock__Entry hack = new Price__n__Stock__Entry();
}
