/*
 * Shows one check box per preference key, reads each box's state from AppPrefs when the frame
 * opens, and writes every key back through Preference when SAVE is pressed. KEYS, LABELS and boxes
 * are parallel arrays indexed together, so a new preference needs an entry at the same position in
 * both static arrays. The frame stays open after saving and reports it in a label.
 */
package px.tipple.xtra.pref;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import preference.models.Preference;

import px.tipple.db.xtra.prefs.utils.AppPrefs;

// Counter sale preferences (F12 on the counter sale): the AppPrefs keys POSLayer_ItemEntry_CS reads.
public class PrefSetup_C_Sale extends JInternalFrame {

    public PrefSetup_C_Sale() {
        super("Counter Sale Preferences", true, true, true, true);
        initComponents();
        // Must follow initComponents, because it fills boxes and adds the listener to Btn_Save,
        // both created there.
        LoadDefault();
    }

    private void LoadDefault() {
        for (int i = 0; i < KEYS.length; i++) {
            // Only the exact, case-sensitive text "YES" ticks a box; any other stored value leaves
            // it clear.
            boxes[i].setSelected(AppPrefs.getValue(KEYS[i]).equals("YES"));
        }
        Btn_Save.addActionListener(e -> save());
    }

    private void save() {
        for (int i = 0; i < KEYS.length; i++) {
            // Every key is written on each save, as YES or NO, whether or not it changed.
            Preference.setValue(KEYS[i], boxes[i].isSelected() ? "YES" : "NO");
        }
        L_Message.setText("Saved");
    }

    private void initComponents() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.insets = new Insets(2, 2, 2, 2);

        boxes = new JCheckBox[KEYS.length];
        // With gridx fixed at 0 and gridy left at RELATIVE, each add goes on the row below the
        // previous one, giving a single column.
        for (int i = 0; i < KEYS.length; i++) {
            boxes[i] = new JCheckBox(LABELS[i]);
            panel.add(boxes[i], c);
        }
        Btn_Save = new JButton("SAVE");
        // The single space keeps the label's height, so the layout does not shift when "Saved"
        // appears.
        L_Message = new JLabel(" ");
        panel.add(L_Message, c);
        // Fill and anchor change only after the boxes and the message are added, so the button
        // alone keeps its own size and sits at the right edge.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        panel.add(Btn_Save, c);

        getContentPane().add(panel);
        pack();
    }

    /**
     * KEYS[i] is the key behind LABELS[i], and each array holds six entries.
     */
    static final int[] KEYS = {2001, 2002, 2005, 2006, 2007, 2008};
    static final String[] LABELS = {
        "Allow discount on items",
        "Discount in percentage (not in amount)",
        "Allow sale with negative stock",
        "Other users can modify an item",
        "Other users can change the price",
        "Other users can give a discount"
    };

    private JCheckBox[] boxes;
    private JButton Btn_Save;
    private JLabel L_Message;

}
