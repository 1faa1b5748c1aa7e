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

import px.tipple.inv.stock.utils.Utils__Stock_Summary;

// Each item's opening, inward, outward and closing stock and value; Enter opens the item's stock,
// O changes its opening stock.
public class Stock_Summary extends JInternalFrame {

    public Stock_Summary() {
        super("Stock | Stock Summary", true, true, true, true);
        initComponents();
        hack = new Utils__Stock_Summary(this);
        hack.setupUI(table);
        hack.setupUI(l_OpeningStock, l_OpeningValue, l_InwardStock, l_InwardValue, l_OutwardStock, l_OutwardValue,
                l_ClosingStock, l_ClosingValue, TF_Search);
        hack.setupUI(l_TotalItem);
        hack.shortCut();
        hack.tableShortCuts();
        hack.loadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM NAME", "PACKING", "MRP",
            "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE", "CLOSING",
            "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        TF_Search = new JTextField(15);
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        l_TotalItem = new JLabel();
        l_OpeningStock = new JLabel();
        l_OpeningValue = new JLabel();
        l_InwardStock = new JLabel();
        l_InwardValue = new JLabel();
        l_OutwardStock = new JLabel();
        l_OutwardValue = new JLabel();
        l_ClosingStock = new JLabel();
        l_ClosingValue = new JLabel();
        Btn_Load = new JButton("ALL ITEMS");
        Btn_Load.addActionListener(e -> hack.loadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Search (Enter)"), 0, 0);
        add(top, TF_Search, 1, 0);
        add(top, Btn_Load, 2, 0);
        add(top, l_TotalItem, 3, 0);
        add(top, Btn_Print, 4, 0);
        add(top, Btn_Export, 5, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"OPENING", "INWARD", "OUTWARD", "CLOSING"};
        JLabel[][] totals = {{l_OpeningStock, l_OpeningValue}, {l_InwardStock, l_InwardValue},
            {l_OutwardStock, l_OutwardValue}, {l_ClosingStock, l_ClosingValue}};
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
    private JLabel l_TotalItem;
    private JLabel l_OpeningStock;
    private JLabel l_OpeningValue;
    private JLabel l_InwardStock;
    private JLabel l_InwardValue;
    private JLabel l_OutwardStock;
    private JLabel l_OutwardValue;
    private JLabel l_ClosingStock;
    private JLabel l_ClosingValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Stock_Summary hack;
}
