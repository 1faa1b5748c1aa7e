/*
 * Lists breakage vouchers for a date range in a table, shows the running grand total and the row
 * count in two labels, exports chosen columns to a spreadsheet, and binds keys that open the
 * selected voucher. The caller must run setUI(JTable) and then the picker/label overload before
 * LoadDatewise or addShortCuts. Those methods read table, model, the pickers and the labels set
 * there. LoadDatewise zeroes the total, fetches the list through BrkgLoader, fills rows in
 * loadTable, then writes the counters.
 */
package px.tipple.pos.brkg.utils;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.breakage.BrkgLoader;
import px.tipple.pos.entr.ui.Entr_Brkgs;

import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__BRKG_Datewise {

    public Utils__BRKG_Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Casts the model, which assumes the table uses a DefaultTableModel. It also hides the voucher
     * id and ledger id columns; the id in column 0 is still read by the Enter shortcuts.
     */
    public void setUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);

        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_GTOTAL, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JLabel L_Invoice, JLabel L_Amount, JTextField TF_Search) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.L_Invoice = L_Invoice;
        this.L_Amount = L_Amount;
        this.TF_Search = TF_Search;

        ds.setFirstDateOfYear(dt_from);
        ds.setDateToday(dt_to);
    }

    public void LoadDatewise() {
        // Both ends are whole days: from the first millisecond of the from date to the last of the
        // to date, so the same day in both pickers covers that entire day.
        long from = ds.getFirstMillisOfDay(dt_from);
        long to = ds.getLastMillisOfDay(dt_to);
        // Zeroing here is required because loadTable only adds to the total.
        totalAmount = new BigDecimal("0");
        qnty = 0;
        list = new BrkgLoader().loadByDate(from, to);
        loadTable();
        setCounter();
    }

    private void setCounter() {
        L_Amount.setText(df.format(totalAmount));
        // The count comes from the table's rows rather than from the fetched list.
        L_Invoice.setText(table.getRowCount() + "");
    }

    public void addShortCuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnSearch(TF_Search);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, false);

        // Enter and Ctrl+Enter both open the breakage entry window for the id in column 0 of the
        // selected row, parsed as a long.
        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(frame).OpenDown(new Entr_Brkgs(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
            }
        };

        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(frame).OpenDown(new Entr_Brkgs(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
            }
        };

        // This condition fires the binding while focus is on the table or a component inside it,
        // such as a cell editor.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);
    }

    public void loadTable() {
        new TableStyle(table).ClearRows();
        if (list.size() > 0) {

            for (InvVoucherMaster item : list) {
                // Adds to the running total, so calling loadTable again without LoadDatewise's
                // reset would count the same vouchers twice.
                totalAmount = totalAmount.add(new BigDecimal(item.getGrandTotal()));
                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(item.getLongDate());
                // Values follow the TCOL order. The ledger id is stored as text and the grand
                // total as a two-decimal string, so 1234.5 becomes 1234.50.
                model.addRow(new Object[]{item.getId(), sdf.format(cl.getTimeInMillis()), item.getVoucherNo(), item.getPerFix(), item.getLedgerId() + "", item.getLedgerName(), item.getWeight(), df.format(item.getGrandTotal())});
            }
        }
    }

    public void exportToXL(JTable table) {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            // Headers pair one-to-one with the indexes below, which skip columns 0 and 4. The file
            // is named BRKG_Datewise inside the chosen directory, and the rows come from the table
            // passed in.
            String header[] = {"DATE", "VCH NO", "PREFIX", "LEDGER", "QUANTITY", "AMOUNT"};
            int[] columns = {1, 2, 3, 5, 6, 7};

            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/BRKG_Datewise").setTable(table);
            toEx.export();

        }

    }

    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    String VCH_TYPE = "BREAKAGE";
    ArrayList<InvVoucherMaster> list;
    BigDecimal totalAmount;
    int qnty;

    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    JXDatePicker dt_from, dt_to;
    JTextField TF_Search;
    JLabel L_Invoice, L_Amount;
    DefaultTableModel model;
    /**
     * Model column indexes for the rows built in loadTable; columns 0 and 4 are hidden by setUI.
     */
    int TCOL_ID = 0,
        TCOL_DATE = 1,
        TCOL_INVNO = 2,
        TCOL_CAT = 3,
        TCOL_LEDGER_ID = 4,
        TCOL_LEDGER_NAME = 5,
        TCOL_QNTY = 6,
        TCOL_GTOTAL = 7;

}
