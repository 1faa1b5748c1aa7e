package inventory.ui.pricing;

import inventory.hack.pricing.Profit__Estimation;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

// The stock in hand valued at purchase price, sale price and MRP, and the profit on them; Enter opens the item's stock.
public class Profit_Estimation extends JInternalFrame {

    public Profit_Estimation() {
        super("Profit Estimation", true, true, true, true);
        initComponents();
        hack = new Profit__Estimation(this);
        hack.setupUI(table, TF_Search, L_TotalQnty, L_TotalItems, L_TotalPurchaseValue,
                L_TotalSaleValue, L_TotalMrpValue, L_ProfitOnSale, L_ProfitOnMrp);
        hack.Shortcuts();
        hack.LoadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        table = new JTable();
        Btn_Load = new JButton("Load All");
        Btn_Print = new JButton("Print");
        Btn_Export = new JButton("Export");
        L_TotalQnty = new JLabel("0");
        L_TotalItems = new JLabel("0");
        L_TotalPurchaseValue = new JLabel("0.00");
        L_TotalSaleValue = new JLabel("0.00");
        L_TotalMrpValue = new JLabel("0.00");
        L_ProfitOnSale = new JLabel("0.00");
        L_ProfitOnMrp = new JLabel("0.00");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "PURCHASE PRICE", "SALE PRICE", "STOCK",
            "MRP VALUE", "PURCHASE VALUE", "SALE VALUE", "PROFIT ON SALE", "PROFIT ON MRP"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText().toUpperCase()));
        Btn_Load.addActionListener(e -> hack.LoadAll());
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_Load);
        top.add(Btn_Print);
        top.add(Btn_Export);

        JPanel totals = new JPanel(new GridLayout(2, 7, 10, 2));
        for (String name : new String[]{"Items", "Stock", "Purchase Value", "Sale Value", "MRP Value",
            "Profit on Sale", "Profit on MRP"}) {
            totals.add(new JLabel(name));
        }
        totals.add(L_TotalItems);
        totals.add(L_TotalQnty);
        totals.add(L_TotalPurchaseValue);
        totals.add(L_TotalSaleValue);
        totals.add(L_TotalMrpValue);
        totals.add(L_ProfitOnSale);
        totals.add(L_ProfitOnMrp);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(totals, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1100, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JLabel L_TotalQnty;
    private JLabel L_TotalItems;
    private JLabel L_TotalPurchaseValue;
    private JLabel L_TotalSaleValue;
    private JLabel L_TotalMrpValue;
    private JLabel L_ProfitOnSale;
    private JLabel L_ProfitOnMrp;
    Profit__Estimation hack;
}
