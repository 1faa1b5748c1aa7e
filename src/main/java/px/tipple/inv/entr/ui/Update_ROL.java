/*
 * Edits an item's reorder level: the minimum and maximum bottle counts and a number of days. The
 * constructor builds the widgets and then fills them from the inventory view loaded through
 * Loaders. Save checks the two counts against each other and writes all three values through
 * Save_Inventory.updateROL.
 */
package px.tipple.inv.entr.ui;

import static px.tipple.inv.entr.ui.Entry_Parts.arrange;
import static px.tipple.inv.entr.ui.Entry_Parts.form;

import globals.MoveFocus;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.Loaders;
import px.tipple.db.models.ViewInventory;

import styles.TF;

import uiAction.tfield.TFieldValue;

// Reorder level of an item: minimum and maximum bottles, and the days the maximum lasts.
public class Update_ROL extends JInternalFrame {

    public Update_ROL(long invId) {
        super("Reorder Level", true, true, true, true);
        this.invId = invId;
        // The fields must exist before the stored values are written into them.
        initComponents();
        ViewInventory inv = new Loaders().getInventory(invId);
        L_Item.setText(inv.getItemName() + "  " + inv.getPacking() + " ML");
        // The stored values are whole numbers, so they are shown without decimals.
        TF_MinQnty.setText("" + inv.getRolMinQnty());
        TF_MaxQnty.setText("" + inv.getRolMaxQnty());
        TF_Days.setText("" + inv.getRolDays());
    }

    private void save() {
        int min = TFieldValue.getInt(TF_MinQnty);
        int max = TFieldValue.getInt(TF_MaxQnty);
        // Equal limits pass, so 10 and 10 is accepted while 10 and 9 is refused. A negative
        // minimum also stops the save with this same message. The days value is passed on as read.
        if (min < 0 || max < min) {
            L_Message.setText("Maximum cannot be less than minimum");
            return;
        }
        new Save_Inventory().updateROL(invId, min, max, TFieldValue.getInt(TF_Days));
        L_Message.setText("Saved");
    }

    private void initComponents() {
        L_Item = new JLabel(" ");
        TF_MinQnty = new TF().AMOUNT();
        TF_MaxQnty = new TF().AMOUNT();
        TF_Days = new TF().AMOUNT();
        L_Message = new JLabel(" ");
        Btn_Save = new JButton("Save");
        // Enter in each field moves on, in the order minimum, maximum, days, Save.
        TF_MinQnty.addActionListener(new MoveFocus(TF_MinQnty, TF_MaxQnty));
        TF_MaxQnty.addActionListener(new MoveFocus(TF_MaxQnty, TF_Days));
        TF_Days.addActionListener(new MoveFocus(TF_Days, Btn_Save));
        Btn_Save.addActionListener(e -> save());

        String[] labels = {"Minimum (BTLS)", "Maximum (BTLS)", "Days"};
        // Labels and fields are paired by position, and 120 is the width passed to the form
        // builder.
        JTextField[] fields = {TF_MinQnty, TF_MaxQnty, TF_Days};
        arrange(this, L_Item, form(labels, fields, 120), L_Message, Btn_Save);
    }

    private JLabel L_Item;
    private JTextField TF_MinQnty;
    private JTextField TF_MaxQnty;
    private JTextField TF_Days;
    private JLabel L_Message;
    private JButton Btn_Save;

    long invId;
}
