/*
 * Lists PURCHASE stock entries from Stock_IO_Loader's group query for a date range, one row per
 * entry, and writes running totals to labels. Each row holds the entry's date, voucher number,
 * item, quantity and amounts. Call setupTable before setUI, which attaches the search filter to
 * that table, then shortCut to bind the keys. LoadByDate passes its caller's item, godown, size
 * and config filters to the loader, resets the totals, and has PopulateTable fill rows and sums
 * before setSummary shows them. Enter opens the entry window for a row's master id, and exportToXL
 * writes the visible columns to a spreadsheet.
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
import javax.swing.JFileChooser;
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
import px.tipple.pos.entr.ui.Entr_P;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Purchase__By__Group {

	public Purchase__By__Group(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();

		// Column 0 holds the entry id and column 1 the master id; the Enter handler reads the
		// master id.
		ts.HideColumn(0);
		ts.HideColumn(1);

		// Right-aligns the quantity column and the three amount columns.
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);

	}

	public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel l_TotalItem,
			JLabel l_Billed, JLabel l_Discount, JLabel l_Total_Amount, JLabel l_Qnty) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		this.L_TotalItem = l_TotalItem;
		this.L_Billed = l_Billed;
		this.L_Discount = l_Discount;
		this.L_Amount = l_Total_Amount;
		this.L_Qnty = l_Qnty;
		// Relies on the table set by setupTable, so that method must run first.
		new TableRowFilter(table).filterOnKeyPress(TF_Search);
		ds.setFirstDateOfYear(dt_from);
		ds.setDateToday(dt_to);
	}

	public void LoadByDate(long itemId, long godown, int size, int config) {
		long from = ds.getFirstMillisOfDay(dt_from);
		long to = ds.getLastMillisOfDay(dt_to);

		// The totals restart at zero on every load, because PopulateTable only adds to them.
		qnty = 0;
		billed = new BigDecimal("0");
		discount = new BigDecimal("0");
		amount = new BigDecimal("0");

		// The filter arguments go to the loader unchanged, together with VCH_TYPE.
		sList = new Stock_IO_Loader().loadItem_IO_By_Group(from, to, itemId, size, config, godown, VCH_TYPE);

		PopulateTable();
		setSummary();

	}

	public void shortCut() {

		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		// F5 is bound but does nothing here
		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Needs a selected row; the hidden master id in column 1 chooses the entry to
				// open.
				long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
				new WindowOpener(frame).OpenDown(new Entr_P(masterId));
			}
		});
	}

	private void setSummary() {
		L_TotalItem.setText(table.getRowCount() + "");

		L_Billed.setText(df.format(billed));
		L_Discount.setText(df.format(discount));
		L_Amount.setText(df.format(amount));
		L_Qnty.setText(sf.StrQntyBtl(qnty));

	}

	public void PopulateTable() {
		ts.ClearRows();
		// With no entries the table stays cleared and the labels show the zero totals.
		if (sList.size() == 0)
			return;

		for (StockIO item : sList) {

			// The Calendar just carries the entry's millis into sdf for the date column.
			Calendar cl = Calendar.getInstance();

			cl.setTimeInMillis(item.getLongDate());

			qnty = qnty + item.getQntySubUnit();
			billed = billed.add(new BigDecimal(item.getItemTotal()));
			discount = discount.add(new BigDecimal(item.getDiscountAmount()));
			amount = amount.add(new BigDecimal(item.getTotalAmount()));

			// Row layout: entry id, master id, formatted date, voucher number, item name, quantity
			// text and three two-decimal amounts.
			model.addRow(new Object[] { item.getId(), item.getMasterId(), sdf.format(cl.getTimeInMillis()),

					item.getVchNo(), item.getItemName(), sf.StrQntyBtl(item.getQntySubUnit()),
					df.format(item.getItemTotal()), df.format(item.getDiscountAmount()),
					df.format(item.getTotalAmount()),

			});
		}

	}

	public void exportToXL() {

		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		if (retValue == JFileChooser.APPROVE_OPTION) {

			// The headers pair in order with model columns 2 to 8 and skip both id columns; for
			// example, QNTY goes with column 5.
			String header[] = { "DATE", "INVOICE NO", "ITEM", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT" };
			int[] columns = { 2, 3, 4, 5, 6, 7, 8 };

			Table_To_Excel toEx;
			// The file is named Purchase_By_Group inside the chosen directory; nothing is written
			// if the dialog is cancelled.
			toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Purchase_By_Group").setTable(table);

			toEx.export();
		}

	}

	/**
	 * These initializers run before the constructor body, so the formatters and helpers exist
	 * before any method uses them.
	 */
	DateSetter ds = new DateSetter();
	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");

	String IO_TYPE = "I";
	String VCH_TYPE = "PURCHASE";

	ArrayList<StockIO> sList = new ArrayList<StockIO>();

	BigDecimal billed;
	BigDecimal discount;
	BigDecimal amount;
	int qnty;

	JInternalFrame frame;
	JTable table;
	TableStyle ts;
	JXDatePicker dt_from, dt_to;
	JTextField TF_Search;
	JLabel L_Qnty, L_Discount, L_Amount, L_TotalItem, L_Billed;
	DefaultTableModel model;

}
