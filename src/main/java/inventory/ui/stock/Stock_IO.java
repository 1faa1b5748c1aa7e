package inventory.ui.stock;

import inventory.hack.stock.Stock__IO;

import java.awt.BorderLayout;
import java.awt.Font;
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

// An item's movements (batch, godown) in a period with its opening and closing; Enter opens the voucher.
public class Stock_IO extends JInternalFrame {

    public Stock_IO(long invId, String batchNo, long godownId) {
        super("Stock | In And Out Of Item", true, true, true, true);
        this.invId = invId;
        this.batchNo = batchNo;
        this.godownId = godownId;
        initComponents();
        hack = new Stock__IO(this);
        hack.setupTable(table);
        hack.setupUI(dtFrom, dtTo);
        hack.shortCut();
        load();
    }

    private void load() {
        hack.LoadByDate(invId, batchNo, godownId);
        hack.LoadItemDetail(L_ItemName);
        // the opening of the period: the stock up to the day before the from-date
        hack.getOpening(invId, batchNo, godownId, dtFrom, L_ItemOpening, L_ItemClosing, TF_Opening, TF_OpeningVal);
        hack.ioCount(TF_In, TF_InValue, TF_Out, TF_OutValue, TF_Lost, TF_LostValue, TF_Close, TF_CloseValue);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "MASTER ID", "DATE",
            "PARTY NAME", "VCH TYPE", "VCH NO", "INWARD", "INWARD VALUE", "LOST", "LOST VALUE", "OUTWARD",
            "OUTWARD VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        L_ItemName = new JLabel();
        L_ItemName.setFont(new Font("Tahoma", Font.BOLD, 16));
        L_ItemOpening = new JLabel();
        L_ItemClosing = new JLabel();
        TF_Opening = field();
        TF_OpeningVal = field();
        TF_In = field();
        TF_InValue = field();
        TF_Out = field();
        TF_OutValue = field();
        TF_Lost = field();
        TF_LostValue = field();
        TF_Close = field();
        TF_CloseValue = field();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());
        Btn_Print = new JButton("PRINT");
        Btn_Print.addActionListener(e -> hack.print_io(dtFrom, dtTo));
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, L_ItemName, 0, 0);
        add(top, new JLabel("From"), 1, 0);
        add(top, dtFrom, 2, 0);
        add(top, new JLabel("To"), 3, 0);
        add(top, dtTo, 4, 0);
        add(top, Btn_Load, 5, 0);
        add(top, Btn_Print, 6, 0);
        add(top, Btn_Export, 7, 0);
        add(top, new JLabel("Item opening:"), 1, 1);
        add(top, L_ItemOpening, 2, 1);
        add(top, new JLabel("Current stock:"), 3, 1);
        add(top, L_ItemClosing, 4, 1);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING"};
        JTextField[][] totals = {{TF_Opening, TF_OpeningVal}, {TF_In, TF_InValue}, {TF_Out, TF_OutValue},
            {TF_Lost, TF_LostValue}, {TF_Close, TF_CloseValue}};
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
        setSize(1000, 600);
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

    private final long invId;
    private final String batchNo;
    private final long godownId;

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JLabel L_ItemName;
    private JLabel L_ItemOpening;
    private JLabel L_ItemClosing;
    private JTextField TF_Opening;
    private JTextField TF_OpeningVal;
    private JTextField TF_In;
    private JTextField TF_InValue;
    private JTextField TF_Out;
    private JTextField TF_OutValue;
    private JTextField TF_Lost;
    private JTextField TF_LostValue;
    private JTextField TF_Close;
    private JTextField TF_CloseValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Stock__IO hack;
}
