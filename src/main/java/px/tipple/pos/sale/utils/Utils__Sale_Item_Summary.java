/*
 * Builds a per-item sale summary for a date range in a Swing table and shows totals in labels. The
 * one-argument setUI must run first, since it captures the table model and the TableStyle that the
 * second setUI's first load relies on. Each loadByDate resets the running totals, fetches the list
 * for the pickers' whole-day range, rebuilds the rows while summing, then writes the labels.
 * shortCut binds F5 to reload and Enter to open a per-item sale window for the selected row over
 * the same range.
 */
package px.tipple.pos.sale.utils;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.ui.Sale_By_Item;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stockio.StockIO_ItemSummary;
import px.tipple.db.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Sale_Item_Summary {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();
    TableStyle ts;
    /**
     * Running totals built up row by row in populateTable; loadByDate resets them to zero first,
     * so a reload does not add on top of the previous range.
     */
    BigDecimal billed;
    BigDecimal discount;
    BigDecimal amount;
    /**
     * Sum of each row's sub-unit quantity, shown through sf.StrQntyBtl rather than as a raw
     * number.
     */
    int qnty;

    JTextField TF_Search;
    JXDatePicker dt_from;
    JXDatePicker dt_to;

    JLabel L_Qnty;
    JLabel L_Discount;
    JLabel L_Amount;
    JLabel L_TotalItem;
    JLabel L_Billed;

    StockFactory sf = new StockFactory();

    /**
     * The frame is used only by shortCut, for key bindings and as the parent of the detail window.
     */
    public Utils__Sale_Item_Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Casts the model to DefaultTableModel, so a table with any other model fails here with a
     * ClassCastException.
     */
    public void setUI(JTable table) {
        this.table = table;

        this.model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        // Id and code stay in the model, so the Enter handler can still read the id, but they are
        // not shown.
        ts.HideColumn(INV_ID);
        ts.HideColumn(ITEM_CODE);
        ts.cellAlign(PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(DISCOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * Stores the pickers, search field and labels, then runs the first load; setSummary writes all
     * five labels, so none may be null.
     */
    public void setUI(
            JXDatePicker dt_from, JXDatePicker dt_to,
            JTextField TF_Search,
            JLabel L_TotalItem, JLabel L_Billed, JLabel L_Discount, JLabel L_Total_Amount, JLabel L_Qnty
    ) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.TF_Search = TF_Search;
        this.L_TotalItem = L_TotalItem;
        this.L_Billed = L_Billed;
        this.L_Discount = L_Discount;
        this.L_Amount = L_Total_Amount;
        this.L_Qnty = L_Qnty;

        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        // Seeds both pickers before loadByDate reads them, so the first load has a range.
        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);

        loadByDate();
    }

    public void loadByDate() {
        // Whole days are used, so a range with both pickers on the same date still covers that
        // day's sales.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);

        qnty = 0;
        billed = new BigDecimal("0");
        discount = new BigDecimal("0");
        amount = new BigDecimal("0");

        // The list is replaced outright; populateTable reads this field.
        sList = new StockIO_ItemSummary().getSaleSummary(f, t);
        populateTable();
        setSummary();
    }

    private void setSummary() {
        // The item count is taken from the table, not from sList.
        L_TotalItem.setText(table.getRowCount() + "");
        L_Billed.setText(df.format(billed));
        L_Discount.setText(df.format(discount));
        L_Amount.setText(df.format(amount));
        L_Qnty.setText(sf.StrQntyBtl(qnty));
    }

    private void populateTable() {
        // Old rows are cleared first; without it a reload would append below the previous range's
        // rows.
        ts.ClearRows();
        for (InvVoucher io : sList) {

            // Totals are summed from the raw getter values, not from the two-decimal cell strings,
            // so per-row rounding does not build up in the footer.
            qnty += io.getIoQntySubUnit();
            billed = billed.add(new BigDecimal(io.getItemTotal()));
            discount = discount.add(new BigDecimal(io.getDiscAmount()));
            amount = amount.add(new BigDecimal(io.getTotalAmount()));

            // Cell order must match the column constants: id, code, name, packing, quantity, item
            // total, discount, amount.
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()), 
                io.getCode(), 
                io.getItemName(),
                String.valueOf(io.getPacking()),                
                sf.StrQntyBtl(io.getQntyInBtls()),
                df.format(io.getItemTotal()),
                df.format(io.getDiscAmount()),
                df.format(io.getTotalAmount())
            });
        }
        model.fireTableDataChanged();
    }

    /**
     * Reads table, dt_from and TF_Search, so call it only after both setUI overloads.
     */
    public void shortCut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);
        // F5 reruns loadByDate with whatever dates the pickers hold at that moment.
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                loadByDate();
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                int row = table.getSelectedRow();
                // the hidden first column holds the item id
                long id = Long.parseLong(table.getValueAt(row, INV_ID).toString());                
                // Packing was stored as a string in populateTable, so it is parsed back to an int
                // here.
                String name = table.getValueAt(row, ITEM_NAME).toString();
                int size = Integer.parseInt(table.getValueAt(row, PACKING).toString());

                // The detail window gets the same whole-day range as the summary, read from the
                // pickers when Enter is pressed.
                long from = ds.getFirstMillisOfDay(dt_from);
                long to = ds.getLastMillisOfDay(dt_to);
                new WindowOpener(frame).OpenDown(new Sale_By_Item(id, 1L, name, size, from, to));
            }
        });
    }

    /**
     * Two-decimal format used both for cells and for the total labels.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    ArrayList<InvVoucher> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();

    /**
     * Model column indexes; populateTable's row array, setUI's styling and the Enter handler all
     * depend on this order.
     */
    private static final int INV_ID = 0;
    private static final int ITEM_CODE = 1;
    private static final int ITEM_NAME = 2;    
    private static final int PACKING = 3;
    private static final int QNTY = 4;
    private static final int ITEM_TOTAL = 5;
    private static final int DISCOUNT = 6;
    private static final int AMOUNT = 7;

}
