/*
 * Builds a per-item stock statement in a Swing table, with stock split between a main (godown)
 * column set and a counter column set. setupTable and setupUI bind the table, its style helper,
 * the date pickers and the wait layer, so they must run before anything else. loadAllItems then
 * adds one row per item with its opening stock. loadOpening adds the vouchers dated before the
 * period to those opening columns, loadTransactions fills the in-period movement columns, and
 * loadClosing derives the closing columns from what the earlier steps wrote. The table model is
 * the only state these steps share, so their order matters; export and print read the finished
 * table.
 */
package px.tipple.inv.stmt;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.StockIO_GodownStatementLoader;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * Holds the table, pickers and column indexes that every method shares; one instance serves the
 * single internal frame passed in.
 */
public class Utils__Stmt_with_VchType {

    /**
     * The frame is the owner for the wait layer, the export and print windows, and the keyboard
     * actions.
     */
    public Utils__Stmt_with_VchType(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before any load method, because it sets model and ts, which those methods use
     * without null checks. The ITEM_ID column is hidden but still holds the id that loadOpening
     * and loadTransactions match vouchers against.
     */
    public void setupTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);

        ts.HideColumn(ITEM_ID);

        ts.cellAlign(PACKING, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(MRP, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(OPSTK_MAIN, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(OPSTK_CNTR, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(OPSTK_TOTAL, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(OPVALUE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(PURCHASE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TRNSFR_OUT, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(SALE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(SALE_VALUE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(CL_MAIN, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(CL_CNTR, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(CL_TOTAL, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(CL_VAL, ts.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();
    }

    /**
     * Defaults the period to the current month: Duration.thisMonth gives start and end millis in
     * elements 0 and 1. The wait layer is created only here, and loadAllItems calls it, so this
     * overload must run first.
     */
    public void setupUI(JXDatePicker dtFrom, JXDatePicker dtTo, JTextField tf_Search) {
        this.tf_Search = tf_Search;
        this.pkrFrom = dtFrom;
        this.pkrTo = dtTo;

        long[] du = Duration.thisMonth();
        pkrFrom.setDateInMillis(du[0]);
        pkrTo.setDateInMillis(du[1]);

        info = new InfoLayer(frame, true).build("Please wait...");

    }

    public void setupUI(JCheckBox chkMRPValue) {
        this.chkMRPValue = chkMRPValue;
    }

    /**
     * Rows pair entry i of the list loaded with argument 1 (the main columns) with entry i of the
     * list loaded with argument 2 (the counter columns). Both lists must therefore be in the same
     * item order and at least as long as the first. Opening value is (main + counter) × MRP; for
     * example, 10 + 2 at 150.00 gives 1800.00. The eight movement and closing cells start as "0"
     * so the later steps can read them as ints.
     */
    public void loadAllItems() {
        ts.clearRows();

        info.setMessage("Loading list of items. Please wait...");
        itemList1 = new StockIO_GodownStatementLoader().getOpeningList(1);
        itemList2 = new StockIO_GodownStatementLoader().getOpeningList(2);

        // An empty first list leaves the table empty after the clear above.
        if (itemList1.isEmpty()) {
            return;
        }

        try {

            InvStock item1;
            InvStock item2;

            for (int i = 0; i < itemList1.size(); i++) {
                item1 = itemList1.get(i);
                item2 = itemList2.get(i);

                model.addRow(new Object[]{
                    String.valueOf(item1.getInvId()),
                    item1.getCategoryName(),
                    item1.getItemName(),
                    String.valueOf(item1.getPacking()),
                    Decimals.get2(item1.getMrp()),
                    String.valueOf(item1.getOpeningStock()),
                    String.valueOf(item2.getOpeningStock()),
                    String.valueOf(item1.getOpeningStock() + item2.getOpeningStock()),
                    Decimals.get2((item1.getOpeningStock() + item2.getOpeningStock()) * item1.getMrp()),
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",});
            }
        } catch (Exception ex) {
            // An exception, for example from a shorter second list, ends the loop; the rows added
            // before it stay in the table.
            System.out.println("Err: " + ex.toString());
        }

    }

    /**
     * Reads every voucher from time 0 up to one millisecond before the period start, so the
     * opening stock covers everything earlier than the period. The counts are added to the values
     * already in each row, so this step expects rows freshly written by loadAllItems and should
     * run once per reload.
     */
    public void loadOpening() {
        long[] period = DatePkrs.getPeriod(pkrFrom, pkrTo);
        ArrayList<InvVoucher> vchList = new StockIO_GodownStatementLoader().statementSummary(0, period[0] - 1);

        int mainStk;
        int cntrStk;
        long itemId;
        double mrp;

        for (int i = 0; i < table.getRowCount(); i++) {

            itemId = ts.getLong(i, ITEM_ID);
            mainStk = ts.getInt(i, OPSTK_MAIN);
            cntrStk = ts.getInt(i, OPSTK_CNTR);
            mrp = ts.getDouble(i, MRP);

            // Each row scans the whole voucher list. PURCHASE raises main stock, TRANSFER-OUT
            // lowers main, TRANSFER-IN raises counter and SALE lowers counter; any other type is
            // ignored. For example, main 10 with a purchase of 5 and a transfer-out of 3 becomes
            // 12.
            for (int v = 0; v < vchList.size(); v++) {
                if (vchList.get(v).getItemId() == itemId) {
                    if (vchList.get(v).getVchType().equals("PURCHASE")) {
                        mainStk = mainStk + vchList.get(v).getQntyInBtls();
                    }

                    if (vchList.get(v).getVchType().equals("TRANSFER-OUT")) {
                        mainStk = mainStk - vchList.get(v).getQntyInBtls();
                    }

                    if (vchList.get(v).getVchType().equals("TRANSFER-IN")) {
                        cntrStk = cntrStk + vchList.get(v).getQntyInBtls();
                    }
                    if (vchList.get(v).getVchType().equals("SALE")) {
                        cntrStk = cntrStk - vchList.get(v).getQntyInBtls();
                    }
                }
            }

            // Total and value are recomputed from the updated counts; for example, 12 + 4 at MRP
            // 100 gives 16 and 1600.00.
            table.setValueAt(String.valueOf(mainStk), i, OPSTK_MAIN);
            table.setValueAt(String.valueOf(cntrStk), i, OPSTK_CNTR);
            table.setValueAt(String.valueOf(mainStk + cntrStk), i, OPSTK_TOTAL);
            table.setValueAt(Decimals.get2((mainStk + cntrStk) * mrp), i, OPVALUE);

        }
    }

    /**
     * Uses only the vouchers inside the selected period. TRANSFER-IN is not counted here, because
     * loadClosing applies the transfer-out figure to both the main and the counter side. Like
     * loadOpening, it adds to the current cell values.
     */
    public void loadTransactions() {
        long[] period = DatePkrs.getPeriod(pkrFrom, pkrTo);
        ArrayList<InvVoucher> vchList = new StockIO_GodownStatementLoader().statementSummary(period[0], period[1]);

        int purchase;
        int transfr;
        int sales;
        long itemId;
        double mrp;

        for (int i = 0; i < table.getRowCount(); i++) {

            itemId = ts.getLong(i, ITEM_ID);
            purchase = ts.getInt(i, PURCHASE);
            transfr = ts.getInt(i, TRNSFR_OUT);
            sales = ts.getInt(i, SALE);
            mrp = ts.getDouble(i, MRP);

            for (int v = 0; v < vchList.size(); v++) {
                if (vchList.get(v).getItemId() == itemId) {
                    if (vchList.get(v).getVchType().equals("PURCHASE")) {
                        purchase = purchase + vchList.get(v).getQntyInBtls();
                    }

                    if (vchList.get(v).getVchType().equals("TRANSFER-OUT")) {
                        transfr = transfr + vchList.get(v).getQntyInBtls();
                    }

                    if (vchList.get(v).getVchType().equals("SALE")) {
                        sales = sales + vchList.get(v).getQntyInBtls();
                    }
                }
            }

            table.setValueAt(String.valueOf(purchase), i, PURCHASE);
            table.setValueAt(String.valueOf(transfr), i, TRNSFR_OUT);
            table.setValueAt(String.valueOf(sales), i, SALE);
            // Sale value is priced at MRP; for example, 7 sold at 120.50 gives 843.50.
            table.setValueAt(Decimals.get2(sales * mrp), i, SALE_VALUE);
        }

    }

    /**
     * Reads only table cells, so it must follow loadOpening and loadTransactions. It overwrites
     * the closing cells rather than adding to them, so calling it again gives the same result.
     * Main gains purchases and loses transfers, and counter gains transfers and loses sales. For
     * example, opening 20/5 with purchase 10, transfer 8 and sales 6 gives 22/7, a total of 29.
     */
    public void loadClosing() {

        int opMain;
        int opCntr;
        int purcha;
        int trnsfr;
        int sales;
        int clMain;
        int clCntr;
        int clTotal;

        double mrp;

        for (int i = 0; i < table.getRowCount(); i++) {

            mrp = ts.getDouble(i, MRP);
            opMain = ts.getInt(i, OPSTK_MAIN);
            opCntr = ts.getInt(i, OPSTK_CNTR);
            purcha = ts.getInt(i, PURCHASE);
            trnsfr = ts.getInt(i, TRNSFR_OUT);
            sales = ts.getInt(i, SALE);

            clMain = opMain + purcha - trnsfr;
            clCntr = opCntr - sales + trnsfr;
            clTotal = clMain + clCntr;

            table.setValueAt(String.valueOf(clMain), i, CL_MAIN);
            table.setValueAt(String.valueOf(clCntr), i, CL_CNTR);
            table.setValueAt(String.valueOf(clTotal), i, CL_TOTAL);
            table.setValueAt(Decimals.get2(clTotal * mrp), i, CL_VAL);
        }

    }

    /**
     * Headers and column indexes pair by position, 16 each. ITEM_ID is left out, so the hidden id
     * is not exported.
     */
    public void exportXls() {

        String[] hears = {"CATEGORY", "ITEM NAME", "SIZE", "MRP", "OPENING (GODOWN)", "OPENING (COUNTER)", "OPENING TOTAL", "OPENING VALUE",
            "PURCHASE", "GODOWN TRANSFER", "SALES", "SALE VALUE", "CLOSING (GODOWN)", "CLOSING (COUNTER)", "CLOSING TOTAL", "CLOSING VALUE"};
        int[] cols = {CATEGORY, ITEM_NAME, PACKING, MRP, OPSTK_MAIN, OPSTK_CNTR, OPSTK_TOTAL, OPVALUE, PURCHASE, TRNSFR_OUT, SALE, SALE_VALUE, CL_MAIN, CL_CNTR, CL_TOTAL, CL_VAL};

        Table_XLSExport export = new Table_XLSExport(table, hears, cols);

        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * The map carries the date range plus one entry per table column, keyed by its header name,
     * with value "COLUMN_" plus its index; for example, column 5 maps to COLUMN_5.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();

        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(pkrTo));

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "inv_stmt_with_godown_stock.jasper";
        Print_JTable PT = new Print_JTable("inv_stmt_with_godown_stock", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * Down arrow moves focus to the table and selects its first row. Any other released key
     * filters the rows by the field's text in upper case.
     */
    public void setTableFilter(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    table.setRowSelectionInterval(0, 0);
                } else {
                    new TableRowFilter(table).filter(tf.getText().toUpperCase());
                }
            }
        });
    }

    /**
     * Binds the window's keys to focus the from-date picker, the table or the search field, and
     * attaches the row filter to the search field. It relies on setupUI and setupTable having set
     * these fields.
     */
    public void shortCuts() {
        WinKeysAction acttion = new WinKeysAction(frame);
        acttion.setFocusDuration(pkrFrom);
        acttion.setFocusOnTable(table);
        acttion.setFocusOnSearch(tf_Search);

        new TableRowFilter(table).filterOnKeyPress(tf_Search);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * Opening lists from the last loadAllItems, main and counter respectively, paired by index.
     */
    ArrayList<InvStock> itemList1 = new ArrayList<>();
    ArrayList<InvStock> itemList2 = new ArrayList<>();
    ArrayList<InvVoucher> sList = new ArrayList<>();
    ArrayList<InvVoucher> pList = new ArrayList<>();
    ArrayList<InvVoucher> oList = new ArrayList<>();

    DefaultTableModel model;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    InfoLayer info;

    JCheckBox chkMRPValue;

    JXDatePicker pkrFrom;
    JXDatePicker pkrTo;
    JTextField tf_Search;

    BigDecimal opeingValue;
    BigDecimal closingValue;
    double purchaseValue;
    double saleValue;
    double counterValue;
    double lostValue;

    int totalInQnty;
    int totalSaleQnty;
    int totalCounterQnty;
    int totalLostQnty;
    int totalOpenongQnty;
    int totalClosingQnty;

    /**
     * Model column positions used for every cell read and write. They must match the column order
     * of the table passed to setupTable, and ITEM_ID is the hidden first column.
     */
    private static final int ITEM_ID = 0;
    private static final int CATEGORY = 1;
    private static final int ITEM_NAME = 2;
    private static final int PACKING = 3;
    private static final int MRP = 4;
    private static final int OPSTK_MAIN = 5;
    private static final int OPSTK_CNTR = 6;
    private static final int OPSTK_TOTAL = 7;
    private static final int OPVALUE = 8;
    private static final int PURCHASE = 9;
    private static final int TRNSFR_OUT = 10;
    private static final int SALE = 11;
    private static final int SALE_VALUE = 12;
    private static final int CL_MAIN = 13;
    private static final int CL_CNTR = 14;
    private static final int CL_TOTAL = 15;
    private static final int CL_VAL = 16;

}
