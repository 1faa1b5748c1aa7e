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

import px.tipple.inv.stock.utils.Utils__LowStock_Filter;

// Items whose closing stock is at most the given number of bottles; Enter opens the item's stock.
public class LowStock_Filter extends JInternalFrame {

    public LowStock_Filter() {
        super("Stock | Low Stock", true, true, true, true);
        initComponents();
        hack = new Utils__LowStock_Filter(this);
        hack.setupUI(table, L_TotalItem, TF_Search, tf_Qnty);
        hack.shortCut();
        hack.loadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM CODE", "ITEM NAME",
            "PACKING", "MRP", "STOCK", "VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        tf_Qnty = new JTextField("6", 5);
        tf_Qnty.addActionListener(e -> hack.loadAll());
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.loadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Stock up to (BTLS)"), 0, 0);
        add(top, tf_Qnty, 1, 0);
        add(top, Btn_Load, 2, 0);
        add(top, new JLabel("Search"), 3, 0);
        add(top, TF_Search, 4, 0);
        add(top, new JLabel("Items:"), 5, 0);
        add(top, L_TotalItem, 6, 0);
        add(top, Btn_Print, 7, 0);
        add(top, Btn_Export, 8, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(850, 600);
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
    private JTextField tf_Qnty;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__LowStock_Filter hack;
}
