/*
 * Builds an item-wise outward stock summary for a date range. Load_All loads the outward ("O")
 * StockIO records from the start of the first picked day to the end of the last into sList. It
 * then adds one table row per distinct item, fills in each row's code, name and packing, and fills
 * counts, last date, quantities and values. getDistinctItem also fills itemIdList. LoadSummary and
 * getInOutQnty read sList and itemIdList, so they show nothing useful until Load_All has run.
 */
package pos.hack.sale;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import uistyle.table.style.TableStyle;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Loader;
import px.tipple.db.models.StockIO;

import styles.TableCellAlign;

public class Item__Summary__Details {

	public Item__Summary__Details() {

	}

	public void Load_All(JXDatePicker dt_from, JXDatePicker dt_to, JTable table) {

		DateSetter ds = new DateSetter();
		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);

		// Replaces the previous records, so every summary method after this works on the new range
		// only.
		this.sList = new Stock_IO_Loader().loadBy_Date(f, t, "O");
		PopulateTable(table);

		setItems(table);
		calCulateOutward(table);

	}

	public void LoadSummary(String ioType, JLabel LSaleValue) {

		StockFactory sf = new StockFactory();

		// Sums the shipped amount of records with the given io type, for items in itemIdList, and
		// shows it with three decimals.
		LSaleValue.setText(dff.format(getValue(ioType).doubleValue()));

	}

	private List<Long> getDistinctItem() {
		List<Long> list = new ArrayList<Long>();

		for (int i = 0; i < sList.size(); i++) {
			list.add(sList.get(i).getItemId());
		}
		// The HashSet drops duplicate ids, so table rows follow the set's iteration order, not the
		// load order.
		Set<Long> itemList = new HashSet<>(list);
		list = new ArrayList<>(itemList);
		itemIdList = new ArrayList<>(itemList);

		return list;
	}

	private void setItems(JTable table) {

		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			// Column 0 holds the item id text that PopulateTable wrote.
			long itemId = Long.parseLong(table.getValueAt(i, 0).toString());

			for (StockIO io : sList) {
				// Every matching record rewrites the same three cells, so the last match in sList
				// supplies the text shown.
				if (itemId == io.getItemId()) {

					table.setValueAt(io.getCode(), i, 1);
					table.setValueAt(io.getItemName(), i, 2);
					table.setValueAt(String.valueOf(io.getPacking()), i, 3);
				}
			}
		}

	}

	private void calCulateOutward(JTable table) {
		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {

			int qnty = 0;
			double value = 0;
			int rqnty = 0;
			double rvalue = 0;
			int tqnty = 0;
			double tvalue = 0;
			int invoices = 0;
			long lastSold = 0;

			long itemId = Long.parseLong(table.getValueAt(i, 0).toString());
			DateSetter ds = new DateSetter();

			for (StockIO io : sList) {
				// Records with category "SALE" add to columns 8–9; all other outward records add
				// to columns 6–7; columns 10–11 hold both together.
				if ((itemId == io.getItemId()) && (io.getIoType().equals("O"))) {

					if (io.getCategory().equals("SALE")) {
						rqnty = rqnty + io.getQntySubUnit();
						rvalue = rvalue + io.getShippedAmount();

					} else {
						qnty = qnty + io.getQntySubUnit();
						value = value + io.getShippedAmount();
					}

					tqnty = tqnty + io.getQntySubUnit();
					tvalue = tvalue + io.getShippedAmount();

					// Counts matching records, one per StockIO entry.
					invoices++;

					lastSold = (io.getLongDate() > lastSold) ? io.getLongDate() : lastSold;

					// The cells are rewritten after each match, so once the loop ends they hold
					// the full sums. Quantities are formatted with the current record's unit
					// value.
					table.setValueAt(String.valueOf(invoices), i, 4);
					table.setValueAt(ds.LongToStrDate(lastSold), i, 5);

					table.setValueAt(sf.getStockInString(qnty, io.getItemUnitValue()), i, 6);
					table.setValueAt(df.format(value), i, 7);

					table.setValueAt(sf.getStockInString(rqnty, io.getItemUnitValue()), i, 8);
					table.setValueAt(df.format(rvalue), i, 9);

					table.setValueAt(sf.getStockInString(tqnty, io.getItemUnitValue()), i, 10);
					table.setValueAt(df.format(tvalue), i, 11);

				}

			}
		}
	}

	private void PopulateTable(JTable table) {

		TableStyle ts = new TableStyle(table);
		// Clears old rows first; the hidden columns 0 and 1 keep the item id and code in the
		// model.
		ts.ClearRows();

		ts.HideColumn(0);
		ts.HideColumn(1);

		TableCellAlign tca = new TableCellAlign();

		tca.alignCenter(table, 3);
		tca.alignCenter(table, 4);
		tca.alignCenter(table, 5);

		tca.alignRight(table, 6);
		tca.alignRight(table, 7);
		tca.alignRight(table, 8);
		tca.alignRight(table, 9);
		tca.alignRight(table, 10);
		tca.alignRight(table, 11);

		DefaultTableModel model = (DefaultTableModel) table.getModel();

		List<Long> itemList = getDistinctItem();

		for (Long L : itemList) {
			model.addRow(new Object[] { "" + L });
		}
	}

	private BigDecimal getValue(String ioType) {

		BigDecimal bl = new BigDecimal("0");

		for (Long L : itemIdList) {

			for (int i = 0; i < sList.size(); i++) {
				if (L == sList.get(i).getItemId() && sList.get(i).getIoType().equals(ioType)) {
					// String.valueOf gives the short decimal text of the double, so 0.1 becomes
					// 0.1 rather than its long binary expansion.
					BigDecimal _bl = new BigDecimal(String.valueOf(sList.get(i).getShippedAmount()));
					bl = bl.add(_bl);
				}
			}

		}

		return bl;
	}

	@SuppressWarnings("deprecation")
	public void getInOutQnty(JLabel L_Qnty) {

		// Groups outward sub-unit quantities by unit value, then splits each group into whole
		// cases and loose bottles. With unit values 12 and 24, and 30 and 50 sub-units outward:
		// cases 2 + 2 = 4, bottles 6 + 2 = 8, and the text is "4 CASE 8 BTLS". A unit value of 0
		// makes the division throw.
		List<Integer> unitValueList = new ArrayList<Integer>();

		for (int i = 0; i < sList.size(); i++) {
			unitValueList.add(sList.get(i).getItemUnitValue());
		}

		Set<Integer> itemList = new HashSet<>(unitValueList);
		unitValueList = new ArrayList<>(itemList);

		int listSize = unitValueList.size();

		int[] outward = new int[unitValueList.size()];
		// Just initializing things.
		for (int index = 0; index < listSize; index++) {
			outward[index] = 0;
		}

		// Sum outward quantities per distinct unit value.
		for (StockIO io : sList) {

			int q = io.getQntySubUnit();
			int su = io.getItemUnitValue();

			if (io.getIoType().equals("O")) {

				for (int index = 0; index < listSize; index++) {
					if (unitValueList.get(index) == su) {
						outward[index] += q;
					}
				}
			}
		}

		int outwardCase = 0;
		int outwardBtls = 0;

		for (int index = 0; index < listSize; index++) {
			outwardCase = outwardCase + (outward[index] / unitValueList.get(index));
			outwardBtls = outwardBtls + (outward[index] % unitValueList.get(index));
		}

		StringBuilder outBuilder = new StringBuilder();

		// With no whole cases the text starts with a space, as in " 8 BTLS"; with neither cases
		// nor bottles the label is emptied.
		if (outwardCase > 0) {
			outBuilder.append(outwardCase).append(" CASE");
		}
		if (outwardBtls > 0) {
			outBuilder.append(" ").append(outwardBtls).append(" BTLS");
		}

		L_Qnty.setText(outBuilder.toString());

	}

	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");
	/**
	 * Empty until Load_All, so earlier summary calls find no records.
	 */
	ArrayList<StockIO> sList = new ArrayList<StockIO>();

	List<Long> itemIdList = new ArrayList<Long>();
}
