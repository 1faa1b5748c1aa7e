package px.tipple.inv.stockio.ui;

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

import px.tipple.inv.stockio.utils.Utils__StockIO_Datewise;

import uistyle.dtPiker.DatePicker;

// Each item's stock in and out (bottles and value) in a period.
public class StockIO_Datewise extends JInternalFrame {

    public StockIO_Datewise() {
        super("Stock | In And Out By Date", true, true, true, true);
        initComponents();
        hack = new Utils__StockIO_Datewise(this);
        hack.setTable(table, TF_Search);
        hack.setupUI(l_inQnty, l_inValue, l_outQnty, l_outValue);
        hack.setupUI(pkrFrom, pkrTo);
        hack.shortCuts();
        hack.loadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM ID", "ITEM NAME", "PACKING",
            "IN QNTY", "IN VALUE", "OUT QNTY", "OUT VALUE", "", "", "", ""}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // the export reads model columns up to 10; the last four stay empty and out of view
        for (int i = 0; i < 4; i++) {
            table.removeColumn(table.getColumnModel().getColumn(7));
        }
        table.setRowHeight(24);
        pkrFrom = new DatePicker();
        pkrTo = new DatePicker();
        TF_Search = new JTextField(15);
        l_inQnty = new JLabel();
        l_inValue = new JLabel();
        l_outQnty = new JLabel();
        l_outValue = new JLabel();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.loadAll());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0, 0);
        add(top, pkrFrom, 1, 0);
        add(top, new JLabel("To"), 2, 0);
        add(top, pkrTo, 3, 0);
        add(top, Btn_Load, 4, 0);
        add(top, new JLabel("Search"), 5, 0);
        add(top, TF_Search, 6, 0);
        add(top, Btn_Print, 7, 0);
        add(top, Btn_Export, 8, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("IN"), 0, 0);
        add(bottom, l_inQnty, 1, 0);
        add(bottom, l_inValue, 2, 0);
        add(bottom, new JLabel("OUT"), 3, 0);
        add(bottom, l_outQnty, 4, 0);
        add(bottom, l_outValue, 5, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 600);
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 8, 2, 8);
        panel.add(comp, c);
    }

    private JTable table;
    private JXDatePicker pkrFrom;
    private JXDatePicker pkrTo;
    private JTextField TF_Search;
    private JLabel l_inQnty;
    private JLabel l_inValue;
    private JLabel l_outQnty;
    private JLabel l_outValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__StockIO_Datewise hack;
}
