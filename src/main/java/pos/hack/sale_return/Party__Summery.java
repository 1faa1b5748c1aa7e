/*
 * Shows sale returns summed per party over a date range. setupTable and setUI bind the table,
 * labels and date pickers. LoadAll then fetches one InvVoucherMaster per party through
 * Party_Summary_Loader, fills the table and writes the totals. loadTable builds the amount totals
 * while adding rows, and setSummary prints them along with the summed invoice count, so LoadAll
 * resets the totals first. shortCut makes Enter open a Partywise window for the selected party
 * over the current picker range.
 */
package pos.hack.sale_return;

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
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.ui.sale_return.Partywise;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.sale_return.Party_Summary_Loader;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Party__Summery {

    public Party__Summery(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 holds the ledger id and is hidden. Column 4, the invoice count, is centered, and
     * the amount columns 5 to 9 are right-aligned.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);

        ts.cellAlign(4, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);

    }

    /**
     * The labels are kept for setSummary, and the pickers default to the first date of the year
     * and today.
     */
    public void setUI(JXDatePicker dt_from, JXDatePicker dt_to,
             JLabel L_Billed,
            JLabel L_Discount, JLabel L_Ajustment,
            JLabel L_Charged, JLabel L_GrandTotal,
            JLabel L_InvoiceCount
    ) {

        this.dt_from = dt_from;
        this.dt_to = dt_to;

        this.L_Billed = L_Billed;
        this.L_Discount = L_Discount;
        this.L_Ajustment = L_Ajustment;
        this.L_Charged = L_Charged;
        this.L_GrandTotal = L_GrandTotal;

        this.L_InvoiceCount = L_InvoiceCount;

        ds.setFirstDateOfYear(dt_from);
        ds.setDateToday(dt_to);

    }

    /**
     * The totals restart at zero on every load because loadTable adds onto them. The range runs
     * from the start of the from day to the end of the to day.
     */
    public void LoadAll() {
        long from = ds.getFirstMillisOfDay(dt_from);
        long to = ds.getLastMillisOfDay(dt_to);

        billed = new BigDecimal("0.00");
        discount = new BigDecimal("0.00");
        adjustment = new BigDecimal("0.00");
        charged = new BigDecimal("0.00");
        totalAmount = new BigDecimal("0.00");

        // list stays null until this runs, so loadTable, setSummary and the Enter action all need
        // LoadAll to have run first.
        list = new Party_Summary_Loader().loadAll(from, to);
        loadTable();
        setSummary();
    }

    /**
     * Each party row adds to the five totals and shows its first and last dates, invoice count and
     * amounts, in the column order setupTable styles.
     */
    public void loadTable() {
        ts.ClearRows();
        if (list.size() > 0) {
            for (InvVoucherMaster item : list) {
                billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
                discount = discount.add(new BigDecimal(item.getDiscountAmount()));
                adjustment = adjustment.add(new BigDecimal(item.getAdjustment()));
                charged = charged.add(new BigDecimal(item.getChargedAmount()));
                totalAmount = totalAmount.add(new BigDecimal(item.getGrandTotal()));

                model.addRow(new Object[]{
                    item.getLedgerId(),
                    item.getLedgerName(),
                    ds.LongToStrDate(item.getFromDate()),
                    ds.LongToStrDate(item.getToDate()),
                    item.getInvoiceCount() + "",
                    df.format(item.getTotalAmountBilled()),
                    df.format(item.getDiscountAmount()),
                    df.format(item.getAdjustment()),
                    df.format(item.getChargedAmount()),
                    df.format(item.getGrandTotal())

                });

            }

        }
    }

    /**
     * The invoice count is summed from the list, so parties with 3 and 2 invoices give 5. The
     * amount labels print the totals that loadTable built.
     */
    private void setSummary() {
        long invoiceCount = 0;
        for (InvVoucherMaster item : list) {
            invoiceCount += item.getInvoiceCount();
        }
        L_InvoiceCount.setText(invoiceCount + "");
        L_Billed.setText(df.format(billed));
        L_Discount.setText(df.format(discount));
        L_Ajustment.setText(df.format(adjustment));
        L_Charged.setText(df.format(charged));
        L_GrandTotal.setText(df.format(totalAmount));
    }

    public void shortCut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selected row indexes list directly, which holds while rows stay in the order
                // loadTable added them. The dates are read from the pickers at keypress, so they
                // follow any change made since the last load.
                int row = table.getSelectedRow();
                long id = list.get(row).getLedgerId();
                long from = ds.getFirstMillisOfDay(dt_from);
                long to = ds.getLastMillisOfDay(dt_to);

                new WindowOpener(frame).OpenDown(new Partywise(id, from, to));

            }
        });

    }

    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    String VCH_TYPE = "SALE RETURN";

    /**
     * Per-party rows and their running totals, replaced or reset by each LoadAll.
     */
    ArrayList<InvVoucherMaster> list;
    BigDecimal billed;
    BigDecimal discount;
    BigDecimal adjustment;
    BigDecimal charged;
    BigDecimal totalAmount;
    int qnty;

    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    JXDatePicker dt_from, dt_to;

    JLabel L_Billed, L_Discount, L_Ajustment, L_Charged, L_GrandTotal, L_InvoiceCount;
    DefaultTableModel model;

}
