// Stand-in for the maker's accounts library Ledger_Group_Create: creates a ledger group under another (or primary) or edits one by id.
package px.accounts.v3ui.account.lgroup.ui;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;
import com.peasx.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Ledger_Group_Create extends JInternalFrame {

    private final long groupId;

    public Ledger_Group_Create() {
        this(0);
    }

    public Ledger_Group_Create(long groupId) {
        super(groupId == 0 ? "New Ledger Group" : "Edit Ledger Group", true, true, true, true);
        this.groupId = groupId;
        initComponents();
        if (groupId != 0) {
            loadGroup();
        }
    }

    private void initComponents() {
        TF_Name = new JTextField(25);
        CB_Under = new JComboBox<>();
        CB_Nature = new JComboBox<>(new String[]{"Asset", "Liability", "Income", "Expense"});
        Btn_Save = new JButton("SAVE");
        L_Message = new JLabel(" ");

        CB_Under.addItem(new KeyValue(0, "PRIMARY"));
        for (Object[] row : new DbLoader().setQuery("SELECT ID, NAME FROM LEDGER_GROUP WHERE ID <> ? ORDER BY NAME")
                .bindParam(1, groupId).getRows()) {
            CB_Under.addItem(new KeyValue(((Number) row[0]).longValue(), row[1].toString()));
        }
        CB_Under.addActionListener(e -> takeNature());
        Btn_Save.addActionListener(e -> save());

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        add(panel, new JLabel("Group Name"), 0, 0);
        add(panel, TF_Name, 1, 0);
        add(panel, new JLabel("Under"), 0, 1);
        add(panel, CB_Under, 1, 1);
        add(panel, new JLabel("Nature"), 0, 2);
        add(panel, CB_Nature, 1, 2);
        add(panel, Btn_Save, 1, 3);
        add(panel, L_Message, 1, 4);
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

    private void loadGroup() {
        Object[] row = new DbLoader().setQuery("SELECT NAME, PARENT, NATURE FROM LEDGER_GROUP WHERE ID = ?")
                .bindParam(1, groupId).getRows().stream().findFirst().orElse(new Object[]{"", 0L, "Asset"});
        TF_Name.setText(row[0].toString());
        for (int i = 0; i < CB_Under.getItemCount(); i++) {
            if (CB_Under.getItemAt(i).getLong() == ((Number) row[1]).longValue()) {
                CB_Under.setSelectedIndex(i);
            }
        }
        CB_Nature.setSelectedItem(row[2].toString());
    }

    // a group under another has that group's nature
    private void takeNature() {
        long under = ((KeyValue) CB_Under.getSelectedItem()).getLong();
        CB_Nature.setEnabled(under == 0);
        if (under != 0) {
            CB_Nature.setSelectedItem(new DbLoader().setQuery("SELECT NATURE FROM LEDGER_GROUP WHERE ID = ?")
                    .bindParam(1, under).getStringValue(1));
        }
    }

    private void save() {
        L_Message.setForeground(Color.RED);
        String name = TF_Name.getText().trim().toUpperCase();
        if (name.isEmpty()) {
            L_Message.setText("Group name cannot be empty.");
            return;
        }
        if (new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_GROUP WHERE UPPER(NAME) = ? AND ID <> ?")
                .bindParam(1, name).bindParam(2, groupId).getLongValue(1) > 0) {
            L_Message.setText("A group of this name exists.");
            return;
        }
        Map<String, Object> cols = new LinkedHashMap<>();
        cols.put("NAME", name);
        cols.put("PARENT", ((KeyValue) CB_Under.getSelectedItem()).getLong());
        cols.put("NATURE", CB_Nature.getSelectedItem());
        if (groupId == 0) {
            cols.put("ID", AutoIncrement.get().getId());
            new DbUpdater().insert("LEDGER_GROUP", cols);
            TF_Name.setText("");
        } else {
            Map<String, Object> where = new LinkedHashMap<>();
            where.put("ID", groupId);
            new DbUpdater().update("LEDGER_GROUP", cols, where);
        }
        L_Message.setForeground(new Color(0, 102, 0));
        L_Message.setText("Saved " + name + ".");
    }

    private JTextField TF_Name;
    private JComboBox<KeyValue> CB_Under;
    private JComboBox<String> CB_Nature;
    private JButton Btn_Save;
    private JLabel L_Message;
}
