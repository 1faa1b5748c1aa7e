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

import pos.report.stockio.util.Breakage__Item__Summary;

import uistyle.dtPiker.DatePicker;

// Bottles broken per item in a period with BL, LPL and value; Enter opens the item's breakage vouchers.
public class Breakage_Item_Summary extends JInternalFrame {

    public Breakage_Item_Summary() {
        super("Breakage | Item Summary", true, true, true, true);
        initComponents();
        hack = new Breakage__Item__Summary(this);
        hack.setUI(table);
        hack.setUI(dtFrom, dtTo, TF_Search, L_TotalItem, L_Amount, L_Qnty, L_Bl, L_Lpl);
        hack.shortCut();
        hack.loadByDate();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "CODE", "ITEM NAME", "PACKING",
            "QUANTITY", "BL", "LPL", "AMOUNT"}) {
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
        L_Bl = new JLabel("0.000");
        L_Lpl = new JLabel("0.000");
        L_Amount = new JLabel("0.00");
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.loadByDate());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0);
        add(top, dtFrom, 1);
        add(top, new JLabel("To"), 2);
        add(top, dtTo, 3);
        add(top, Btn_Load, 4);
        add(top, new JLabel("Search"), 5);
        add(top, TF_Search, 6);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("Items:"), 0);
        add(bottom, L_TotalItem, 1);
        add(bottom, new JLabel("Quantity:"), 2);
        add(bottom, L_Qnty, 3);
        add(bottom, new JLabel("BL:"), 4);
        add(bottom, L_Bl, 5);
        add(bottom, new JLabel("LPL:"), 6);
        add(bottom, L_Lpl, 7);
        add(bottom, new JLabel("Amount:"), 8);
        add(bottom, L_Amount, 9);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(950, 600);
    }

    private void add(JPanel panel, JComponent comp, int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JLabel L_Qnty;
    private JLabel L_Bl;
    private JLabel L_Lpl;
    private JLabel L_Amount;
    private JButton Btn_Load;
    Breakage__Item__Summary hack;
}
