/*
 * Lists one ledger's balances month by month across the financial year, from LEDGER_ACCOUNT. The
 * month list from FYMonths is read once per window and drives both load and openMonth: table row 0
 * is the opening balance, and row i (i ≥ 1) is months[i - 1]. load sums every posting before the
 * first month into the opening balance, then adds each month's debits less credits to carry a
 * running balance, formatted by Balance.of. Enter on a month row opens StatementOfLedger for that
 * month's range.
 */
package px.tipple.acc.stmts;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.utils.xtra.FYMonths;
import com.peasx.desktop.utils.xtra.FYMonths.FYDates;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.ledger.LedgerLoader;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;

// A ledger's statement by month of the financial year: the opening balance, each month's debits and credits and
// the balance at its end. Enter on a month opens the statement by voucher of that month.
public class MonthlyStatement_Ledger extends JInternalFrame {

    private final long ledgerId;
    /**
     * Fixed when the frame is built, so the row-to-month mapping used by openMonth matches the
     * rows that load wrote.
     */
    private final ArrayList<FYDates> months = FYMonths.getMonths();

    public MonthlyStatement_Ledger(long ledgerId) {
        super("Monthly Statement", true, true, true, true);
        this.ledgerId = ledgerId;
        initComponents();
        // The ledger is looked up only to put its name in the title.
        setTitle("Monthly Statement | " + new LedgerLoader().getLedger(ledgerId).getLedgerName());
        // The Enter handler is bound once; reloading replaces rows but keeps the binding.
        new TableKeysAction(table).onEnter(this::openMonth);
        load();
    }

    private void initComponents() {
        table = new JTable();
        // The starting text matches what Balance.of(0) gives.
        L_Closing = new JLabel("0.00 Dr");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "MONTH", "DEBIT", "CREDIT", "BALANCE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        // The three amount columns align right; the month names keep the default alignment.
        ts.cellAlign(1, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        L_Closing.setFont(new Font("Tahoma", Font.BOLD, 14));

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(new JLabel("Enter: vouchers of the month"), BorderLayout.WEST);
        JPanel closing = new JPanel();
        closing.add(new JLabel("Closing Balance:"));
        closing.add(L_Closing);
        bottom.add(closing, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(650, 500);
    }

    public void load() {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Clears old rows so a repeated load does not append to them.
        model.setRowCount(0);
        // Opening balance: all postings dated strictly before the first month's start. COALESCE
        // gives 0 when there are none, so a new ledger opens at "0.00 Dr".
        double balance = new DbLoader().setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM LEDGER_ACCOUNT "
                + "WHERE LEDGER_ID = ? AND LONG_DATE < ?")
                .bindParam(1, ledgerId).bindParam(2, months.get(0).getDatFrom()).getDoubleValue(1);
        model.addRow(new Object[]{"OPENING BALANCE", "", "", Balance.of(balance)});
        for (FYDates month : months) {
            // One query per month; BETWEEN includes both ends. Because of COALESCE, a month with
            // no postings still returns one row of 0 and 0, so get(0) finds a row.
            Object[] sums = new DbLoader().setQuery("SELECT COALESCE(SUM(DEBIT), 0), COALESCE(SUM(CREDIT), 0) "
                    + "FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONG_DATE BETWEEN ? AND ?")
                    .bindParam(1, ledgerId).bindParam(2, month.getDatFrom()).bindParam(3, month.getDatTo())
                    .getRows().get(0);
            // Read through Number, so any numeric type the sums come back as converts to double.
            double debit = ((Number) sums[0]).doubleValue();
            double credit = ((Number) sums[1]).doubleValue();
            // Example: opening 500.00 Dr, a month with debits 200 and credits 1000 leaves -300,
            // shown as "300.00 Cr".
            balance += debit - credit;
            model.addRow(new Object[]{month.getMonthName(), df.format(debit), df.format(credit), Balance.of(balance)});
        }
        // The closing label repeats the last month's balance.
        L_Closing.setText(Balance.of(balance));
    }

    private void openMonth() {
        int row = table.getSelectedRow();
        // Nothing happens with no selection (-1) or on the opening-balance row (0).
        if (row < 1) {
            return;
        }
        // Row 1 is months[0], the first month of the year.
        FYDates month = months.get(row - 1);
        new WindowOpener(this).OpenDown(new StatementOfLedger(ledgerId, month.getDatFrom(), month.getDatTo()));
    }

    private JTable table;
    private JLabel L_Closing;
    private final DecimalFormat df = new DecimalFormat("0.00");
}
