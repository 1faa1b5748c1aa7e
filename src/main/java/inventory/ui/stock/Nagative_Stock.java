package inventory.ui.stock;

import inventory.hack.stock.Nagative__Stock;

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

// Items with negative or zero stock (ALL ITEMS / F5 lists every item); Enter opens the item's stock.
public class Nagative_Stock extends JInternalFrame {

    public Nagative_Stock() {
        super("Stock | Negative And Zero Stock", true, true, true, true);
        initComponents();
        hack = new Nagative__Stock(this);
        hack.setupUI(table, TF_Search, L_OpStock, L_InStock, L_OutStock);
        hack.shortCuts();
        hack.setTableFilter();
        hack.loadNegative();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM NAME", "PACKING",
            "BTL/CASE", "OPENING", "INWARD", "OUTWARD", "CLOSING"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        TF_Search = new JTextField(20);
        L_OpStock = new JLabel();
        L_InStock = new JLabel();
        L_OutStock = new JLabel();
        Btn_Negative = new JButton("NEGATIVE");
        Btn_Negative.addActionListener(e -> hack.loadNegative());
        Btn_All = new JButton("ALL ITEMS");
        Btn_All.addActionListener(e -> hack.loadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Search"), 0, 0);
        add(top, TF_Search, 1, 0);
        add(top, Btn_Negative, 2, 0);
        add(top, Btn_All, 3, 0);
        add(top, Btn_Print, 4, 0);
        add(top, Btn_Export, 5, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("OPENING"), 0, 0);
        add(bottom, L_OpStock, 1, 0);
        add(bottom, new JLabel("INWARD"), 2, 0);
        add(bottom, L_InStock, 3, 0);
        add(bottom, new JLabel("OUTWARD"), 4, 0);
        add(bottom, L_OutStock, 5, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 600);
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 8, 2, 8);
        panel.add(comp, c);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel L_OpStock;
    private JLabel L_InStock;
    private JLabel L_OutStock;
    private JButton Btn_Negative;
    private JButton Btn_All;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Nagative__Stock hack;
}
