package inventory.ui.stock;

import globals.DateSetter;

import inventory.hack.stock.Stock__Ledger__Analysis;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

import uistyle.dtPiker.DatePicker;

// The items bought from a supplier in a period, each followed by the sales of that item in the period.
public class Stock_Ledger_Analysis extends JInternalFrame {

    public Stock_Ledger_Analysis() {
        super("Stock | Ledger Analysis", true, true, true, true);
        initComponents();
        hack = new Stock__Ledger__Analysis(this);
        hack.setupTable(table);
        hack.shortCuts();
    }

    private void load() {
        int i = Box_Ledger.getSelectedIndex();
        if (i >= 0) {
            hack.LoadAll(dtFrom, dtTo, ledgers.get(i).getId());
        }
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM ID", "ITEM NAME", "PACKING",
            "LEDGER ID", "INVOICE DATE", "INVOICE NO", "PARTY NAME", "INWARD", "OUTWARD"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        new DateSetter().setFirstDateOfYear(dtFrom);
        ledgers = new LedgerList().getByGroup(SUNDRY_CREDITORS).get();
        Box_Ledger = new JComboBox<>();
        for (Ledgers l : ledgers) {
            Box_Ledger.addItem(l.getLedgerName());
        }
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());
        Btn_Export = new JButton("EXPORT");
        Btn_Export.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Supplier"), 0, 0);
        add(top, Box_Ledger, 1, 0);
        add(top, new JLabel("From"), 2, 0);
        add(top, dtFrom, 3, 0);
        add(top, new JLabel("To"), 4, 0);
        add(top, dtTo, 5, 0);
        add(top, Btn_Load, 6, 0);
        add(top, Btn_Export, 7, 0);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(950, 600);
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private static final long SUNDRY_CREDITORS = 25;

    private ArrayList<Ledgers> ledgers;
    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JComboBox<String> Box_Ledger;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Stock__Ledger__Analysis hack;
}
