/*
 * Builds a summary of inward and outward excise stock for each packing size, shown in a Swing
 * internal frame. The caller passes in the table, labels, search field and date pickers through
 * setupTable and the setupUI overloads, and calls createProgress, before Load_All runs. Load_All
 * fetches voucher items for the date range, keeps only sale and purchase entries, gets a size list
 * from them and adds one table row per size. Two passes then add up bottles, BL and LPL on each
 * row for "I" and "O" entries, building running totals that setSummary shows. Shortcut, filter,
 * print and Excel export methods all read the same table and date pickers.
 */
package px.tipple.pos.excise.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import inventory.reports.stockio.ui.Stock_IO_Filter_Size;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.vchitem.VchItem_List;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Excise_IO_Size {

	/**
	 * The frame owns the progress layer, the key bindings and any window opened from here.
	 */
	public Utils__Excise_IO_Size(JInternalFrame frame) {
		this.frame = frame;
	}

	public void createProgress() {
		infoLayer = new InfoLayer(frame, false).build("Please wait..");
	}

	/**
	 * The table model must be a DefaultTableModel, or the cast throws ClassCastException. Hidden
	 * column 0 holds the packing size that the calculation passes match vouchers against.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.clearRows();

		ts.HideColumn(TCOL_ITEM_ID);
		ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_IN_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_IN_LPL, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();
	}

	public void setupUI(JLabel LTotalItem, JLabel L_IQnty, JLabel L_OQnty, JLabel L_Ibl, JLabel L_Obl) {

		this.LTotalItem = LTotalItem;
		this.L_IQnty = L_IQnty;
		this.L_OQnty = L_OQnty;
		this.L_Ibl = L_Ibl;
		this.L_Obl = L_Obl;
	}

	public void setupUI(JTextField TF_Search) {
		this.TF_Search = TF_Search;
	}

	/**
	 * A value of zero for f or t means no date was given, so the matching bound of the current
	 * month from Duration.thisMonth is used instead (index 0 is the start, index 1 the end).
	 */
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {

		this.dt_from = dt_from;
		this.dt_to = dt_to;

		long[] duration = Duration.thisMonth();

		dt_from.setDateInMillis(f == 0 ? duration[0] : f);
		dt_to.setDateInMillis(t == 0 ? duration[1] : t);
	}

	/**
	 * Shows the totals built up by calCulateInward and calCulateOutWard, so it only makes sense
	 * after loadTableData has run. The labels use two decimals, while the table cells use
	 * Decimals.get6.
	 */
	private void setSummary() {
		L_IQnty.setText(inQnty + " BTLS");
		L_Ibl.setText(Decimals.get2(inBl) + " BL / " + Decimals.get2(inLPL) + " LPL");

		L_OQnty.setText(outQnty + " BTLS");
		L_Obl.setText(Decimals.get2(outBl) + " BL / " + Decimals.get2(outLPL) + " LPL");

		LTotalItem.setText((table.getRowCount()) + "");
	}

	/**
	 * Runs the whole reload in order: fetch, filter, size list, reset totals, fill table, hide
	 * progress. F5 calls it again.
	 */
	public void Load_All() {

		ts.clearRows();

		infoLayer.setMessage("Please wait while loading..");
		infoLayer.setMessage("Please wait while loading transactions..");

		long f = DatePkrs.getFirstMillis(dt_from);
		long t = DatePkrs.getFirstMillis(dt_to);

		vchItems = new VchItem_List().getByDate(f, t);
		infoLayer.setMessage(vchItems.size() + " rows found...");

		/* Keep sale and purchase entries only */
		vchIOList = new ListExtractor(vchItems).getSalePurchaseOnly();
		infoLayer.setMessage(vchIOList.size() + " rows filtered. Checking items");

		/* Filter Size List */
		sizeList = new ListExtractor(vchIOList).getSizeList();
		infoLayer.setMessage(sizeList.size() + " Items found.");

		// The totals must be reset before loadTableData because both calculation passes add to
		// them. Without the reset, each F5 reload would add on top of the last one.
		inBl = new BigDecimal("0");
		inLPL = new BigDecimal("0");
		outBl = new BigDecimal("0");
		outLPL = new BigDecimal("0");

		inQnty = 0;
		outQnty = 0;

		loadTableData();
		infoLayer.hideLayer();
	}

	/**
	 * Each row starts as the raw size in column 0, the size with " ML" in column 1, and six blank
	 * cells. The two passes fill these in later.
	 */
	private void loadTableData() {
		ts.clearRows();
		tblRows = new ArrayList<>();
		for (int i = 0; i < sizeList.size(); i++) {

			Object[] obj = new Object[] { String.valueOf(sizeList.get(i)), String.valueOf(sizeList.get(i)) + " ML", "",
					"", "", "", "", "" };
			tblRows.add(obj);
			model.addRow(obj);
		}

		// The rows must exist before these calls, because both passes loop over table rows and
		// read each size back from column 0.
		calCulateInward();
		calCulateOutWard();
		setSummary();

	}

	/**
	 * For every row, scans the whole filtered voucher list and adds only entries whose packing
	 * equals the row's size and whose IO type is "I". Example: the vouchers (750, I, 12 btls),
	 * (750, O, 6 btls) and (375, I, 24 btls) give the 750 row 12 BTLS inward. The 375 entry counts
	 * only on the 375 row, and the O entry is left to the outward pass.
	 */
	private void calCulateInward() {

		infoLayer.setMessage("Calculating inward. Please wait...");
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			int size = ts.getInt(i, TCOL_ITEM_ID);
			int iQnty = 0;
			BigDecimal ibl = BigDecimal.ZERO;
			BigDecimal ilpl = BigDecimal.ZERO;
			for (InvVoucher vch : vchIOList) {
				if (size == vch.getPacking()) {
					if (vch.getIoType().equals("I")) { // Inward
						iQnty += vch.getQntyInBtls();
						ibl = ibl.add(new BigDecimal(vch.getQntyBl()));
						ilpl = ilpl.add(new BigDecimal(vch.getQntyLpl()));
					}
				}

			}

			inQnty += iQnty;
			inBl = inBl.add(ibl);
			inLPL = inLPL.add(ilpl);

			table.setValueAt(iQnty + " BTLS", i, TCOL_IN_QNTY);
			table.setValueAt(Decimals.get6(ibl), i, TCOL_IN_BL);
			table.setValueAt(Decimals.get6(ilpl), i, TCOL_IN_LPL);
		}

	}

	/**
	 * Works the same way as calCulateInward, but for IO type "O". It fills the three OUT columns
	 * and the out totals.
	 */
	private void calCulateOutWard() {
		infoLayer.setMessage("Calculating outward. Please wait...");
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			int size = ts.getInt(i, TCOL_ITEM_ID);
			int iQnty = 0;
			BigDecimal ibl = BigDecimal.ZERO;
			BigDecimal ilpl = BigDecimal.ZERO;
			for (InvVoucher vch : vchIOList) {
				if (size == vch.getPacking()) {
					if (vch.getIoType().equals("O")) { // Outward
						iQnty += vch.getQntyInBtls();
						ibl = ibl.add(new BigDecimal(vch.getQntyBl()));
						ilpl = ilpl.add(new BigDecimal(vch.getQntyLpl()));
					}
				}

			}

			outQnty += iQnty;
			outBl = outBl.add(ibl);
			outLPL = outLPL.add(ilpl);

			table.setValueAt(iQnty + " BTLS", i, TCOL_OUT_QNTY);
			table.setValueAt(Decimals.get6(ibl), i, TCOL_OUT_BL);
			table.setValueAt(Decimals.get6(ilpl), i, TCOL_OUT_LPL);
		}

	}

	/**
	 * Binds shortcuts on the frame and table. Enter opens a stock detail window for the selected
	 * row's size, read from column 0. That window gets the period from the first moment of the
	 * from date to the last moment of the to date.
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
				new WindowOpener().openDown(frame.getDesktopPane(),
						new Stock_IO_Filter_Size(Integer.parseInt(table.getValueAt(table.getSelectedRow(), 0).toString()),
								DatePkrs.getFirstMillis(dt_from), DatePkrs.getLastMillis(dt_to)));
			}
		});

	}

	/**
	 * The Down arrow moves focus to the table and selects the first row. Any other key re-applies
	 * the row filter with the search text in upper case.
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

	/**
	 * Besides the page parameters, each column header name is mapped to "COLUMN_n", which ties the
	 * table columns to the fields of the compiled report.
	 */
	public void print() {
		Map<String, String> hm = new HashMap<>();
		hm.put("PAGE_TITTLE", "INWARD AND OUTWARD BY CATEGORY");
		hm.put("DATE_FROM", DatePkrs.getStrDate(dt_from));
		hm.put("DATE_TO", DatePkrs.getStrDate(dt_to));
		hm.put("TOTAL_ITEM", LTotalItem.getText() + "");


		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}
		String fileName = "info/print/excise_item_io.jasper";
		Print_JTable prnt = new Print_JTable("excise_item_io", fileName, hm, table);
		new WindowOpener(frame).OpenDown(prnt);
	}

	/**
	 * Exports columns 1 to 7 and leaves out the hidden size column. The seven header names line up
	 * with those columns in order. The file is written as Excise_IO_Size inside the chosen
	 * directory.
	 */
	public void exportToXL() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);

		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = new String[] { "PACKING", "IN QNTY", "IN BL", "IN LPL", "OUT QNTY", "OUT BL",
					"OUT LPL" };
			int[] columns = new int[] { 1, 2, 3, 4, 5, 6, 7 };
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Excise_IO_Size").setTable(table);
			toEx.export();

		}

	}

	/**
	 * vchItems holds every voucher item in the date range. vchIOList holds only the sale and
	 * purchase entries that the calculation passes scan.
	 */
	ArrayList<InvVoucher> vchItems = new ArrayList<>();
	ArrayList<InvVoucher> vchIOList = new ArrayList<>();

	List<Object[]> tblRows = new ArrayList<>();
	List<Integer> sizeList = new ArrayList<>();
	JXDatePicker dt_from, dt_to;
	JTextField TF_Search;
	JLabel LTotalItem, L_IQnty, L_OQnty, L_Ibl, L_Obl;
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	InfoLayer infoLayer;

	/**
	 * Running totals for all rows. The BigDecimal ones stay null until Load_All first sets them.
	 */
	int inQnty, outQnty;
	BigDecimal inBl, inLPL, outBl, outLPL;

	/**
	 * Column indexes into the table model. They must match the table's column layout and the
	 * column numbers used in exportToXL.
	 */
	static final int TCOL_ITEM_ID = 0;
	static final int TCOL_ITEM_NAME = 1;

	static final int TCOL_IN_QNTY = 2;
	static final int TCOL_IN_BL = 3;
	static final int TCOL_IN_LPL = 4;

	static final int TCOL_OUT_QNTY = 5;
	static final int TCOL_OUT_BL = 6;
	static final int TCOL_OUT_LPL = 7;

}
