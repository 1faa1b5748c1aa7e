// Stand-in for the maker's accounts library Ledger_New: creates a ledger (name, alias, group, opening balance) or edits one by id.
package px.accounts.v3ui.account.ledger.ui;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.db.ledger.LedgerSave;
import px.accounts.v3.models.Ledgers;

public class Ledger_New extends JInternalFrame {

    private static final long FIXED_ROWS = 1000;
    private final long ledgerId;

    public Ledger_New() {
        this(0);
    }

    public Ledger_New(long ledgerId) {
        super(ledgerId == 0 ? "New Ledger" : "Edit Ledger", true, true, true, true);
        this.ledgerId = ledgerId;
        initComponents();
        if (ledgerId != 0) {
            loadLedger();
        }
    }

    private void initComponents() {
        TF_Name = new JTextField(25);
        TF_Alias = new JTextField(25);
        CB_Group = new JComboBox<>();
        TF_Opening = new JTextField("0.00", 12);
        CB_DrCr = new JComboBox<>(new String[]{"Dr", "Cr"});
        Btn_Save = new JButton("SAVE");
        L_Message = new JLabel(" ");

        for (Object[] row : new DbLoader().setQuery("SELECT ID, NAME FROM LEDGER_GROUP ORDER BY NAME").getRows()) {
            CB_Group.addItem(new KeyValue(((Number) row[0]).longValue(), row[1].toString()));
        }
        Btn_Save.addActionListener(e -> save());

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        add(panel, new JLabel("Ledger Name"), 0, 0);
        add(panel, TF_Name, 1, 0);
        add(panel, new JLabel("Alias"), 0, 1);
        add(panel, TF_Alias, 1, 1);
        add(panel, new JLabel("Group"), 0, 2);
        add(panel, CB_Group, 1, 2);
        add(panel, new JLabel("Opening Balance"), 0, 3);
        JPanel opening = new JPanel(new GridBagLayout());
        add(opening, TF_Opening, 0, 0);
        add(opening, CB_DrCr, 1, 0);
        add(panel, opening, 1, 3);
        add(panel, Btn_Save, 1, 4);
        add(panel, L_Message, 1, 5);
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

    private void loadLedger() {
        Ledgers l = new LedgerLoader().getLedger(ledgerId);
        TF_Name.setText(l.getLedgerName());
        TF_Alias.setText(l.getLedgerAlias());
        for (int i = 0; i < CB_Group.getItemCount(); i++) {
            if (CB_Group.getItemAt(i).getLong() == l.getChildGroupId()) {
                CB_Group.setSelectedIndex(i);
            }
        }
        // the fixed ledgers the postings use keep their group
        CB_Group.setEnabled(ledgerId >= FIXED_ROWS);
        double opening = new DbLoader().setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM LEDGER_ACCOUNT "
                + "WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'OPENING'").bindParam(1, ledgerId).getDoubleValue(1);
        TF_Opening.setText(new DecimalFormat("0.00").format(Math.abs(opening)));
        CB_DrCr.setSelectedIndex(opening < 0 ? 1 : 0);
    }

    private void save() {
        L_Message.setForeground(Color.RED);
        String name = TF_Name.getText().trim().toUpperCase();
        KeyValue group = (KeyValue) CB_Group.getSelectedItem();
        double opening;
        try {
            opening = Double.parseDouble(TF_Opening.getText().trim().isEmpty() ? "0" : TF_Opening.getText().trim());
        } catch (NumberFormatException e) {
            L_Message.setText("Opening balance is not a number.");
            return;
        }
        if (name.isEmpty()) {
            L_Message.setText("Ledger name cannot be empty.");
            return;
        }
        if (group == null) {
            L_Message.setText("Select a group.");
            return;
        }
        if (new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGERS WHERE UPPER(LEDGER_NAME) = ? AND ID <> ?")
                .bindParam(1, name).bindParam(2, ledgerId).getLongValue(1) > 0) {
            L_Message.setText("A ledger of this name exists.");
            return;
        }
        Ledgers l = ledgerId == 0 ? new Ledgers() : new LedgerLoader().getLedger(ledgerId);
        l.setLedgerName(name);
        l.setLedgerAlias(TF_Alias.getText().trim());
        l.setChildGroupId(group.getLong());
        l.setParentGroupId(primaryGroup(group.getLong()));
        l.setNature(new DbLoader().setQuery("SELECT NATURE FROM LEDGER_GROUP WHERE ID = ?")
                .bindParam(1, group.getLong()).getStringValue(1));
        if (ledgerId == 0) {
            boolean party = group.getLong() == 25 || group.getLong() == 26;
            l.setId(AutoIncrement.get().getId());
            l.setInventoryValue("NO");
            l.setCostCenter("NO");
            l.setMaintainOutstanding(party ? "YES" : "NO");
            l.setShowInSale(party ? "YES" : "NO");
            new LedgerSave(l).create();
        } else {
            new LedgerSave(l).update();
        }
        boolean debit = CB_DrCr.getSelectedIndex() == 0;
        new AcOpener(l.getId()).create(debit ? opening : 0, debit ? 0 : opening);
        L_Message.setForeground(new Color(0, 102, 0));
        L_Message.setText("Saved " + name + ".");
        if (ledgerId == 0) {
            TF_Name.setText("");
            TF_Alias.setText("");
            TF_Opening.setText("0.00");
        }
    }

    // the primary group (PARENT 0) above a group
    private static long primaryGroup(long groupId) {
        long id = groupId;
        for (int i = 0; i < 20; i++) {
            long parent = new DbLoader().setQuery("SELECT PARENT FROM LEDGER_GROUP WHERE ID = ?").bindParam(1, id).getLongValue(1);
            if (parent == 0) {
                return id;
            }
            id = parent;
        }
        return id;
    }

    private JTextField TF_Name;
    private JTextField TF_Alias;
    private JComboBox<KeyValue> CB_Group;
    private JTextField TF_Opening;
    private JComboBox<String> CB_DrCr;
    private JButton Btn_Save;
    private JLabel L_Message;
}
