package pos.report.stockio.ui;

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

import pos.report.stockio.util.Breakage__By__Item;

import uistyle.dtPiker.DatePicker;

// One item's breakage vouchers in a godown and period (opened from Breakage Item Summary); Enter opens the voucher.
public class Breakage_By_Item extends JInternalFrame {

    public Breakage_By_Item(long itemId, long godown, String name, int size, long from, long to) {
        super("Breakage | " + name + " " + size + " ML", true, true, true, true);
        this.itemId = itemId;
        this.godown = godown;
        initComponents();
        hack = new Breakage__By__Item(this);
        hack.setupTable(table);
        hack.setUI(dtFrom, dtTo, TF_Search, L_TotalItem, L_Amount, L_Qnty);
        dtFrom.setDateInMillis(from);
        dtTo.setDateInMillis(to);
        hack.shortCut();
        hack.LoadByDate(itemId, godown);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "MASTER ID", "DATE", "VCH NO",
            "LEDGER", "QUANTITY", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Amount = new JLabel("0.00");
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.LoadByDate(itemId, godown));
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0);
        add(top, dtFrom, 1);
        add(top, new JLabel("To"), 2);
        add(top, dtTo, 3);
        add(top, Btn_Load, 4);
        add(top, new JLabel("Search"), 5);
        add(top, TF_Search, 6);
        add(top, Btn_Export, 7);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("Vouchers:"), 0);
        add(bottom, L_TotalItem, 1);
        add(bottom, new JLabel("Quantity:"), 2);
        add(bottom, L_Qnty, 3);
        add(bottom, new JLabel("Amount:"), 4);
        add(bottom, L_Amount, 5);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 550);
    }

    private void add(JPanel panel, JComponent comp, int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private final long itemId;
    private final long godown;

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JLabel L_Qnty;
    private JLabel L_Amount;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Breakage__By__Item hack;
}
