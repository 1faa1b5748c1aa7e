package inventory.ui.stock;

import inventory.hack.stock.Stock__Value;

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

// The value of the stock in hand at MRP, purchase price and sale price; Enter opens the item's stock.
public class Stock_Value extends JInternalFrame {

    public Stock_Value() {
        super("Stock | Stock Value", true, true, true, true);
        initComponents();
        hack = new Stock__Value(this);
        hack.setupUI(table, TF_Search, L_TotalQnty, L_TotalItems, L_TotalPurchaseValue, L_TotalSaleValue,
                L_TotalMrpValue);
        hack.Shortcuts();
        hack.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM ID", "ITEM CODE", "ITEM NAME",
            "PACKING", "BATCH NO", "MRP", "PURCHASE PRICE", "SALE PRICE", "STOCK", "MRP VALUE", "PURCHASE VALUE",
            "SALE VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        TF_Search = new JTextField(20);
        TF_Search.addActionListener(e -> hack.loadSearch());
        L_TotalQnty = new JLabel();
        L_TotalItems = new JLabel();
        L_TotalPurchaseValue = new JLabel();
        L_TotalSaleValue = new JLabel();
        L_TotalMrpValue = new JLabel();
        Btn_Load = new JButton("ALL ITEMS");
        Btn_Load.addActionListener(e -> hack.LoadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Search (Enter)"), 0, 0);
        add(top, TF_Search, 1, 0);
        add(top, Btn_Load, 2, 0);
        add(top, Btn_Print, 3, 0);
        add(top, Btn_Export, 4, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"ITEMS", "STOCK", "MRP VALUE", "PURCHASE VALUE", "SALE VALUE"};
        JLabel[] totals = {L_TotalItems, L_TotalQnty, L_TotalMrpValue, L_TotalPurchaseValue, L_TotalSaleValue};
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
    private JLabel L_TotalQnty;
    private JLabel L_TotalItems;
    private JLabel L_TotalPurchaseValue;
    private JLabel L_TotalSaleValue;
    private JLabel L_TotalMrpValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Stock__Value hack;
}
