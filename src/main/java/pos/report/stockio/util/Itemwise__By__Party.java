/*
 * Lists voucher lines for one item and one ledger within a date range, one row per InvVoucher,
 * with totals for item value, levy, fee, tax, grand total and quantity. The item id is fixed at
 * construction, while each loadBy_Date call replaces the ledger id. The voucher type defaults to
 * PURCHASE unless setVoucherType changes it before loading. Once the table, pickers and labels are
 * bound, loadBy_Date fetches through VchItem_ByParty, resets the totals, fills the table and
 * writes the totals. Enter opens the selected row's voucher, and exportToXL saves the visible data
 * columns to a spreadsheet.
 */
package pos.report.stockio.util;

import com.peasx.desktop.utils.files.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.vchitem.VchItem_ByParty;
import px.tipple.pos.entr.ui.Entr_P;

import uiAction.table.TableKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Itemwise__By__Party {

    public Itemwise__By__Party(JInternalFrame frame, long itemId, long ledgerId) {
        this.frame = frame;
        this.itemId = itemId;
        this.ledgerId = ledgerId;
    }

    public void setupTable(JTable table) {

        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();

        // Row id and master id stay in the model as hidden columns; the Enter handler reads the
        // master id back from the table.
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_MASTER_ID);

        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setVoucherType(String vchType) {
        this.VCH_TYPE = vchType;
    }

    /**
     * Presets the range to the first date of the year through today; the search field is only
     * stored here.
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JTextField TF_Search) {
        this.dt_from = dateFrom;
        this.dt_to = dateTo;
        this.TF_Search = TF_Search;
        ds.setFirstDateOfYear(dateFrom);
        ds.setDateToday(dateTo);
    }

    public void setUI(JLabel L_Item_Total, JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat, JLabel L_Billed, JLabel L_GrandTotal, JLabel L_ItemCount, JLabel L_Qnty) {
        this.L_Item_Total = L_Item_Total;
        this.L_Adv_Lavy = L_Adv_Lavy;
        this.L_Fee = L_Fee;
        this.L_Vat = L_Vat;
        this.L_Billed = L_GrandTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_ItemCount = L_ItemCount;
        this.L_Qnty = L_Qnty;
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);

        // Enter reads the master id cell of the selected row, turns the stored value into text and
        // parses it as a long. It then opens the entry window for that voucher on the frame's
        // desktop pane.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_MASTER_ID).toString());
                new WindowOpener().open(frame.getDesktopPane(), new Entr_P(masterId));

            }

        });
    }

    /**
     * Each money total is written with two decimals. The item count is the table's view row count,
     * and quantity is the summed sub-unit count rendered by StockFactory.
     */
    private void setTotal() {

        L_Item_Total.setText(df.format(itemTotal));
        L_Adv_Lavy.setText(df.format(advLavy));
        L_Fee.setText(df.format(fee));
        L_Vat.setText(df.format(vat));
        L_GrandTotal.setText(df.format(grandTotal));
        L_ItemCount.setText(table.getRowCount() + "");
        L_Qnty.setText(sf.StrQntyBtl(qnty));
    }

    /**
     * The ledger id argument replaces the constructor's value for this and later loads. Totals
     * restart at 0.00 because loadTable adds each line onto them.
     */
    public void loadBy_Date(long ledgerId) {

        this.ledgerId = ledgerId;

        sList = new VchItem_ByParty().byItemAndLedger(VCH_TYPE, itemId, ledgerId, ds.getFirstMillisOfDay(dt_from),
                ds.getLastMillisOfDay(dt_to));

        itemTotal = new BigDecimal("0.00");
        advLavy = new BigDecimal("0.00");
        fee = new BigDecimal("0.00");
        vat = new BigDecimal("0.00");
        grandTotal = new BigDecimal("0.00");
        qnty = 0;

        this.loadTable();
        this.setTotal();

    }

    public void exportToXL() {

        DirectoryChooser dc
                = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {

            // Headers pair with table columns 2 to 11, leaving out the hidden id and master id.
            // The current epoch milliseconds go into the file name, so repeated exports to one
            // directory get distinct names.
            String header[] = {"DATE", "INVOICE NO", "LEDGER NAME", "QNTY", "RATE", "BILL AMOUNT", "DISCOUNT", "FEE", "TAX AMOUNT", "GRAND TOTAL"};
            int[] columns = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Sale_Itemwise_By_Party_" + System.currentTimeMillis())
                    .setTable(table);

            toEx.export();

        }
    }

    private void loadTable() {

        new TableStyle(table).ClearRows();

        // With no lines the table stays empty, and the totals keep the zeros set by loadBy_Date,
        // which setTotal then shows.
        if (sList.isEmpty()) {
            return;
        }

        for (InvVoucher item : sList) {

            this.itemTotal = this.itemTotal.add(new BigDecimal(item.getProductValue()));
            this.advLavy = this.advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            this.fee = this.fee.add(new BigDecimal(item.getFees()));
            this.vat = this.vat.add(new BigDecimal(item.getVatAmount()));
            this.grandTotal = this.grandTotal.add(new BigDecimal(item.getTotalAmount()));
            this.qnty += item.getIoQntySubUnit();

            // Values follow the TCOL constants in order. The rate cell divides the price per unit
            // by the item's unit value, so a price of 1200 with a unit value of 12 shows 100.00.
            model.addRow(new Object[]{
                item.getId(),
                item.getMasterId(),
                ds.LongToStrDate(item.getLongDate()),
                item.getVchNo(),
                item.getLedgerName(),
                sf.StrQntyBtl(item.getIoQntySubUnit()),
                df.format(item.getPricePerUnit() / item.getItemUnitValue()),
                df.format(item.getProductValue()),
                df.format(item.getAdvLavyAmount()),
                df.format(item.getFees()),
                df.format(item.getVatAmount()),
                df.format(item.getTotalAmount())
            });
        }
        model.fireTableDataChanged();
    }

    /**
     * Column indexes in model order, used by setupTable for hiding and alignment and by the Enter
     * handler for the master id.
     */
    short TCOL_ID = 0;
    short TCOL_MASTER_ID = 1;
    short TCOL_DATE = 2;
    short TCOL_INV_NO = 3;
    short TCOL_LEDGER_NAME = 4;
    short TCOL_QNTY = 5;
    short TCOL_PRICE = 6;
    short TCOL_ITEM_TOTAL = 7;
    short TCOL_ADV = 8;
    short TCOL_FEE = 9;
    short TCOL_VAT = 10;
    short TCOL_TOTAL = 11;

    JLabel L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_LedgerBalance, L_ItemCount, L_Qnty;
    BigDecimal itemTotal;
    BigDecimal advLavy;
    BigDecimal fee;
    BigDecimal vat;
    BigDecimal grandTotal;
    int qnty;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from, dt_to;

    String VCH_TYPE = "PURCHASE";
    long itemId = 0;
    long ledgerId = 0;
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucher> sList = new ArrayList<>();
    StockFactory sf = new StockFactory();
    JTextField TF_Search;

}
