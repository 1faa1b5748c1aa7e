/*
 * Shows a month picker, LOAD and a read-only table that Utils__UploadHistory fills and handles
 * keys for. load passes the picked date as both ends of a period through DatePkrs.getPeriod and
 * asks the helper to reload. It runs once when the frame is built and again on every LOAD click.
 */
package px.tipple.pos.excise.assam;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// The Assam excise upload history of the month of the picked date (the month is added when missing);
// Enter opens the transaction statement.
public class UploadHistory extends JInternalFrame {

    public UploadHistory() {
        super("Excise | Assam Upload History", true, true, true, true);
        initComponents();
        // The helper is made after initComponents so the table it sets up already exists. The LOAD
        // lambda reads hack only at click time, so wiring it earlier is fine.
        hack = new Utils__UploadHistory(this);
        hack.setupUI(table);
        hack.setActions();
        load();
    }

    private void load() {
        // The same picker is given as the start and the end, and getPeriod turns that one date
        // into the period that is loaded.
        hack.setDuration(DatePkrs.getPeriod(pickMonth, pickMonth));
        hack.load();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "NAME", "MONTH", "STATUS",
            "UPLOAD DATE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // All cells are read-only; the rows come only from the helper's load.
                return false;
            }
        });
        table.setRowHeight(24);
        pickMonth = new DatePicker();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Month of"));
        top.add(pickMonth);
        top.add(Btn_Load);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(600, 400);
    }

    private JTable table;
    private JXDatePicker pickMonth;
    private JButton Btn_Load;
    Utils__UploadHistory hack;
}
