/*
 * Builds a purchase report grouped by packing size for a date range: it loads purchase rows for
 * the chosen period, shows one table row per entry, and fills labels with totals for bottles, BL
 * and LPL. The constructor, setupTable and setupUI must all run before Load_All, shortCuts or
 * setTableFilter, because those read the frame, table, model, pickers and labels stored here.
 * Load_All clears the running totals, PopulateTable adds to them row by row, and setSummary shows
 * them and then clears them again. The shown table can also be exported to a spreadsheet.
 */
package px.tipple.pos.excise.utils;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.Decimals;

import inventory.reports.stockio.ui.Stock_IO_Filter_Size;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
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
import px.tipple.db.pos.stockio.ItemSize;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Excise_I_Packing {

	public Utils__Excise_I_Packing(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Keeps the table and casts its model to DefaultTableModel, so the table must have been built
	 * with that model type or the cast fails. It clears any existing rows and aligns the numeric
	 * columns to the right.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);
	}

	/**
	 * Only stores references. The date pickers give the report period, and the labels receive the
	 * totals that setSummary writes.
	 */
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel TF_OutwardQnty,
			JLabel TF_OutwardBL, JLabel TF_OutwardLPL, JLabel LTotalItem) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		this.TF_OutwardQnty = TF_OutwardQnty;
		this.TF_OutwardBL = TF_OutwardBL;
		this.TF_OutwardLPL = TF_OutwardLPL;
		this.LTotalItem = LTotalItem;
	}

	/**
	 * Reads the period from the two pickers, fetches purchase entries for it, rebuilds the rows,
	 * then shows the totals. The totals are reset first, so each load counts only its own rows.
	 */
	public void Load_All() {
		long[] period = DatePkrs.getPeriod(dt_from, dt_to);
		outBl = new BigDecimal("0");
		outLPL = new BigDecimal("0");
		outQnty = 0;
		sList = new ItemSize().getPurchase(period);
		PopulateTable();
		setSummary();

	}

	/**
	 * Writes the accumulated totals, plus the view's row count, into the labels. It then sets the
	 * totals back to zero, so a later load that skips Load_All's reset still starts from zero.
	 */
	private void setSummary() {

		TF_OutwardQnty.setText(sf.StrQntyBtl(this.outQnty));
		TF_OutwardBL.setText(dff.format(outBl));
		TF_OutwardLPL.setText(dff.format(outLPL));
		LTotalItem.setText(table.getRowCount() + "");

		outBl = new BigDecimal("0");
		outLPL = new BigDecimal("0");
		outQnty = 0;
	}

	/**
	 * Adds exactly one model row per list entry, in list order, after clearing. The Enter handler
	 * relies on this to map a model row index straight back into sList. With an empty list the
	 * table is left empty and all totals stay zero.
	 */
	private void PopulateTable() {
		ts.clearRows();
		if (sList.isEmpty()) {
			return;
		}
		for (InvVoucher item : sList) {

			// Each row's BL, LPL and bottle count are added to the running totals. For example,
			// rows with BL 1.5 and 0.75 give a total of 2.25, which dff shows as "2.250".
			outBl = outBl.add(new BigDecimal(item.getQntyBl()));
			outLPL = outLPL.add(new BigDecimal(item.getQntyLpl()));
			outQnty += item.getQntyInBtls();

			model.addRow(new Object[] { String.valueOf(item.getPacking()), String.valueOf(item.getItemUnitValue()),
					item.getQntyInBtls() + " BTLS", Decimals.get3(item.getQntyBl()),
					Decimals.get3(item.getQntyLpl()) });

		}
	}

	/**
	 * Asks for a directory and writes columns 0 to 4 under the given headers to a file named
	 * Excise_I_Packing inside it. If the dialog is cancelled, nothing is written.
	 */
	public void exportToXL() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = { "PACKING", "BTL/CASE", "INWARD QNTY", "INWARD BL", "INWARD LPL" };
			int[] columns = { 0, 1, 2, 3, 4 };

			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Excise_I_Packing").setTable(table);
			toEx.export();

		}
	}

	/**
	 * Binds F5 to reload the report and Enter on the table to open a stock window for the selected
	 * packing.
	 */
	public void shortCuts() {

		WinKeysAction actions = new WinKeysAction(frame);

		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Load_All();
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				int row = table.getSelectedRow();
				if (row < 0) {
					return;
				}
				// The selection is in view order, which sorting or filtering can change, so it is
				// converted to a model index before sList is read.
				row = table.convertRowIndexToModel(row);

				int ml = sList.get(row).getPacking();
				int unitValue = sList.get(row).getItemUnitValue();

				// Opens the size-filtered stock view for this packing, covering time 0 up to the
				// current moment.
				new WindowOpener().openDown(frame.getDesktopPane(), new Stock_IO_Filter_Size(ml, 0L, System.currentTimeMillis()));

			}
		});

	}

	/**
	 * Pressing Down in the search box moves focus to the table and selects its first row. Any
	 * other key re-filters the rows by the uppercased search text.
	 */
	public void setTableFilter() {

		TF_Search.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					table.setRowSelectionInterval(0, 0);
				} else {
					new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
				}
			}
		});
	}

	/**
	 * Formats bottle quantities for the summary label.
	 */
	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");
	ArrayList<InvVoucher> sList = new ArrayList<>();
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	JXDatePicker dt_from, dt_to;
	BigDecimal outBl, outLPL;
	int outQnty ;
	JTextField TF_Search;
	JLabel LTotalItem;
	JLabel TF_OutwardQnty, TF_OutwardBL, TF_OutwardLPL;

	/**
	 * Model column indexes, in the order PopulateTable adds the values.
	 */
	static final int TCOL_PAKING = 0;
	static final int TCOL_UNIT_CONFIG = 1;
	static final int TCOL_OUT_QNTY = 2;
	static final int TCOL_OUT_BL = 3;
	static final int TCOL_OUT_LPL = 4;

}
