package px.tipple.inv.stock.ui;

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

import px.tipple.inv.stock.utils.Closing__Stock__Category;

// Closing stock summed by category (with its group): items, bottles and value.
public class Closing_Stock_Category extends JInternalFrame {

    public Closing_Stock_Category() {
        super("Stock | Closing Stock By Category", true, true, true, true);
        initComponents();
        hack = new Closing__Stock__Category(this);
        hack.setupUI(table, L_TotalGroups, L_Closing_stock, L_Closing_Value, TF_Search);
        hack.setupUI(l_Date, l_Valuation);
        hack.shortCut();
        hack.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"CATEGORY ID", "CATEGORY NAME",
            "GROUP NAME", "PACKING", "ITEMS", "CLOSING", "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        TF_Search = new JTextField(20);
        L_TotalGroups = new JLabel();
        L_Closing_stock = new JLabel();
        L_Closing_Value = new JLabel();
        l_Date = new JLabel();
        l_Valuation = new JLabel();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.LoadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("As on"), 0, 0);
        add(top, l_Date, 1, 0);
        add(top, l_Valuation, 2, 0);
        add(top, new JLabel("Search"), 3, 0);
        add(top, TF_Search, 4, 0);
        add(top, Btn_Load, 5, 0);
        add(top, Btn_Print, 6, 0);
        add(top, Btn_Export, 7, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("CATEGORIES"), 0, 0);
        add(bottom, L_TotalGroups, 1, 0);
        add(bottom, new JLabel("CLOSING"), 2, 0);
        add(bottom, L_Closing_stock, 3, 0);
        add(bottom, new JLabel("CLOSING VALUE"), 4, 0);
        add(bottom, L_Closing_Value, 5, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(850, 600);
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
    private JLabel L_Closing_stock;
    private JLabel L_Closing_Value;
    private JLabel l_Date;
    private JLabel l_Valuation;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Closing__Stock__Category hack;
}
