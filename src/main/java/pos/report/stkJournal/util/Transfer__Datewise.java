/*
 * Lists TRANSFER-OUT vouchers for a date range in a table and opens the selected voucher in a
 * stock journal entry window when Enter is pressed. setUI(JTable) has to run first, because the
 * model and tStyle it sets up are used by Load_ByDate and shortCut; setUI with the pickers must
 * come before Load_ByDate, which reads them. Load_ByDate fetches matching masters through
 * MasterList, and setTableItems clears and refills the rows, writing each parent id into the
 * hidden column that the Enter key reads.
 */
package pos.report.stkJournal.util;

import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterList;
import px.tipple.pos.entr.ui.Entr_StockJournal;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Transfer__Datewise {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;

    public Transfer__Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    //First call to setup other UI
    public void setUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.HideColumn(TCOL_ID);
        tStyle.autoResize();
    }

    /**
     * Presets the range to the current month: element 0 of Duration.thisMonth becomes the start
     * and element 1 the end.
     */
    public void setUI(JXDatePicker pkFrom, JXDatePicker pkTo) {
        this.pkrFrom = pkFrom;
        this.pkrTo = pkTo;

        long[] month = Duration.thisMonth();
        pkrFrom.setDateInMillis(month[0]);
        pkrTo.setDateInMillis(month[1]);
    }

    public void Load_ByDate() {
        // The start is the first millisecond of the From day and the end the last millisecond of
        // the To day, so picking the same date in both loads that whole day.
        long from = DatePkrs.getFirstMillis(pkrFrom);
        long to = ds.getLastMillisOfDay(pkrTo);

        list = new MasterList().byVchType(VOUCHER_TYPE, from, to).get();
        setTableItems();

    }

    public void shortCut() {
        TableKeysAction tKey = new TableKeysAction(table);

        tKey.onENTER(() -> {
            // The hidden TCOL_ID column holds the parent id that setTableItems stored as a string.
            long id = tStyle.getLong(table.getSelectedRow(), TCOL_ID);
            new WindowOpener(frame).OpenDown(new Entr_StockJournal(id));
        });
    }

    private void setTableItems() {
        tStyle.clearRows();

        for (InvVoucherMaster item : list) {
            // Cell order must match the TCOL_ indexes; the category cell is always the fixed text
            // shown here, and the weight fills the TCOL_GTOTAL column.
            model.addRow(new Object[]{
                String.valueOf(item.getParentId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                "FROM MAIN TO STORE",
                item.getWeight(),});
        }

    }    

    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    JXDatePicker pkrFrom, pkrTo;

    String VOUCHER_TYPE = "TRANSFER-OUT";

    //For table
    int TCOL_ID = 0,
            TCOL_DATE = 1,
            TCOL_INVNO = 2,
            TCOL_CATEGORY = 3,
            TCOL_GTOTAL = 4;

}
