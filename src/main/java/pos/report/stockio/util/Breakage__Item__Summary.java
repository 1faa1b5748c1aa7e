/*
 * Builds a per-item breakage summary for a chosen date range in a Swing table and shows the summed
 * amount, BL, LPL and quantity in labels. Setup runs in order: the constructor, setUI(JTable),
 * then setUI with the pickers and labels, then shortCut. After that, loadByDate or F5 fills the
 * table. loadByDate fetches StockIO entries into sList, resets the totals, lets populateTable add
 * one row per entry while summing, and setSummary writes the sums. Rows are added in sList order,
 * which the Enter handler relies on.
 */
package pos.report.stockio.util;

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

import pos.report.stockio.ui.Breakage_By_Item;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.StockIO;
import px.tipple.db.pos.breakage.BrkgLoader;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Breakage__Item__Summary {

    public Breakage__Item__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setUI(JTable table) {

        this.table = table;
        // The cast requires a DefaultTableModel, since populateTable adds rows straight to it.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);

        ts.changeHeader();

        // Id and code stay in the model but are hidden from view; the Enter handler reads the id
        // from sList instead.
        ts.HideColumn(INV_ID);
        ts.HideColumn(ITEM_CODE);

        ts.cellAlign(PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    /**
     * Must run after setUI(JTable), because the row filter is attached to the stored table. It
     * presets the range to the first date of the year through today.
     */
    public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel L_TotalItem, JLabel L_Total_Amount, JLabel L_Qnty, JLabel L_Bl, JLabel L_Lpl) {

        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.TF_Search = TF_Search;
        this.L_TotalItem = L_TotalItem;
        this.L_Amount = L_Total_Amount;
        this.L_Qnty = L_Qnty;
        this.L_Bl = L_Bl;
        this.L_Lpl = L_Lpl;

        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        ds.setFirstDateOfYear(dt_from);
        ds.setDateToday(dt_to);

    }

    /**
     * The range runs from the first millisecond of the from date to the last millisecond of the to
     * date, so both days are included. Totals are reset first because populateTable adds onto
     * them; without the reset, F5 would carry over the previous sums.
     */
    public void loadByDate() {

        sList = new BrkgLoader().itemSummary(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        qnty = 0;

        this.amount = new BigDecimal("0");
        this.bl = new BigDecimal("0");
        this.lpl = new BigDecimal("0");

        populateTable();
        setSummary();

    }

    /**
     * Amount uses two decimals, while BL and LPL use three, so a BL sum of 1.5 shows as 1.500.
     */
    private void setSummary() {

        L_Amount.setText(df.format(amount));
        L_Bl.setText(dff.format(bl));
        L_Lpl.setText(dff.format(lpl));

        L_Qnty.setText(sf.StrQntyBtl(qnty));
        // JTable.getRowCount counts rows in the view, so the item count follows the rows shown
        // when the summary is written.
        L_TotalItem.setText(table.getRowCount() + "");

        this.L_TotalItem.setText(table.getRowCount() + "");
    }

    private void populateTable() {
        ts.ClearRows();
        // Each entry's values follow the column constants INV_ID through AMOUNT in order.
        for (StockIO io : sList) {

            qnty += io.getIoQntySubUnit();
            amount = amount.add(new BigDecimal(io.getTotalAmount()));
            bl = bl.add(new BigDecimal(io.getQntyBL()));
            lpl = lpl.add(new BigDecimal(io.getQntyLPL()));

            model.addRow(new Object[]{
                String.valueOf(io.getItemId()),
                io.getCode(),
                io.getItemName(),
                String.valueOf(io.getPacking()),
                sf.StrQntyBtl(io.getIoQntySubUnit()),
                df.format(io.getQntyBL()),
                df.format(io.getQntyLPL()),
                df.format(io.getTotalAmount())
            });
        }
        model.fireTableDataChanged();
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loadByDate();
                    }
                });

        // Enter maps the selected view row to its model row and reads that index from sList; with
        // nothing selected it returns. The detail window gets the item id, name, packing and the
        // current picker range.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                row = table.convertRowIndexToModel(row);
                long id = sList.get(row).getItemId();
                String name = sList.get(row).getItemName();
                int size = sList.get(row).getPacking();

                long from = ds.getFirstMillisOfDay(dt_from);
                long to = ds.getLastMillisOfDay(dt_to);

                new WindowOpener(frame).OpenDown(new Breakage_By_Item(id, 1L, name, size, from, to));

            }

        });

    }

    String VCH_TYPE = "BREAKAGE";
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    ArrayList<StockIO> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();
    TableStyle ts;

    BigDecimal amount;
    BigDecimal bl;
    BigDecimal lpl;
    int qnty;
    JTextField TF_Search;
    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JLabel L_Qnty, L_Amount, L_TotalItem, L_Bl, L_Lpl;

    StockFactory sf = new StockFactory();

    /**
     * These indexes must match the order of values in populateTable's addRow.
     */
    final private static int INV_ID = 0;
    final private static int ITEM_CODE = 1;
    final private static int ITEM_NAME = 2;
    final private static int PACKING = 3;
    final private static int QNTY = 4;
    final private static int BL = 5;
    final private static int LPL = 6;
    final private static int AMOUNT = 7;
}
