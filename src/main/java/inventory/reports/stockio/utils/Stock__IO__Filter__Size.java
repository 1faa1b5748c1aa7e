/*
 * Builds a stock movement report for one packing size inside a Swing internal frame. The caller
 * wires in labels, date pickers and a table through the setupUI overloads, then calls loadAll.
 * loadAll fetches the item list and adds one table row per item. It then rolls each item's base
 * stock forward to the start date to get the period opening, applies the movements inside the date
 * range to get closing stock and value, and totals the list into the summary labels. The list and
 * the table model share row order, and each step reads stock fields written by the step before, so
 * the calls in loadAll must keep their order.
 */
package inventory.reports.stockio.utils;

import com.peasx.desktop.utils.xtra.DateTimes;

import globals.DateSetter;

import inventory.reports.utils.StockSum;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stockio.StockIO_Packing;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__IO__Filter__Size {

	/**
	 * Items for the current packing; row i of the table model holds list element i, which
	 * setOpening and setIO rely on when writing cells by index.
	 */
	ArrayList<InvStock> list;
	ArrayList<InvVoucher> openingList;
	ArrayList<InvVoucher> ioList;

	JInternalFrame frame;
	JTable table;
	JTextField TF_Search;
	JLabel L_TotalItem;
	JLabel L_OpeningStock;
	JLabel L_OpeningValue;
	JLabel L_InwardStock;
	JLabel L_OutwardStock;
	JLabel L_LostStock;
	JLabel L_ClosingStock;
	JLabel L_ClosingValue;
	JXDatePicker pickF;
	JXDatePicker pickT;
	DefaultTableModel model;
	TableStyle ts;

	public Stock__IO__Filter__Size(JInternalFrame frame) {
		this.frame = frame;

	}

	public void setupUI(JTextField TF_Search, JLabel L_TotalItem, JLabel L_OpeningStock, JLabel L_OpeningValue, JLabel L_InwardStock, JLabel L_OutwardStock, JLabel L_LostStock, JLabel L_ClosingStock, JLabel L_ClosingValue) {
		this.TF_Search = TF_Search;
		this.L_TotalItem = L_TotalItem;
		this.L_OpeningStock = L_OpeningStock;
		this.L_OpeningValue = L_OpeningValue;
		this.L_InwardStock = L_InwardStock;
		this.L_OutwardStock = L_OutwardStock;
		this.L_LostStock = L_LostStock;
		this.L_ClosingStock = L_ClosingStock;
		this.L_ClosingValue = L_ClosingValue;

	}

	/**
	 * A from or to time of zero or less falls back to the first millisecond of the financial year
	 * or to the current time.
	 */
	public void setupUI(JXDatePicker pickF, JXDatePicker pickT, long f, long t) {
		this.pickF = pickF;
		this.pickT = pickT;
		pickF.setDateInMillis(f > 0 ? f : new DateTimes().getFirstMillisOfFY());
		pickT.setDateInMillis(t > 0 ? t : System.currentTimeMillis());
	}

	/**
	 * Expects a DefaultTableModel with twelve columns in the order given by the tcol fields; the
	 * raw item opening column is hidden, while the period opening appears in the opening stock
	 * column.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();

		ts.HideColumn(tcol_iOpen);
		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_iValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_inStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_ouStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_lsStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);

		ts.ClearRows();
		ts.autoResize();
	}

	public void loadAll(int packing, int valueType) {
		// Stores packing and valueType so the F5 shortcut can reload with the same arguments.
		this.packing = packing;
		this.valueType = valueType;
		list = new StockIO_Packing().getOpeningList(packing, valueType);
		L_TotalItem.setText(String.valueOf(list.size() + " Items"));
		populateTable();
		setOpening();
		setIO();
		loadTotalValues();
	}

	public void setTableFilter() {
		TF_Search.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Down arrow moves focus to the table and selects its first row; any other key
				// filters rows by the upper-cased search text.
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

	private void loadTotalValues() {
		StockSum sum = new StockSum(list);
		sum.sumAll();
		// The opening total is the period opening, since setOpening has already replaced each
		// item's opening stock before the sum runs.
		L_OpeningStock.setText(sum.getOpening() + " BTLS");
		L_ClosingStock.setText(sum.getClosing() + " BTLS");
		L_InwardStock.setText(sum.getInward() + " BTLS");
		L_OutwardStock.setText(sum.getOutward() + " BTLS");
		L_LostStock.setText(sum.getLost() + " BTLS");

		L_OpeningValue.setText(df.format(sum.getOpValue()));
		L_ClosingValue.setText(df.format(sum.getClValue()));

	}

	private void populateTable() {
		ts.ClearRows();
		if (list.isEmpty()) {
			return;
		}

		for (InvStock item : list) {
			// Columns 5 to 11 start as placeholders that setOpening and setIO overwrite by row
			// index.
			model.addRow(new Object[] { item.getInvId(), item.getItemName(), String.valueOf(item.getPacking()), String.valueOf(item.getOpeningStock()), String.valueOf(item.getItemValue()), "--", "--", "--", "--", "--", "--", "--" });
		}
	}

	private void setOpening() {

		// One millisecond before the start day, so the opening query runs from time zero up to the
		// end of the previous day.
		long from = ds.getFirstMillisOfDay(pickF) - 1;

		openingList = new StockIO_Packing().getIO(packing, 0, from);

		for (int i = 0; i < list.size(); i++) {

			long itemId = list.get(i).getInvId();
			BigDecimal val = new BigDecimal(list.get(i).getItemValue());
			int opening = list.get(i).getOpeningStock();
			int inward = 0;
			int outward = 0;
			int lost = 0;

			// The sub-unit quantity of each matching voucher of type I, O or TL sets inward,
			// outward or lost; other types are ignored.
			for (InvVoucher io : openingList) {
				if (itemId == io.getItemId()) {
					if (io.getIoType().equals("I")) {
						inward = io.getIoQntySubUnit();
					}

					if (io.getIoType().equals("O")) {
						outward = io.getIoQntySubUnit();
					}

					if (io.getIoType().equals("TL")) {
						lost = io.getIoQntySubUnit();
					}
				}
			}
			// Example: base stock 10, inward 5, outward 3, lost 1 gives 11; with an item value of
			// 2.50 the value is 27.50.
			int closing = opening + inward - outward - lost;
			val = val.multiply(new BigDecimal(closing));

			// Replaces the item's opening stock with the stock at the start date, which setIO then
			// reads as its starting point.
			list.get(i).setOpeningStock(closing);
			list.get(i).setOpeningValue(val.doubleValue());

			// Zero or negative quantities and values show as empty cells.
			String str = closing > 0 ? closing + " BTLS" : "";
			String strVal = val.doubleValue() > 0 ? df.format(val.doubleValue()) : "";
			model.setValueAt(str, i, tcol_opStk);
			model.setValueAt(strVal, i, tcol_opVal);
		}
	}

	private void setIO() {
		// The range spans whole days, from the start of the from-day to the end of the to-day, so
		// it begins right after the opening window ends.
		long f = ds.getFirstMillisOfDay(pickF);
		long t = ds.getLastMillisOfDay(pickT);

		ioList = new StockIO_Packing().getIO(packing, f, t);

		for (int i = 0; i < list.size(); i++) {

			long itemId = list.get(i).getInvId();
			BigDecimal val = new BigDecimal(list.get(i).getItemValue());
			int opening = list.get(i).getOpeningStock();
			int inward = 0;
			int outward = 0;
			int lost = 0;

			for (InvVoucher io : ioList) {
				if (itemId == io.getItemId()) {
					if (io.getIoType().equals("I")) {
						inward = io.getIoQntySubUnit();
					}

					if (io.getIoType().equals("O")) {
						outward = io.getIoQntySubUnit();
					}

					if (io.getIoType().equals("TL")) {
						lost = io.getIoQntySubUnit();
					}
				}
			}
			// Same formula as setOpening but starting from the period opening, e.g. opening 11,
			// inward 4, outward 6, lost 0 gives closing 9 and, at 2.50 each, a value of 22.50.
			int closing = opening + inward - outward - lost;
			val = val.multiply(new BigDecimal(closing));

			list.get(i).setInwardStock(inward);
			list.get(i).setOutwardStock(outward);
			list.get(i).setLostStock(lost);
			list.get(i).setClosingStock(closing);
			list.get(i).setClosingValue(val.doubleValue());

			String strI = inward > 0 ? inward + " BTLS" : "";
			String strO = outward > 0 ? outward + " BTLS" : "";
			String strL = lost > 0 ? lost + " BTLS" : "";
			String strCL = closing > 0 ? closing + " BTLS" : "";
			String strVal = val.doubleValue() > 0 ? df.format(val.doubleValue()) : "";

			model.setValueAt(strI, i, tcol_inStk);
			model.setValueAt(strO, i, tcol_ouStk);
			model.setValueAt(strL, i, tcol_lsStk);
			model.setValueAt(strCL, i, tcol_clStk);
			model.setValueAt(strVal, i, tcol_clVal);
		}
	}

	public void shortCut() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Refreshes with the packing and valueType of the last loadAll, picking up any
				// changed dates.
				loadAll(packing, valueType);
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Column 0 of the selected row holds the item id, parsed as a long to open that
				// item's stock window.
				new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
			}
		});

	}

	/**
	 * Formats values with exactly two decimals.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	DateSetter ds = new DateSetter();
	InvStock invs;

	int packing;
	int unitValue;
	int valueType;

	/**
	 * Column indices matching the order of the values added in populateTable.
	 */
	int tcol_id = 0;
	int tcol_name = 1;
	int tcol_packing = 2;
	int tcol_iOpen = 3;
	int tcol_iValu = 4;

	int tcol_opStk = 5;
	int tcol_opVal = 6;

	int tcol_inStk = 7;
	int tcol_ouStk = 8;
	int tcol_lsStk = 9;
	int tcol_clStk = 10;
	int tcol_clVal = 11;
}
