/*
 * Shows one check box per sale preference key and saves them back. KEYS and boxes are parallel
 * arrays: KEYS[i] is the key of boxes[i]. loadPrefs ticks each box whose stored value is "YES",
 * and save writes "YES" or "NO" for every key, then closes the window.
 */
package preference.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import preference.models.Preference;

import px.tipple.db.xtra.prefs.utils.AppPrefs;

// Sale preferences (keys 300x, "YES" / "NO"); the sale item layer (POSLayer_ItemEntry_S) reads them on every item.
public class Preference_Setup_Sale extends JInternalFrame {

    /**
     * Keys 3003 and 3004 are not set here. The order must match the boxes array built in
     * initComponents; a key with no box at the same index makes both loops throw
     * ArrayIndexOutOfBoundsException.
     */
    static final int[] KEYS = {3001, 3002, 3005, 3006, 3007, 3008};

    public Preference_Setup_Sale() {
        super("Preferences | Sale", true, true, true, true);
        initComponents();
        // Needs the boxes array, which initComponents creates.
        loadPrefs();
    }

    private void loadPrefs() {
        for (int i = 0; i < KEYS.length; i++) {
            // Reads through AppPrefs but writes through Preference. Only the exact text "YES"
            // ticks a box; "yes" or any other value leaves it clear.
            boxes[i].setSelected(AppPrefs.getValue(KEYS[i]).equals("YES"));
        }
    }

    public void save() {
        for (int i = 0; i < KEYS.length; i++) {
            // Every key is written, changed or not, so after a save each one holds "YES" or "NO".
            Preference.setValue(KEYS[i], boxes[i].isSelected() ? "YES" : "NO");
        }
        // Closes only after all keys are written.
        doDefaultCloseAction();
    }

    private void initComponents() {
        CB_Discount = new JCheckBox("Allow discount on sale");
        CB_DiscountInP = new JCheckBox("Discount in percent (otherwise an amount per unit)");
        CB_AllowNegative = new JCheckBox("Allow sale beyond the stock (negative stock)");
        CB_UserModifyItem = new JCheckBox("Users other than admin can save / modify items");
        CB_UserChangePrice = new JCheckBox("Users other than admin can change the price");
        CB_UserDiscount = new JCheckBox("Users other than admin can give discount");
        Btn_Save = new JButton("SAVE");
        Btn_Save.addActionListener(e -> save());
        // The order here is the order of KEYS: 3001 discount, 3002 discount in percent, 3005
        // negative stock, and so on.
        boxes = new JCheckBox[]{CB_Discount, CB_DiscountInP, CB_AllowNegative, CB_UserModifyItem,
            CB_UserChangePrice, CB_UserDiscount};

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(5, 10, 5, 10);
        // One constraints object is reused; gridx 0 with the default relative gridy puts each box
        // on the next row of a single column.
        for (JCheckBox box : boxes) {
            panel.add(box, c);
        }
        // SAVE goes below the last box, aligned to the right.
        c.anchor = GridBagConstraints.EAST;
        panel.add(Btn_Save, c);
        getContentPane().add(panel);
        pack();
    }

    private JCheckBox CB_Discount;
    private JCheckBox CB_DiscountInP;
    private JCheckBox CB_AllowNegative;
    private JCheckBox CB_UserModifyItem;
    private JCheckBox CB_UserChangePrice;
    private JCheckBox CB_UserDiscount;
    private JButton Btn_Save;
    private JCheckBox[] boxes;
}
