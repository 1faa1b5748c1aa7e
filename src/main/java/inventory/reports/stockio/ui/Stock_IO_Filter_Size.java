package inventory.reports.stockio.ui;

import inventory.reports.stockio.utils.Stock__IO__Filter__Size;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stockio.StockIO_Packing;

import uistyle.dtPiker.DatePicker;

// Opening, in, out, lost and closing stock in a period of the items of one size (ml); Enter opens the item's stock.
public class Stock_IO_Filter_Size extends JInternalFrame {

    public Stock_IO_Filter_Size() {
        this(0, 0L, 0L);
    }

    public Stock_IO_Filter_Size(int packing, int valueType, long to) {
        this(packing, valueType, 0L, to);
    }

    public Stock_IO_Filter_Size(int packing, long from, long to) {
        this(packing, 0, from, to);
    }

    private Stock_IO_Filter_Size(int packing, int valueType, long from, long to) {
        super("Stock | Closing Stock By Size", true, true, true, true);
        this.valueType = valueType;
        initComponents(packing);
        hack = new Stock__IO__Filter__Size(this);
        hack.setupUI(TF_Search, L_TotalItem, L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock,
                L_LostStock, L_ClosingStock, L_ClosingValue);
        hack.setupUI(pickF, pickT, from, to);
        hack.setupUI(table);
        hack.setTableFilter();
        hack.shortCut();
        load();
    }

    private void load() {
        if (Box_Packing.getSelectedItem() != null) {
            hack.loadAll((Integer) Box_Packing.getSelectedItem(), valueType);
        }
    }

    private void initComponents(int packing) {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "ITEM NAME", "PACKING",
            "ITEM OPENING", "BTL VALUE", "OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING",
            "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        pickF = new DatePicker();
        pickT = new DatePicker();
        Box_Packing = new JComboBox<>();
        for (Integer size : new StockIO_Packing().getPackingList()) {
            Box_Packing.addItem(size);
        }
        if (packing > 0) {
            if (((DefaultComboBoxModel<Integer>) Box_Packing.getModel()).getIndexOf(packing) < 0) {
                Box_Packing.addItem(packing);
            }
            Box_Packing.setSelectedItem(packing);
        }
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel();
        L_OpeningStock = new JLabel();
        L_OpeningValue = new JLabel();
        L_InwardStock = new JLabel();
        L_OutwardStock = new JLabel();
        L_LostStock = new JLabel();
        L_ClosingStock = new JLabel();
        L_ClosingValue = new JLabel();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Size (ML)"), 0, 0);
        add(top, Box_Packing, 1, 0);
        add(top, new JLabel("From"), 2, 0);
        add(top, pickF, 3, 0);
        add(top, new JLabel("To"), 4, 0);
        add(top, pickT, 5, 0);
        add(top, Btn_Load, 6, 0);
        add(top, new JLabel("Search"), 7, 0);
        add(top, TF_Search, 8, 0);
        add(top, L_TotalItem, 9, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock, L_LostStock,
            L_ClosingStock, L_ClosingValue};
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

    private final int valueType;

    private JTable table;
    private JXDatePicker pickF;
    private JXDatePicker pickT;
    private JComboBox<Integer> Box_Packing;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JLabel L_OpeningStock;
    private JLabel L_OpeningValue;
    private JLabel L_InwardStock;
    private JLabel L_OutwardStock;
    private JLabel L_LostStock;
    private JLabel L_ClosingStock;
    private JLabel L_ClosingValue;
    private JButton Btn_Load;
    Stock__IO__Filter__Size hack;
}
