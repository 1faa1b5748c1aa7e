/*
 * Builds a purchase TCS report screen: vouchers loaded for a date range fill a table, and their
 * billed amount, TCS and grand total are summed into labels. Callers must run setupUI(JTable)
 * first, then the date/search and label setters. LoadDatewise then resets the shared totals, calls
 * loadTable to add rows and sums, and calls setTotal to display them. Enter on a row opens that
 * voucher's entry window using the hidden id in column 0. Print and exportToXL both work from the
 * table as it was last loaded.
 */
package pos.hack.purchase;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.purchase.Purchase_Master_Loader;
import px.tipple.pos.entr.ui.Entr_P;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

import static uistyle.table.style.TableStyle.CELL_ALIGN_CENTER;
import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

public class Tcs__Report {

    JInternalFrame frame;
    JTable table;
    JXDatePicker dateFrom, dateTo;
    /**
     * setUI assigns only the first four labels. setTotal shows billed, TCS and grand totals
     * through L_Adv_Lavy, L_Fee and L_Vat, and the row count through L_LedgerBalance.
     */
    JLabel L_Adv_Lavy, L_Fee, L_Vat, L_LedgerBalance, L_Billed, L_Tcs, L_GrandTotal;
    JTextField TF_Search;
    DefaultTableModel model;
    TableStyle ts;

    public Tcs__Report(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.clearRows();

        // Column 0 is the voucher id, read back by the Enter action, and column 3 the ledger id;
        // neither is shown or exported.
        ts.HideColumn(0);
        ts.HideColumn(3);

        // Indices match the row built in loadTable: 5 is the purchase type, 6 the weight, and 7 to
        // 9 the billed, TCS and grand total amounts.
        ts.cellAlign(5, CELL_ALIGN_CENTER);
        ts.cellAlign(6, CELL_ALIGN_RIGHT);
        ts.cellAlign(7, CELL_ALIGN_RIGHT);
        ts.cellAlign(8, CELL_ALIGN_RIGHT);
        ts.cellAlign(9, CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JTextField TF_Search) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.TF_Search = TF_Search;
        // Gives the pickers a starting range through DateSetter before any load.
        ds.setFirstDateOfYear(dateFrom);
        ds.setDateToday(dateTo);

    }

    public void setUI(JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat, JLabel L_LedgerBalance) {
        this.L_Adv_Lavy = L_Adv_Lavy;
        this.L_Fee = L_Fee;
        this.L_Vat = L_Vat;
        this.L_LedgerBalance = L_LedgerBalance;
    }

    /**
     * Spans from the start of the from-day to the end of the to-day, both inclusive. The sums are
     * zeroed here because loadTable only accumulates, so skipping this before a reload would add
     * the new vouchers onto the old totals.
     */
    public void LoadDatewise() {
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        advLavy = new BigDecimal("0.00");
        fee = new BigDecimal("0.00");
        vat = new BigDecimal("0.00");
        list = new Purchase_Master_Loader().loadByDate(from, to);
        loadTable();
        setTotal();
    }

    private void setTotal() {
        L_Adv_Lavy.setText(df.format(advLavy));
        L_Fee.setText(df.format(fee));
        L_Vat.setText(df.format(vat));
        // Row count of the table, not a money value.
        L_LedgerBalance.setText(table.getRowCount() + "");
    }

    /**
     * Must follow both setupUI calls, because the table, search field and from-date picker are
     * passed to the key handlers here.
     */
    public void shortCuts() {
        WinKeysAction action = new WinKeysAction(frame);
        action.setFocusOnTable(table);
        action.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
        action.setFocusDuration(dateFrom);

        new TableKeys(table)
                .setKey(10, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int row = table.getSelectedRow();
                        // Hidden column 0 supplies the voucher id that Entr_P opens.
                        long id = ts.getLong(row, 0);
                        new WindowOpener(frame).OpenDown(new Entr_P(id));

                    }
                });
    }

    public void loadTable() {
        ts.clearRows();
        // One row per voucher; the cell order must stay in step with setupUI's alignments and
        // exportToXL's column indices.
        if (list.size() > 0) {
            for (InvVoucherMaster item : list) {
                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(item.getLongDate());

                // Fees decide the label even though fees are not a column here: zero gives CS and
                // anything else gives IMFL.
                String permit_Type = item.getFees() == 0 ? "CS" : "IMFL";
                // totals reuse the excise fields: billed amount, TCS and grand total
                advLavy = advLavy.add(new BigDecimal(item.getTotalAmountBilled()));
                fee = fee.add(new BigDecimal(item.getTcs()));
                vat = vat.add(new BigDecimal(item.getGrandTotal()));

                // Ten cells: id, date, voucher no, ledger id, ledger name, type, weight, then the
                // three amounts as two-decimal text. Here the ledger id goes in as returned, not
                // converted to a String.
                model.addRow(new Object[]{
                    item.getId(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getVoucherNo(),
                    item.getLedgerId(),
                    item.getLedgerName(),
                    permit_Type,
                    item.getWeight(),
                    df.format(item.getTotalAmountBilled()),
                    df.format(item.getTcs()),
                    df.format(item.getGrandTotal()),});

            }
        }
    }

    public void print() {
        Map<String, String> hm = new HashMap<>();
        // The template gets a HEADLINE entry in addition to the window title passed to
        // Print_JTable.
        hm.put("HEADLINE", "PUCHASE TCS SUMMARY");
        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dateFrom));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(dateTo));
        // Maps each header to COLUMN_ plus its index, so a header at index 7 becomes COLUMN_7;
        // duplicate headers keep the last index.
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/pos_p_tcs_summary.jasper";
        Print_JTable PT = new Print_JTable("PURCHASE TCS SUMMARY", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);

    }

    public void exportToXL() {
        String[] header = new String[]{
            "DATE",
            "INVOICE NO",
            "LEDGER A/C",
            "PURCHASE TYPE",
            "QNTY",
            "BILLED AMOUNT",
            "TCS",
            "GRAND TOTAL"

        };
        // Eight headers pair with these eight model indices by position; 0 and 3 are omitted to
        // keep ids out of the file.
        int[] columns = new int[]{1, 2, 4, 5, 6, 7, 8, 9};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    /**
     * df renders values such as 80 as 80.00 for cells and totals; sdf formats dates with the
     * application's date pattern.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    /**
     * Empty until LoadDatewise fills it, so an early loadTable adds no rows.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long ledgerId;
    /**
     * Null before the first LoadDatewise, which must run before loadTable or setTotal.
     */
    BigDecimal advLavy, fee, vat;
}
