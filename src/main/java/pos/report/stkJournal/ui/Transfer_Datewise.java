package pos.report.stkJournal.ui;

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
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stkJournal.util.Transfer__Datewise;

import uistyle.dtPiker.DatePicker;

// The stock transfers (main location to counter) of a period; Enter opens the stock journal.
public class Transfer_Datewise extends JInternalFrame {

    public Transfer_Datewise() {
        super("Transfers | Datewise", true, true, true, true);
        initComponents();
        hack = new Transfer__Datewise(this);
        hack.setUI(table);
        hack.setUI(dtFrom, dtTo);
        hack.shortCut();
        hack.Load_ByDate();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "DATE", "VCH NO", "TRANSFER",
            "QUANTITY"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.Load_ByDate());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0);
        add(top, dtFrom, 1);
        add(top, new JLabel("To"), 2);
        add(top, dtTo, 3);
        add(top, Btn_Load, 4);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(800, 500);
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
    private JButton Btn_Load;
    Transfer__Datewise hack;
}
