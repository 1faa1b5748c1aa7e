package px.tipple.inv.stock.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.stock.utils.Utils__Closing_Stock;

// Each item's closing stock and value: all items, a search, a group or a category; Enter opens the item's stock.
public class Closing_Stock extends JInternalFrame {

    public Closing_Stock() {
        super("Stock | Closing Stock", true, true, true, true);
        initComponents();
        hack = new Utils__Closing_Stock(this);
        hack.setupUI(table, L_TotalItem, L_ClosingStock, L_ClosingValue, TF_Search);
        hack.shortCut();
        hack.LoadAll(chk_All);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM CODE", "ITEM NAME",
            "PACKING", "MRP", "GROUP", "CATEGORY", "STOCK", "VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        chk_All = new JCheckBox("WITH ZERO STOCK");
        TF_Search = new JTextField(15);
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        groups = new Category_Loader().loadAllGroups();
        categories = new ArrayList<>();
        for (InvCategory c : new Category_Loader().loadAllCategories()) {
            if (c.getGroupId() != 0) {
                categories.add(c);
            }
        }
        Box_Group = box(groups);
        Box_Category = box(categories);
        L_TotalItem = new JLabel();
        L_ClosingStock = new JLabel();
        L_ClosingValue = new JLabel();
        Btn_Load = new JButton("ALL ITEMS");
        Btn_Load.addActionListener(e -> hack.LoadAll(chk_All));
        Btn_Group = new JButton("BY GROUP");
        Btn_Group.addActionListener(e -> {
            if (Box_Group.getSelectedIndex() >= 0) {
                hack.Load_ByGroup(groups.get(Box_Group.getSelectedIndex()).getId());
            }
        });
        Btn_Category = new JButton("BY CATEGORY");
        Btn_Category.addActionListener(e -> {
            if (Box_Category.getSelectedIndex() >= 0) {
                hack.Load_ByCategory(categories.get(Box_Category.getSelectedIndex()).getId());
            }
        });
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, chk_All, 0, 0);
        add(top, Btn_Load, 1, 0);
        add(top, new JLabel("Search (Enter)"), 2, 0);
        add(top, TF_Search, 3, 0);
        add(top, Btn_Print, 4, 0);
        add(top, Btn_Export, 5, 0);
        add(top, Box_Group, 0, 1);
        add(top, Btn_Group, 1, 1);
        add(top, Box_Category, 2, 1);
        add(top, Btn_Category, 3, 1);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("ITEMS"), 0, 0);
        add(bottom, L_TotalItem, 1, 0);
        add(bottom, new JLabel("CLOSING"), 2, 0);
        add(bottom, L_ClosingStock, 3, 0);
        add(bottom, new JLabel("VALUE"), 4, 0);
        add(bottom, L_ClosingValue, 5, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(950, 600);
    }

    private JComboBox<String> box(ArrayList<InvCategory> list) {
        JComboBox<String> box = new JComboBox<>();
        for (InvCategory c : list) {
            box.addItem(c.getCategoryName());
        }
        return box;
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private ArrayList<InvCategory> groups;
    private ArrayList<InvCategory> categories;
    private JTable table;
    private JCheckBox chk_All;
    private JTextField TF_Search;
    private JComboBox<String> Box_Group;
    private JComboBox<String> Box_Category;
    private JLabel L_TotalItem;
    private JLabel L_ClosingStock;
    private JLabel L_ClosingValue;
    private JButton Btn_Load;
    private JButton Btn_Group;
    private JButton Btn_Category;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Closing_Stock hack;
}
