/*
 * Fills an item edit form from an InvMaster record and its View_Stock opening stock, chains Enter
 * presses from field to field, and keeps three unit labels in step with the unit names the user
 * types. The unit and altunit fields hold the latest names. The key and focus listeners added by
 * ConfigUnit update those fields and then call ChangeLabel, which rebuilds all three labels from
 * both. ConfigUnit only wires listeners, so the labels first change on a key release or focus loss
 * after it runs.
 */
package inventory.hack.master;

import globals.MoveFocus;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.models.InvMaster;
import px.tipple.db.models.View_Stock;

public class Inventory__Update {

    /**
     * Current unit names that ChangeLabel reads; these start values are used until a listener in
     * each field first replaces them.
     */
    String unit = "Nos";
    String altunit = "Alt Unit";

    /**
     * Each value is turned into text by concatenation with an empty string, so a null getter
     * result shows as "null" and a number shows in Java's default string form.
     */
    public void LoadValueForEdit(InvMaster view, View_Stock stock,
            JTextField tf_code, JTextField tf_name, JTextField tf_packaging,
            JComboBox box_group, JComboBox box_category, JTextField tf_hsn,
            JTextField tf_unit, JTextField tf_altunit, JTextField tf_unitvalue,
            JTextField tf_stock) {

        tf_code.setText(view.getCode() + "");
        tf_name.setText(view.getName() + "");
        tf_packaging.setText(view.getPacking() + "");
        tf_hsn.setText(view.getInvType() + "");
        tf_unit.setText(view.getUnit() + "");
        tf_altunit.setText(view.getSubUnit() + "");
        tf_unitvalue.setText(view.getSubUnitValue() + "");
        tf_stock.setText(stock.getOpening_stock() + "");

    }

    /**
     * A JTextField fires its action listeners on Enter, so each MoveFocus listener pairs a field
     * with the next one: code to name to packaging to the group combo box, then from HSN through
     * unit, alternate unit, unit value and stock to the Save button.
     */
    public void MoveFocus(JTextField tf_code, JTextField tf_name,
            JTextField tf_packaging, JComboBox box_group, JTextField tf_hsn,
            JTextField tf_unit, JTextField tf_altunit, JTextField tf_unitvalue,
            JTextField tf_stock, JButton btnSave) {

        tf_code.addActionListener(new MoveFocus(tf_code, tf_name));
        tf_name.addActionListener(new MoveFocus(tf_name, tf_packaging));
        tf_packaging.addActionListener(new MoveFocus(tf_packaging, box_group));
        tf_hsn.addActionListener(new MoveFocus(tf_hsn, tf_unit));
        tf_unit.addActionListener(new MoveFocus(tf_unit, tf_altunit));
        tf_altunit.addActionListener(new MoveFocus(tf_altunit, tf_unitvalue));
        tf_unitvalue.addActionListener(new MoveFocus(tf_unitvalue, tf_stock));
        tf_stock.addActionListener(new MoveFocus(tf_stock, btnSave));
    }

    public void ConfigUnit(JTextField tf_unit, JTextField tf_altUnit,
            JLabel L_MOU_Unit, JLabel L_MOU_Alt, JLabel L_OpeningStock) {

        tf_unit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // An emptied unit field falls back to "Unit", so the first label reads " 1 Unit
                // contains " instead of having a blank name.
                unit = tf_unit.getText().isEmpty() ? "Unit" : tf_unit.getText();
                ChangeLabel(L_MOU_Unit, L_MOU_Alt, L_OpeningStock);

            }
        });

        tf_altUnit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                altunit = tf_altUnit.getText().isEmpty() ? "Alt Unit" : tf_altUnit.getText();
                ChangeLabel(L_MOU_Unit, L_MOU_Alt, L_OpeningStock);

            }
        });

        // When the alternate unit is left empty it is filled with the current unit, e.g. unit
        // "Box" puts "Box" in the alternate field, so the labels then show one unit containing the
        // same unit.
        tf_altUnit.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (tf_altUnit.getText().isEmpty()) {
                    tf_altUnit.setText(unit);
                    altunit = unit;
                    ChangeLabel(L_MOU_Unit, L_MOU_Alt, L_OpeningStock);
                }

            }
        });

    }

    /**
     * With unit "Case" and altunit "Btl" the labels become " 1 Case contains ", " Btl" and "
     * Case"; the opening stock label always follows the main unit.
     */
    private void ChangeLabel(JLabel L_MOU_Unit, JLabel L_MOU_Alt, JLabel L_OpeningStock) {
        L_MOU_Unit.setText(" 1 " + unit + " contains ");
        L_MOU_Alt.setText(" " + altunit);
        L_OpeningStock.setText(" " + unit);
    }

}
