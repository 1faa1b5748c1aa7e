package px.tipple.inv.rol.ui;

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

import px.tipple.inv.rol.utils.Utils__StockForeCasting;

// What to order for the lead days: the daily demand (from the reorder level, or the sales of as many past days)
// times the lead days, less the stock in hand. Enter updates the item's reorder level.
public class StockForeCasting extends JInternalFrame {

    public StockForeCasting() {
        super("Stock Forecasting", true, true, true, true);
        initComponents();
        hack = new Utils__StockForeCasting(this);
        hack.setupUI(table, L_TotalValue);
        hack.setupUI(TF_Search, TF_LeadDays, Chk_Predefined);
        hack.shortCut();
        hack.loadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(15);
        TF_LeadDays = new JTextField("7", 4);
        Chk_Predefined = new JCheckBox("Demand from reorder level", true);
        table = new JTable();
        L_TotalValue = new JLabel("0.00");
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Export = new JButton("Export");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "IN HAND", "PENDING ORDER", "ORDER LEVEL", "DAILY DEMAND",
            "SHORT FALL", "TO ORDER", "ESTIMATED VALUE", "BTL/CASE", "COST", "MAX QNTY", "DAYS"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TF_LeadDays.addActionListener(e -> hack.loadAll());
        Btn_Load.addActionListener(e -> hack.loadAll());
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(new JLabel("Lead days"));
        top.add(TF_LeadDays);
        top.add(Chk_Predefined);
        top.add(Btn_Load);
        top.add(Btn_Print);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(new JLabel("Estimated value:"));
        bottom.add(L_TotalValue);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1000, 600);
    }

    private JTextField TF_Search;
    private JTextField TF_LeadDays;
    private JCheckBox Chk_Predefined;
    private JTable table;
    private JLabel L_TotalValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__StockForeCasting hack;
}
