package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock__Mrp;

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

// Closing stock summed by MRP and size; Enter opens the items of the selected row (Closing_Stock_By_Mrp).
public class Closing_Stock_Mrp extends JInternalFrame {

    public Closing_Stock_Mrp() {
        super("Closing Stock | By MRP", true, true, true, true);
        initComponents();
        hack = new Closing__Stock__Mrp(this);
        hack.setupUI(table, L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock,
                L_Closing_stock, TF_Search);
        hack.shortCut();
        hack.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"MRP", "PACKING", "BTL/CASE",
            "ITEMS", "OPENING", "INWARD", "OUTWARD", "CLOSING", "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        TF_Search = new JTextField(20);
        L_TotalGroups = new JLabel("0");
        L_Opening_Stock = new JLabel();
        L_Inward_Stock = new JLabel();
        L_Outward_Stock = new JLabel();
        L_Closing_stock = new JLabel();
        L_Closing_Value = new JLabel();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.LoadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Search"), 0, 0);
        add(top, TF_Search, 1, 0);
        add(top, Btn_Load, 2, 0);
        add(top, Btn_Print, 3, 0);
        add(top, Btn_Export, 4, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"ROWS", "OPENING", "INWARD", "OUTWARD", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {L_TotalGroups, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock, L_Closing_stock,
            L_Closing_Value};
        for (int i = 0; i < names.length; i++) {
            add(bottom, new JLabel(names[i]), i, 0);
            add(bottom, totals[i], i, 1);
        }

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
    private JLabel L_TotalGroups;
    private JLabel L_Opening_Stock;
    private JLabel L_Inward_Stock;
    private JLabel L_Outward_Stock;
    private JLabel L_Closing_stock;
    private JLabel L_Closing_Value;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Closing__Stock__Mrp hack;
}
