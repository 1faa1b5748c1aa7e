/*
 * Drives a report window that lists closing stock per category in a table, with total labels under
 * it. The table overload of setupUI must run before LoadAll, because it sets the table model and
 * styler that loading uses. LoadAll fetches the rows on a background worker into sList. It then
 * fills the table on the event thread, summing the stock and value fields as it goes, and Total
 * copies those sums to the labels. Print and export read from the populated table and labels, so
 * they reflect the last load.
 */
package px.tipple.inv.stock.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_ListLoader;
import px.tipple.db.models.InvStock;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Closing__Stock__Category {

	ArrayList<InvStock> sList;

	JInternalFrame frame;

	JTable table;
	JLabel L_TotalGroups;
	JLabel L_Closing_Value, L_Closing_stock;

	JLabel l_Date, l_Valuation;

	/**
	 * Running sums built by PopulateTable and shown by Total; they are reset on each load.
	 */
	int TotalGroups, Closing_stock;
	double Closing_Value;

	JTextField TF_Search;

	DefaultTableModel model;

	TableStyle ts;

	public Closing__Stock__Category(JInternalFrame frame) {

		this.frame = frame;

	}

	public void setupUI(JTable table, JLabel L_TotalGroups, JLabel L_Closing_stock, JLabel L_Closing_Value,
			JTextField TF_Search) {

		this.table = table;
		this.L_TotalGroups = L_TotalGroups;
		this.L_Closing_Value = L_Closing_Value;
		this.L_Closing_stock = L_Closing_stock;
		this.TF_Search = TF_Search;

		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		// Column indexes come from the constants at the end of the class, which match the order of
		// the values in addRow.
		ts.HideColumn(category_id);

		ts.HideColumn(packing);

		ts.cellAlign(packing, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(items, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(closing_stock, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(closing_value, TableStyle.CELL_ALIGN_RIGHT);

		ts.ClearRows();
		ts.autoResize();

	}

	public void setupUI(JLabel l_Date, JLabel l_Valuation) {

		this.l_Date = l_Date;
		this.l_Valuation = l_Valuation;

		// Shows the current clock time formatted as a date.
		l_Date.setText(new DateTimes().getStrDate(System.currentTimeMillis()));

	}

	public void LoadAll() {

		ts.clearRows();

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				// Runs off the event thread; done() reads sList after this assignment has
				// finished.
				sList = new Stock_ListLoader().getStockByCategory();
				return null;
			}

			protected void done() {
				// On a failed load, returns before any rows or totals change, so the table stays
				// cleared.
				if (!Worker_Result.succeeded(this, frame)) {
					return;
				}

				PopulateTable();
				Total();
			}
		};

		// Delays the worker by 300 ms on its own thread; shutdown still lets this
		// already-scheduled task run and then ends the thread.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(worker, 300, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}

	public void Total() {

		// Each row is one category group, so the row count is the group total.
		L_TotalGroups.setText(table.getRowCount() + "");
		L_Closing_stock.setText(Closing_stock + " BTLS");
		// Two fixed decimals, e.g. 1234.5 becomes "1234.50".
		L_Closing_Value.setText(df.format(Closing_Value));

	}

	private void PopulateTable() {

		ts.ClearRows();

		// Sums are reset before the empty check, so an empty result shows 0 BTLS and 0.00.
		Closing_stock = 0;
		Closing_Value = 0;

		if (sList.isEmpty())
			return;

		for (InvStock item : sList) {

			Closing_stock += item.getClosingStock();
			Closing_Value += item.getClosingValue();

			// Zero stock or value is left blank; stock reads "1 BTL" for one bottle and "12 BTLS"
			// for twelve.
			model.addRow(new Object[] {

					item.getCategoryId(), // 0
					item.getCategoryName(), // 1
					item.getGroupName(), // 2
					item.getPacking() + "", // 3

					item.getItemCount() + "", // 4

					item.getClosingStock() == 0 ? ""
							: item.getClosingStock() == 1 ? item.getClosingStock() + " BTL"
									: item.getClosingStock() + " BTLS", // 5

					item.getClosingValue() == 0 ? "" : Decimals.get2(item.getClosingValue())

			});

		}

	}

	public void shortCut() {

		WinKeysAction acttion = new WinKeysAction(frame);
		acttion.setFocusOnTable(table);
		acttion.setFocusOnSearch(TF_Search);

		acttion.setF5(() -> LoadAll());

		TableRowFilter filter = new TableRowFilter(table);
		filter.filterOnKeyPress(TF_Search);

		TableKeysAction tKey = new TableKeysAction(table);
		tKey.onENTER(() -> {

			Long.parseLong(table.getValueAt(table.getSelectedRow(), category_id).toString());
			Integer.parseInt(table.getValueAt(table.getSelectedRow(), packing).toString());

		});

	}

	public void print() {
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("PAGE_TITTLE", "CLOSEING STOCK BY CATEGORY");
		hm.put("TOTAL_ITEM", "" + L_TotalGroups.getText());
		hm.put("OPENING_QNTY", "");
		hm.put("INWARD_QNTY", "");
		hm.put("OUTWARD_QNTY", "");
		hm.put("CLOSING_QNTY", "" + L_Closing_stock.getText());
		hm.put("CLOSING_VALUE", "" + L_Closing_Value.getText());

		// Maps each column header to a COLUMN_n key for the report template, e.g. header 2 maps to
		// "COLUMN_2".
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/inv_closing_stock_by_category.jasper";

		Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	public void exportToXL() {
		String[] header = { "CATEGORY NAME", "GROUP NAME", "ITEMS", "CLOSING", "CLOSING VALUE" };
		// Model indexes that skip category id (0) and packing (3); each is paired in order with
		// the header entry at the same position.
		int[] columns = { 1, 2, 4, 5, 6 };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	DecimalFormat df = new DecimalFormat("0.00");

	StockFactory sf = new StockFactory();

	/**
	 * Column positions must match the order of values in PopulateTable's addRow.
	 */
	int category_id = 0, category_name = 1, group_name = 2, packing = 3, items = 4, closing_stock = 5,
			closing_value = 6;

}
