/*
 * Lists stock grouped by MRP, packing and unit value in a Swing table, and sums opening, inward,
 * outward and closing bottles and closing value into labels. setupUI binds the widgets first.
 * LoadAll then fetches the groups, rebuilds the table while summing, and writes the totals. Enter
 * on a row opens a per-MRP item window for that row's combination, and F5 reloads. print and
 * exportToXL pass the current table and label texts to a report preview and a spreadsheet export.
 */
package inventory.hack.stock;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import inventory.ui.stock.Closing_Stock_By_Mrp;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_ListLoader;
import px.tipple.db.models.InvStock;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Closing__Stock__Mrp {

	public Closing__Stock__Mrp(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * The table's model must be a DefaultTableModel or the cast throws.
	 */
	public void setupUI(JTable table, JLabel L_TotalGroups, JLabel L_Closing_Value, JLabel L_Opening_Stock,
			JLabel L_Inward_Stock, JLabel L_Outward_Stock, JLabel L_Closing_stock, JTextField TF_Search) {
		this.table = table;
		this.L_TotalGroups = L_TotalGroups;
		this.L_Closing_Value = L_Closing_Value;
		this.L_Opening_Stock = L_Opening_Stock;
		this.L_Inward_Stock = L_Inward_Stock;
		this.L_Outward_Stock = L_Outward_Stock;
		this.L_Closing_stock = L_Closing_stock;
		this.TF_Search = TF_Search;

		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.cellAlign(COL_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(COL_unit_value, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(COL_items, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(COL_opening_stock, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_inward_stock, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_outward_stock, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_closeing_stock, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_closeing_value, TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
	}

	/**
	 * PopulateTable has to come before Total, because Total reads the sums and the row count that
	 * PopulateTable leaves behind.
	 */
	public void LoadAll() {
		sList = new Stock_ListLoader().getStockByMrp();
		PopulateTable();
		Total();
	}

	public void Total() {
		L_Opening_Stock.setText(Opening_Stock + " BTLS");
		L_Inward_Stock.setText(Inward_Stock + " BTLS");
		L_Outward_Stock.setText(Outward_Stock + " BTLS");
		L_Closing_stock.setText(Closing_stock + " BTLS");
		L_Closing_Value.setText(df.format(Closing_Value));
		L_TotalGroups.setText(table.getRowCount() + "");
	}

	/**
	 * The totals are reset before the empty check, so an empty list gives no rows and totals of '0
	 * BTLS' and '0.00'.
	 */
	private void PopulateTable() {
		ts.ClearRows();
		Opening_Stock = 0;
		Inward_Stock = 0;
		Outward_Stock = 0;
		Closing_stock = 0;
		Closing_Value = 0;
		if (sList.isEmpty()) {
			return;
		}

		// A group enters the table and the totals only if at least one of its four counts is above
		// zero. If all four are zero or negative, the group is left out of both.
		for (InvStock item : sList) {
			// skip groups without any stock movement
			if (item.getOpeningStock() > 0 || item.getInwardStock() > 0 || item.getOutwardStock() > 0
					|| item.getClosingStock() > 0) {

				Opening_Stock += item.getOpeningStock();
				Inward_Stock += item.getInwardStock();
				Outward_Stock += item.getOutwardStock();
				Closing_stock += item.getClosingStock();
				Closing_Value += item.getClosingValue();

				// Cells follow the COL_ order, with the MRP formatted by df and getId placed in
				// the items column. Zero counts and a zero closing value show blank; for example,
				// opening 0, inward 2, outward 1, closing 1 and value 450 give '', '2 BTLS', '1
				// BTL', '1 BTL', '450.00'.
				model.addRow(new Object[] { df.format(item.getMrp()), item.getPacking() + "",
						(item.getSubUnitValue()) + "", item.getId() + "",
						item.getOpeningStock() == 0 ? ""
								: item.getOpeningStock() == 1 ? item.getOpeningStock() + " BTL"
										: item.getOpeningStock() + " BTLS",
						item.getInwardStock() == 0 ? ""
								: item.getInwardStock() == 1 ? item.getInwardStock() + " BTL"
										: item.getInwardStock() + " BTLS",
						item.getOutwardStock() == 0 ? ""
								: item.getOutwardStock() == 1 ? item.getOutwardStock() + " BTL"
										: item.getOutwardStock() + " BTLS",
						item.getClosingStock() == 0 ? ""
								: item.getClosingStock() == 1 ? item.getClosingStock() + " BTL"
										: item.getClosingStock() + " BTLS",
						item.getClosingValue() == 0 ? "" : df.format(item.getClosingValue()) });
			}
		}

	}

	public void shortCut() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				LoadAll();
			}
		});
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The MRP cell was written through df, so '120.00' parses back to 120.0; packing
				// and unit value were written as plain integers, so parseInt accepts them.
				double mrp = Double.parseDouble(table.getValueAt(table.getSelectedRow(), COL_mrp).toString());
				int ml = Integer.parseInt(table.getValueAt(table.getSelectedRow(), COL_packing).toString());
				int unitValue = Integer.parseInt(table.getValueAt(table.getSelectedRow(), COL_unit_value).toString());

				new WindowOpener().openDown(frame.getDesktopPane(),
						new Closing_Stock_By_Mrp(mrp, ml, unitValue));
			}
		});

	}

	/**
	 * Sends the label texts under fixed keys, and maps each column header name to 'COLUMN_' plus
	 * its index, together with the .jasper path. The labels show current totals only after a
	 * LoadAll.
	 */
	public void print() {
		Map<String, String> hm = new HashMap<>();

		hm.put("PAGE_TITTLE", "CLOSEING STOCK BY MRP");
		hm.put("TOTAL_ITEM", "" + L_TotalGroups.getText());
		hm.put("OPENING_QNTY", "" + L_Opening_Stock.getText());
		hm.put("INWARD_QNTY", "" + L_Inward_Stock.getText());
		hm.put("OUTWARD_QNTY", "" + L_Outward_Stock.getText());
		hm.put("CLOSING_QNTY", "" + L_Closing_stock.getText());
		hm.put("CLOSING_VALUE", "" + L_Closing_Value.getText());

		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}
		String fileName = "info/print/inv_closing_stock_by_mrp.jasper";
		Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	/**
	 * The header and column arrays pair up by position, so both must change together when a column
	 * is added or moved.
	 */
	public void exportToXL() {
		String[] header = { "MRP", "PACKING", "BTL/CASE", "ITEMS", "OPENING", "INWARD", "OUTWARD", "CLOSING",
				"CLOSING VALUE" };
		int[] columns = { COL_mrp, COL_packing, COL_unit_value, COL_items, COL_opening_stock, COL_inward_stock,
				COL_outward_stock, COL_closeing_stock, COL_closeing_value };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	ArrayList<InvStock> sList = new ArrayList<>();
	JInternalFrame frame;
	JTable table;
	JLabel L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock, L_Closing_stock;
	/**
	 * Running sums that PopulateTable fills and Total displays.
	 */
	int TotalGroups, Opening_Stock, Inward_Stock, Outward_Stock, Closing_stock;
	double Closing_Value;
	DefaultTableModel model;
	TableStyle ts;
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	JTextField TF_Search;

	/**
	 * Used for alignment, for reading the row on Enter and for export, so they must match the cell
	 * order of PopulateTable's rows.
	 */
	int COL_mrp = 0;
	int COL_packing = 1;
	int COL_unit_value = 2;
	int COL_items = 3;
	int COL_opening_stock = 4;
	int COL_inward_stock = 5;
	int COL_outward_stock = 6;
	int COL_closeing_stock = 7;
	int COL_closeing_value = 8;
}
