package px.tipple.inv.stockio.size;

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

// Stock in, lost and out (bottles and value) in a period by size (ml).
public class Stock_IO_Packing extends JInternalFrame {

    public Stock_IO_Packing() {
        super("Stock | In And Out By Size", true, true, true, true);
        initComponents();
        hack = new Utils__Stock_IO_Packing(this);
        hack.setupTable(table);
        hack.setDatePkrs(pkrFrom, pkrTo);
        hack.setLabels(TF_Search, L_InStock, L_OutStock, L_SizeCount);
        hack.shortCuts();
        hack.loadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"SL NO", "PACKING", "INWARD",
            "INWARD VALUE", "LOST", "LOST VALUE", "OUTWARD", "OUTWARD VALUE", "", "", "", ""}) {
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
        pkrFrom = new DatePicker();
        pkrTo = new DatePicker();
        TF_Search = new JTextField(15);
        L_InStock = new JLabel();
        L_OutStock = new JLabel();
        L_SizeCount = new JLabel();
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
        add(top, Btn_Print, 5, 0);
        add(top, Btn_Export, 6, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("SIZES"), 0, 0);
        add(bottom, L_SizeCount, 1, 0);
        add(bottom, new JLabel("INWARD"), 2, 0);
        add(bottom, L_InStock, 3, 0);
        add(bottom, new JLabel("OUTWARD"), 4, 0);
        add(bottom, L_OutStock, 5, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(850, 600);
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
    private JLabel L_InStock;
    private JLabel L_OutStock;
    private JLabel L_SizeCount;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Stock_IO_Packing hack;
}
