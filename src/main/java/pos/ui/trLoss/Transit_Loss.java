/*
 * Builds the transit-loss entry window for one purchase. An entry row (item and unit combo boxes,
 * three read-only fields, a lost-quantity field and SAVE) sits above a five-column table. The
 * purchase's master id and item list go to a Transit__Loss helper, which then receives the table,
 * the combos, the button and the quantity field before setupTable and moveFocus run.
 */
package pos.ui.trLoss;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.hack.trLoss.Transit__Loss;

import px.tipple.db.models.pos.InvVoucher;

// Transit loss / breakage in transit of the items of a purchase.
public class Transit_Loss extends JInternalFrame {

    public Transit_Loss(long masterId, ArrayList<InvVoucher> items) {
        super("Transit Loss", true, true, true, true);
        // The components must exist before the helper receives them in the calls below.
        initComponents();
        hack = new Transit__Loss(masterId, items);
        hack.setTable(table);
        hack.setComboBox(cBoxItem, cBoxUnit);
        hack.setSaveButton(Btn_Save);
        hack.setQntyTextField(TF_Qnty);
        hack.setupTable();
        // The three read-only fields are passed only here, after the table has been set up.
        hack.moveFocus(TF_Billed, TF_BilledUnit, TF_Amount);
    }

    private void initComponents() {
        cBoxItem = new JComboBox();
        cBoxUnit = new JComboBox();
        TF_Qnty = new JTextField(6);
        TF_Billed = new JTextField(6);
        TF_BilledUnit = new JTextField(6);
        TF_Amount = new JTextField(8);
        Btn_Save = new JButton("SAVE");
        table = new JTable();
        // Billed, its unit and Amount cannot be typed in; of the text fields, only the lost
        // quantity takes input.
        TF_Billed.setEditable(false);
        TF_BilledUnit.setEditable(false);
        TF_Amount.setEditable(false);

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM ID", "ITEM", "QNTY", "UNIT"}) {
            // Every cell is locked, so rows can only change through the model.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);

        JPanel entry = new JPanel(new GridBagLayout());
        // Row 0 holds the captions and row 1 the inputs in the same column, so each caption sits
        // over its field; SAVE at column 6 has no caption.
        add(entry, new JLabel("Item"), 0, 0);
        add(entry, new JLabel("Billed"), 1, 0);
        add(entry, new JLabel("Unit"), 2, 0);
        add(entry, new JLabel("Amount"), 3, 0);
        add(entry, new JLabel("Lost Qnty"), 4, 0);
        add(entry, new JLabel("Unit"), 5, 0);
        add(entry, cBoxItem, 0, 1);
        add(entry, TF_Billed, 1, 1);
        add(entry, TF_BilledUnit, 2, 1);
        add(entry, TF_Amount, 3, 1);
        add(entry, TF_Qnty, 4, 1);
        add(entry, cBoxUnit, 5, 1);
        add(entry, Btn_Save, 6, 1);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(entry, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(800, 450);
    }

    /**
     * Places comp at grid cell (x, y), stretched across its cell; only column 0 gets weightx 1.0,
     * so the item combo takes all spare width when the frame is widened and the other columns keep
     * their preferred width.
     */
    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = x == 0 ? 1.0 : 0.0;
        // Leaves 2 pixels above and below each component and 3 on either side.
        c.insets = new Insets(2, 3, 2, 3);
        panel.add(comp, c);
    }

    private JComboBox cBoxItem;
    private JComboBox cBoxUnit;
    private JTextField TF_Qnty;
    private JTextField TF_Billed;
    private JTextField TF_BilledUnit;
    private JTextField TF_Amount;
    private JButton Btn_Save;
    private JTable table;
    Transit__Loss hack;
}
