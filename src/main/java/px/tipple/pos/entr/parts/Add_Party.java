/*
 * Shows an internal form for creating a party ledger account from name, address, phone, city,
 * state and opening balance fields. The SAVE button runs save(), which first validates through
 * saveable(). It then fills a Ledgers model, persists it with LedgerSave, books the opening
 * balance through AcOpener in UpdateBalance, clears the fields, hands the new ledger to the
 * POS_Observer and closes the frame. The groupId given to the constructor decides the group ids,
 * nature, Cr/Dr side and balance column the ledger gets. The [x] label closes the frame without
 * saving.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.db2.query.AutoIncrement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import pos.hack.extra.Add__Party;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.util.POS_Observer;

import styles.TF;

import uiAction.tfield.TFieldValue;

public class Add_Party extends JInternalFrame {

    /**
     * Creates new form Add_Party
     */
    public Add_Party(long groupId, POS_Observer observer) {
        // groupId replaces the field default of 26 and is read again by save() and UpdateBalance()
        // on every save; observer is handed each ledger that is created.
        this.observer = observer;
        this.groupId = groupId;
        initComponents();
        // LoadDefault must follow initComponents because focus() hands the text fields to
        // Add__Party, and they are still null before initComponents runs.
        LoadDefault();
    }

    private void LoadDefault() {
        // An alpha of 100 out of 255 makes the frame's own background a partly transparent light
        // grey.
        setBackground(new Color(240, 240, 240, 100));
        focus();

    }

    private void focus() {
        // Hands the six fields and the save button to Add__Party.AddFocus in data-entry order:
        // name, address, phone, city, state, opening balance, then SAVE.
        Add__Party ap = new Add__Party();
        ap.AddFocus(TF_LedgerName, TF_Address, TF_Phone, TF_City, TF_State, TF_OpeningBalance, jButton11);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel3 = new JPanel();
        jLabel13 = new JLabel();
        TF_LedgerName = new TF().TF2();
        jLabel15 = new JLabel();
        TF_Phone = new TF().TF2();
        jLabel17 = new JLabel();
        TF_State = new TF().TF2();
        TF_OpeningBalance = new TF().AMOUNT();
        jLabel21 = new JLabel();
        jPanel4 = new JPanel();
        L_Message = new JLabel();
        jButton11 = new JButton();
        jLabel20 = new JLabel();
        TF_City = new TF().TF2();
        jLabel14 = new JLabel();
        TF_Address = new TF().TF2();

        getContentPane().setLayout(new GridBagLayout());

        // The outer teal panel is held at 600 by 350 by equal minimum and preferred sizes, and
        // pack() at the end sizes the frame around it.
        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(600, 350));
        jPanel1.setPreferredSize(new Dimension(600, 350));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("ADD PARTY | LEDGER A/c");
        // jPanel2 stacks four rows: row 0 is the [x] close label at the right edge, row 1 the
        // title, row 2 a separator, and row 3 the form panel jPanel3, which takes the extra
        // height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Ledger A/c");
        jLabel13.setOpaque(true);
        // jPanel3 is a four-column grid of grey caption labels and fields. Rows 1 and 2 hold name
        // and address spanning columns 1 to 3, row 3 holds phone and city, row 4 holds state and
        // opening balance, and row 5 holds the message-and-button panel across all four columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        TF_LedgerName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel3.add(TF_LedgerName, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" Phone");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        TF_Phone.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Phone, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel17.setText(" State");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel17, gridBagConstraints);

        TF_State.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_State, gridBagConstraints);

        TF_OpeningBalance.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_OpeningBalance, gridBagConstraints);

        jLabel21.setBackground(new Color(204, 204, 204));
        jLabel21.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel21.setText(" Opening Balance");
        jLabel21.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel21, gridBagConstraints);

        jPanel4.setLayout(new GridBagLayout());

        L_Message.setBackground(new Color(204, 204, 204));
        L_Message.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_Message.setText("Creating Ledger");
        // gridy 9 only orders cells inside jPanel4; the message sits at column 0 and SAVE at
        // column 1 of the same row, and the message takes the spare width through weightx 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(L_Message, gridBagConstraints);

        jButton11.setBackground(new Color(0, 102, 102));
        jButton11.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton11.setText("SAVE");
        jButton11.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        jButton11.setContentAreaFilled(false);
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel4.add(jButton11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        jPanel3.add(jPanel4, gridBagConstraints);

        jLabel20.setBackground(new Color(204, 204, 204));
        jLabel20.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel20.setText(" City");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel20, gridBagConstraints);

        TF_City.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_City, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Address");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        TF_Address.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Address, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        // doDefaultCloseAction applies the frame's default close operation, which is the same call
        // save() ends with, so nothing is written on this path.
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    private void jButton11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
        save();
    }//GEN-LAST:event_jButton11ActionPerformed
    private void save() {
        // When saveable() returns false it has already set the message text and the red colour, so
        // save() only returns.
        if (!saveable()) {
            return;
        }
        // Resets the colour that saveable() turned red, so the success text below shows in black.
        L_Message.setForeground(Color.BLACK);

        // These defaults apply to every groupId other than 25, and groupId 25 switches to child
        // 25, parent 4 and Liability. For example, groupId 26 yields child 26, parent 2, Asset and
        // a Dr side.
        long child = 26;
        long parent = 2;
        String nature = "Asset";
        if (groupId == 25) {
            child = 25;
            parent = 4;
            nature = "Liability";
        }
        Ledgers l = new Ledgers();
        // The id is taken from AutoIncrement before saving, so the same value can be passed to
        // UpdateBalance after create() without reading it back.
        l.setId(AutoIncrement.get().getId());
        l.setLedgerName(TF_LedgerName.getText());
        // The upper-cased name is the one stored, because this call overwrites the value set on
        // the line before.
        l.setLedgerName(TF_LedgerName.getText().toUpperCase());
        l.setParentGroupId(parent);
        l.setChildGroupId(child);
        l.setNature(nature);
        // Fixed flags and rates follow: no inventory value or cost centre, zero tax and interest,
        // the Cr side only for groupId 25, shown in sale and with outstanding maintained.
        l.setInventoryValue("NO");
        l.setCostCenter("NO");
        l.setTaxRate(0);
        l.setInterestRate(0);
        l.setCrdr(groupId == 25 ? "Cr" : "Dr");
        l.setShowInSale("YES");

        l.setMaintainOutstanding("YES");
        l.setAddress(TF_Address.getText());
        l.setCity(TF_City.getText());
        l.setState(TF_State.getText());
        // The state code is fixed at 18, whatever is typed into the State field.
        l.setStateCode(18);
        l.setPhoneNo(TF_Phone.getText());
        // The opening amount goes to credit for groupId 25 and to debit otherwise, and balance is
        // always set to the typed amount. For example, 500 typed with groupId 25 gives credit 500,
        // debit 0 and balance 500.
        if (groupId == 25) {
            l.setCredit(TFieldValue.getDouble(TF_OpeningBalance));
            l.setDebit(0);
            l.setBalance(TFieldValue.getDouble(TF_OpeningBalance));
        } else {
            l.setDebit(TFieldValue.getDouble(TF_OpeningBalance));
            l.setCredit(0);
            l.setBalance(TFieldValue.getDouble(TF_OpeningBalance));

        }
        LedgerSave lc = new LedgerSave(l);
        // The success message and the steps after it run once create() returns; no result from it
        // is read.
        lc.create();

        L_Message.setText("Data saved successfully.");

        // UpdateBalance must run before ResetData, which sets the opening balance field to 0; in
        // the other order the opening entry would always be zero.
        UpdateBalance(l.getId());
        ResetData();
        // The observer receives the same Ledgers object that was just saved, and then the frame
        // closes, so the form is already cleared when the caller gets the ledger.
        observer.setLedger(l);
        doDefaultCloseAction();

    }

    /**
     * Records the opening amount for ledger id through AcOpener.create(debit, credit), reading the
     * opening balance field again. Only groupId 26 books it as a debit; any other groupId, 25
     * included, books it as a credit, so groupId 25 with 300 typed gives create(0, 300).
     */
    public void UpdateBalance(long id) {
        double debit = 0;
        double credit = 0;

        if (groupId == 26) {
            debit = TFieldValue.getDouble(TF_OpeningBalance);
            credit = 0;
        } else {
            credit = TFieldValue.getDouble(TF_OpeningBalance);
            debit = 0;
        }

        AcOpener op = new AcOpener(id);
        op.create(debit, credit);
    }

    /**
     * Checks name, address and phone in that order and stops at the first empty one, leaving its
     * message in red; only the phone check also moves focus. Text made only of spaces is not empty
     * and passes, and city, state and opening balance are not checked.
     */
    private boolean saveable() {
        boolean ok = true;
        L_Message.setForeground(Color.red);

        if (TF_LedgerName.getText().isEmpty()) {
            L_Message.setText("Ledger name cannot be empty.");
            return false;
        } else if (TF_Address.getText().isEmpty()) {
            L_Message.setText("Address cannot be empty.");
            return false;
        } else if (TF_Phone.getText().isEmpty()) {
            L_Message.setText("Phone No cannot be empty.");
            TF_Phone.grabFocus();
            return false;
        }
        return ok;
    }

    /**
     * Clears the text fields and puts 0 back into the opening balance field; it runs only after a
     * save.
     */
    private void ResetData() {
        TF_LedgerName.setText("");
        TF_Phone.setText("");
        TF_Address.setText("");
        TF_State.setText("");
        TF_City.setText("");
        TF_OpeningBalance.setText("0");
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel L_Message;
    private JTextField TF_Address;
    private JTextField TF_City;
    private JTextField TF_LedgerName;
    private JTextField TF_OpeningBalance;
    private JTextField TF_Phone;
    private JTextField TF_State;
    private JButton jButton11;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables
    long groupId = 26;

    /**
     * Receives each created ledger through setLedger at the end of save().
     */
    POS_Observer observer;
}
