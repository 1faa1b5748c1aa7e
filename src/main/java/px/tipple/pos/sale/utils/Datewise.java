/*
 * Shows sales vouchers for a chosen date range in a table, filtered by category, and writes their
 * totals into labels. The caller wires the table, labels and date pickers with the three setUI
 * overloads and then calls shortCut, because the key actions read those fields. Load_ByDate loads
 * the vouchers, loadTable adds the rows and accumulates the running BigDecimal totals, and
 * LoadTotal writes those totals to the labels. Keys on the table open the entry or delete window
 * for the selected voucher, and exportToXL sends the visible columns to an Excel export window.
 */
package px.tipple.pos.sale.utils;

import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Duration;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.sales.SaleLoader;
import px.tipple.pos.entr.ui.Delete;
import px.tipple.pos.entr.ui.Entr_CSale;
import px.tipple.pos.entr.ui.Entr_Sale;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Datewise {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;

    public Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The cast needs the table to use a DefaultTableModel. The ID and ledger ID columns are hidden
     * but stay in the model, so getIdCol can still read them. The TCOL indices are instance
     * initializers, so they are set before any method runs.
     */
    public void setUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.ts = new TableStyle(table);
        this.ts.changeHeader();
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_DISC, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADJST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_GTOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setUI(JTextField TF_Search, JLabel L_itemTotal, JLabel L_Adjustment, JLabel L_GrandTotal, JLabel L_TotalQnty) {
        this.TF_Search = TF_Search;
        this.L_ItemTotal = L_itemTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_Adjustment = L_Adjustment;
        this.L_TotalQnty = L_TotalQnty;
    }

    /**
     * Each bound falls back to today's range on its own when it is 0. For example, from = 0 with a
     * set `to` gives today's start and the caller's end.
     */
    public void setUI(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        long[] duration = new Duration().getToday();
        this.dateFrom.setDateInMillis(from == 0 ? duration[0] : from);
        this.dateTo.setDateInMillis(to == 0 ? duration[1] : to);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    DateTimes dTime = new DateTimes();
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JXDatePicker dateFrom, dateTo;
    JTextField TF_Search;
    JLabel L_ItemTotal, L_Adjustment, L_GrandTotal, L_TotalQnty;

    /**
     * The value "ALL" makes Load_ByDate use the unfiltered date query. Any other value is passed
     * to the category query.
     */
    String category = "ALL";

    /**
     * The chosen range is also stored through Duration.setAppDuration, so it is shared with other
     * code that reads that setting.
     */
    public void Load_ByDate() {
        long from = DatePkrs.getFirstMillis(dateFrom);
        long to = DatePkrs.getLastMillis(dateTo);
        Duration.setAppDuration(from, to);

        // The totals are reset here because loadTable only adds to them. Without the reset, each
        // reload would add to the previous totals.
        totalCount = 0;
        mrpTotal = BigDecimal.ZERO;
        itemTotal = BigDecimal.ZERO;
        billed = new BigDecimal("0");
        itemDiscount = new BigDecimal("0");
        discount = new BigDecimal("0");
        adjustment = new BigDecimal("0");
        grandTotal = new BigDecimal("0");

        SaleLoader loader = new SaleLoader();
        if (category.equals("ALL")) {
            list = loader.byDate(from, to);
        } else {
            list = loader.byCategory(category, from, to);
        }
        // The order is required: LoadTotal only reads the totals that loadTable has just
        // accumulated.
        loadTable();
        LoadTotal();
    }

    public void LoadTotal() {
        // The quantity label shows the number of vouchers loaded, not the number of bottles.
        totalCount = list.size();
        L_ItemTotal.setText(df.format(itemTotal.doubleValue()));
        // The adjustment label combines all three deductions. For example, a discount of 10, an
        // item discount of 5 and an adjustment of -2 show as 13.00.
        L_Adjustment.setText(df.format(discount.doubleValue() + itemDiscount.doubleValue() + adjustment.doubleValue()));
        L_GrandTotal.setText(df.format(grandTotal.doubleValue()));
        L_TotalQnty.setText(totalCount + "");

    }

    public void shortCut() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(dateFrom);
        wKey.setFocusOnSearch(TF_Search);

        TableKeysAction tKey = new TableKeysAction(table);
        // A category containing "COUNTER" opens the counter-sale entry; every other category opens
        // the normal sale entry. The row index comes from the current selection, so a row must be
        // selected.
        tKey.onENTER(() -> {
            String cat = ts.getString(table.getSelectedRow(), TCOL_CATEGORY);
            if (cat.contains("COUNTER")) {
                new WindowOpener(frame).OpenDown(new Entr_CSale(getIdCol()));
                return;
            }
            new WindowOpener(frame).OpenDown(new Entr_Sale(getIdCol()));
        });
        tKey.onDELETE(() -> new WindowOpener(frame).OpenDown(new Delete(getIdCol())));
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
    }

    /**
     * Every voucher adds to all seven running totals, including ones LoadTotal does not display,
     * and then gets its own row.
     */
    private void loadTable() {
        ts.clearRows();
        for (InvVoucherMaster item : list) {
            mrpTotal = mrpTotal.add(new BigDecimal(item.getMRPTotal()));
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
            itemDiscount = itemDiscount.add(new BigDecimal(item.getItemDiscount()));
            discount = discount.add(new BigDecimal(item.getDiscountAmount()));
            adjustment = adjustment.add(new BigDecimal(item.getAdjustment()));
            grandTotal = grandTotal.add(new BigDecimal(item.getGrandTotal()));
            addRow(item);
        }
    }

    private void addRow(InvVoucherMaster item) {
        // The values must stay in TCOL order (0 to 10), because hiding, alignment, export and
        // getIdCol all address cells by those indices. A quantity of 1 or 0 shows as "BTL" and 2
        // shows as "2 BTLS". The discount cell is the voucher discount plus the item discount.
        model.addRow(new Object[]{
            item.getId(),
            dTime.getStrDate(item.getLongDate()),
            item.getVoucherNo(),
            item.getCategory(),
            String.valueOf(item.getLedgerId()),
            item.getLedgerName(),
            item.getItemQnty() > 1 ? item.getItemQnty() + " BTLS" : item.getItemQnty() + " BTL",
            df.format(item.getItemTotal()),
            df.format(item.getDiscountAmount() + item.getItemDiscount()),
            df.format(item.getAdjustment()),
            df.format(item.getGrandTotal()),});
    }
    StockFactory sf = new StockFactory();

    public void exportToXL() {
        // The header entries line up one-to-one with the columns array. The hidden ID and ledger
        // ID columns are left out of the export.
        String[] header = {"DATE", "INVOICE NO.", "VOUCHER TYPE", "PARTY/LEDGER Ac.", "QNTY", "ITEM TOTAL", "DISC.", "ADJUSTMENT", "TOTAL"};
        int[] columns = {TCOL_DATE, TCOL_INVNO, TCOL_CATEGORY, TCOL_LEDGER_NAME, TCOL_QNTY, TCOL_BILLED, TCOL_DISC, TCOL_ADJST, TCOL_GTOTAL};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    private long getIdCol() {
        // The ID is read from the table as text and parsed, so it works whether the cell holds a
        // Long or a String.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
    }

    public ArrayList<InvVoucherMaster> getList() {
        return list;
    }

    int totalCount = 0;
    BigDecimal mrpTotal = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal billed = new BigDecimal("0");
    BigDecimal discount = new BigDecimal("0");
    BigDecimal itemDiscount = new BigDecimal("0");
    BigDecimal adjustment = new BigDecimal("0");
    BigDecimal grandTotal = new BigDecimal("0");

//table col    
    int TCOL_ID = 0;
    int TCOL_DATE = 1;
    int TCOL_INVNO = 2;
    int TCOL_CATEGORY = 3;
    int TCOL_LEDGER_ID = 4;
    int TCOL_LEDGER_NAME = 5;
    int TCOL_QNTY = 6;
    int TCOL_BILLED = 7;
    int TCOL_DISC = 8;
    int TCOL_ADJST = 9;
    int TCOL_GTOTAL = 10;

}
