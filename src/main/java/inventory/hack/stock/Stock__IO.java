/*
 * Builds a per-item stock movement ledger in a Swing internal frame. It loads the item's inventory
 * record and its vouchers for a date range, fills a twelve-column table, and works out opening,
 * inward, outward, lost and closing bottles and values. State is shared through fields, so calls
 * must follow an order: setupTable and setupUI first, then LoadByDate, then LoadItemDetail (needs
 * the loaded inventory), then getOpening (needs the per-bottle value), then ioCount (needs the
 * opening and the loaded list). print_io and exportToXL then read the totals and the table as they
 * stand.
 */
package inventory.hack.stock;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Duration;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.inv.stock.StockCounter;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Counter;
import px.tipple.db.inv.stock.Stock_IO_Loader;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_SR;
import px.tipple.pos.entr.ui.Entr_Sale;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__IO {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker dtFrom, dtTo;
    ViewInventory inventory;
    /**
     * Vouchers for the selected range, filled by LoadByDate and read by PopulateTable and ioCount;
     * it is null until LoadByDate runs.
     */
    ArrayList<InvVoucher> list;
    TableStyle ts;



    public Stock__IO(JInternalFrame frame) {

        this.frame = frame;

    }

    /**
     * Whole-period figures from StockCounter (itemOpening, itemClosing) and the bottle count
     * carried into the range start (itemInDuration), all set by getOpening.
     */
    int itemOpening = 0, itemInDuration = 0, itemClosing = 0;
    /**
     * Cost with tax of one bottle, kept to ten decimal places and set by LoadItemDetail; it stays
     * zero until then, so any value worked out earlier comes out as 0.00.
     */
    BigDecimal valuInSubUnit = new BigDecimal("0");

    StockFactory sf = new StockFactory();
    DateTimes ds = new DateTimes();

    /**
     * Range totals shown on screen and sent to the report. ioCount resets and fills them, but
     * getOpening also overwrites inward, outward and lost with pre-range sums, so print_io reports
     * the range only after ioCount has run.
     */
    int opening = itemInDuration, inward = 0, outward = 0, closing = 0, lost = 0;
    double inValue = 0, outValue = 0, lostValue = 0;
    BigDecimal openingValue = new BigDecimal("0"), closingValue = new BigDecimal("0");

    /**
     * Dates in column 2 use the application date format; df gives money two decimal places.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");

    public void setupTable(JTable table) {

        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Columns 0 and 1 hold the voucher line id and master id; they stay in the model for the
        // Enter action and the report but are not shown.
        ts.HideColumn(0);
        ts.HideColumn(1);

        // Value columns 7, 9 and 11 are hidden on screen but are still filled, printed and
        // exported.
        ts.HideColumn(7);
        ts.HideColumn(9);
        ts.HideColumn(11);

        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void setupUI(JXDatePicker dtFrom, JXDatePicker dtTo) {
        this.dtFrom = dtFrom;
        this.dtTo = dtTo;

        // The default range is the application duration: element 0 is the start and element 1 the
        // end, in epoch milliseconds.
        long[] du = Duration.getAppDuration();

        dtFrom.setDateInMillis(du[0]);
        dtTo.setDateInMillis(du[1]);

    }

    public void LoadByDate(long itemId, String batchNo, long godown) {

        // The range runs from the first millisecond of the From day to the last millisecond of the
        // To day, so both end days are included.
        long from = DatePkrs.getFirstMillis(dtFrom);
        long to = DatePkrs.getLastMillis(dtTo);

        inventory = new InventoryLoader().getInventory(itemId, godown, batchNo);

        list = new Stock_IO_Loader().loadItemIOBy_Date(from, to, itemId, batchNo, godown);

        // Only redraws the rows; the totals are not recomputed here, so ioCount must be called
        // again after a reload.
        PopulateTable();

    }

    public void LoadItemDetail(JLabel L_itemName) {

        L_itemName.setText(inventory.getItemName() + " " + inventory.getPacking() + "ML");

        BigDecimal val_unit = new BigDecimal(inventory.getCostWithTax());
        BigDecimal unit_val = new BigDecimal(inventory.getSubUnitValue());

        // Per-bottle value is cost with tax divided by sub-unit value, rounded half-even to ten
        // places; for example 750 over 12 gives 62.5000000000. A zero sub-unit value makes divide
        // throw ArithmeticException.
        valuInSubUnit = val_unit.divide(unit_val, 10, RoundingMode.HALF_EVEN);

    }

    public void getOpening(long itemId, String batchNo, long godownId, JXDatePicker dtTo, JLabel L_ItemOpening, JLabel L_ItemClosing, JTextField TF_Opening, JTextField TF_OpeningVal) {

        L_ItemOpening.setText("NILL");
        TF_Opening.setText("NILL");

        // The cutoff is one millisecond before the start of the day in the passed picker, so
        // movements on that day itself are not counted.
        long to = DatePkrs.getFirstMillis(dtTo) - 1;

        InvStock stk = new StockCounter().getTotalSum(itemId, batchNo, godownId);

        itemOpening = stk.getOpeningStock();
        itemClosing = stk.getClosingStock();

        Stock_IO_Counter counter = new Stock_IO_Counter();

        // Sums every voucher for this item and godown from epoch 0 up to the cutoff.
        ArrayList<InvVoucher> ioList = counter.getIOSum(itemId, godownId, 0L, to);

        inward = 0;
        outward = 0;
        lost = 0;

        if (ioList.size() > 0) {
            for (InvVoucher item : ioList) {
                if (item.getIoType().equals("O")) {
                    outward += item.getQntyInBtls();
                }

                if (item.getIoType().equals("I")) {
                    inward += item.getQntyInBtls();
                }

                if (item.getIoType().equals("TL")) {
                    lost += item.getQntyInBtls();
                }
            }
        }

        // Example: a stock opening of 10, with 4 in, 3 out and 1 lost before the cutoff, gives 10
        // bottles at the range start.
        itemInDuration = itemOpening + inward - outward - lost;

        // Zero shows blank, one shows "1 BTL" and larger counts show "<n> BTLS"; every quantity
        // below uses the same pattern.
        L_ItemOpening.setText(itemOpening == 0 ? "" : itemOpening == 1 ? itemOpening + " BTL" : itemOpening + " BTLS");
        L_ItemClosing.setText(itemClosing == 0 ? "" : itemClosing == 1 ? itemClosing + " BTL" : itemClosing + " BTLS");

        TF_Opening.setText(itemInDuration + "");

        // Opening value is the per-bottle value times bottles, two places half-even; 62.5 × 10
        // gives 625.00. It is kept in openingValue for print_io.
        BigDecimal openingVal = valuInSubUnit.multiply(new BigDecimal(itemInDuration)).setScale(2, RoundingMode.HALF_EVEN);

        openingValue = openingVal;
        TF_OpeningVal.setText(df.format(openingVal.doubleValue()));

    }

    public void ioCount(JTextField tf_in, JTextField tf_inValue, JTextField tf_out, JTextField tf_outValue, JTextField tf_lost, JTextField tf_lostValue, JTextField tf_close, JTextField tf_closeValue) {
        tf_in.setText("");
        tf_inValue.setText("");
        tf_out.setText("");
        tf_outValue.setText("");
        tf_close.setText("");
        tf_closeValue.setText("");

        // The range starts from the opening found by getOpening, and all totals are zeroed so that
        // repeated calls do not add up.
        opening = itemInDuration;
        inward = 0;
        inValue = 0;
        outward = 0;
        outValue = 0;
        lost = 0;
        lostValue = 0;
        closing = 0;

        // An empty list leaves the totals at zero, so closing equals opening.
        if (list.size() > 0) {
            for (InvVoucher item : list) {

                if (item.getIoType().equals("O")) {
                    outward += item.getQntyInBtls();
                    outValue += item.getShippedAmount();
                }

                if (item.getIoType().equals("I")) {
                    inward += item.getQntyInBtls();
                    inValue += item.getShippedAmount();
                }

                if (item.getIoType().equals("TL")) {
                    lost += item.getQntyInBtls();
                    lostValue += item.getShippedAmount();
                }

            }
        }

        // Closing is opening plus in, minus out, minus lost; for example 10 + 6 − 5 − 1 = 10.
        closing = opening + inward - outward - lost;

        // Closing value is priced at the per-bottle cost, while the in, out and lost values are
        // sums of voucher shipped amounts.
        BigDecimal clVal = valuInSubUnit.multiply(new BigDecimal(closing)).setScale(2, RoundingMode.HALF_EVEN);
        closingValue = clVal;

        tf_in.setText(inward == 0 ? "" : inward == 1 ? inward + " BTL" : inward + " BTLS");
        tf_inValue.setText(df.format(inValue));
        tf_out.setText(outward == 0 ? "" : outward == 1 ? outward + " BTL" : outward + " BTLS");
        tf_outValue.setText(df.format(outValue));

        tf_lost.setText(lost == 0 ? "" : lost == 1 ? lost + " BTL" : lost + " BTLS");
        tf_lostValue.setText(df.format(lostValue));

        tf_close.setText(closing == 0 ? "" : closing == 1 ? closing + " BTL" : closing + " BTLS");
        tf_closeValue.setText(df.format(clVal.doubleValue()));
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);

        actions.setFocusOnTable(table);
        actions.setFocusDuration(dtFrom);

        WinKeys win_layer = new WinKeys(frame);

        win_layer.setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        TableKeys t_layer = new TableKeys(table);

        t_layer.setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the hidden master id in column 1 and the voucher type in column 4 of the
                // selected row, so a row must be selected. It opens the matching entry window for
                // SALE, PURCHASE, SALE RETURN or BREAKAGE and does nothing for other types.
                long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
                String vchType = table.getValueAt(table.getSelectedRow(), 4).toString();

                if (vchType.equals("SALE")) {
                    new WindowOpener(frame).OpenDown(new Entr_Sale(masterId));
                }

                if (vchType.equals("PURCHASE")) {
                    new WindowOpener(frame).OpenDown(new Entr_P(masterId));
                }

                if (vchType.equals("SALE RETURN")) {
                    new WindowOpener(frame).OpenDown(new Entr_SR(masterId));
                }
                if (vchType.equals("BREAKAGE")) {
                    new WindowOpener(frame).OpenDown(new Entr_Brkgs(masterId));
                }

            }
        });
    }

    public void PopulateTable() {

        // Rows are cleared first, so an empty list leaves an empty table.
        new TableStyle(table).clearRows();

        if (list.size() == 0) {
            return;
        }
        for (InvVoucher item : list) {
            Calendar cl = Calendar.getInstance();
            cl.setTimeInMillis(item.getLongDate());

            String strStock = item.getQntyInBtls() == 0 ? "" : item.getQntyInBtls() == 1 ? item.getQntyInBtls() + " BTL" : item.getQntyInBtls() + " BTLS";

            // Inward goes to columns 6–7, lost (TL) to 8–9, and every other code to 10–11;
            // continue keeps it to one row per voucher.
            if (item.getIoType().equals("I")) {

                model.addRow(new Object[]{
                    item.getId(),
                    item.getMasterId(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getLedgerName(),
                    item.getVchType(),
                    item.getVchNo(),
                    strStock,
                    df.format(item.getShippedAmount()),
                    "",
                    "",
                    "",
                    ""
                });

                continue;
            }

            if (item.getIoType().equals("TL")) {

                model.addRow(new Object[]{
                    item.getId(),
                    item.getMasterId(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getLedgerName(),
                    item.getVchType(),
                    item.getVchNo(),
                    "",
                    "",
                    strStock,
                    df.format(item.getShippedAmount()),
                    "",
                    ""
                });

                continue;
            }
            model.addRow(new Object[]{
                item.getId(),
                item.getMasterId(),
                sdf.format(cl.getTimeInMillis()),
                item.getLedgerName(),
                item.getVchType(),
                item.getVchNo(),
                "",
                "",
                "",
                "",
                strStock,
                df.format(item.getShippedAmount())

            });
        }

    }

    public void reconcile(long invId, String batchNo) {
    }

    public void print_io(JXDatePicker dt_from, JXDatePicker dt_to) {
        // Parameters for the Jasper template named below: range dates, the totals from ioCount,
        // the opening and closing values, and item details.
        Map<String, String> hm = new HashMap<>();

        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dt_from));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(dt_to));
        hm.put("OPENING_QNTY", "" + opening + "");
        hm.put("OPENING_VALUE", "" + df.format(openingValue.doubleValue()));
        hm.put("INWARD_QNTY", "" + inward + "");
        hm.put("INWARD_VALUE", "" + df.format(inValue));
        hm.put("OUTWARD_QNTY", "" + outward + "");
        hm.put("OUTWARD_VALUE", "" + df.format(outValue));
        hm.put("LOSE_QNTY", "" + lost + "");
        hm.put("LOSE_VALUE", "" + df.format(lostValue));
        hm.put("CLOSEING_QNTY", "" + closing + "");
        hm.put("CLOSEING_VALUE", "" + df.format(closingValue.doubleValue()));

        // Whole-period figures set by getOpening, printed beside the range totals.
        hm.put("OLD_OPENING_QNTY", "" + itemOpening + "");
        hm.put("CURRENT_CLOSEING", "" + itemClosing + "");

        hm.put("ITEM_NAME", "" + inventory.getItemName());
        hm.put("PACKING", "" + inventory.getPacking() + " ML ");

        // Maps each of the twelve column headers to COLUMN_0 through COLUMN_11, so the table needs
        // at least twelve columns; a header equal to an earlier key replaces it.
        for (int i = 0; i <= 11; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/101_In_Out_By_Item.jasper";

        Print_JTable PT = new Print_JTable("INVENTORY IN AND OUT REPORT", fileName, hm, table);

        // Opens the print preview on the same desktop pane as this frame.
        new WindowOpener().openDown(frame.getDesktopPane(), PT);

    }

    public void exportToXL() {

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

        int retValue = dc.showSaveDialog(null);
        // Export runs only when the dialog returns 0; any other result writes nothing.
        if (retValue == 0) {

            String header[] = {"DATE", "PARTY NAME", "VCH TYPE", "VCH NO", "INWARD", "INWARD VALUE", "LOST", "LOST VALUE", "OUTWARD", "OUTWARD VALUE"};
            // Columns 2–11 in order, matching the ten headers, so the hidden value columns are
            // exported too; column 8 is headed LOST and column 10 OUTWARD, as PopulateTable fills
            // them.
            int columns[] = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

            // The file is written inside the chosen directory with the base name
            // Stock_Details_By_Item; the name passed has no extension.
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Stock_Details_By_Item").setTable(table);

            toEx.export();

        }

    }

}
