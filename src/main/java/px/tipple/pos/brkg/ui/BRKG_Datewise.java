package px.tipple.pos.brkg.ui;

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

import px.tipple.pos.brkg.utils.Utils__BRKG_Datewise;

import uistyle.dtPiker.DatePicker;

// The breakage vouchers of a period with their count and value; Enter opens the voucher.
public class BRKG_Datewise extends JInternalFrame {

    public BRKG_Datewise() {
        super("Breakage | Datewise", true, true, true, true);
        initComponents();
        hack = new Utils__BRKG_Datewise(this);
        hack.setUI(table);
        hack.setUI(dtFrom, dtTo, L_Invoice, L_Amount, TF_Search);
        hack.addShortCuts();
        hack.LoadDatewise();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "DATE", "VCH NO", "PREFIX",
            "LEDGER ID", "LEDGER", "QUANTITY", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        L_Invoice = new JLabel("0");
        L_Amount = new JLabel("0.00");
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.LoadDatewise());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL(table));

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
        add(bottom, L_Invoice, 1);
        add(bottom, new JLabel("Amount:"), 2);
        add(bottom, L_Amount, 3);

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

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JTextField TF_Search;
    private JLabel L_Invoice;
    private JLabel L_Amount;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Utils__BRKG_Datewise hack;
}
