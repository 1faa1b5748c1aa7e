package px.tipple.inv.rol.ui;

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

import px.tipple.inv.rol.utils.Utils__ReorderLevel;

// Reorder level of every item; typing filters the rows, Enter updates the item's level, Ctrl+Enter edits the item.
public class ReorderLevel extends JInternalFrame {

    public ReorderLevel() {
        super("Reorder Level", true, true, true, true);
        initComponents();
        hack = new Utils__ReorderLevel(this);
        hack.setupTable(table, TF_Search);
        hack.setActions();
        hack.Load_All();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        table = new JTable();
        Btn_Load = new JButton("Reload");
        Btn_Export = new JButton("Export");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "MIN QNTY", "MAX QNTY", "DAYS"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_Load);
        top.add(Btn_Export);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(900, 550);
    }

    private JTextField TF_Search;
    private JTable table;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Utils__ReorderLevel hack;
}
