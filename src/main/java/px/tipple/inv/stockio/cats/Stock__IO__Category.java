/*
 * Builds a stock report of inward and outward bottles and values for a date range, with one row
 * per category, packing and unit-config combination. Callers wire the components through
 * setupTable and setupUI, then Load_All fills rows from one loader and fills the in and out
 * columns from two more. Each matching record is added to shared running totals, which setCounter
 * writes to the summary fields and then zeroes. print and exportToXL pass the filled table to
 * report and spreadsheet windows. shortCuts binds F5 to reload and Enter to open a per-row detail
 * window, and setTableFilter filters rows as the user types.
 */
package px.tipple.inv.stockio.cats;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Duration;

import inventory.ui.stock.Closing_Stock_By_Category;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Category_Loader;
import px.tipple.db.models.StockIO;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Stock__IO__Category {

	/**
	 * The frame is used as the parent for the print, export and detail windows and for the window
	 * key bindings.
	 */
	public Stock__IO__Category(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must run before Load_All, because populateTable and both calc methods rely on table, model,
	 * ts and the summary fields set here.
	 */
	public void setupTable(JTable table, JTextField TF_Search, JTextField TF_InwardQnty,
			JTextField TF_InwardValue, JTextField TF_OutwardQnty, JTextField TF_OutwardValue) {

		this.table = table;
		this.TF_Search = TF_Search;
		this.TF_InwardQnty = TF_InwardQnty;
		this.TF_InwardValue = TF_InwardValue;
		this.TF_OutwardQnty = TF_OutwardQnty;
		this.TF_OutwardValue = TF_OutwardValue;

		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		// The id column is hidden but stays at model index 0, where the calc methods and the Enter
		// action read the category id back.
		ts.HideColumn(TCOL_ID);
		ts.cellAlign(TCOL_PAKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();

	}

	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;

		// Element 0 is the default start and element 1 the default end, both in epoch
		// milliseconds.
		long[] duration = Duration.getAppDuration();
		dt_from.setDateInMillis(duration[0]);
		dt_to.setDateInMillis(duration[1]);

	}

	public void Load_All() {
		sList = new Stock_IO_Category_Loader().LoadByCategory(DatePkrs.getFirstMillis(dt_from), DatePkrs.getLastMillis(dt_to));
		// Totals are reset before the calc methods add to them.
		inAmount = new BigDecimal("0");
		outAmount = new BigDecimal("0");
		inQnty = 0;
		outQnty = 0;
		// Rows must exist before the calc methods run, because both scan the table rows rather
		// than sList.
		populateTable();
		calCulateInward();
		calCulateOutWard();

		setCounter();
	}

	private void populateTable() {
		ts.clearRows();
		for (StockIO price : sList) {
			// Only columns 0 to 3 are set here; columns 4 to 7 are filled later by the calc
			// methods. Packing and unit value are stored as strings and parsed back with
			// Long.parseLong.
			model.addRow(new Object[] { price.getCategoryId(), price.getCategoryName(),
					String.valueOf(price.getPacking()), String.valueOf(price.getItemUnitValue()) });
		}
	}

	/**
	 * Totals are zeroed after display, so the next load starts from zero.
	 */
	private void setCounter() {
		TF_InwardQnty.setText(inQnty + " BTLS");
		TF_OutwardQnty.setText(outQnty + " BTLS");

		// Two decimals, for example 1234.5 shows as "1234.50".
		TF_InwardValue.setText(df.format(inAmount.doubleValue()));
		TF_OutwardValue.setText(df.format(outAmount.doubleValue()));

		inAmount = new BigDecimal("0");
		outAmount = new BigDecimal("0");
		inQnty = 0;
		outQnty = 0;
	}

	/**
	 * A row matches an inward record only when category id (column 0), packing (column 2) and unit
	 * config (column 3) are all equal. Every match adds to inQnty and inAmount, and the row's
	 * cells show the values of the last matching record.
	 */
	private void calCulateInward() {

		iList = new Stock_IO_Category_Loader().LoadIn(DatePkrs.getFirstMillis(dt_from), DatePkrs.getLastMillis(dt_to));

		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			long itemId = Long.parseLong(table.getValueAt(i, 0).toString());
			long packing = Long.parseLong(table.getValueAt(i, 2).toString());
			long config = Long.parseLong(table.getValueAt(i, 3).toString());
			for (StockIO io : iList) {
				if (itemId == io.getCategoryId()) {
					if (packing == io.getPacking()) {
						if (config == io.getItemUnitValue()) {
							inQnty = inQnty + io.getQntySubUnit();
							inAmount = inAmount.add(new BigDecimal(io.getShippedAmount()));
							table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_IN_QNTY);
							// dff gives four decimals, for example 12.5 becomes "12.5000".
							table.setValueAt(dff.format(io.getShippedAmount()), i, TCOL_IN_VALUE);
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the same three-key match as calCulateInward, against outward records, and adds to
	 * outQnty and outAmount.
	 */
	private void calCulateOutWard() {

		oList = new Stock_IO_Category_Loader().LoadOut(DatePkrs.getFirstMillis(dt_from),
				DatePkrs.getLastMillis(dt_to));

		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			long itemId = Long.parseLong(table.getValueAt(i, 0).toString());
			long packing = Long.parseLong(table.getValueAt(i, 2).toString());
			long config = Long.parseLong(table.getValueAt(i, 3).toString());
			for (StockIO io : oList) {
				if (itemId == io.getCategoryId()) {
					if (packing == io.getPacking()) {
						if (config == io.getItemUnitValue()) {
							outQnty = outQnty + io.getQntySubUnit();
							outAmount = outAmount.add(new BigDecimal(io.getShippedAmount()));
							table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_OUT_QNTY);
							// Outward value uses df, giving two decimals.
							table.setValueAt(df.format(io.getShippedAmount()), i, TCOL_OUT_VALUE);
						}
					}
				}
			}
		}
	}

	/**
	 * The summary values come from the text fields, so they reflect the most recent Load_All.
	 */
	public void print() {

		String fileName = "";
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("PAGE_TITTLE", "INWARD AND OUTWARD BY GROUP");
		hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dt_from));
		hm.put("DATE_TO", "" + DatePkrs.getStrDate(dt_to));
		hm.put("INWARD_QNTY", "" + TF_InwardQnty.getText());
		hm.put("INWARD_VAL", "" + TF_InwardValue.getText());
		hm.put("OUTWARD_QNTY", "" + TF_OutwardQnty.getText());
		hm.put("OUTWARD_VAL", "" + TF_OutwardValue.getText());

		// Each header text is mapped to a positional placeholder. For example, the column at index
		// 1 maps to "COLUMN_1".
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		fileName = "info/print/inv_in_out_by_category_date.jasper";
		Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	public void exportToXL() {

		String[] header = { "CATEGORY NAME", "PACKING", "BTL/CASE", "INWARD", "INWARD VALUE", "OUTWARD",
				"OUTWARD VALUE" };
		// Columns 1 to 7 skip the hidden id column, and each header entry lines up with the column
		// at the same position.
		int[] columns = { 1, 2, 3, 4, 5, 6, 7 };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	public void shortCuts() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Load_All();
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// A row must be selected, because getSelectedRow returns -1 when none is. Columns
				// 0, 2 and 3 give the same keys used for matching in the calc methods.
				long group_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
				int size = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 2).toString());
				int unitValue = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 3).toString());

				new WindowOpener().openDown(frame.getDesktopPane(),
						new Closing_Stock_By_Category(group_id, size, unitValue));
			}
		});
	}

	/**
	 * Pressing Down moves focus into the table and selects the first row. Any other key reapplies
	 * the filter with the upper-cased search text.
	 */
	public void setTableFilter() {

		TF_Search.addKeyListener(new KeyAdapter() {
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

	// CLASS INITIALIZATION
	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.0000");
	/**
	 * sList holds the row keys, iList the inward records and oList the outward records, and each
	 * is replaced on every load.
	 */
	ArrayList<StockIO> sList = new ArrayList<>(), iList = new ArrayList<>(), oList = new ArrayList<>();
	List<Long> itemIdList = new ArrayList<>();
	/**
	 * These running totals are reset in Load_All and again in setCounter.
	 */
	BigDecimal inAmount, outAmount;

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	JXDatePicker dt_from, dt_to;
	JTextField TF_Search;
	TableStyle ts;

	// SUMMARY COMPONENTS
	JTextField TF_InwardQnty;
	JTextField TF_InwardValue;
	JTextField TF_OutwardQnty;
	JTextField TF_OutwardValue;

	// CLASS VARIABLES
	int inQnty, outQnty;

	// TABLE FIELD INDEXS
	static final int TCOL_ID = 0;
	static final int TCOL_CATEGORY = 1;
	static final int TCOL_PAKING = 2;
	static final int TCOL_UNIT_CONFIG = 3;
	/**
	 * Columns 4 to 7 are filled by the calc methods, and columns 0 to 3 by populateTable.
	 */
	static final int TCOL_IN_QNTY = 4;
	static final int TCOL_IN_VALUE = 5;
	static final int TCOL_OUT_QNTY = 6;
	static final int TCOL_OUT_VALUE = 7;
}
