/*
 * Builds an inventory movement statement in a Swing table, showing for each item its opening,
 * inward, sale, counter, lost and closing quantities and values over a chosen date range, with
 * totals in a set of text fields. The caller wires it up by calling setupTable, both setupUI
 * overloads and shortCuts. loadAllItems then fills one row per item from StockIO_StatementLoader,
 * and loadByDate adds the period figures. loadByDate runs fixed passes over the shared table and
 * total fields: voucher movements, opening stock, closing stock, the summary fields, and finally a
 * cleanup that rewrites quantities as text and drops idle rows. Print and exportToXL pass the
 * finished table to a report preview or a spreadsheet export window.
 */
package px.tipple.inv.stock.utils;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Duration;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.StockIO_StatementLoader;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Inv__Transection__Statement {

	/**
	 * Keeps the frame for key bindings and for opening child windows on its desktop pane.
	 */
	public Inv__Transection__Statement(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must run before any loading method, because it sets model and ts, which loadAllItems and the
	 * calculation passes use.
	 */
	public void setupTable(JTable table, JTextField TF_Search, JTextField TF_OpQnty, JTextField TF_OpValue,
			JTextField TF_Purchase, JTextField TF_PurchaseValue, JTextField TF_Closing, JTextField TF_ClosingValue,
			JTextField TF_Sale, JTextField TF_SaleValue, JTextField TF_Counter, JTextField TF_CounterValue,
			JTextField TF_Lost, JTextField TF_LostValue) {
		this.table = table;
		this.TF_Search = TF_Search;
		this.TF_OpQnty = TF_OpQnty;
		this.TF_OpValue = TF_OpValue;
		this.TF_Purchase = TF_Purchase;
		this.TF_PurchaseValue = TF_PurchaseValue;
		this.TF_Sale = TF_Sale;
		this.TF_SaleValue = TF_SaleValue;
		this.TF_Counter = TF_Counter;
		this.TF_CounterValue = TF_CounterValue;
		this.TF_Closing = TF_Closing;
		this.TF_ClosingValue = TF_ClosingValue;
		this.TF_Lost = TF_Lost;
		this.TF_LostValue = TF_LostValue;

		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		// The item id, unit value, item value and base opening stock columns stay in the model for
		// the calculations but are hidden from view.
		ts.HideColumn(TCOL_ITEM_ID);
		ts.HideColumn(TCOL_ITEM_UNIT_VALUE);
		ts.HideColumn(TCOL_ITEM_VALUE);
		ts.HideColumn(TCOL_ITEM_OPENING);
		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OP_VAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_INWARD_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_SALE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_SALE_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_COUNTER, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_COUNTER_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_LOST_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_CL_VALUE, TableStyle.CELL_ALIGN_RIGHT);

		ts.clearRows();
		ts.autoResize();
	}

	public void setupUI(JXDatePicker dtFrom, JXDatePicker dtTo) {
		this.dtFrom = dtFrom;
		this.dtTo = dtTo;
		// Presets the range to the application period: element 0 goes to the start picker and
		// element 1 to the end picker.
		long[] period = Duration.getAppDuration();

		dtFrom.setDateInMillis(period[0]);
		dtTo.setDateInMillis(period[1]);
	}

	/**
	 * The box state is read on every loadAllItems call and passed to the loader, so it must be set
	 * before any loading.
	 */
	public void setupUI(JCheckBox chkMRPValue) {
		this.chkMRPValue = chkMRPValue;
	}

	public void loadAllItems() {
		ts.clearRows();

		stockList = new StockIO_StatementLoader().loadItems(chkMRPValue.isSelected());

		// With no items, the table stays empty after clearRows.
		if (stockList.isEmpty()) {
			return;
		}

		for (InvStock item : stockList) {
			// Columns 0 to 6 take item data, with packing shown as packing, an x, then sub-unit
			// value, so packing 12 and sub-unit value 6 give "12x6". Every movement and closing
			// cell starts at 0 so the later passes can parse it as a number.
			model.addRow(new Object[] { item.getInvId(), item.getItemName(), item.getSubUnitValue(),
					item.getItemValue(), item.getPacking() + "x" + item.getSubUnitValue(), item.getMrp(),
					item.getOpeningStock(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });

		}
	}

	public void loadByDate() {
		// Rebuilds the rows first, because cleanUP leaves text such as "5 BTLS" and blanks in the
		// quantity and value cells, which the numeric parsing in the passes below would reject on
		// a second run.
		loadAllItems();
		// The passes below walk rows by view index, so the search filter is reset with empty text
		// here and reapplied from the search field at the end.
		new TableRowFilter(table).filter("");
		// The range runs from the first millisecond of the start date to the last millisecond of
		// the end date.
		long dateFrom = DatePkrs.getFirstMillis(dtFrom);
		long dateTo = DatePkrs.getLastMillis(dtTo);
		ioList = new StockIO_StatementLoader().transactionSummary(dateFrom, dateTo);

		// Order matters: LoadClosing reads the cells written by LoadIO and LoadOpening, setCounter
		// shows the totals those passes accumulate, and cleanUP must come last since it replaces
		// numbers with text.
		LoadIO();
		LoadOpening(dateFrom);
		LoadClosing();
		setCounter();
		cleanUP();
		new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
	}

	private void LoadIO() {
		totalInQnty = 0;
		totalSaleQnty = 0;
		totalCounterQnty = 0;
		totalLostQnty = 0;
		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {

			// The hidden id column links a row to its vouchers by item id.
			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());

			for (InvVoucher io : ioList) {

				if (itemId == io.getItemId() && io.getIoType().equals("I")) {
					table.setValueAt(io.getIoQntySubUnit(), i, TCOL_INWARD);
					table.setValueAt(io.getTotalAmount(), i, TCOL_INWARD_VALUE);
					totalInQnty += io.getIoQntySubUnit();

				}

			}

		}
		for (int i = 0; i < rowCount; i++) {

			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());

			for (InvVoucher io : ioList) {

				if (itemId == io.getItemId() && io.getIoType().equals("O") && io.getVchCategory().equals("SALE")) {
					table.setValueAt(io.getIoQntySubUnit(), i, TCOL_SALE);
					table.setValueAt(io.getTotalAmount(), i, TCOL_SALE_VALUE);
					totalSaleQnty += io.getIoQntySubUnit();
				}

				if (itemId == io.getItemId() && io.getIoType().equals("O") && !io.getVchCategory().equals("SALE")) {
					table.setValueAt(io.getIoQntySubUnit(), i, TCOL_COUNTER);
					table.setValueAt(io.getTotalAmount(), i, TCOL_COUNTER_VALUE);
					totalCounterQnty += io.getIoQntySubUnit();

				}
			}

		}
		for (int i = 0; i < rowCount; i++) {

			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());

			for (InvVoucher io : ioList) {

				if (itemId == io.getItemId() && io.getIoType().equals("TL")) {
					table.setValueAt(io.getIoQntySubUnit(), i, TCOL_LOST);
					table.setValueAt(io.getTotalAmount(), i, TCOL_LOST_VALUE);
					totalLostQnty += io.getIoQntySubUnit();

				}
			}
		}
	}

	private void LoadOpening(long to) {
		ioOpening = new StockIO_StatementLoader().getOpeningList(to);
		int rows = table.getRowCount();
		BigDecimal val = new BigDecimal("0");
		totalOpenongQnty = 0;
		opeingValue = new BigDecimal("0");

		for (int i = 0; i < rows; i++) {

			int t_in = 0;
			int t_out = 0;
			int t_lose = 0;

			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
			int itemOpening = Integer.parseInt(table.getValueAt(i, TCOL_ITEM_OPENING).toString());
			// The value per unit comes from hidden column 3 and is multiplied by the computed
			// stock, so a negative stock gives a negative value.
			val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString());

			for (InvVoucher io : ioOpening) {
				if (io.getItemId() == itemId) {
					if (io.getIoType().equals("I")) {

						t_in += io.getIoQntySubUnit();
					}
					if (io.getIoType().equals("O")) {

						t_out += io.getIoQntySubUnit();
					}
					if (io.getIoType().equals("TL")) {

						t_lose += io.getIoQntySubUnit();
					}
				}
			}

			int openingStock = itemOpening + t_in - (t_out + t_lose);
			val = val.multiply(new BigDecimal(openingStock));
			table.setValueAt(openingStock, i, TCOL_OPENING);
			table.setValueAt(df.format(val), i, TCOL_OP_VAL);
			opeingValue = opeingValue.add(val);
			totalOpenongQnty += openingStock;
		}

	}

	/**
	 * Closing stock is opening plus inward minus sale, counter and lost, read back from the cells
	 * written earlier; for example, opening 11, inward 6, sale 4, counter 2 and lost 0 give 11.
	 * The same loop sums the four value columns into purchaseValue, saleValue, counterValue and
	 * lostValue.
	 */
	private void LoadClosing() {
		int rows = table.getRowCount();
		BigDecimal val = new BigDecimal("0");
		purchaseValue = 0.00;
		saleValue = 0.00;
		counterValue = 0.00;
		lostValue = 0.00;
		totalClosingQnty = 0;
		closingValue = new BigDecimal("0");

		for (int i = 0; i < rows; i++) {

			val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString());

			// An empty cell counts as zero.
			int t_in = (table.getValueAt(i, TCOL_INWARD).toString().isEmpty()) ? 0
					: Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
			int t_out = (table.getValueAt(i, TCOL_SALE).toString().isEmpty()) ? 0
					: Integer.parseInt(table.getValueAt(i, TCOL_SALE).toString());
			int t_out_counter = (table.getValueAt(i, TCOL_COUNTER).toString().isEmpty()) ? 0
					: Integer.parseInt(table.getValueAt(i, TCOL_COUNTER).toString());
			int t_lose = (table.getValueAt(i, TCOL_LOST).toString().isEmpty()) ? 0
					: Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
			int open = (table.getValueAt(i, TCOL_OPENING).toString().isEmpty()) ? 0
					: Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());

			int clStock = open + t_in - (t_out + t_out_counter + t_lose);
			val = val.multiply(new BigDecimal(clStock));
			table.setValueAt(clStock, i, TCOL_CLOSING);
			table.setValueAt(df.format(val), i, TCOL_CL_VALUE);
			closingValue = closingValue.add(val);
			totalClosingQnty += clStock;

			// These parses need numeric cells, which is only the case before cleanUP runs.
			purchaseValue += Double.parseDouble(table.getValueAt(i, TCOL_INWARD_VALUE).toString());
			saleValue += Double.parseDouble(table.getValueAt(i, TCOL_SALE_VALUE).toString());
			counterValue += Double.parseDouble(table.getValueAt(i, TCOL_COUNTER_VALUE).toString());
			lostValue += Double.parseDouble(table.getValueAt(i, TCOL_LOST_VALUE).toString());

		}

	}

	/**
	 * Writes the quantity totals with a BTLS suffix and the value totals with two decimals, so a
	 * closing value of 1320 shows as 1320.00.
	 */
	private void setCounter() {

		TF_Purchase.setText(totalInQnty + " BTLS");
		TF_Sale.setText(totalSaleQnty + " BTLS");
		TF_Counter.setText(totalCounterQnty + " BTLS");
		TF_Lost.setText(totalLostQnty + " BTLS");
		TF_OpQnty.setText(totalOpenongQnty + " BTLS");
		TF_Closing.setText(totalClosingQnty + " BTLS");
		TF_OpValue.setText(df.format(opeingValue.doubleValue()));
		TF_ClosingValue.setText(df.format(closingValue.doubleValue()));
		TF_PurchaseValue.setText(df.format(purchaseValue));
		TF_SaleValue.setText(df.format(saleValue));
		TF_CounterValue.setText(df.format(counterValue));
		TF_LostValue.setText(df.format(lostValue));

	}

	/**
	 * Turns each row's numbers into display text and removes rows with no movement. Rows are
	 * visited from last to first so that a removal does not shift rows still to be visited, and
	 * each view index is converted to a model index before removal.
	 */
	private void cleanUP() {
		model = (DefaultTableModel) table.getModel();
		int rows = table.getRowCount();
		for (int i = rows - 1; i > -1; i--) {

			int op = Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
			int in = Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
			double inv = Double.parseDouble(table.getValueAt(i, TCOL_INWARD_VALUE).toString());
			int sale = Integer.parseInt(table.getValueAt(i, TCOL_SALE).toString());
			double salev = Double.parseDouble(table.getValueAt(i, TCOL_SALE_VALUE).toString());
			int conuter = Integer.parseInt(table.getValueAt(i, TCOL_COUNTER).toString());
			double conuterv = Double.parseDouble(table.getValueAt(i, TCOL_COUNTER_VALUE).toString());
			int lose = Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
			double losev = Double.parseDouble(table.getValueAt(i, TCOL_LOST_VALUE).toString());
			int cl = Integer.parseInt(table.getValueAt(i, TCOL_CLOSING).toString());

			// Absolute values are summed so that opposite signs cannot cancel: opening -2 and
			// closing 2 give 4, which keeps the row, where a plain sum would give 0.
			int total = (op < 0 ? op * -1 : op) + (in < 0 ? in * -1 : in) + (sale < 0 ? sale * -1 : sale)
					+ (conuter < 0 ? conuter * -1 : conuter) + (lose < 0 ? lose * -1 : lose)
					+ (cl < 0 ? cl * -1 : cl);

			// Zero shows as blank, one as "1 BTL" and any other count as, for example, "5 BTLS";
			// the opening and closing value columns keep their formatted numbers.
			String opStock = (op == 0) ? "" : ((op == 1) ? op + " BTL" : op + " BTLS");
			String inStock = (in == 0) ? "" : ((in == 1) ? in + " BTL" : in + " BTLS");
			String outStock = (sale == 0) ? "" : ((sale == 1) ? sale + " BTL" : sale + " BTLS");
			String counterStock = (conuter == 0) ? "" : ((conuter == 1) ? conuter + " BTL" : conuter + " BTLS");
			String lostStock = (lose == 0) ? "" : ((lose == 1) ? lose + " BTL" : lose + " BTLS");
			String cloStock = (cl == 0) ? "" : ((cl == 1) ? cl + " BTL" : cl + " BTLS");

			table.setValueAt(opStock, i, TCOL_OPENING);
			table.setValueAt(inStock, i, TCOL_INWARD);
			// Zero amounts are blanked, and other amounts keep their numeric value.
			table.setValueAt(inv == 0 ? "" : inv, i, TCOL_INWARD_VALUE);
			table.setValueAt(outStock, i, TCOL_SALE);
			table.setValueAt(salev == 0 ? "" : salev, i, TCOL_SALE_VALUE);
			table.setValueAt(counterStock, i, TCOL_COUNTER);
			table.setValueAt(conuterv == 0 ? "" : conuterv, i, TCOL_COUNTER_VALUE);
			table.setValueAt(lostStock, i, TCOL_LOST);
			table.setValueAt(losev == 0 ? "" : losev, i, TCOL_LOST_VALUE);
			table.setValueAt(cloStock, i, TCOL_CLOSING);

			// rows without any stock movement are dropped from the statement
			if (total == 0) {
				model.removeRow(table.convertRowIndexToModel(i));
			}

		}
		model.fireTableDataChanged();
	}

	/**
	 * A released Down arrow moves focus to the table and selects its first row; any other released
	 * key filters rows by the field's upper-cased text.
	 */
	public void setTableFilter(JTextField tf) {

		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					table.setRowSelectionInterval(0, 0);
				} else {
					new TableRowFilter(table).filter(tf.getText().toUpperCase());
				}
			}
		});

	}

	/**
	 * Binds the window focus keys to the start date picker, the table and the search field, binds
	 * F5 to loadByDate, and binds Enter on the table to open a Stock_By_InvId window on the
	 * frame's desktop pane for the value in column 0 of the selected row. dtFrom, table and
	 * TF_Search must already be set.
	 */
	public void shortCuts() {

		WinKeysAction acttion = new WinKeysAction(frame);
		acttion.setFocusDuration(dtFrom);
		acttion.setFocusOnTable(table);
		acttion.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loadByDate();

			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
				new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(invId));

			}
		});

	}

	public void Print() {
		// Holds the period dates and summary field texts for the report, and stores each of
		// columns 0 to 13 under its column name with the value COLUMN_n. The map goes with the
		// table and the report file at fileName to Print_JTable.
		Map hm = new HashMap();
		hm.put("DATE_FROM", DatePkrs.getStrDate(dtFrom));
		hm.put("DATE_TO", DatePkrs.getStrDate(dtTo));
		hm.put("OPENING_QNTY", TF_OpQnty.getText());
		hm.put("OPENING_VALUE", TF_OpValue.getText());
		hm.put("INWARD_QNTY", TF_Purchase.getText());
		hm.put("SALE_QNTY", TF_Sale.getText());
		hm.put("COUNTER_QNTY", TF_Counter.getText());
		hm.put("LOST_QNTY", TF_Lost.getText());
		hm.put("CLOSING_QNTY", TF_Closing.getText());
		hm.put("CLOSING_VALUE", TF_ClosingValue.getText());
		hm.put(table.getColumnName(0), "COLUMN_0");
		hm.put(table.getColumnName(1), "COLUMN_1");
		hm.put(table.getColumnName(2), "COLUMN_2");
		hm.put(table.getColumnName(3), "COLUMN_3");
		hm.put(table.getColumnName(4), "COLUMN_4");
		hm.put(table.getColumnName(5), "COLUMN_5");
		hm.put(table.getColumnName(6), "COLUMN_6");
		hm.put(table.getColumnName(7), "COLUMN_7");
		hm.put(table.getColumnName(8), "COLUMN_8");
		hm.put(table.getColumnName(9), "COLUMN_9");
		hm.put(table.getColumnName(10), "COLUMN_10");
		hm.put(table.getColumnName(11), "COLUMN_11");
		hm.put(table.getColumnName(12), "COLUMN_12");
		hm.put(table.getColumnName(13), "COLUMN_13");

		String fileName = "info/print/Transaction_Statement.jasper";

		Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
		new WindowOpener().openDown(frame.getDesktopPane(), pt);
	}

	public void exportToXL() {

		// Each header pairs by position with a model column in columns: item name, packing and
		// MRP, then columns 7 to 18, leaving out the hidden id, unit value, item value and base
		// opening columns.
		String[] header = { "ITEM NAME", "PACKING", "MRP", "OPENING", "OPENING VALUE", "PURCHASE", "PURCHASE VALUE",
				"SALE", "SALES VALUE", "COUNTER SALE", "COUNTER SALE VALUE", "LOST", "LOST VALUE", "CLOSING",
				"CLOSING VALUE" };
		int[] columns = { 1, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 };
		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);

	}

	/**
	 * Two-decimal format for values, so 1320 becomes 1320.00.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	StockFactory sf = new StockFactory();

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

	/**
	 * stockList holds the loaded items, ioList the voucher summaries for the chosen range, and
	 * ioOpening the vouchers used for opening stock; each is replaced on every load.
	 */
	ArrayList<InvStock> stockList = new ArrayList<>();
	ArrayList<InvVoucher> ioList = new ArrayList<>();
	ArrayList<InvVoucher> ioOpening = new ArrayList<>();

	DefaultTableModel model;

	JInternalFrame frame;
	JTable table;
	TableStyle ts;

	JCheckBox chkMRPValue;
	JXDatePicker dtFrom;
	JXDatePicker dtTo;

	JTextField TF_Search;
	JTextField TF_OpQnty;
	JTextField TF_OpValue;
	JTextField TF_Purchase;
	JTextField TF_PurchaseValue;
	JTextField TF_Closing;
	JTextField TF_ClosingValue;
	JTextField TF_Sale;
	JTextField TF_SaleValue;
	JTextField TF_Counter;
	JTextField TF_CounterValue;
	JTextField TF_Lost;
	JTextField TF_LostValue;

	/**
	 * Totals rebuilt on each loadByDate run and shown by setCounter.
	 */
	BigDecimal opeingValue;
	BigDecimal closingValue;
	double purchaseValue;
	double saleValue;
	double counterValue;
	double lostValue;

	int totalInQnty;
	int totalSaleQnty;
	int totalCounterQnty;
	int totalLostQnty;

	int totalOpenongQnty;
	int totalClosingQnty;

	/**
	 * Column layout of the table model; the order must match the row array built in loadAllItems
	 * and the column lists in Print and exportToXL.
	 */
	private static final int TCOL_ITEM_ID = 0;
	private static final int TCOL_ITEM_NAME = 1;
	private static final int TCOL_ITEM_UNIT_VALUE = 2;
	private static final int TCOL_ITEM_VALUE = 3;
	private static final int TCOL_PACKING = 4;
	private static final int TCOL_MRP = 5;
	private static final int TCOL_ITEM_OPENING = 6;
	private static final int TCOL_OPENING = 7;
	private static final int TCOL_OP_VAL = 8;
	private static final int TCOL_INWARD = 9;
	private static final int TCOL_INWARD_VALUE = 10;
	private static final int TCOL_SALE = 11;
	private static final int TCOL_SALE_VALUE = 12;
	private static final int TCOL_COUNTER = 13;
	private static final int TCOL_COUNTER_VALUE = 14;
	private static final int TCOL_LOST = 15;
	private static final int TCOL_LOST_VALUE = 16;
	private static final int TCOL_CLOSING = 17;
	private static final int TCOL_CL_VALUE = 18;

}
