/*
 * Builds a per-item stock statement for a chosen date range in a Swing table, split into opening,
 * purchase, sale and closing sections. Each section holds a bottle count plus MRP, VAT, ADV, TPF,
 * BL and LPL amounts, each got by multiplying that count by per-bottle rates kept in hidden
 * columns. The table is the shared state. loadAllItems seeds one row per item; loadOpening, LoadIO
 * and loadClosing then read and write cells by column index, cleanUP drops rows without movement,
 * and writeJSON dumps the remaining rows to a file. setupTable, setupUI and setTableFilter store
 * the table, style helper, pickers, info layer and search field that loadByDate and shortCuts
 * later use, so they must run first.
 */
package px.tipple.pos.excise.assam;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.FileRW;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.json.JSONArray;
import org.json.JSONObject;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.StockIO_StatementLoader;
import px.tipple.db.inv.stockio.StockIO_ItemSummary;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Utils__Excise_TransactionStatement {

    public Utils__Excise_TransactionStatement(JInternalFrame frame) {

        this.frame = frame;

    }

    /**
     * Hides columns 0, 3, 4 and 6–10 (id, sub-unit value, per-bottle BL, LPL, VAT, ADV, fee and
     * base opening), which only feed the calculations below. It leaves name, packing, MRP and the
     * numeric section columns 11–38 visible and right-aligned.
     */
    public void setupTable(JTable table) {

        this.table = table;

        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.HideColumn(3);
        ts.HideColumn(4);
        ts.HideColumn(6);
        ts.HideColumn(7);
        ts.HideColumn(8);
        ts.HideColumn(9);
        ts.HideColumn(10);
        ts.cellAlign(11, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(13, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(14, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(15, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(16, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(17, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(18, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(19, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(20, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(21, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(22, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(23, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(24, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(25, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(26, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(27, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(28, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(29, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(30, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(31, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(32, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(33, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(34, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(35, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(36, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(37, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(38, ts.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();

    }

    /**
     * Seeds both pickers with the bounds from Duration.thisMonth() and creates the info layer
     * whose message loadAllItems and loadByDate update, so this must run before either of them.
     */
    public void setupUI(JXDatePicker dtFrom, JXDatePicker dtTo) {
        pkrFrom = dtFrom;
        pkrTo = dtTo;

        long[] du = Duration.thisMonth();

        pkrFrom.setDateInMillis(du[0]);
        pkrTo.setDateInMillis(du[1]);

        info = new InfoLayer(frame, true).build("Please wait...");

    }

    public void setupUI(JCheckBox chkMRPValue) {
        this.chkMRPValue = chkMRPValue;
    }

    /**
     * Adds one row per item from getOpeningList. The per-bottle rates go in columns 3–10 and "0"
     * goes in every section column 11–38, so a later pass that finds no matching voucher leaves
     * zeros behind. An empty list leaves the table empty, and the passes in loadByDate then loop
     * over no rows. An exception while adding rows is only printed, and the rows added before it
     * stay.
     */
    public void loadAllItems() {
        ts.clearRows();

        // The results of these two calls are not used here; loadByDate reads the same bounds
        // itself.
        ds.getFirstMillisOfDay(pkrFrom);
        ds.getLastMillisOfDay(pkrTo);

        info.setMessage("Loading list of items. Please wait...");
        itemList = new StockIO_StatementLoader().getOpeningList();

        if (itemList.isEmpty()) {
            return;
        }

        try {
            for (InvStock item : itemList) {

                // Element order must match the column constants at the end of the class; BL sits
                // at 4, MRP at 5 and LPL at 6.
                model.addRow(new Object[]{
                    String.valueOf(item.getInvId()), //0
                    item.getItemName(),//1
                    String.valueOf(item.getPacking()),//2
                    String.valueOf(item.getSubUnitValue()),//3

                    String.valueOf(item.getBlPerBtls()),//4

                    Decimals.get2(item.getMrp()),//5
                    String.valueOf(item.getLplPerBtls()),//6

                    Decimals.get2(item.getVat()),//7
                    Decimals.get2(item.getAdv()),//8
                    Decimals.get2(item.getFee()),//9

                    String.valueOf(item.getOpeningStock()),//10

                    "0",//11
                    "0",//12
                    "0",//13
                    "0",//14
                    "0",//15
                    "0",//16
                    "0",//17

                    "0",//18
                    "0",//19
                    "0",//20
                    "0",//21
                    "0",//22
                    "0",//23
                    "0",//24

                    "0",//25
                    "0",//26
                    "0",//27
                    "0",//28
                    "0",//29
                    "0",//30
                    "0",//31

                    "0",//32
                    "0",//33
                    "0",//34
                    "0",//35
                    "0",//36
                    "0",//37
                    "0",//38
                    
                });
            }
        } catch (Exception ex) {

            System.out.println("Err: " + ex.toString());

        }

    }

    /**
     * Full refresh, also bound to F5. The order matters: the opening and the purchase and sale
     * cells must be filled before loadClosing reads them, and cleanUP runs last so it judges the
     * finished rows. TF_Search must already be set by setTableFilter, because the current search
     * text is reapplied at the end.
     */
    public void loadByDate() {

        loadAllItems();
        // JTable.getRowCount() counts rows in view, so without this reset a search left from an
        // earlier run could keep items out of the passes below.
        new TableRowFilter(table).filter("");

        long dateFrom = ds.getFirstMillisOfDay(pkrFrom);
        long dateTo = ds.getLastMillisOfDay(pkrTo);

        info.setMessage("Loading sales. Please wait...");
        sList = new StockIO_ItemSummary().getSaleSummary(dateFrom, dateTo);

        info.setMessage("Loading purchase. Please wait...");
        pList = new StockIO_ItemSummary().getPurchaseSummary(dateFrom, dateTo);

        info.setMessage("Loading previous opening. Please wait...");
        // The opening is asked for with the start bound only; loadOpening adds it to each item's
        // base opening from column 10.
        oList = new StockIO_ItemSummary().getOpening(dateFrom);

        loadOpening();
        LoadIO();
        loadClosing();
        cleanUP();
        new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());

    }

    /**
     * For each row, adds the matching oList quantity to the base opening in column 10 and prices
     * the sum at the row's per-bottle rates. For example, a base of 10 bottles plus 5 from oList
     * gives 15, and at MRP 120 the opening value is 15 × 120 = 1800, written through Decimals.get2
     * (BL and LPL go through get3). Rows with no oList entry keep the "0" cells from loadAllItems.
     */
    private void loadOpening() {

        int rowCount = table.getRowCount();

        for (int i = 0; i < rowCount; i++) {

            long itemId = ts.getLong(i, ITEM_ID);
            int qnty = ts.getInt(i, I_OPENING);

            double mrp = ts.getDouble(i, MRP);
            double vat = ts.getDouble(i, VAT_IN_BTL);
            double adv = ts.getDouble(i, ADV_IN_BTL);
            double fee = ts.getDouble(i, FEE_IN_BTL);

            double bl = ts.getDouble(i, BL_IN_BTL);
            double lpl = ts.getDouble(i, LPL_IN_BTL);

            for (InvVoucher v : oList) {

                // If oList holds more than one entry with this item id, each one recomputes from
                // the same base qnty, so the last match is what stays in the row.
                if (v.getItemId() == itemId) {
                    int opQ = qnty + v.getQntyInBtls();
                    double mrpValue = (opQ * mrp);
                    double vatValue = (opQ * vat);
                    double advValue = (opQ * adv);
                    double feeValue = (opQ * fee);

                    double blValue = opQ * bl;
                    double lplValue = opQ * lpl;

                    table.setValueAt(String.valueOf(opQ), i, OP_QNTY);
                    table.setValueAt(Decimals.get2(mrpValue), i, OP_VAL);
                    table.setValueAt(Decimals.get2(vatValue), i, OP_VAT);
                    table.setValueAt(Decimals.get2(advValue), i, OP_ADV);
                    table.setValueAt(Decimals.get2(feeValue), i, OP_TPF);
                    table.setValueAt(Decimals.get3(blValue), i, OP_BL);
                    table.setValueAt(Decimals.get3(lplValue), i, OP_LPL);

                }
            }

        }

    }

    /**
     * Fills the purchase section from pList and then the sale section from sList, in two separate
     * passes that use the same arithmetic: bottle count times each per-bottle rate. For example,
     * 24 bottles bought at a VAT of 12.50 per bottle gives P_VAT = 24 × 12.50 = 300. Rows with no
     * matching voucher keep their zeros.
     */
    private void LoadIO() {
        totalInQnty = 0;
        totalSaleQnty = 0;
        totalCounterQnty = 0;
        totalLostQnty = 0;

        int rowCount = table.getRowCount();

        for (int i = 0; i < rowCount; i++) {

            long itemId = ts.getLong(i, ITEM_ID);

            double mrp = ts.getDouble(i, MRP);
            double vat = ts.getDouble(i, VAT_IN_BTL);
            double adv = ts.getDouble(i, ADV_IN_BTL);
            double fee = ts.getDouble(i, FEE_IN_BTL);

            double bl = ts.getDouble(i, BL_IN_BTL);
            double lpl = ts.getDouble(i, LPL_IN_BTL);

            for (InvVoucher io : pList) {

                // A later match for the same item overwrites an earlier one rather than adding to
                // it.
                if (itemId == io.getItemId()) {
                    int qnty = io.getQntyInBtls();
                    double mrpValue = (qnty * mrp);
                    double vatValue = (qnty * vat);
                    double advValue = (qnty * adv);
                    double feeValue = (qnty * fee);

                    double blValue = qnty * bl;
                    double lplValue = qnty * lpl;

                    // The quantity cell receives the voucher's int itself, while every other cell
                    // here gets a formatted string; loadClosing reads it back through ts.getInt.
                    table.setValueAt(io.getQntyInBtls(), i, P_QNTY);
                    table.setValueAt(Decimals.get2(mrpValue), i, P_VAL);
                    table.setValueAt(Decimals.get3(blValue), i, P_BL);
                    table.setValueAt(Decimals.get3(lplValue), i, P_LPL);

                    table.setValueAt(Decimals.get2(vatValue), i, P_VAT);
                    table.setValueAt(Decimals.get2(advValue), i, P_ADV);
                    table.setValueAt(Decimals.get2(feeValue), i, P_TPF);

                }
            }

        }

        for (int i = 0; i < rowCount; i++) {

            long itemId = ts.getLong(i, ITEM_ID);

            double mrp = ts.getDouble(i, MRP);
            double vat = ts.getDouble(i, VAT_IN_BTL);
            double adv = ts.getDouble(i, ADV_IN_BTL);
            double fee = ts.getDouble(i, FEE_IN_BTL);

            double bl = ts.getDouble(i, BL_IN_BTL);
            double lpl = ts.getDouble(i, LPL_IN_BTL);
            
            for (InvVoucher io : sList) {

                if (itemId == io.getItemId()) {
                    int qnty = io.getQntyInBtls();
                    double mrpValue = (qnty * mrp);
                    double vatValue = (qnty * vat);
                    double advValue = (qnty * adv);
                    double feeValue = (qnty * fee);

                    double blValue = qnty * bl;
                    double lplValue = qnty * lpl;

                    table.setValueAt(io.getQntyInBtls(), i, S_QNTY);
                    table.setValueAt(Decimals.get2(mrpValue), i, S_VAL);
                    table.setValueAt(Decimals.get3(blValue), i, S_BL);
                    table.setValueAt(Decimals.get3(lplValue), i, S_LPL);
                    
                    table.setValueAt(Decimals.get2(vatValue), i, S_VAT);
                    table.setValueAt(Decimals.get2(advValue), i, S_ADV);
                    table.setValueAt(Decimals.get2(feeValue), i, S_TPF);

                }
            }

        }

    }

    /**
     * Closing bottles = opening + purchase − sale, worked out for every row and priced at the same
     * per-bottle rates. For example, opening 15, purchase 24 and sale 30 give 9, which at MRP 120
     * is a closing value of 1080. Nothing clamps the result, so sales above stock produce a
     * negative closing and negative amounts.
     */
    private void loadClosing() {

        int rowCount = table.getRowCount();

        for (int i = 0; i < rowCount; i++) {

            // These reads depend on loadOpening and LoadIO having run first; otherwise they only
            // see the "0" seed values.
            int opQnty = ts.getInt(i, OP_QNTY);
            int inQnty = ts.getInt(i, P_QNTY);
            int ouQnty = ts.getInt(i, S_QNTY);

            int clQnty = (opQnty + inQnty) - ouQnty;

            double mrp = ts.getDouble(i, MRP);
            double vat = ts.getDouble(i, VAT_IN_BTL);
            double adv = ts.getDouble(i, ADV_IN_BTL);
            double fee = ts.getDouble(i, FEE_IN_BTL);

            double bl = ts.getDouble(i, BL_IN_BTL);
            double lpl = ts.getDouble(i, LPL_IN_BTL);

            double mrpValue = (clQnty * mrp);
            double vatValue = (clQnty * vat);
            double advValue = (clQnty * adv);
            double feeValue = (clQnty * fee);

            double blValue = clQnty * bl;
            double lplValue = clQnty * lpl;

            table.setValueAt(String.valueOf(clQnty), i, CL_QNTY);
            table.setValueAt(Decimals.get2(mrpValue), i, CL_VAL);
            
            table.setValueAt(Decimals.get3(blValue), i, CL_BL);
            table.setValueAt(Decimals.get3(lplValue), i, CL_LPL);
            
            table.setValueAt(Decimals.get2(vatValue), i, CL_VAT);
            table.setValueAt(Decimals.get2(advValue), i, CL_ADV);
            table.setValueAt(Decimals.get2(feeValue), i, CL_TPF);

        }

    }

    /**
     * Removes each row whose purchase and sale quantities add to zero. Items that only have
     * opening stock and no movement in the range are therefore dropped, even when their closing
     * stock is not zero.
     */
    private void cleanUP() {

        model = (DefaultTableModel) table.getModel();
        int rows = table.getRowCount();

        // Walking from the last row down keeps the indices of rows not yet visited unchanged after
        // a removal, whereas a forward loop would skip the row that follows each removed one.
        for (int i = rows - 1; i > -1; i--) {
            int in = ts.getInt(i, P_QNTY);
            int out = ts.getInt(i, S_QNTY);

            int total = in + out;

            if (total == 0) {
                // removeRow takes a model index while i counts rows in view, so this relies on the
                // filter reset in loadByDate to make view row i the same as model row i.
                model.removeRow(i);
            }

        }

        model.fireTableDataChanged();

    }

    /**
     * Stores the field for loadByDate and shortCuts, and on each key release filters the rows by
     * the upper-cased text. The down arrow instead moves focus into the table and selects its
     * first row.
     */
    public void setTableFilter(JTextField tf) {

        TF_Search = tf;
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
     * Binds F5 to a full reload and registers the date picker, table and search field as focus
     * targets with WinKeysAction. setupUI and setTableFilter must therefore have run first.
     */
    public void shortCuts() {

        WinKeysAction acttion = new WinKeysAction(frame);
        acttion.setFocusDuration(pkrFrom);
        acttion.setFocusOnTable(table);
        acttion.setFocusOnSearch(TF_Search);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loadByDate();
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                    }
                });

    }
    
    /**
     * Builds one JSON object per table row holding the company id, item id, name, packing and all
     * 28 section cells, read through ts.getString. It then writes the array text to excize.json
     * through FileRW.
     */
    public void writeJSON(){
        JSONArray arr = new JSONArray();
        for(int i =0;i<table.getRowCount();i++){
             JSONObject json = new JSONObject();
            json.put("company_id",Application.getCompany().getId());
            json.put("item_id",ts.getLong(i,ITEM_ID));
            json.put("item_name",ts.getString(i,ITEM_NAME));
            json.put("size",ts.getString(i,PACKING));
            
            json.put("opening_qnty",ts.getString(i,OP_QNTY));
            json.put("opening_value",ts.getString(i,OP_VAL));
            json.put("opening_vat",ts.getString(i,OP_VAT));
            json.put("opening_adv",ts.getString(i,OP_ADV));
            json.put("opening_tpf",ts.getString(i,OP_TPF));
            json.put("opening_bl",ts.getString(i,OP_BL));
            json.put("opening_lpl",ts.getString(i,OP_LPL));
            
            json.put("purchase_qnty",ts.getString(i, P_QNTY));
            json.put("purchase_value",ts.getString(i, P_VAL));
            json.put("purchase_vat",ts.getString(i, P_VAT));
            json.put("purchase_adv",ts.getString(i, P_ADV));
            json.put("purchase_tpf",ts.getString(i, P_TPF));
            json.put("purchase_bl",ts.getString(i, P_BL));
            json.put("purchase_lpl",ts.getString(i, P_LPL));
            

            json.put("sale_qnty",ts.getString(i, S_QNTY));
            json.put("sale_value",ts.getString(i, S_VAL));
            json.put("sale_vat",ts.getString(i, S_VAT));
            json.put("sale_adv",ts.getString(i, S_ADV));
            json.put("sale_tpf",ts.getString(i, S_TPF));
            json.put("sale_bl",ts.getString(i, S_BL));
            json.put("sale_lpl",ts.getString(i, S_LPL));

            json.put("closing_qnty",ts.getString(i, CL_QNTY));
            json.put("closing_value",ts.getString(i, CL_VAL));
            json.put("closing_vat",ts.getString(i, CL_VAT));
            json.put("closing_adv",ts.getString(i, CL_ADV));
            json.put("closing_tpf",ts.getString(i, CL_TPF));
            json.put("closing_bl",ts.getString(i,CL_BL));
            json.put("closing_lpl",ts.getString(i,CL_LPL));
            
            
            arr.put(json);
        }
        FileRW fw = new FileRW("excize.json");
        fw.write(arr.toString());
        
    }

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    /**
     * itemList holds the opening list; sList, pList and oList hold the summaries fetched by
     * loadByDate and matched to rows by item id in loadOpening and LoadIO.
     */
    ArrayList<InvStock> itemList = new ArrayList<>();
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

    JTextField TF_Search;

    JTextField TF_OpQnty;
    JTextField TF_OpValue;
    JTextField TF_Purchase;
    JTextField TF_PurchaseValue;
    JTextField TF_Closing;
    JTextField TF_ClosingValue;
    JTextField TF_Sale;
    JTextField TF_SaleValue;
    JTextField TF_Counter;
    JTextField TF_CounterValue;
    JTextField TF_Lost;
    JTextField TF_LostValue;

    DateSetter ds = new DateSetter();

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
     * Column indices into the table model. They must stay in step with the Object[] built in
     * loadAllItems, and the table needs columns up to 38.
     */
    private static final int ITEM_ID = 0;
    private static final int ITEM_NAME = 1;
    private static final int PACKING = 2;
    private static final int BTL_PER_CASE = 3;
    private static final int BL_IN_BTL = 4;
    private static final int LPL_IN_BTL = 6;
    private static final int MRP = 5;
    private static final int VAT_IN_BTL = 7;
    private static final int ADV_IN_BTL = 8;
    private static final int FEE_IN_BTL = 9;
    private static final int I_OPENING = 10;

    /**
     * Each section (opening, purchase P_, sale S_, closing CL_) uses seven adjacent columns in the
     * order quantity, MRP value, VAT, ADV, TPF, BL, LPL. setupTable right-aligns all 28 of them
     * and writeJSON exports them under matching keys.
     */
    private static final int OP_QNTY = 11;
    private static final int OP_VAL = 12;
    private static final int OP_VAT = 13;
    private static final int OP_ADV = 14;
    private static final int OP_TPF = 15;
    private static final int OP_BL = 16;
    private static final int OP_LPL = 17;

    private static final int P_QNTY = 18;
    private static final int P_VAL = 19;
    private static final int P_VAT = 20;
    private static final int P_ADV = 21;
    private static final int P_TPF = 22;
    private static final int P_BL = 23;
    private static final int P_LPL = 24;



    private static final int S_QNTY = 25;
    private static final int S_VAL = 26;
    private static final int S_VAT = 27;
    private static final int S_ADV = 28;
    private static final int S_TPF = 29;
    private static final int S_BL = 30;
    private static final int S_LPL = 31;


    private static final int CL_QNTY = 32;
    private static final int CL_VAL = 33;
    private static final int CL_VAT = 34;
    private static final int CL_ADV = 35;
    private static final int CL_TPF = 36;
    private static final int CL_BL = 37;
    private static final int CL_LPL = 38;
    
}
