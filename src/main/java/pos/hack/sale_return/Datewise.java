/*
 * Builds a date-range report of sale return vouchers inside a Swing internal frame. The three
 * setUI overloads bind the table, search field, total labels and date pickers. Load_ByDate then
 * reads the picker range, fetches vouchers through ProformaLoader, fills the table and shows the
 * totals. LoadTable adds each voucher onto running BigDecimal totals that LoadTotal only prints,
 * so the totals are reset first and the two run in that order. shortCut wires keyboard focus,
 * filtering rows from the search field and an Enter key that opens the selected voucher, and
 * exportToXL writes the visible columns to a spreadsheet.
 */
package pos.hack.sale_return;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.items.ItemSummary;
import px.tipple.db.pos.loaders.sale_return.ProformaLoader;
import px.tipple.pos.entr.ui.Entr_SR;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Datewise {

    public Datewise(JInternalFrame frame) {
        this.frame = frame;

    }

    /**
     * Casts the model to DefaultTableModel, so the table must be built with one. The id and ledger
     * id columns are hidden but stay in the model for lookups, and the numeric columns are
     * right-aligned.
     */
    public void setUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_DISC, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADJST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_GTOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setUI(JTextField TF_Search,
            JLabel L_MRPTotal, JLabel L_ItemTotal, JLabel L_GrandTotal,
            JLabel L_Billed, JLabel L_Adjustment,
            JLabel L_TotalQnty, JLabel L_TotalItem) {

        this.TF_Search = TF_Search;
        this.L_MRPTotal = L_MRPTotal;
        this.L_ItemTotal = L_ItemTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_Billed = L_Billed;
        this.L_Adjustment = L_Adjustment;
        this.L_TotalQnty = L_TotalQnty;
        this.L_TotalItem = L_TotalItem;
    }

    /**
     * Both pickers first get defaults of the first date of the year and today. A positive
     * millisecond value then replaces either one, so passing 0 for from keeps the year start while
     * a positive to still sets the end date.
     */
    public void setUI(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        ds.setFirstDateOfYear(dateFrom);
        ds.setDateToday(dateTo);

        if (from > 0) {
            dateFrom.setDateInMillis(from);
        }
        if (to > 0) {
            dateTo.setDateInMillis(to);
        }
    }

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    JTextField TF_Search;
    JTable table;
    JLabel L_MRPTotal, L_ItemTotal, L_GrandTotal, L_Billed,
            L_Adjustment, L_TotalQnty, L_TotalItem;
    DefaultTableModel model;

    /**
     * The range runs from the first millisecond of the from day to the last millisecond of the to
     * day, so both end dates are included.
     */
    public void Load_ByDate() {
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        totalCount = list.size();

        // The totals are reset before loading because LoadTable adds every voucher onto them;
        // without this a second load would add onto the previous sums.
        mrpTotal = BigDecimal.ZERO;
        itemTotal = BigDecimal.ZERO;
        billed = new BigDecimal("0");
        itemDiscount = new BigDecimal("0");
        discount =  new BigDecimal("0");
        adjustment = new BigDecimal("0");
        grandTotal = new BigDecimal("0");

        // The loaded list replaces the previous one and is what getList returns afterwards.
        list = new ProformaLoader().loadByDate(from, to).get();
        // LoadTable must run before LoadTotal, which only prints the totals that LoadTable
        // accumulated.
        LoadTable();
        LoadTotal(from, to);

    }

    /**
     * The adjustment label combines voucher discount, item discount and adjustment; for example
     * 10.00 + 2.50 + 1.00 shows 13.50.
     */
    public void LoadTotal(long f, long t) {
        L_MRPTotal.setText(df.format(mrpTotal.doubleValue()));
        L_ItemTotal.setText(df.format(itemTotal.doubleValue()));
        L_Billed.setText(df.format(billed.doubleValue()));
        L_Adjustment.setText(df.format(discount.doubleValue() + itemDiscount.doubleValue() + adjustment.doubleValue()));
        L_GrandTotal.setText(df.format(grandTotal.doubleValue()));
        ItemSummary sum = new ItemSummary("SALE RETURN");
        // The item count is the table's row count. The quantity comes from a separate ItemSummary
        // query for sale returns over the same f to t range, not from the loaded rows.
        L_TotalItem.setText(table.getRowCount() + "");
        L_TotalQnty.setText(sf.StrQntyBtl(sum.getTotalQnty(f, t)));
    }

    public void shortCut() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(dateFrom);
        wKey.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        Action enterAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the id from the hidden TCOL_ID column of the selected row and opens that
                // voucher in an Entr_SR window.
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
                new WindowOpener(frame).OpenDown(new Entr_SR(id));
            }
        };
        Action ctrlPAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(enterAction);
        new TableKeys(table).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(ctrlPAction);
    }

    /**
     * Clears the old rows, then for each voucher adds its amounts onto the running totals and
     * appends a row whose cell order matches the TCOL_ constants.
     */
    private void LoadTable() {
        new TableStyle(table).ClearRows();
        for (InvVoucherMaster item : list) {
            mrpTotal = mrpTotal.add(new BigDecimal(item.getMRPTotal()));
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
            itemDiscount = itemDiscount.add(new BigDecimal(item.getItemDiscount()));
            discount = discount.add(new BigDecimal(item.getDiscountAmount()));
            adjustment = adjustment.add(new BigDecimal(item.getAdjustment()));
            grandTotal = grandTotal.add(new BigDecimal(item.getGrandTotal()));

            // The quantity cell says BTLS only when the quantity is above 1, so 1 or 0 show BTL.
            // The discount cell sums the voucher and item discounts.
            model.addRow(new Object[]{
                item.getId(),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getCategory(),
                item.getLedgerId() + "",
                item.getLedgerName(),
                (item.getItemQnty() > 1) ? item.getItemQnty() + " BTLS" : item.getItemQnty() + " BTL",
                df.format(item.getItemTotal()),
                df.format(item.getDiscountAmount() + item.getItemDiscount()),
                df.format(item.getAdjustment()),
                df.format(item.getGrandTotal())
            });
        }
    }

    /**
     * Exports only when the save dialog returns 0. The header and columns arrays pair up by
     * position and leave out the hidden id and ledger id columns, and the file is named
     * Sale_Return_Datewise inside the chosen directory.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == 0) {
            String[] header = new String[]{"DATE", "INVOICE NO.", "VOUCHER TYPE", "PARTY/LEDGER Ac.", "QNTY", "ITEM TOTAL", "DISC.","ADJUSTMENT", "TOTAL"};
            int[] columns = new int[]{TCOL_DATE, TCOL_INVNO, TCOL_CATEGORY, TCOL_LEDGER_NAME, TCOL_QNTY, TCOL_BILLED, TCOL_DISC, TCOL_ADJST, TCOL_GTOTAL};

            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Sale_Return_Datewise").setTable(table);
            toEx.export();
        }

    }

    public ArrayList<InvVoucherMaster> getList() {
        return list;
    }

    int totalCount = 0;

    /**
     * Running sums built by LoadTable and printed by LoadTotal; Load_ByDate sets them back to zero
     * before each load.
     */
    BigDecimal mrpTotal = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal billed = new BigDecimal("0");

    BigDecimal discount = new BigDecimal("0");
    BigDecimal itemDiscount = new BigDecimal("0");
    BigDecimal adjustment = new BigDecimal("0");

    BigDecimal grandTotal = new BigDecimal("0");

    /**
     * Column indices into the table model, in the order LoadTable adds cells; setUI, the Enter
     * action and exportToXL all refer to columns through them.
     */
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
 StockFactory   sf = new StockFactory();;

}
