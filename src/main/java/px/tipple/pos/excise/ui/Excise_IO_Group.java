package px.tipple.pos.excise.ui;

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

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.pos.excise.utils.Utils__Excise_IO_Group;

import uistyle.dtPiker.DatePicker;

// Bottles, BL and LPL purchased and sold in a period per group.
public class Excise_IO_Group extends JInternalFrame {

    public Excise_IO_Group() {
        super("Excise | Inward And Outward By Group", true, true, true, true);
        initComponents();
        hack = new Utils__Excise_IO_Group(this);
        hack.createProgress();
        hack.setupTable(table);
        hack.setupUI(L_TotalItem, L_IQnty, L_OQnty, L_Ibl, L_Obl);
        hack.setupUI(TF_Search);
        hack.setupUI(pickF, pickT, 0, 0);
        hack.setTableFilter();
        hack.shortCuts();
        hack.Load_All();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "GROUP", "PACKING", "IN QNTY",
            "IN BL", "IN LPL", "OUT QNTY", "OUT BL", "OUT LPL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        pickF = new DatePicker();
        pickT = new DatePicker();
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel("0");
        L_IQnty = new JLabel("0 BTLS");
        L_Ibl = new JLabel("0.00 BL / 0.00 LPL");
        L_OQnty = new JLabel("0 BTLS");
        L_Obl = new JLabel("0.00 BL / 0.00 LPL");
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0, 0);
        add(top, pickF, 1, 0);
        add(top, new JLabel("To"), 2, 0);
        add(top, pickT, 3, 0);
        add(top, Btn_Load, 4, 0);
        add(top, new JLabel("Search"), 5, 0);
        add(top, TF_Search, 6, 0);
        add(top, Btn_Print, 7, 0);
        add(top, Btn_Export, 8, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("Rows:"), 0, 0);
        add(bottom, L_TotalItem, 1, 0);
        add(bottom, new JLabel("Inward:"), 2, 0);
        add(bottom, L_IQnty, 3, 0);
        add(bottom, L_Ibl, 4, 0);
        add(bottom, new JLabel("Outward:"), 5, 0);
        add(bottom, L_OQnty, 6, 0);
        add(bottom, L_Obl, 7, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1000, 550);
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
    private JXDatePicker pickF;
    private JXDatePicker pickT;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JLabel L_IQnty;
    private JLabel L_Ibl;
    private JLabel L_OQnty;
    private JLabel L_Obl;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Excise_IO_Group hack;
}
