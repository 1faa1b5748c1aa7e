/*
 * Reports breakage stock movements in one godown over a date range, selected by size and config
 * rather than by item, with a filtered table, totals and Excel export. setupTable must run before
 * setUI, which wires the search filter to the table, and both before LoadByDate and shortCut.
 * LoadByDate zeroes the totals, loads rows with loadItem_IO_By_ML, PopulateTable adds the rows and
 * sums quantity and amount, and setSummary shows the results. Pressing Enter opens the breakage
 * entry for the master id in hidden column 1.
 */
package pos.report.stockio.util;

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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Loader;
import px.tipple.db.models.StockIO;
import px.tipple.pos.entr.ui.Entr_Brkgs;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Breakage__By__ML {

    public Breakage__By__ML(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Hides the two id columns and right-aligns the quantity and amount columns at indexes 5 and
     * 6.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.HideColumn(0);//ID
        ts.HideColumn(1);//Invoice Id 
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel L_TotalItem, JLabel L_Total_Amount, JLabel L_Qnty) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.TF_Search = TF_Search;
        this.L_TotalItem = L_TotalItem;
        this.L_Amount = L_Total_Amount;
        this.L_Qnty = L_Qnty;
        // The start date defaults to the first date of the year and the end date to today; typing
        // in the search field filters the visible rows.
        ds.setFirstDateOfYear(dt_from);
        ds.setDateToday(dt_to);
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
    }

    /**
     * Resets qnty and amount first, since PopulateTable adds onto them; size and config go
     * straight to the loader along with the godown and the BREAKAGE type.
     */
    public void LoadByDate(long godown, int size, int config) {
        long from = ds.getFirstMillisOfDay(dt_from);
        long to = ds.getLastMillisOfDay(dt_to);
        qnty = 0;
        amount = new BigDecimal("0");
        sList = new Stock_IO_Loader().loadItem_IO_By_ML(from, to, size, config, godown, VCH_TYPE);
        PopulateTable();
        setSummary();
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Column 1 holds the master id written by PopulateTable; the row index is a view
                // index, which matches what getValueAt expects even while rows are filtered.
                long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
                new WindowOpener(frame).OpenDown(new Entr_Brkgs(masterId));
            }
        });

    }

    private void setSummary() {
        // Row count, amount with two decimals, and quantity converted by StrQntyBtl from the
        // summed sub-units.
        L_TotalItem.setText(table.getRowCount() + "");
        L_Amount.setText(df.format(amount));
        L_Qnty.setText(sf.StrQntyBtl(qnty));
    }

    public void PopulateTable() {
        ts.ClearRows();
        // An empty result leaves the table cleared and the labels showing zero totals.
        if (sList.size() == 0) {
            return;
        }

        for (StockIO item : sList) {
            Calendar cl = Calendar.getInstance();
            cl.setTimeInMillis(item.getLongDate());
            // Running sums: two rows with sub-unit quantities 3 and 2 give qnty 5 before
            // formatting.
            qnty += item.getQntySubUnit();
            amount = amount.add(new BigDecimal(item.getTotalAmount()));
            // Cell order must stay id, master id, date, voucher number, ledger, quantity, amount
            // so that the hidden columns, alignment and export indexes line up.
            model.addRow(new Object[]{
                item.getId(),
                item.getMasterId(),//1
                sdf.format(cl.getTimeInMillis()),
                item.getVchNo(),
                item.getLedgerName(),
                sf.StrQntyBtl(item.getQntySubUnit()),//5
                df.format(item.getTotalAmount()),});
        }
    }

    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        // Only a return value of 0 goes on to export.
        if (retValue == 0) {
            String[] header = new String[]{"DATE", "VCH NO", "LEDGER", "QUANTITY", "AMOUNT"};
            // The headers map in order onto model columns 2 to 6; the output is named
            // Breakage_By_ML inside the chosen directory.
            int[] columns = new int[]{2, 3, 4, 5, 6};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/" + "Breakage_By_ML")
                    .setTable(table);
            toEx.export();

        }

    }

    //For DB
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    String IO_TYPE = "TL";
    String VCH_TYPE = "BREAKAGE";
    ArrayList<StockIO> sList = new ArrayList<>();
    /**
     * Null until LoadByDate sets it to zero; qnty holds the summed sub-unit quantity.
     */
    BigDecimal amount;
    int qnty;
    //For Ui
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    JXDatePicker dt_from, dt_to;
    JTextField TF_Search;
    JLabel L_Qnty, L_Amount, L_TotalItem;
    DefaultTableModel model;

}
