/*
 * Lists rebates over a date range in an internal frame. The frame builds its widgets first, then
 * hands the table, search field, summary labels and date pickers to a pos.hack.rebate.Datewise
 * helper, which sets the shortcuts and does the loading through Load_By_Date. The LOAD button
 * reruns that same load. The frame keeps no data of its own beyond its widgets; the rest is held
 * by the helper.
 */
package pos.ui.rebate;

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

// Rebates allowed on purchases in a period; Enter opens the purchase, Delete removes its rebate.
public class Datewise extends JInternalFrame {

    public Datewise() {
        super("Rebate | Datewise", true, true, true, true);
        // This must run before the helper is made, because the setUI calls pass these fields and
        // they are still null until here.
        initComponents();
        hack = new pos.hack.rebate.Datewise(this);
        hack.setUI(table);
        hack.setUI(TF_Search, L_InvoiceAmount, L_TotalRebatted, L_Invoice);
        hack.setUI(dateFrom, dateTo, 0, 0);
        hack.shortCuts();
        // An initial load with the pickers' starting dates, so the frame opens already filled.
        hack.Load_By_Date();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        Btn_Load = new JButton("LOAD");
        table = new JTable();
        L_Invoice = new JLabel("0");
        L_InvoiceAmount = new JLabel("0.00");
        L_TotalRebatted = new JLabel("0.00");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "INVOICE NO", "LEDGER ID", "PARTY", "INVOICE AMOUNT", "REBATE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Every cell is read-only, so the rows change only when the helper reloads the
                // table.
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        // The lambda reads hack at click time, not now. The field is still null here, but the
        // constructor sets it before any click can reach this.
        Btn_Load.addActionListener(e -> hack.Load_By_Date());

        JPanel top = new JPanel(new GridBagLayout());
        // The filter bar runs across row 0, columns 0 to 6, with each label placed just before its
        // field.
        add(top, new JLabel("From"), 0, 0);
        add(top, dateFrom, 1, 0);
        add(top, new JLabel("To"), 2, 0);
        add(top, dateTo, 3, 0);
        add(top, Btn_Load, 4, 0);
        add(top, new JLabel("Search"), 5, 0);
        add(top, TF_Search, 6, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        add(bottom, new JLabel("Invoices:"), 0, 0);
        add(bottom, L_Invoice, 1, 0);
        add(bottom, new JLabel("Invoice Amount:"), 2, 0);
        add(bottom, L_InvoiceAmount, 3, 0);
        add(bottom, new JLabel("Rebate:"), 4, 0);
        add(bottom, L_TotalRebatted, 5, 0);
        L_TotalRebatted.setFont(new Font("Tahoma", Font.BOLD, 14));

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 550);
    }

    /**
     * Each call makes fresh constraints, so no setting carries over to the next component. Cells
     * stretch only horizontally, with 2 px above and below and 5 px at each side.
     */
    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JTable table;
    private JLabel L_Invoice;
    private JLabel L_InvoiceAmount;
    private JLabel L_TotalRebatted;
    /**
     * Package-private and set once in the constructor; the Load button's listener uses it.
     */
    pos.hack.rebate.Datewise hack;
}
