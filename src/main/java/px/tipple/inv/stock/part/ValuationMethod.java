/*
 * Shows a small internal frame where the user picks how closing stock is valued: inclusive of tax,
 * exclusive of tax or by MRP value. The constructor builds the widgets, then sets up autocomplete
 * and focus on the combo box. Pressing LOAD turns the chosen row into a short code, saves it as a
 * preference, passes the same code to the Valuation_Methods callback given at construction, and
 * closes the frame. Nothing is read back from preferences here, so the combo opens on its first
 * entry.
 */
package px.tipple.inv.stock.part;

import com.peasx.desktop.conf.Application;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import preference.models.Preference;

import uiAction.focus.CBox;

public class ValuationMethod extends JInternalFrame {

    /**
     * Receiver of the code chosen on LOAD; it is used with no null check, and only when LOAD is
     * pressed.
     */
    Valuation_Methods method;

    public ValuationMethod(Valuation_Methods method) {
        this.method = method;
        initComponents();
        // Must run after initComponents, since the combo box and button it works on are created
        // there.
        setFocus();
    }

    private void setFocus() {
        setBackground(Application.FRAME_TRANSPARENT);
        // Adds SwingX type-ahead so typed text completes to one of the model's entries.
        AutoCompleteDecorator.decorate(jComboBox1);
        new CBox(jComboBox1).moveTo(jButton1);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel5 = new JPanel();
        jComboBox1 = new JComboBox<>();
        jButton1 = new JButton();

        // Nesting: jPanel1 sits in the content pane, and jPanel2 inside it holds the header panel
        // jPanel4 on row 0 and the bordered jPanel5, with the combo and button, on row 1.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // Minimum and preferred size are both pinned, so pack() sizes the teal card from these
        // numbers.
        jPanel1.setMinimumSize(new Dimension(340, 220));
        jPanel1.setPreferredSize(new Dimension(340, 220));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jPanel4.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel4.add(jSeparator1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("VALUATION METHOD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel4.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel4.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel4, gridBagConstraints);

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new GridBagLayout());

        jComboBox1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // Entry order matters: jButton1ActionPerformed maps indexes 0, 1 and 2 to codes, so
        // reordering or adding entries here needs a matching change there.
        jComboBox1.setModel(
                new DefaultComboBoxModel<>(new String[]{"INCLUSIVE OF TAX", "EXCLUSIVE OF TAX", "MRP VALUE"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 0, 30);
        jPanel5.add(jComboBox1, gridBagConstraints);

        jButton1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton1.setText("LOAD");
        jButton1.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 30, 0, 30);
        jPanel5.add(jButton1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel5, gridBagConstraints);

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
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // With these 75-pixel insets on every side, the content pane prefers 340 + 150 = 490 by
        // 220 + 150 = 370 before the frame's own borders are added.
        gridBagConstraints.insets = new Insets(75, 75, 75, 75);
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>                        

    /**
     * Maps the selected index to a code. For example, picking EXCLUSIVE OF TAX (index 1) gives
     * EXC_TAX. With no selection (index -1) the code stays the empty string, and that empty value
     * is still saved and passed on.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
        String vmethod = "";
        if (jComboBox1.getSelectedIndex() == 0) {
            vmethod = "INC_TAX";
        }
        if (jComboBox1.getSelectedIndex() == 1) {
            vmethod = "EXC_TAX";
        }
        if (jComboBox1.getSelectedIndex() == 2) {
            vmethod = "MRP";
        }

        // 29 is the valuation method preference key
        Preference.setValue(29, vmethod);

        // The receiver gets the stored code, not the display text.
        method.onValuaMethodChange(vmethod);
        // Closes through the frame's default close operation, only after saving and notifying.
        doDefaultCloseAction();
    }// GEN-LAST:event_jButton1ActionPerformed

    // Variables declaration - do not modify                     
    private JButton jButton1;
    /**
     * Raw type; the model holds String entries.
     */
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSeparator jSeparator1;
    // End of variables declaration                   
}
