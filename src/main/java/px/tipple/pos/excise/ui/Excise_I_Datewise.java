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

import globals.DateSetter;

import px.tipple.pos.excise.utils.Utils__Excise_I_Datewise;

import uistyle.dtPiker.DatePicker;

// Bottles, BL and LPL purchased in a period per item; Enter opens the item's stock.
public class Excise_I_Datewise extends JInternalFrame {

    public Excise_I_Datewise() {
        super("Excise | Inward Datewise", true, true, true, true);
        initComponents();
        hack = new Utils__Excise_I_Datewise(this);
        hack.setupTable(table);
        hack.setupUI(pickF, pickT, TF_Search, L_Qnty, L_BL, L_LPL, L_TotalItem);
        hack.setTableFilter();
        hack.shortCuts();
        hack.Load_All();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM NAME", "PACKING",
            "INWARD QNTY", "INWARD BL", "INWARD LPL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        pickF = new DatePicker();
        pickT = new DatePicker();
        new DateSetter().setFirstDateOfMonth(pickF);
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_BL = new JLabel("0.000");
        L_LPL = new JLabel("0.000");
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.Load_All());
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
        add(top, Btn_Export, 7, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("Rows:"), 0, 0);
        add(bottom, L_TotalItem, 1, 0);
        add(bottom, new JLabel("Qnty:"), 2, 0);
        add(bottom, L_Qnty, 3, 0);
        add(bottom, new JLabel("BL:"), 4, 0);
        add(bottom, L_BL, 5, 0);
        add(bottom, new JLabel("LPL:"), 6, 0);
        add(bottom, L_LPL, 7, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 550);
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
    private JLabel L_Qnty;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Utils__Excise_I_Datewise hack;
}
