/*
 * Shows every LEDGER_ACCOUNT posting of one ledger between two dates, with a running balance. Both
 * constructors fill the pickers, either through DateSetter or from the given millis, then title
 * the window with the ledger's name and call load, which LOAD also calls. load reads the range
 * from the pickers, sums all earlier postings into the brought-forward balance, then goes through
 * the range in date and ID order, adding each posting's debit less credit. The footer shows the
 * range's debit and credit totals and the closing balance.
 */
package px.tipple.acc.stmts;

import com.peasx.desktop.db2.query.DbLoader;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.db.ledger.LedgerLoader;

import uistyle.dtPiker.DatePicker;
import uistyle.table.style.TableStyle;

// A ledger's statement by voucher over a period: the balance brought forward, each posting and the running balance.
public class StatementOfLedger extends JInternalFrame {

    private final long ledgerId;

    // this financial year to today
    public StatementOfLedger(long ledgerId) {
        super("Ledger Statement", true, true, true, true);
        this.ledgerId = ledgerId;
        // The pickers must exist before the dates are set on them.
        initComponents();
        ds.setFirstDateOfYear(dt_from);
        ds.setDateToday(dt_to);
        setTitle("Ledger Statement | " + new LedgerLoader().getLedger(ledgerId).getLedgerName());
        load();
    }

    public StatementOfLedger(long ledgerId, long from, long to) {
        super("Ledger Statement", true, true, true, true);
        this.ledgerId = ledgerId;
        initComponents();
        // MonthlyStatement_Ledger calls this constructor with a month's start and end millis.
        dt_from.setDate(new Date(from));
        dt_to.setDate(new Date(to));
        setTitle("Ledger Statement | " + new LedgerLoader().getLedger(ledgerId).getLedgerName());
        // load takes the range from the pickers, not from the from and to arguments, so the range
        // used is whatever the pickers turn those dates into.
        load();
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        Btn_Load = new JButton("LOAD");
        table = new JTable();
        L_Debit = new JLabel("0.00");
        L_Credit = new JLabel("0.00");
        // Matches Balance.of(0) until the first load.
        L_Closing = new JLabel("0.00 Dr");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "DATE", "TYPE", "VOUCHER NO", "PARTICULARS", "DEBIT", "CREDIT", "BALANCE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        // DEBIT, CREDIT and BALANCE align right.
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        L_Closing.setFont(new Font("Tahoma", Font.BOLD, 14));
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(dt_from);
        top.add(new JLabel("To"));
        top.add(dt_to);
        top.add(Btn_Load);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(new JLabel("Debit:"));
        bottom.add(L_Debit);
        bottom.add(new JLabel("Credit:"));
        bottom.add(L_Credit);
        bottom.add(new JLabel("Closing Balance:"));
        bottom.add(L_Closing);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(950, 550);
    }

    public void load() {
        // The range is read from the pickers again on each call, so LOAD picks up edited dates.
        long from = ds.getFirstMillisOfDay(dt_from);
        long to = ds.getLastMillisOfDay(dt_to);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Clears old rows so repeated loads do not append.
        model.setRowCount(0);
        // The brought-forward balance sums every posting strictly before from; COALESCE gives 0
        // for a ledger with no earlier postings.
        double balance = new DbLoader().setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM LEDGER_ACCOUNT "
                + "WHERE LEDGER_ID = ? AND LONG_DATE < ?").bindParam(1, ledgerId).bindParam(2, from).getDoubleValue(1);
        // The brought-forward row is dated with the range's start and leaves the amount columns
        // blank.
        model.addRow(new Object[]{ds.LongToStrDate(from), "", "", "BALANCE B/F", "", "", Balance.of(balance)});
        // These totals cover only the postings in the range, not the brought-forward amount.
        double debits = 0;
        double credits = 0;
        // Ordering by ID within a date keeps postings of the same day in a fixed order, so the
        // running balance is the same on every load.
        for (Object[] r : new DbLoader().setQuery("SELECT LONG_DATE, VOUCHER_TYPE, VOUCHER_NO, PARTICULARS, DEBIT, CREDIT "
                + "FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONG_DATE BETWEEN ? AND ? ORDER BY LONG_DATE, ID")
                .bindParam(1, ledgerId).bindParam(2, from).bindParam(3, to).getRows()) {
            double debit = ((Number) r[4]).doubleValue();
            double credit = ((Number) r[5]).doubleValue();
            debits += debit;
            credits += credit;
            // Example: brought forward 1000.00 Dr, then a posting with credit 1500 gives -500,
            // shown as "500.00 Cr".
            balance += debit - credit;
            // A zero amount shows as blank, so a posting shows a figure only on the side it hits.
            model.addRow(new Object[]{ds.LongToStrDate(((Number) r[0]).longValue()), r[1], r[2], r[3],
                debit == 0 ? "" : df.format(debit), credit == 0 ? "" : df.format(credit), Balance.of(balance)});
        }
        L_Debit.setText(df.format(debits));
        L_Credit.setText(df.format(credits));
        // The closing balance is the brought-forward amount plus the debits less the credits; with
        // the example above, 1000 + 0 - 1500 = -500, shown as "500.00 Cr".
        L_Closing.setText(Balance.of(balance));
    }

    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JButton Btn_Load;
    private JTable table;
    private JLabel L_Debit;
    private JLabel L_Credit;
    private JLabel L_Closing;
    private final DateSetter ds = new DateSetter();
    private final DecimalFormat df = new DecimalFormat("0.00");
}
