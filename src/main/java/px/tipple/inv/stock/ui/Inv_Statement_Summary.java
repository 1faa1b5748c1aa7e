package px.tipple.inv.stock.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.inv.stock.utils.Inv__Statement__Summary;

import uistyle.dtPiker.DatePicker;

// Each item's opening, inward, outward, lost and closing stock in a period; Enter opens the item's stock.
public class Inv_Statement_Summary extends JInternalFrame {

    public Inv_Statement_Summary() {
        super("Stock | Inventory Statement Summary", true, true, true, true);
        initComponents();
        hack = new Inv__Statement__Summary(this);
        hack.setupTable(table, TF_Search);
        hack.setupLabels(l_OpQnty, l_OpValue, L_Closing_Stock, l_ClValue, l_InQnty, l_OutQnty, l_LostQnty);
        hack.setupUI(dtFrom, dtTo);
        hack.setupUI(chkMRPValue);
        hack.setTableFilter(TF_Search);
        hack.shortCuts();
        load();
    }

    private void load() {
        hack.loadAllItems();
        hack.loadByDate();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM ID", "ITEM NAME", "BTL/CASE",
            "BTL VALUE", "PACKING", "MRP", "ITEM OPENING", "OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST",
            "CLOSING", "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        chkMRPValue = new JCheckBox("MRP VALUE");
        TF_Search = new JTextField(15);
        l_OpQnty = new JLabel();
        l_OpValue = new JLabel();
        l_InQnty = new JLabel();
        l_OutQnty = new JLabel();
        l_LostQnty = new JLabel();
        L_Closing_Stock = new JLabel();
        l_ClValue = new JLabel();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0, 0);
        add(top, dtFrom, 1, 0);
        add(top, new JLabel("To"), 2, 0);
        add(top, dtTo, 3, 0);
        add(top, chkMRPValue, 4, 0);
        add(top, Btn_Load, 5, 0);
        add(top, new JLabel("Search"), 6, 0);
        add(top, TF_Search, 7, 0);
        add(top, Btn_Print, 8, 0);
        add(top, Btn_Export, 9, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {l_OpQnty, l_OpValue, l_InQnty, l_OutQnty, l_LostQnty, L_Closing_Stock, l_ClValue};
        for (int i = 0; i < names.length; i++) {
            add(bottom, new JLabel(names[i]), i, 0);
            add(bottom, totals[i], i, 1);
        }

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1000, 600);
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
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JCheckBox chkMRPValue;
    private JTextField TF_Search;
    private JLabel l_OpQnty;
    private JLabel l_OpValue;
    private JLabel l_InQnty;
    private JLabel l_OutQnty;
    private JLabel l_LostQnty;
    private JLabel L_Closing_Stock;
    private JLabel l_ClValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Inv__Statement__Summary hack;
}
