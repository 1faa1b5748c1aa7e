/*
 * A confirmation window that deletes one voucher. load fetches the master by id and shows its
 * number, date, party and total. A master whose id is 0 is treated as not found and disables
 * Delete. The Delete button calls delete, which hands the master to Vch_Master__Updater and
 * reports the outcome in the message label. The button is disabled after a successful delete, so
 * the same window cannot delete twice.
 */
package px.tipple.pos.entr.ui;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.vchmaster.Vch_Master__Updater;

// Shows a voucher and deletes it (its items, stock and postings) when Delete is pressed.
public class Delete extends JInternalFrame {

    /**
     * initComponents must come first because load writes into the labels it creates.
     */
    public Delete(long masterId) {
        super("Delete Voucher", true, true, true, true);
        initComponents();
        load(masterId);
    }

    private void load(long masterId) {
        // The loaded master is kept in the field for delete; its id is the only check made on what
        // came back.
        master = new MasterLoader().byId(masterId).get();
        // An id of 0 stands for "no such voucher": the labels stay blank and the button is
        // switched off.
        if (master.getId() == 0) {
            L_Message.setText("Voucher not found");
            Btn_Delete.setEnabled(false);
            return;
        }
        L_VchNo.setText(master.getVchType() + " " + master.getVoucherNo());
        L_Date.setText(new DateTimes().getStrDate(master.getLongDate()));
        L_Party.setText(master.getLedgerName());
        L_Total.setText(Decimals.get2(master.getGrandTotal()));
    }

    public void delete() {
        // delete is public and can be reached without the button, so it repeats both checks: a
        // missing voucher or a disabled button makes it return without doing anything.
        if (master.getId() == 0 || !Btn_Delete.isEnabled()) {
            return;
        }
        // On failure the button stays enabled, so the user can try again from the same window.
        if (new Vch_Master__Updater(master).delete()) {
            L_Message.setText("Voucher deleted");
            Btn_Delete.setEnabled(false);
        } else {
            L_Message.setText("The voucher could not be deleted");
        }
    }

    private void initComponents() {
        L_VchNo = new JLabel();
        L_Date = new JLabel();
        L_Party = new JLabel();
        L_Total = new JLabel();
        L_Message = new JLabel("Delete this voucher?");
        Btn_Delete = new JButton("Delete");
        Btn_Cancel = new JButton("Cancel");

        getContentPane().setLayout(new GridBagLayout());

        // The titles and value labels are parallel arrays, so index i of each shares row i; the
        // first row gets a larger top inset of 10.
        String[] titles = {"Voucher", "Date", "Party", "Total"};
        JLabel[] values = {L_VchNo, L_Date, L_Party, L_Total};
        for (int i = 0; i < titles.length; i++) {
            JLabel title = new JLabel(titles[i]);
            title.setFont(new Font("Tahoma", 0, 14));
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(i == 0 ? 10 : 2, 10, 2, 5);
            getContentPane().add(title, gridBagConstraints);

            values[i].setFont(new Font("Tahoma", 1, 14));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = i;
            // Each value spans two columns so it lines up over both buttons in row 4.
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(i == 0 ? 10 : 2, 5, 2, 10);
            getContentPane().add(values[i], gridBagConstraints);
        }

        L_Message.setFont(new Font("Tahoma", 0, 14));
        L_Message.setForeground(new Color(204, 0, 0));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 4 holds the message in column 0 and the Delete and Cancel buttons in columns 1 and
        // 2.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 5);
        getContentPane().add(L_Message, gridBagConstraints);

        Btn_Delete.addActionListener(e -> delete());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 5, 10, 5);
        getContentPane().add(Btn_Delete, gridBagConstraints);

        Btn_Cancel.addActionListener(e -> doDefaultCloseAction());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 5, 10, 10);
        getContentPane().add(Btn_Cancel, gridBagConstraints);

        pack();
    }

    private JLabel L_VchNo;
    private JLabel L_Date;
    private JLabel L_Party;
    private JLabel L_Total;
    private JLabel L_Message;
    private JButton Btn_Delete;
    private JButton Btn_Cancel;

    /**
     * Set by load and read by delete.
     */
    InvVoucherMaster master;
}
