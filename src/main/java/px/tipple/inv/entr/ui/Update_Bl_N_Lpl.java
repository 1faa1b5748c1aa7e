/*
 * Edits an item's packing in millilitres and its LPL per BL, showing the resulting BL and LPL per
 * bottle and per case live. The constructor builds the widgets, loads the item and derives the
 * current LPL per BL from the stored per-bottle values, and then calls calculate. Each key release
 * in either field reruns calculate. Save rejects a packing that is not positive, and otherwise
 * writes the packing and LPL per BL through Save_Inventory.updateBlNLpl.
 */
package px.tipple.inv.entr.ui;

import static px.tipple.inv.entr.ui.Entry_Parts.arrange;
import static px.tipple.inv.entr.ui.Entry_Parts.form;

import globals.MoveFocus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.Loaders;
import px.tipple.db.models.ViewInventory;

import styles.TF;

import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

// BL and LPL of an item: BL per bottle = packing (ml) / 1000, LPL = BL x strength (LPL per BL).
public class Update_Bl_N_Lpl extends JInternalFrame {

    public Update_Bl_N_Lpl(long invId) {
        super("BL and LPL", true, true, true, true);
        this.invId = invId;
        initComponents();
        ViewInventory inv = new Loaders().getInventory(invId);
        unitValue = inv.getSubUnitValue();
        L_Item.setText(inv.getItemName() + "  (" + unitValue + " BTLS per CASE)");
        TF_Packing.setText("" + inv.getPacking());
        // A stored BL of zero shows 0 instead of dividing. Otherwise, for example, 0.4275 LPL over
        // 0.75 BL shows 0.5700.
        TF_Strength.setText(inv.getBLInSubUnit() == 0 ? "0"
                : dff.format(inv.getLPLInSubUnit() / inv.getBLInSubUnit()));
        calculate();
    }

    private void calculate() {
        // BL is computed with scale 6 and HALF_EVEN. For example, 750 ml gives 0.750000; with 0.57
        // LPL per BL that makes an LPL of 0.427500; at 12 bottles per case the labels show 9.0000
        // and 5.1300.
        BigDecimal bl = TFieldValue.getBigDecimal(TF_Packing).divide(new BigDecimal(1000), 6, RoundingMode.HALF_EVEN);
        BigDecimal lpl = bl.multiply(TFieldValue.getBigDecimal(TF_Strength));
        BigDecimal units = new BigDecimal(unitValue);
        L_BL.setText(dff.format(bl) + " / BTL    " + dff.format(bl.multiply(units)) + " / CASE");
        L_LPL.setText(dff.format(lpl) + " / BTL    " + dff.format(lpl.multiply(units)) + " / CASE");
    }

    private void save() {
        // The packing is read as a whole number of millilitres, and anything not above zero blocks
        // the save.
        int packing = TFieldValue.getInt(TF_Packing);
        if (packing <= 0) {
            L_Message.setText("Packing (ml) is needed");
            return;
        }
        // The LPL per BL is saved as a double. The BL and LPL labels are only shown, not passed
        // here.
        new Save_Inventory().updateBlNLpl(invId, packing, TFieldValue.getDouble(TF_Strength));
        L_Message.setText("Saved");
    }

    private void initComponents() {
        L_Item = new JLabel(" ");
        TF_Packing = new TF().AMOUNT();
        TF_Strength = new TF().AMOUNT();
        L_BL = new JLabel(" ");
        L_LPL = new JLabel(" ");
        L_Message = new JLabel(" ");
        Btn_Save = new JButton("Save");
        // Enter in a JTextField fires its action listeners, so the focus chain runs from packing
        // to LPL per BL to Save.
        TF_Packing.addActionListener(new MoveFocus(TF_Packing, TF_Strength));
        TF_Strength.addActionListener(new MoveFocus(TF_Strength, Btn_Save));
        new TFieldKeys(TF_Packing).onKeyRelease(this::calculate);
        new TFieldKeys(TF_Strength).onKeyRelease(this::calculate);
        Btn_Save.addActionListener(e -> save());

        // Labels and components are paired by position, and 150 is the width passed to the form
        // builder.
        String[] labels = {"Packing (ml)", "LPL per BL", "BL", "LPL"};
        JComponent[] fields = {TF_Packing, TF_Strength, L_BL, L_LPL};
        arrange(this, L_Item, form(labels, fields, 150), L_Message, Btn_Save);
    }

    private JLabel L_Item;
    private JTextField TF_Packing;
    private JTextField TF_Strength;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_Message;
    private JButton Btn_Save;

    long invId;
    int unitValue;
    /**
     * The format uses four decimals, so per-bottle litre values such as 0.1875 are not rounded
     * away.
     */
    DecimalFormat dff = new DecimalFormat("0.0000");
}
