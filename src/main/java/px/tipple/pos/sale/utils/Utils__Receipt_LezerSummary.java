/*
 * Summarises sale receipts per cash and bank ledger over the fixed period passed to the
 * constructor, and shows the overall totals in labels. loadLedgers fetches the ledgers and the
 * period's sales on a background thread. When it completes, setTableItems adds one row per ledger
 * and setItems fills each row's amount from the sales list. loadDatewise reloads only the sales
 * and refreshes the grand total, cash, bank and balance labels. setupTable must run before
 * loadLedgers, and setupUI before loadCounter.
 */
package px.tipple.pos.sale.utils;

import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.sales.SaleLoader;
import px.tipple.xtra.Worker_Result;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Receipt_LezerSummary {

    // Utils
    DateTimes dTime = new DateTimes();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    ArrayList<Ledgers> lzerList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JLabel L_Invoice, L_GrandTotal, L_rcptCash, L_rcptBank, L_balance;
    TableStyle ts;
    /**
     * The constructor replaces this default with the caller's array reference, so later changes to
     * that array's contents affect the next load.
     */
    long[] duration = {0, 0};

    public Utils__Receipt_LezerSummary(JInternalFrame frame, long[] duration) {
        this.frame = frame;
        this.duration = duration;
    }

    /**
     * ID is hidden but stays in the model so setItems can read each ledger's id.
     */
    public void setupTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.ts = new TableStyle(table);
        this.ts.changeHeader();
        this.ts.HideColumn(ID);
        this.ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();
    }

    public void setupUI(JTextField tfSearch, JLabel L_Invoice, JLabel L_GrandTotal, JLabel L_rcptCash, JLabel L_rcptBank, JLabel L_balance) {

        this.L_Invoice = L_Invoice;
        this.L_GrandTotal = L_GrandTotal;
        this.L_rcptCash = L_rcptCash;
        this.L_rcptBank = L_rcptBank;
        this.L_balance = L_balance;

    }

    /**
     * Both lists are replaced in the background, and rows are built only after the worker
     * succeeds.
     */
    public void loadLedgers() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                lzerList = new LedgerList().getCashNBank().get();
                list = new SaleLoader().byDate(duration[0], duration[1]);
                return null;
            }

            @Override
            protected void done() {
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                setTableItems();
                setItems();
            }
        };
        task.execute();
    }

    /**
     * The ledger id goes in as a string in the hidden column, and the amount starts blank until
     * setItems fills it.
     */
    private void setTableItems() {
        ts.clearRows();
        for (Ledgers l : lzerList) {
            model.addRow(new Object[]{String.valueOf(l.getId()), l.getLedgerName(), l.getGroupName(), ""});
        }
    }

    /**
     * A group name containing "CASH" (case-sensitive) matches the ledger against each voucher's
     * cash-receipt ledger, and any other group matches against the bank-receipt ledger. For
     * example, a group "CASH-IN-HAND" row sums getRcptToCash over vouchers whose
     * getRcptCashLedgerId equals the row id.
     */
    private void setItems() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long lId = ts.getLong(i, 0);
            String grp = ts.getString(i, 2);

            double totalVal = getValue(lId, grp.contains("CASH"));
            table.setValueAt(Decimals.get2(totalVal), i, AMOUNT);
        }
    }

    /**
     * Scans the whole voucher list once per ledger row, so the work grows with rows times
     * vouchers. A ledger with no matching voucher gets 0.00.
     */
    private double getValue(long ledgerId, boolean isCash) {
        double val = 0;
        if (isCash) {
            for (InvVoucherMaster mst : list) {
                if (mst.getRcptCashLedgerId() == ledgerId) {
                    val += mst.getRcptToCash();
                }
            }
        } else {
            for (InvVoucherMaster mst : list) {
                if (mst.getRcptBankLedgerId() == ledgerId) {
                    val += mst.getRcptToBank();
                }
            }

        }

        return val;
    }

    public void loadDatewise() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new SaleLoader().byDate(duration[0], duration[1]);
                return null;
            }

            @Override
            protected void done() {
                loadCounter();
            }
        };
        task.execute();
    }

    /**
     * The balance is the grand total minus the combined cash and bank receipts. For example, 5000
     * with 3000 cash and 1500 bank shows 500.00.
     */
    public void loadCounter() {
        BigDecimal grandTotal = BigDecimal.ZERO;
        BigDecimal cashRcpt = BigDecimal.ZERO;
        BigDecimal bankRcpt = BigDecimal.ZERO;
        BigDecimal shivam = BigDecimal.ZERO;
        for (InvVoucherMaster vch : list) {
            grandTotal = grandTotal.add(new BigDecimal(vch.getGrandTotal()));
            cashRcpt = cashRcpt.add(new BigDecimal(vch.getRcptToCash()));
            bankRcpt = bankRcpt.add(new BigDecimal(vch.getRcptToBank()));

        }
        shivam = grandTotal.subtract(cashRcpt.add(bankRcpt));
        L_GrandTotal.setText(Decimals.get2(grandTotal.doubleValue()));
        L_rcptCash.setText(Decimals.get2(cashRcpt.doubleValue()));
        L_rcptBank.setText(Decimals.get2(bankRcpt.doubleValue()));
        L_balance.setText(Decimals.get2(shivam.doubleValue()));
    }

    public void addShortcut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
    }

    /**
     * Columns 1 to 3 are LEDGER_NAME, LEDGER_GROUP and AMOUNT, and the hidden id is left out.
     */
    public void exportXls() {
        String[] headers = {"LEDGER", "GROUP", "AMOUNT"};
        int[] columns = {1, 2, 3};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    public void print() {
    }

    //table col    
    private static final int ID = 0;
    /**
     * Column 0 holds the ledger id that setItems reads with ts.getLong.
     */
    private static final int LEDGER_NAME = 1;
    private static final int LEDGER_GROUP = 2;
    private static final int AMOUNT = 3;
}
