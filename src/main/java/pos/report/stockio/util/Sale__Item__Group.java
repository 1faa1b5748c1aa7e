/*
 * Builds a sales summary grouped by item group: loadByDate asks ItemSummary.byGroup for the
 * voucher type and date range, adds one table row per StockIO and sums billed, discount, amount
 * and sub-unit quantity into the summary labels. Setup runs in order: setIOType gives the voucher
 * type, setupTable binds and styles the table, setUpUI binds pickers, search field and labels and
 * filters that table on key press, and shortCut maps F5 to reload and Enter to a Sale_By_Group
 * drill-down. Rows are added in sList order, so a model row index selects its StockIO.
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

import pos.report.stockio.ui.Sale_By_Group;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.StockIO;
import px.tipple.db.pos.loaders.items.ItemSummary;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Sale__Item__Group {

	public Sale__Item__Group(JInternalFrame frame) {
		this.frame = frame;

	}

	/**
	 * VCH_TYPE starts null and is what loadByDate passes to ItemSummary, so set it before loading.
	 */
	public void setIOType(String ioType, String vchType) {
		IO_TYPE = ioType;
		VCH_TYPE = vchType;
	}

	/**
	 * Has to precede setUpUI and shortCut, which both use this table; the model must be a
	 * DefaultTableModel for the cast to succeed.
	 */
	public void setupTable(JTable table) {

		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();

		// Column 0 holds the group id for the row and is hidden; columns 2 and 3 are centred,
		// money and quantity columns right-aligned.
		ts.HideColumn(TCOL_ID);
		ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
		// Out Ward
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_BILLED, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_DISCOUNT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

	}

	public void setUpUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel L_Qnty, JLabel L_Billed,
			JLabel L_Discount, JLabel L_Amount, JLabel L_TotalItem) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		this.L_Qnty = L_Qnty;
		this.L_Discount = L_Discount;
		this.L_Amount = L_Amount;
		this.L_TotalItem = L_TotalItem;
		this.L_Billed = L_Billed;
		// Attaches the search filter to the table from setupTable, so that call must come first.
		new TableRowFilter(table).filterOnKeyPress(TF_Search);

	}

	public void loadByDate() {

		long from = ds.getFirstMillisOfDay(dt_from);
		long to = ds.getLastMillisOfDay(dt_to);
		// Zeroing here keeps repeated F5 loads from piling onto earlier totals.
		billed = new BigDecimal("0");
		discount = new BigDecimal("0");
		amount = new BigDecimal("0");
		qnty = 0;

		// from and to are the start of the first picked day and the end of the last as DateSetter
		// gives them; sList is replaced wholesale.
		sList = new ItemSummary(VCH_TYPE).byGroup(from, to);
		populateTable();
		setSummary();

	}

	private void setSummary() {

		// The row count is read from the table view; amounts print with exactly two decimals, e.g.
		// 7 becomes 7.00.
		L_TotalItem.setText(table.getRowCount() + "");
		L_Billed.setText(df.format(billed));
		L_Discount.setText(df.format(discount));
		L_Amount.setText(df.format(amount));
		L_Qnty.setText(sf.StrQntyBtl(qnty));

	}

	private void populateTable() {

		new TableStyle(table).ClearRows();
		for (StockIO io : sList) {
			// Totals accumulate per entry; discounts of 10 and 2.5 give discount 12.5, shown as
			// 12.50.
			billed = billed.add(new BigDecimal(io.getItemTotal()));
			discount = discount.add(new BigDecimal(io.getDiscountAmount()));
			amount = amount.add(new BigDecimal(io.getTotalAmount()));
			qnty = qnty + io.getIoQntySubUnit();

			// Value order matches the column constants and the export list: group id, group name,
			// packing, unit value, quantity text from StrQntyBtl, then three money columns.
			Object row[] = { String.valueOf(io.getGroupId()), io.getGroupName(), String.valueOf(io.getPacking()),
					String.valueOf(io.getItemUnitValue()), sf.StrQntyBtl(io.getIoQntySubUnit()),
					df.format(io.getItemTotal()), df.format(io.getDiscountAmount()), df.format(io.getTotalAmount()) };

			model.addRow(row);

		}

	}

	public void shortCut() {

		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				loadByDate();
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Converts the view row to a model row because filtering can move rows in the
				// view; model rows follow sList order, so the index reads the matching entry.
				int row = table.convertRowIndexToModel(table.getSelectedRow());

				long groupId = sList.get(row).getGroupId();
				String groupName = sList.get(row).getGroupName() + "( " + sList.get(row).getGroupName() + " )";
				int size = sList.get(row).getPacking();
				int config = sList.get(row).getItemUnitValue();
				long from = ds.getFirstMillisOfDay(dt_from);
				long to = ds.getLastMillisOfDay(dt_to);

				new WindowOpener(frame).OpenDown(new Sale_By_Group(groupId, groupName, size, config, from, to));

			}

		});

	}

	public void exportToXL() {

		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		// Only an approved choice exports; cancelling does nothing.
		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = { "GROUP", "PACKING", "BTLS/CASE", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT" };
			// Columns 1 to 7 pair with the seven headers, skipping hidden column 0; the output
			// name is the chosen directory plus Sale_Item_Group.
			int[] columns = { 1, 2, 3, 4, 5, 6, 7 };

			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Sale_Item_Group").setTable(table);

			toEx.export();

		}

	}

	DateSetter ds = new DateSetter();
	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");

	String IO_TYPE;
	String VCH_TYPE;

	/**
	 * Entries from the last load, kept in table model row order for Enter.
	 */
	ArrayList<StockIO> sList = new ArrayList<StockIO>();

	List<Long> itemIdList = new ArrayList<Long>();

	/**
	 * Running totals zeroed by loadByDate and shown by setSummary.
	 */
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

	/**
	 * Model column indexes shared by setupTable; TCOL_ID stays hidden and out of the export.
	 */
	final static int TCOL_ID = 0;
	final static int TCOL_CATEGORY = 1;
	final static int TCOL_PAKING = 2;
	final static int TCOL_UNIT_CONFIG = 3;

	final static int TCOL_OUT_QNTY = 4;
	final static int TCOL_OUT_BILLED = 5;
	final static int TCOL_OUT_DISCOUNT = 6;
	final static int TCOL_OUT_AMOUNT = 7;
}
