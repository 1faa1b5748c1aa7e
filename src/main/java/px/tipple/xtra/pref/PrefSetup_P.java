/*
 * Presents one check box for the key TCS_ALLOWED, ticked on open only when AppPrefs holds exactly
 * "YES". SAVE writes YES or NO through Preference and then closes the frame by its default close
 * action, so no confirmation is shown.
 */
package px.tipple.xtra.pref;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import preference.models.Preference;

import px.tipple.db.xtra.prefs.utils.AppPrefs;

// Purchase preferences (AppPrefs keys 400x, kept in Preference); a purchase entry opened afterwards reads them.
public class PrefSetup_P extends JInternalFrame {

    private static final int TCS_ALLOWED = 4001;

    public PrefSetup_P() {
        super("Preferences | Purchase", true, true, true, true);
        initComponents();
        CB_TcsAllowed.setSelected(AppPrefs.getValue(TCS_ALLOWED).equals("YES"));
    }

    private void save() {
        Preference.setValue(TCS_ALLOWED, CB_TcsAllowed.isSelected() ? "YES" : "NO");
        // Writing comes first, so the value is stored before the frame closes.
        doDefaultCloseAction();
    }

    private void initComponents() {
        CB_TcsAllowed = new JCheckBox("Calculate TCS (1%) on purchase");
        Btn_Save = new JButton("SAVE");
        Btn_Save.addActionListener(e -> save());

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // Explicit gridy values put the box on row 0 and the button below it on row 1.
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(10, 10, 5, 10);
        panel.add(CB_TcsAllowed, c);
        c.gridy = 1;
        // The button sits at the right of its cell, while the box above keeps the WEST anchor.
        c.anchor = GridBagConstraints.EAST;
        panel.add(Btn_Save, c);
        getContentPane().add(panel);
        pack();
    }

    private JCheckBox CB_TcsAllowed;
    private JButton Btn_Save;
}
