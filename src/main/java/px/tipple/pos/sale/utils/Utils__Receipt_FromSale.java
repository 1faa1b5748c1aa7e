/*
 * Lists the sale vouchers in a date range in a table, with each invoice's cash receipt, bank
 * receipt and remaining balance, and puts the period totals in labels. The caller must call
 * setupTable, setupUI and setDate before loadDatewise. The worker reads the date pickers, and its
 * completion writes the table model and the labels. loadDatewise swaps in a new shared list on a
 * background thread, then populateTable and loadCounter both read that same list on the event
 * thread. addShortcut ties keys to the table and search field, and exportXls hands the visible
 * columns to a spreadsheet export window.
 */
package px.tipple.pos.sale.utils;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.sales.SaleLoader;
import px.tipple.pos.entr.ui.Entr_CSale;
import px.tipple.pos.entr.ui.Entr_Sale;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Receipt_FromSale {

    // Utils
    DateTimes dTime = new DateTimes();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    ArrayList<InvVoucherMaster> list;
    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice, L_GrandTotal, L_rcptCash, L_rcptBank;
    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    public Utils__Receipt_FromSale(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The column constants below must match this table model's column order. ID is hidden but
     * stays in the model so the Enter action can read the voucher id.
     */
    public void setupTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.ts = new TableStyle(table);
        this.ts.changeHeader();
        this.ts.HideColumn(ID);
        this.ts.cellAlign(INV_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(CASH_RCPT, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(BANK_RCPT, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(BALANCE, TableStyle.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();
    }

    public void setupUI(JTextField tfSearch, JLabel L_Invoice, JLabel L_GrandTotal, JLabel L_rcptCash, JLabel L_rcptBank) {
        this.tfSearch = tfSearch;
        this.L_Invoice = L_Invoice;
        this.L_GrandTotal = L_GrandTotal;
        this.L_rcptCash = L_rcptCash;
        this.L_rcptBank = L_rcptBank;
    }

    /**
     * Stores the pickers for later reads by loadDatewise and addShortcut. If either bound is zero,
     * both bounds come from Duration.today(). For example, from=0 with any non-zero to still
     * resets both pickers.
     */
    public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        if (from == 0 || to == 0) {
            long[] month = Duration.today();
            this.dateFrom.setDateInMillis(month[0]);
            this.dateTo.setDateInMillis(month[1]);
        } else {
            this.dateFrom.setDateInMillis(from);
            this.dateTo.setDateInMillis(to);
        }

    }

    public void loadDatewise() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The period is read from the pickers when the worker runs, so any date the user
                // picked before execution is the one used.
                long[] period = DatePkrs.getPeriod(dateFrom, dateTo);
                list = new SaleLoader().byDate(period[0], period[1]);
                return null;
            }

            @Override
            protected void done() {
                // On failure the worker returns early, so the table and labels keep their previous
                // contents.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                populateTable();
                loadCounter();
            }
        };
        task.execute();
    }

    /**
     * Sums with BigDecimal built from the double fields, and rounds to two places only for display
     * through Decimals.get2. It relies on list already being filled by loadDatewise.
     */
    public void loadCounter() {
        BigDecimal grandTotal = BigDecimal.ZERO;
        BigDecimal cashRcpt = BigDecimal.ZERO;
        BigDecimal bankRcpt = BigDecimal.ZERO;
        for (InvVoucherMaster vch : list) {
            grandTotal = grandTotal.add(new BigDecimal(vch.getGrandTotal()));
            cashRcpt = cashRcpt.add(new BigDecimal(vch.getRcptToCash()));
            bankRcpt = bankRcpt.add(new BigDecimal(vch.getRcptToBank()));

        }
        L_GrandTotal.setText(Decimals.get2(grandTotal.doubleValue()));
        L_rcptCash.setText(Decimals.get2(cashRcpt.doubleValue()));
        L_rcptBank.setText(Decimals.get2(bankRcpt.doubleValue()));
    }

    /**
     * Uses table, tfSearch and dateFrom, so it must run after setupTable, setupUI and setDate.
     */
    public void addShortcut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The id comes from the hidden ID column of the selected row. A category of
                // exactly "SALE" opens Entr_Sale, and any other category opens Entr_CSale.
                long id = ts.getLong(table.getSelectedRow(), ID);
                String category = ts.getString(table.getSelectedRow(), CATEGORY);

                if (category.equals("SALE")) {
                    new WindowOpener(frame).OpenDown(new Entr_Sale(id));
                } else {
                    new WindowOpener(frame).OpenDown(new Entr_CSale(id));
                }

            }
        });

        new TableRowFilter(table).filterOnKeyPress(tfSearch);

    }

    /**
     * Rows are cleared first so a reload does not append duplicates. A zero cash or bank receipt
     * shows as blank rather than 0.00. The balance is grand total minus both receipts: for 1000
     * with 600 cash and no bank, the row shows 600.00, blank, 400.00.
     */
    public void populateTable() {
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucherMaster vch : list) {
            model.addRow(new Object[]{
                vch.getId(),
                dTime.getStrDate(vch.getLongDate()),
                vch.getCategory(),
                vch.getVoucherNo(),
                vch.getLedgerName(),
                Decimals.get2(vch.getGrandTotal()),
                vch.getRcptToCash() == 0 ? "" : Decimals.get2(vch.getRcptToCash()),
                vch.getRcptToBank() == 0 ? "" : Decimals.get2(vch.getRcptToBank()),
                Decimals.get2(vch.getGrandTotal() - vch.getRcptToCash() - vch.getRcptToBank())
            });
        }
    }

    /**
     * Headers pair with columns by position, and the hidden ID column is left out of the export.
     */
    public void exportXls() {
        String[] headers = {"DATE", "CATEGORY", "VCH_NO", "LEDGER A/C", "INVOICE TOTAL", "CASH-RCPT", "BANK-RCPT", "BALANCE"};
        int[] columns = {DATE, CATEGORY, VCH_NO, DR_LEDGER, INV_AMOUNT, CASH_RCPT, BANK_RCPT, BALANCE};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }
    int showPaid = 0;

//table col    
    private static final int ID = 0;
    /**
     * These indexes must follow the order of the values in the row array built by populateTable.
     */
    private static final int DATE = 1;
    private static final int CATEGORY = 2;
    private static final int VCH_NO = 3;
    private static final int DR_LEDGER = 4;
    private static final int INV_AMOUNT = 5;
    private static final int CASH_RCPT = 6;
    private static final int BANK_RCPT = 7;
    private static final int BALANCE = 8;
}
