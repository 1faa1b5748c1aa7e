package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock__By__Grouped;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

// Closing stock of the items of a group in one size (packing and bottles a case); Enter opens the item's stock.
public class Closing_Stock_By_Group extends JInternalFrame {

    public Closing_Stock_By_Group(long groupId, int packing, int unitValue) {
        super("Closing Stock | Group " + packing + " ML x " + unitValue, true, true, true, true);
        initComponents();
        hack = new Closing__Stock__By__Grouped(this);
        hack.setupUI(L_TotalItems, TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue, TF_LostStock,
                TF_LostValue, TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue, TF_Search);
        hack.setupUI(table);
        hack.setTableFilter();
        hack.shortCut();
        hack.LoadAll(groupId, packing, unitValue);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM NAME", "PACKING",
            "BTL/CASE", "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE", "CLOSING",
            "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        TF_Search = new JTextField(20);
        L_TotalItems = new JLabel("0");
        TF_OpeningStock = field();
        TF_OpeningValue = field();
        TF_InwardStock = field();
        TF_InwardValue = field();
        TF_LostStock = field();
        TF_LostValue = field();
        TF_OutwardStock = field();
        TF_OutwardValue = field();
        TF_ClosingStock = field();
        TF_ClosingValue = field();
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Search"), 0, 0);
        add(top, TF_Search, 1, 0);
        add(top, new JLabel("Items:"), 2, 0);
        add(top, L_TotalItems, 3, 0);
        add(top, Btn_Export, 4, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"OPENING", "INWARD", "LOST", "OUTWARD", "CLOSING"};
        JTextField[][] totals = {{TF_OpeningStock, TF_OpeningValue}, {TF_InwardStock, TF_InwardValue},
            {TF_LostStock, TF_LostValue}, {TF_OutwardStock, TF_OutwardValue}, {TF_ClosingStock, TF_ClosingValue}};
        for (int i = 0; i < names.length; i++) {
            add(bottom, new JLabel(names[i]), i, 0);
            add(bottom, totals[i][0], i, 1);
            add(bottom, totals[i][1], i, 2);
        }

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1000, 600);
    }

    private JTextField field() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel L_TotalItems;
    private JTextField TF_OpeningStock;
    private JTextField TF_OpeningValue;
    private JTextField TF_InwardStock;
    private JTextField TF_InwardValue;
    private JTextField TF_LostStock;
    private JTextField TF_LostValue;
    private JTextField TF_OutwardStock;
    private JTextField TF_OutwardValue;
    private JTextField TF_ClosingStock;
    private JTextField TF_ClosingValue;
    private JButton Btn_Export;
    Closing__Stock__By__Grouped hack;
}
