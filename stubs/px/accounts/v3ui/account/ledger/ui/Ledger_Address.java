// Stand-in for the maker's accounts library Ledger_Address: edits a ledger's address, phone, e-mail and tax numbers.
package px.accounts.v3ui.account.ledger.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;

public class Ledger_Address extends JInternalFrame {

    private final Ledgers ledger;

    public Ledger_Address(long ledgerId) {
        super("Address", true, true, true, true);
        ledger = new LedgerLoader().getLedger(ledgerId);
        initComponents();
        setTitle("Address | " + ledger.getLedgerName());
        TF_Address.setText(ledger.getAddress());
        TF_City.setText(ledger.getCity());
        TF_State.setText(ledger.getState());
        TF_StateCode.setText("" + ledger.getStateCode());
        TF_Zip.setText(ledger.getZip());
        TF_Phone.setText(ledger.getPhoneNo());
        TF_Email.setText(ledger.getEmail());
        TF_Gstn.setText(ledger.getGstn());
        TF_Pan.setText(ledger.getPanItNo());
    }

    private void initComponents() {
        TF_Address = new JTextField(30);
        TF_City = new JTextField(30);
        TF_State = new JTextField(30);
        TF_StateCode = new JTextField(5);
        TF_Zip = new JTextField(10);
        TF_Phone = new JTextField(20);
        TF_Email = new JTextField(30);
        TF_Gstn = new JTextField(20);
        TF_Pan = new JTextField(20);
        Btn_Save = new JButton("SAVE");
        L_Message = new JLabel(" ");
        Btn_Save.addActionListener(e -> save());

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        String[] labels = {"Address", "City", "State", "State Code", "PIN", "Phone", "E-mail", "GSTN", "PAN"};
        JComponent[] fields = {TF_Address, TF_City, TF_State, TF_StateCode, TF_Zip, TF_Phone, TF_Email, TF_Gstn, TF_Pan};
        for (int i = 0; i < fields.length; i++) {
            add(panel, new JLabel(labels[i]), 0, i);
            add(panel, fields[i], 1, i);
        }
        add(panel, Btn_Save, 1, fields.length);
        add(panel, L_Message, 1, fields.length + 1);
        getContentPane().add(panel);
        pack();
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 5, 3, 5);
        panel.add(comp, c);
    }

    private void save() {
        int stateCode;
        try {
            stateCode = Integer.parseInt(TF_StateCode.getText().trim().isEmpty() ? "0" : TF_StateCode.getText().trim());
        } catch (NumberFormatException e) {
            L_Message.setForeground(Color.RED);
            L_Message.setText("State code is not a number.");
            return;
        }
        ledger.setAddress(TF_Address.getText().trim());
        ledger.setCity(TF_City.getText().trim());
        ledger.setState(TF_State.getText().trim());
        ledger.setStateCode(stateCode);
        ledger.setZip(TF_Zip.getText().trim());
        ledger.setPhoneNo(TF_Phone.getText().trim());
        ledger.setEmail(TF_Email.getText().trim());
        ledger.setGstn(TF_Gstn.getText().trim().toUpperCase());
        ledger.setPanItNo(TF_Pan.getText().trim().toUpperCase());
        new LedgerSave(ledger).update();
        L_Message.setForeground(new Color(0, 102, 0));
        L_Message.setText("Address saved.");
    }

    private JTextField TF_Address;
    private JTextField TF_City;
    private JTextField TF_State;
    private JTextField TF_StateCode;
    private JTextField TF_Zip;
    private JTextField TF_Phone;
    private JTextField TF_Email;
    private JTextField TF_Gstn;
    private JTextField TF_Pan;
    private JButton Btn_Save;
    private JLabel L_Message;
}
