package px.tipple.inv.master.ui;

import inventory.parts.filters.CategoryFilters;
import inventory.parts.filters.Filter_GroupCategory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.inv.master.utils.Utils__All_Items;

// All items with their stock; search, filter by group or category, or by godown.
// Enter opens the item's stock, Ctrl+Enter edits the item, P its price, O its opening stock.
public class All_Items extends JInternalFrame implements CategoryFilters {

    public All_Items() {
        super("All Items", true, true, true, true);
        initComponents();
        hack = new Utils__All_Items(this);
        hack.setupUI(table, TF_Search, L_TotalItems);
        hack.setupUI(Chk_Stock, Btn_Godown, Btn_Counter);
        hack.shortCut();
        hack.loadAllItems();
    }

    @Override
    public void LoadByGroup(long groupId) {
        hack.loadItemsByGroup(groupId);
        hack.HideLayer();
    }

    @Override
    public void LoadByCategory(long categoryId) {
        hack.loadItemsByCategory(categoryId);
        hack.HideLayer();
    }

    private void showFilter() {
        if (filter == null) {
            filter = new Filter_GroupCategory(this);
        }
        filter.setVisible(true);
        hack.ShowLayer(filter, filter.getKeyTF());
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        table = new JTable();
        L_TotalItems = new JLabel("0");
        Chk_Stock = new JCheckBox("Stock in cases");
        Btn_Godown = new JButton("Main Godown");
        Btn_Counter = new JButton("Counter");
        Btn_All = new JButton("All Items");
        Btn_Filter = new JButton("Group / Category");
        Btn_Print = new JButton("Print");
        Btn_Export = new JButton("Export");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "UNIT", "GROUP", "CATEGORY", "BATCH NO", "MRP", "STOCK"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        Btn_Godown.setVisible(false);
        Btn_Counter.setVisible(false);
        TF_Search.addActionListener(e -> hack.loadSearch());
        Btn_All.addActionListener(e -> hack.loadAllItems());
        Btn_Godown.addActionListener(e -> hack.loadByGodown(1));
        Btn_Counter.addActionListener(e -> hack.loadByGodown(2));
        Chk_Stock.addActionListener(e -> hack.populateTable());
        Btn_Filter.addActionListener(e -> showFilter());
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_All);
        top.add(Btn_Filter);
        top.add(Btn_Godown);
        top.add(Btn_Counter);
        top.add(Chk_Stock);
        top.add(Btn_Print);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(new JLabel("Items:"));
        bottom.add(L_TotalItems);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1100, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItems;
    private JCheckBox Chk_Stock;
    private JButton Btn_Godown;
    private JButton Btn_Counter;
    private JButton Btn_All;
    private JButton Btn_Filter;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private Filter_GroupCategory filter;
    Utils__All_Items hack;
}
