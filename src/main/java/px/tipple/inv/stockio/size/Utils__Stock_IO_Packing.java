/*
 * Drives a report window that lists stock movement per packing size over a chosen date range. The
 * caller wires in the table, the date pickers and the labels, then calls loadAll, which fetches
 * the size list and the movement vouchers on a background worker. Back on the event thread, it
 * builds one row per size and fills the inward, outward and lost columns. It then totals the
 * bottle counts and turns the quantity cells into text. Printing, spreadsheet export and keyboard
 * shortcuts all read the same table and pickers, so setupTable and setDatePkrs must run before any
 * of them.
 */
package px.tipple.inv.stockio.size;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stockio.StockIO_Packing;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.xtra.Worker_Result;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Stock_IO_Packing {

	public Utils__Stock_IO_Packing(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupTable(JTable table) {

		this.table = table;
		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();

		ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_L_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_L_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.clearRows();
		ts.autoResize();

		// The overlay is created here, so loadAll depends on setupTable having been called first.
		info = new InfoLayer(frame, true).build("Please wait while loading report.");
	}

	public void setDatePkrs(JXDatePicker pkf, JXDatePicker pkt) {

		pkrFrom = pkf;
		pkrTo = pkt;

		// The pickers start at the application's period, with index 0 as the start and index 1 as
		// the end.
		long[] period = Duration.getAppDuration();
		pkrFrom.setDateInMillis(period[0]);
		pkrTo.setDateInMillis(period[1]);

	}

	public void setLabels(JTextField TF_Search, JLabel L_InStock, JLabel L_OutStock, JLabel L_SizeCount) {
		this.TF_Search = TF_Search;
		this.L_InStock = L_InStock;
		this.L_OutStock = L_OutStock;
		this.L_SizeCount = L_SizeCount;
	}

	public void loadAll() {

		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// Both lists are replaced wholesale on each load, so repeated F5 reloads do not
				// accumulate rows.
				info.setMessage("Loading report. Please wait");

				StockIO_Packing stkIO = new StockIO_Packing();
				long[] dates = DatePkrs.getPeriod(pkrFrom, pkrTo);

				sList = stkIO.getPackingList();
				ioList = stkIO.getPackingIO(dates);
				return null;

			}

			@Override
			protected void done() {
				// If the worker result check fails, only the overlay is hidden and the table keeps
				// its previous contents.
				if (!Worker_Result.succeeded(this, frame)) {
					info.hideLayer();
					return;
				}
				// The order matters: rows must exist before the fill steps look up sizes,
				// setTotals needs numeric quantities, and cleanUp turns those quantities into text
				// last.
				info.setMessage("Setting up size list");
				setTableItems();

				info.setMessage("Setting up inward");
				setInward();
				info.setMessage("Setting up outward");
				setOutward();
				
				info.setMessage("Setting up lost");
				setLost();
				info.setMessage("Calculating total");
				setTotals();

				info.setMessage("Cleaning up the report");
				cleanUp();
				info.hideLayer();

			}

		};
		task.execute();

	}

	/**
	 * Rows are numbered from 1 in list order, and every other cell starts blank. For example,
	 * sizes 180 and 375 give the rows "1","180" and "2","375".
	 */
	private void setTableItems() {

		ts.clearRows();
		System.out.println("SizeList: " + sList.size());
		int slNo = 0;
		for (Integer i : sList) {
			slNo++;
			model.addRow(new Object[] { String.valueOf(slNo), String.valueOf(i), "", "", "", "", "", "" });
		}
	}

	/**
	 * For each row, the size is read back from the packing column and every voucher is scanned for
	 * type "I" with that packing. If several vouchers match, the last one's quantity and amount
	 * are kept rather than summed. If none match, the row gets 0 and the formatted value of 0.
	 */
	private void setInward() {
		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			int size = ts.getInt(i, TCOL_PAKING);
			int qnty = 0;
			double val = 0;
			for (InvVoucher vch : ioList) {
				if (vch.getIoType().equals("I")) {
					if (vch.getPacking() == size) {
						qnty = vch.getQntyInBtls();
						val = vch.getTotalAmount();
					}
				}
			}
			table.setValueAt(qnty, i, TCOL_IN_QNTY);
			table.setValueAt(Decimals.get2(val), i, TCOL_IN_VALUE);
		}
	}

	/**
	 * This works like setInward, but matches vouchers of type "O" and writes to the outward
	 * columns.
	 */
	private void setOutward() {
		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			int size = ts.getInt(i, TCOL_PAKING);
			int qnty = 0;
			double val = 0;
			for (InvVoucher vch : ioList) {
				if (vch.getIoType().equals("O")) {
					if (vch.getPacking() == size) {
						qnty = vch.getQntyInBtls();
						val = vch.getTotalAmount();
					}
				}
			}
			table.setValueAt(qnty, i, TCOL_OUT_QNTY);
			table.setValueAt(Decimals.get2(val), i, TCOL_OUT_VALUE);
		}
	}

	/**
	 * This works like setInward, but matches vouchers of type "TL" and writes to the lost columns.
	 */
	private void setLost() {
		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			int size = ts.getInt(i, TCOL_PAKING);
			int qnty = 0;
			double val = 0;
			for (InvVoucher vch : ioList) {
				if (vch.getIoType().equals("TL")) {
					if (vch.getPacking() == size) {
						qnty = vch.getQntyInBtls();
						val = vch.getTotalAmount();
					}
				}
			}
			table.setValueAt(qnty, i, TCOL_L_QNTY);
			table.setValueAt(Decimals.get2(val), i, TCOL_L_VALUE);
		}
	}

	/**
	 * This sums the per-row integer quantities, so it has to run while the cells still hold
	 * numbers, before cleanUp.
	 */
	private void setTotals() {

		int inward = 0;
		int ouward = 0;
		int tsward = 0;
		for (int i = 0; i < table.getRowCount(); i++) {
			inward = inward + ts.getInt(i, TCOL_IN_QNTY);
			ouward = ouward + ts.getInt(i, TCOL_OUT_QNTY);
			tsward = tsward + ts.getInt(i, TCOL_L_QNTY);
		}
		L_InStock.setText(inward + " BTLS");
		L_OutStock.setText(ouward + " BTLS");
		// The size count equals the row count, because there is one row per packing size.
		L_SizeCount.setText("" + table.getRowCount());

	}

	private void cleanUp() {

		for (int i = 0; i < table.getRowCount(); i++) {
			int inward = ts.getInt(i, TCOL_IN_QNTY);
			int ouward = ts.getInt(i, TCOL_OUT_QNTY);
			int tsward = ts.getInt(i, TCOL_L_QNTY);
			// Zero quantities become blank cells, and any other count gains a " BTLS" suffix. For
			// example, 24 is shown as "24 BTLS".
			table.setValueAt((inward == 0) ? "" : inward + " BTLS", i, TCOL_IN_QNTY);
			table.setValueAt((ouward == 0) ? "" : ouward + " BTLS", i, TCOL_OUT_QNTY);
			table.setValueAt((tsward == 0) ? "" : tsward + " BTLS", i, TCOL_L_QNTY);

		}
	}

	public void print() {

		String fileName = "";
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("PAGE_TITLE", "INWARD AND OUTWARD DETAIL");
		hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
		hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));

		// Each column header name maps to its index placeholder, so the column at index 3 maps to
		// "COLUMN_3".
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		fileName = "info/print/inv_in_out_by_packing_date.jasper";
		Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	public void exportToXL() {

		// The header entries line up one-to-one with the columns array, and the serial column is
		// left out of the export.
		String[] header = { "PACKING", "INWARD QNTY", "INWARD VALUE", "LOST QNTY", "LOST VALUE",
				"OUTWARD QNTY", "OUTWARD VALUE" };
		int[] columns = { TCOL_PAKING, TCOL_IN_QNTY, TCOL_IN_VALUE, TCOL_L_QNTY, TCOL_L_VALUE, TCOL_OUT_QNTY,
				TCOL_OUT_VALUE };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	public void shortCuts() {

		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnTable(table);
		wKey.setFocusDuration(pkrFrom);
		wKey.setFocusOnSearch(TF_Search);
		// F5 runs a full reload with the pickers' current dates.
		wKey.setF5(() -> loadAll());

	}

	// CLASS INITIALIZATION
	ArrayList<Integer> sList = new ArrayList<>();
	ArrayList<InvVoucher> ioList = new ArrayList<>();
	BigDecimal inAmount, outAmount;

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	JXDatePicker pkrFrom, pkrTo;
	JTextField TF_Search;
	JLabel L_InStock, L_OutStock, L_SizeCount;

	// CLASS VARIABLES
	int inQnty, outQnty;
	InfoLayer info; 
	// TABLE FIELD INDEXS
	static final int TCOL_SL = 0;
	/**
	 * These indexes must match the column order of the table model passed to setupTable.
	 */
	static final int TCOL_PAKING = 1;
	static final int TCOL_IN_QNTY = 2;
	static final int TCOL_IN_VALUE = 3;
	static final int TCOL_L_QNTY = 4;
	static final int TCOL_L_VALUE = 5;
	static final int TCOL_OUT_QNTY = 6;
	static final int TCOL_OUT_VALUE = 7;
}
