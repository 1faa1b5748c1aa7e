package inventory.ui.pricing;

import inventory.hack.pricing.Price__List;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

// Every item's price batches; Enter edits the batch's price, Ctrl+Enter the item.
public class Price_List extends JInternalFrame {

    public Price_List() {
        super("Price List", true, true, true, true);
        initComponents();
        hack = new Price__List(this);
        hack.setupUI(table, TF_Search);
        hack.Shortcuts();
        hack.LoadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        table = new JTable();
        Btn_Load = new JButton("Load All");
        Btn_Print = new JButton("Print");
        Btn_Export = new JButton("Export");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "COST", "PRODUCT VALUE",
            "EXCISE DUTY", "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TF_Search.addActionListener(e -> hack.loadSearch());
        Btn_Load.addActionListener(e -> hack.LoadAll());
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_Load);
        top.add(Btn_Print);
        top.add(Btn_Export);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(1000, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Price__List hack;
}
