/*
 * Shows breakage totals grouped by packing for a date range, one row per StockIO entry from
 * BrkgLoader.packingSummary, with summed amount, BL, LPL and quantity in labels. Setup runs in
 * order: the constructor, setupTable, setUI (which attaches the search filter and so needs the
 * table first), then shortCut. Load_All, also bound to F5, resets the totals, refills sList and
 * repopulates the table in list order, so the Enter handler can index sList by model row.
 * exportToXL writes the table's six columns to a spreadsheet.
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
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.ui.Breakage_By_ML;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.StockIO;
import px.tipple.db.pos.breakage.BrkgLoader;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Breakage__Packing {

    public Breakage__Packing(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Clears any rows the table starts with and right-aligns the numeric columns; no column is
     * hidden here.
     */
    public void setupTable(JTable table) {

        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);

        this.ts.changeHeader();
        this.ts.ClearRows();
        this.ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        this.ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(TCOL_OUT_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

    }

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

    public void Load_All() {

        ds.getFirstMillisOfDay(dt_from);
        ds.getLastMillisOfDay(dt_to);

        // Totals must be zero before populateTable, which adds each entry onto them; otherwise a
        // reload by F5 would double every sum.
        this.amount = new BigDecimal("0");
        this.bl = new BigDecimal("0");
        this.lpl = new BigDecimal("0");

        this.amount = new BigDecimal("0");
        this.qnty = 0;

        sList = new BrkgLoader().packingSummary(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        populateTable();
        setSummary();

    }

    /**
     * BL and LPL totals use four decimals here, so 2.5 shows as 2.5000, while the amount uses two.
     */
    private void setSummary() {

        this.L_TotalItem.setText(table.getRowCount() + "");
        this.L_Amount.setText(df.format(this.amount));
        this.L_Bl.setText(dff.format(this.bl));
        this.L_Lpl.setText(dff.format(this.lpl));

        this.L_Qnty.setText(sf.StrQntyBtl(this.qnty));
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
                        Load_All();
                    }
                });

        // Enter converts the selected view row to a model row and reads that index from sList,
        // which holds because rows were added in list order. The packing size and unit value go
        // with the current range to the Breakage_By_ML window.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                int row = table.convertRowIndexToModel(table.getSelectedRow());
                int size = sList.get(row).getPacking();
                int config = sList.get(row).getItemUnitValue();

                long from = ds.getFirstMillisOfDay(dt_from);
                long to = ds.getLastMillisOfDay(dt_to);

                new WindowOpener(frame).OpenDown(new Breakage_By_ML(size, config, from, to));

            }

        });

    }

    private void populateTable() {

        new TableStyle(table).ClearRows();

        for (StockIO io : sList) {

            this.amount = this.amount.add(new BigDecimal(io.getTotalAmount()));
            this.bl = this.bl.add(new BigDecimal(io.getQntyBL()));
            this.lpl = this.lpl.add(new BigDecimal(io.getQntyLPL()));

            this.qnty += io.getIoQntySubUnit();

            // Values follow the TCOL constants in order. BL and LPL cells are plain String.valueOf
            // text, not formatted with dff as the totals are.
            model.addRow(new Object[]{
                String.valueOf(io.getPacking()),
                String.valueOf(io.getItemUnitValue()),
                sf.StrQntyBtl(io.getIoQntySubUnit()),
                String.valueOf(io.getQntyBL()),
                String.valueOf(io.getQntyLPL()),
                this.df.format(io.getTotalAmount())
            });

        }

    }

    /**
     * The chooser opens in the user's home directory, and only an approved choice exports. The
     * file is always named Breakage_Packing inside the chosen directory, so exports to one
     * directory share that name. Header labels pair with table columns 0 to 5 in order.
     */
    public void exportToXL() {

        DirectoryChooser dc
                = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {

            String header[] = {"PACKING", "BTL/CASE", "QUANTITY", "BL", "LPL", "AMOUNT"};
            int[] columns = new int[]{0, 1, 2, 3, 4, 5};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Breakage_Packing")
                    .setTable(table);

            toEx.export();
        }
    }
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    DecimalFormat
            df = new DecimalFormat("0.00");
    DecimalFormat
            dff = new DecimalFormat("0.0000");
    ArrayList<StockIO> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();
    BigDecimal amount;
    BigDecimal bl;
    BigDecimal lpl;
    int qnty;

    String VCH_TYPE = "BREAKAGE";
    String IO_TYPE = "TL";

    JInternalFrame frame;
    JTable table;
    JXDatePicker dt_from, dt_to;
    DefaultTableModel model;
    JTextField TF_Search;
    JLabel L_Qnty, L_Amount, L_TotalItem, L_Bl, L_Lpl;
    DateSetter ds = new DateSetter();
    TableStyle ts;

    /**
     * Column indexes in model order, matching the addRow values in populateTable.
     */
    final static int TCOL_PAKING = 0;
    final static int TCOL_UNIT_CONFIG = 1;
    final static int TCOL_OUT_QNTY = 2;
    final static int TCOL_BL = 3;
    final static int TCOL_LPL = 4;
    final static int TCOL_OUT_AMOUNT = 5;
}
