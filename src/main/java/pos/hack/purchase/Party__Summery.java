/*
 * Summarises purchases by party ledger over a date range: one row per ledger with its from/to
 * dates, invoice count and amount columns, plus the overall totals in labels. setupUI and setUI
 * bind the table, pickers, search field and labels. LoadAll then loads records from
 * Party_Summary_Loader, loadTable adds rows while accumulating the totals, and setTotal displays
 * them. shortCut wires type-to-filter searching, an F5 reset-and-reload and an Enter drill-down
 * into one party's purchases. print sends the table and totals to a report.
 */
package pos.hack.purchase;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.purchase.Party_Summary_Loader;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Party__Summery {

    public Party__Summery(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 holds the ledger id and is hidden, columns 2–4 (dates and invoice count) are
     * centered, and columns 5–11 (amounts) are right-aligned. This layout must match the 12-value
     * row array built in loadTable.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.clearRows();
        ts.HideColumn(0); // LEDGER ID
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);// FROM
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);// TO
        ts.cellAlign(4, TableStyle.CELL_ALIGN_CENTER);//INVOICE
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);//ITEM TOTAL
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);//ADV LAVY
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);//FEES
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);//VAT
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);//BILLED
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);//TCS
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT); // GRANDTOTAL
        ts.autoResize();
    }

    /**
     * Sets the default range to the first date of the year through today; the F5 handler resets
     * the pickers to the same range.
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JTextField TF_Search) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.TF_Search = TF_Search;
        ds.setFirstDateOfYear(dateFrom);
        ds.setDateToday(dateTo);
    }

    /**
     * In setTotal, the label passed as L_LedgerBalance receives the summed invoice count.
     */
    public void setUI(
            JLabel L_Item_Total, JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat, JLabel L_Billed, JLabel L_Tcs, JLabel L_GrandTotal,
            JLabel L_LedgerBalance
    ) {
        this.L_Item_Total = L_Item_Total;
        this.L_Adv_Lavy = L_Adv_Lavy;
        this.L_Fee = L_Fee;
        this.L_Vat = L_Vat;
        this.L_Billed = L_Billed;
        this.L_Tcs = L_Tcs;
        this.L_GrandTotal = L_GrandTotal;
        this.L_LedgerBalance = L_LedgerBalance;
    }

    /**
     * Every totals field is reset before loadTable adds to it, and the list is replaced by a fresh
     * load for the whole-day range.
     */
    public void LoadAll() {

        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        itemTotal = new BigDecimal("0.00");
        advLavy = new BigDecimal("0.00");
        fee = new BigDecimal("0.00");
        vat = new BigDecimal("0.00");
        billed = new BigDecimal("0.00");
        tcs = new BigDecimal("0.00");
        grandTotal = new BigDecimal("0.00");
        invoice = 0;

        Party_Summary_Loader loader = new Party_Summary_Loader();
        this.list = loader.loadAll(from, to);
        loadTable();
        setTotal();

    }

    private void setTotal() {
        L_Item_Total.setText(df.format(itemTotal));
        L_Adv_Lavy.setText(df.format(advLavy));
        L_Fee.setText(df.format(fee));
        L_Vat.setText(df.format(vat));
        L_Billed.setText(df.format(billed));
        L_Tcs.setText(df.format(tcs));
        L_GrandTotal.setText(df.format(grandTotal));
        L_LedgerBalance.setText(invoice + "");
    }

    /**
     * loadTable does not reset the totals, so calling it without LoadAll adds the same records
     * again. An empty list clears the rows and returns, so the totals stay at zero and the labels
     * show 0.00.
     */
    public void loadTable() {
        ts.clearRows();
        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : this.list) {

            itemTotal = itemTotal.add(new BigDecimal(item.getProductTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
            fee = fee.add(new BigDecimal(item.getFees()));
            vat = vat.add(new BigDecimal(item.getVat()));
            billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
            tcs = tcs.add(new BigDecimal(item.getTcs()));
            grandTotal = grandTotal.add(new BigDecimal(item.getGrandTotal()));
            // Adds up the per-ledger counts; for example, ledgers with 3 and 5 invoices give 8.
            this.invoice += item.getInvoiceCount();

            model.addRow(
                    new Object[]{
                item.getLedgerId(),
                item.getLedgerName(),
                ds.LongToStrDate(item.getFromDate()),
                ds.LongToStrDate(item.getToDate()),
                String.valueOf(item.getInvoiceCount()),
                df.format(item.getProductTotal()),
                df.format(item.getAdvLevy()),
                df.format(item.getFees()),
                df.format(item.getVat()),
                df.format(item.getTotalAmountBilled()),
                df.format(item.getTcs()),
                df.format(item.getGrandTotal()),}

            );
        }

    }

    /**
     * Call this after both setupUI methods. TableRowFilter filters the rows as the user types in
     * TF_Search. F5 resets the pickers to the year-to-date range and then reloads, which replaces
     * the list and the totals.
     */
    public void shortCut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);
        actions.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        ds.setFirstDateOfYear(dateFrom);
                        ds.setDateToday(dateTo);
                        LoadAll();
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The ledger id comes from the hidden column 0 of the selected row. The
                        // range is recomputed from the pickers when the key is pressed.
                        int row = table.getSelectedRow();
                        long id = ts.getLong(row, 0);
                        long from = ds.getFirstMillisOfDay(dateFrom);
                        long to = ds.getLastMillisOfDay(dateTo);

                        new WindowOpener(frame).OpenDown(new pos.ui.purchase.Partywise(id, from, to));
                    }
                });
    }

    /**
     * Unlike the per-item report, this map has no ledger fields, because the table covers many
     * ledgers. Totals come from the label text that setTotal last wrote.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dateFrom));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(dateTo));
        hm.put("ITEM_TOTAL", "" + L_Item_Total.getText());
        hm.put("TOTAL_LAVY", "" + L_Adv_Lavy.getText());
        hm.put("TOTAL_FEES", "" + L_Fee.getText());
        hm.put("TOTAL_VAT", "" + L_Vat.getText());
        hm.put("TOTAL_BILLED", "" + L_Billed.getText());
        hm.put("TOTAL_TCS", "" + L_Tcs.getText());
        hm.put("GRAND_TOTAL", "" + L_GrandTotal.getText());
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col); // COLUMN NAME to its COLUMN INDEX key
        }
        String fileName = "info/print/pos_purchase_party_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    JInternalFrame frame;
    JTable table;
    JXDatePicker dateFrom, dateTo;
    VchTypeLedger_Search glass;
    JLabel L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_LedgerBalance;
    JTextField TF_Search;
    DefaultTableModel model;
    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    /**
     * Starts as an empty list, so a loadTable call before LoadAll only clears the rows and
     * returns.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long ledgerId;
    BigDecimal itemTotal, advLavy, fee, vat, billed, tcs, grandTotal;
    int invoice;
}
