/*
 * Lists purchase rebates for a date range in a table, with invoice count and amount totals, and
 * handles keyboard shortcuts for opening or deleting a row. The three setUI overloads must all be
 * called before Load_By_Date, because loading clears and fills the table and writes the total
 * labels. Load_By_Date fetches rows and resets the running totals, and PopulateTable adds to them
 * while adding rows. Enter opens the selected voucher and Delete removes its rebate after
 * confirmation.
 */
package pos.hack.rebate;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.Rebate;
import px.tipple.db.pos.rebate.Rebate_Loader;
import px.tipple.pos.entr.ui.Entr_P;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Datewise {

    ArrayList<Rebate> rList = new ArrayList<>();

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();

    JXDatePicker dateFrom, dateTo;
    JTextField TF_Search;
    JLabel L_InvoiceAmount, L_TotalRebatted, L_Invoice;

    TableStyle ts;
    /**
     * Row count from the last load, shown in L_Invoice.
     */
    int totalCount = 0;
    BigDecimal invoiceTotal = new BigDecimal("0");
    BigDecimal rebateAmount = new BigDecimal("0");

    public Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Columns 0 and 3 are hidden but still hold the master id and party ledger id; the Enter and
     * Delete actions read column 0 back.
     */
    public void setUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) this.table.getModel();

        ts = new TableStyle(this.table);
        ts.changeHeader();

        ts.HideColumn(0);
        ts.HideColumn(3);

        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    public void setUI(
            JTextField TF_Search,
            JLabel L_InvoiceAmount,
            JLabel L_TotalRebatted,
            JLabel L_Invoice) {
        this.TF_Search = TF_Search;
        this.L_InvoiceAmount = L_InvoiceAmount;
        this.L_TotalRebatted = L_TotalRebatted;
        this.L_Invoice = L_Invoice;
    }

    /**
     * Defaults the range to the first day of the year through today, then replaces either end with
     * the given millisecond value when it is greater than zero; zero keeps the default.
     */
    public void setUI(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {

        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        ds.setFirstDateOfYear(this.dateFrom);
        ds.setDateToday(this.dateTo);

        if (from > 0) {
            this.dateFrom.setDateInMillis(from);
        }

        if (to > 0) {
            this.dateTo.setDateInMillis(to);
        }

    }

    /**
     * Both ends are converted with getFirstMillisOfDay before the "PURCHASE" query, and the totals
     * are reset here because PopulateTable only adds to them.
     */
    public void Load_By_Date() {
        long f = ds.getFirstMillisOfDay(dateFrom);
        long t = ds.getFirstMillisOfDay(dateTo);

        invoiceTotal = BigDecimal.ZERO;
        rebateAmount = new BigDecimal("0");

        rList = new Rebate_Loader().getByDate(f, t, "PURCHASE");
        totalCount = rList.size();
        PopulateTable();

    }

    /**
     * Each rebate's billed and rebate amounts are added to the running BigDecimal totals while its
     * row is appended, so calling this twice without a reload counts the rows twice.
     */
    public void PopulateTable() {
        ts.ClearRows();
        for (Rebate r : rList) {
            invoiceTotal = invoiceTotal.add(new BigDecimal(r.getBilledAmount()));
            rebateAmount = rebateAmount.add(new BigDecimal(r.getRebateAmount()));

            model.addRow(new Object[]{
                r.getMasterId(),
                ds.LongToStrDate(r.getLongDate()),
                r.getVchNo(),
                r.getPartyLegerId(),
                r.getPartyLedgerName(),
                df.format(r.getBilledAmount()),
                df.format(r.getRebateAmount())

            });
        }

        L_Invoice.setText(totalCount + "");
        L_InvoiceAmount.setText(invoiceTotal + "");
        L_TotalRebatted.setText(rebateAmount + "");

    }

    public void shortCuts() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(dateFrom);
        wKey.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        //For Single Invoice
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {

                int row = table.getSelectedRow();
                // The selected row is a view index, and the id is read from hidden column 0 of
                // that row.
                long master_id = ts.getLong(row, 0);

                new WindowOpener(frame).OpenDown(new Entr_P(master_id));
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_DELETE, "DELETE").setAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {

                int row = table.getSelectedRow();
                long master_id = Long.parseLong(table.getValueAt(row, 0).toString());

                // Any answer other than Yes, including closing the dialog, leaves the record
                // untouched.
                int confirm = JOptionPane.showConfirmDialog(null, "Recored will be deleted. Proceed? ");
                if (confirm != JOptionPane.YES_OPTION) {
                    return;
                }

                Rebate_Delete del = new Rebate_Delete(master_id);

                if (del.delete("PURCHASE")) {
                    DefaultTableModel mdl = (DefaultTableModel) table.getModel();
                    // The view index is converted to a model index before removal, so the right
                    // row goes even while the search filter hides rows.
                    mdl.removeRow(table.convertRowIndexToModel(row));
                }
            }
        });

    }

}
