package px.tipple.inv.stmt;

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
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// Each item's stock in the godown and at the counter in a period: opening, purchase, transfer, sale, closing.
public class Stmt_with_VchType extends JInternalFrame {

    public Stmt_with_VchType() {
        super("Stock | Statement With Voucher Type", true, true, true, true);
        initComponents();
        hack = new Utils__Stmt_with_VchType(this);
        hack.setupTable(table);
        hack.setupUI(dtFrom, dtTo, TF_Search);
        hack.shortCuts();
        load();
    }

    private void load() {
        hack.loadAllItems();
        hack.loadOpening();
        hack.loadTransactions();
        hack.loadClosing();
        // the controller shows its "please wait" layer while loading; take it off when done
        SwingUtilities.invokeLater(() -> getGlassPane().setVisible(false));
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM ID", "CATEGORY", "ITEM NAME",
            "SIZE", "MRP", "OPENING (GODOWN)", "OPENING (COUNTER)", "OPENING TOTAL", "OPENING VALUE", "PURCHASE",
            "GODOWN TRANSFER", "SALES", "SALE VALUE", "CLOSING (GODOWN)", "CLOSING (COUNTER)", "CLOSING TOTAL",
            "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportXls());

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

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(1100, 600);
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
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Stmt_with_VchType hack;
}
