package px.tipple.inv.stockio.cats;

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

import uistyle.dtPiker.DatePicker;

// Stock in and out in a period by category and size; Enter opens the category's items in that size.
public class Stock_IO_Category extends JInternalFrame {

    public Stock_IO_Category() {
        super("Stock | In And Out By Category", true, true, true, true);
        initComponents();
        hack = new Stock__IO__Category(this);
        hack.setupTable(table, TF_Search, TF_InwardQnty, TF_InwardValue, TF_OutwardQnty, TF_OutwardValue);
        hack.setupUI(dtFrom, dtTo);
        hack.shortCuts();
        hack.setTableFilter();
        hack.Load_All();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "CATEGORY NAME", "PACKING",
            "BTL/CASE", "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE", "", "", "", ""}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // the export reads model columns up to 11; the last four stay empty and out of view
        for (int i = 0; i < 4; i++) {
            table.removeColumn(table.getColumnModel().getColumn(8));
        }
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        TF_InwardQnty = field();
        TF_InwardValue = field();
        TF_OutwardQnty = field();
        TF_OutwardValue = field();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.Load_All());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0, 0);
        add(top, dtFrom, 1, 0);
        add(top, new JLabel("To"), 2, 0);
        add(top, dtTo, 3, 0);
        add(top, Btn_Load, 4, 0);
        add(top, new JLabel("Search"), 5, 0);
        add(top, TF_Search, 6, 0);
        add(top, Btn_Print, 7, 0);
        add(top, Btn_Export, 8, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("INWARD"), 0, 0);
        add(bottom, TF_InwardQnty, 1, 0);
        add(bottom, TF_InwardValue, 2, 0);
        add(bottom, new JLabel("OUTWARD"), 3, 0);
        add(bottom, TF_OutwardQnty, 4, 0);
        add(bottom, TF_OutwardValue, 5, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 600);
    }

    private JTextField field() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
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
    private JTextField TF_Search;
    private JTextField TF_InwardQnty;
    private JTextField TF_InwardValue;
    private JTextField TF_OutwardQnty;
    private JTextField TF_OutwardValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Stock__IO__Category hack;
}
