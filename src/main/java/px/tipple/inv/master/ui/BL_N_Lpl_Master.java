package px.tipple.inv.master.ui;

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

import px.tipple.inv.master.utils.BL__N__Lpl_Master;

// BL and LPL per case and per bottle of every item; Enter updates the item's.
public class BL_N_Lpl_Master extends JInternalFrame {

    public BL_N_Lpl_Master() {
        super("BL and LPL Master", true, true, true, true);
        initComponents();
        hack = new BL__N__Lpl_Master(this);
        hack.setupTable(table);
        hack.setUi(L_TotalItem);
        hack.frameShortCuts(TF_Search);
        hack.TableShortcuts();
        loadAll();
    }

    private void loadAll() {
        hack.Load_All();
        L_TotalItem.setText("" + table.getRowCount());
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        table = new JTable();
        L_TotalItem = new JLabel("0");
        Btn_Load = new JButton("Load All");
        Btn_Print = new JButton("Print");
        Btn_Export = new JButton("Export");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "BL/CASE", "BL/BTL", "LPL/CASE", "LPL/BTL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TF_Search.addActionListener(e -> {
            hack.Load_Search(TF_Search.getText());
            L_TotalItem.setText("" + table.getRowCount());
        });
        Btn_Load.addActionListener(e -> loadAll());
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_Load);
        top.add(Btn_Print);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(new JLabel("Items:"));
        bottom.add(L_TotalItem);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1000, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    BL__N__Lpl_Master hack;
}
