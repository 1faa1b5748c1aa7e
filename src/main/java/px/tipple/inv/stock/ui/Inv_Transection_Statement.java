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

import px.tipple.inv.stock.utils.Inv__Transection__Statement;

import uistyle.dtPiker.DatePicker;

// Each item's opening, purchase, sale, counter sale, lost and closing (bottles and value) in a period.
public class Inv_Transection_Statement extends JInternalFrame {

    public Inv_Transection_Statement() {
        super("Stock | Inventory Transaction Statement", true, true, true, true);
        initComponents();
        hack = new Inv__Transection__Statement(this);
        hack.setupTable(table, TF_Search, TF_OpQnty, TF_OpValue, TF_Purchase, TF_PurchaseValue, TF_Closing,
                TF_ClosingValue, TF_Sale, TF_SaleValue, TF_Counter, TF_CounterValue, TF_Lost, TF_LostValue);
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
            "BTL VALUE", "PACKING", "MRP", "ITEM OPENING", "OPENING", "OPENING VALUE", "PURCHASE", "PURCHASE VALUE",
            "SALE", "SALE VALUE", "COUNTER SALE", "COUNTER SALE VALUE", "LOST", "LOST VALUE", "CLOSING",
            "CLOSING VALUE"}) {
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
        TF_OpQnty = field();
        TF_OpValue = field();
        TF_Purchase = field();
        TF_PurchaseValue = field();
        TF_Sale = field();
        TF_SaleValue = field();
        TF_Counter = field();
        TF_CounterValue = field();
        TF_Lost = field();
        TF_LostValue = field();
        TF_Closing = field();
        TF_ClosingValue = field();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.Print());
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
        String[] names = {"OPENING", "PURCHASE", "SALE", "COUNTER SALE", "LOST", "CLOSING"};
        JTextField[][] totals = {{TF_OpQnty, TF_OpValue}, {TF_Purchase, TF_PurchaseValue}, {TF_Sale, TF_SaleValue},
            {TF_Counter, TF_CounterValue}, {TF_Lost, TF_LostValue}, {TF_Closing, TF_ClosingValue}};
        for (int i = 0; i < names.length; i++) {
            add(bottom, new JLabel(names[i]), i, 0);
            add(bottom, totals[i][0], i, 1);
            add(bottom, totals[i][1], i, 2);
        }

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1100, 600);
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
    private JCheckBox chkMRPValue;
    private JTextField TF_Search;
    private JTextField TF_OpQnty;
    private JTextField TF_OpValue;
    private JTextField TF_Purchase;
    private JTextField TF_PurchaseValue;
    private JTextField TF_Sale;
    private JTextField TF_SaleValue;
    private JTextField TF_Counter;
    private JTextField TF_CounterValue;
    private JTextField TF_Lost;
    private JTextField TF_LostValue;
    private JTextField TF_Closing;
    private JTextField TF_ClosingValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Inv__Transection__Statement hack;
}
