/*
 * Builds a per-item stock statement in a Swing table for a chosen date range, covering opening,
 * inward, outward, lost and closing bottle counts, with opening and closing values. The setup
 * methods store the table, labels, date pickers and checkbox, and they must run before any load,
 * shortcut or print call. loadByDate then runs a fixed pipeline: it reloads the item rows, writes
 * movement counts, derives opening and closing stock from those cells, fills the total labels and
 * finally turns counts into display text. The steps share state only through table cells and the
 * running total fields, so each step depends on columns written by earlier ones.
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
import javax.swing.JLabel;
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

public class Inv__Statement__Summary {

	public Inv__Statement__Summary(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Columns 0, 2, 3 and 6 (item id, unit value, item value, base opening) are hidden helper
	 * columns that later steps read back from the cells.
	 */
	public void setupTable(JTable table, JTextField TF_Search) {
		this.table = table;
		this.TF_Search = TF_Search;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(TCOL_ITEM_ID);
		ts.HideColumn(TCOL_ITEM_UNIT_VALUE);
		ts.HideColumn(TCOL_ITEM_VALUE);
		ts.HideColumn(TCOL_ITEM_OPENING);

		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OP_VAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_CL_VALUE, TableStyle.CELL_ALIGN_RIGHT);

		ts.clearRows();
		ts.autoResize();
	}

	public void setupLabels(JLabel l_OpQnty, JLabel l_OpValue, JLabel L_Closing_Stock, JLabel l_ClValue,
			JLabel l_InQnty, JLabel l_OutQnty, JLabel l_LostQnty) {

		this.l_OpQnty = l_OpQnty;
		this.l_OpValue = l_OpValue;
		this.L_Closing_Stock = L_Closing_Stock;
		this.l_ClValue = l_ClValue;
		this.l_InQnty = l_InQnty;
		this.l_OutQnty = l_OutQnty;
		this.l_LostQnty = l_LostQnty;
	}

	public void setupUI(JXDatePicker dtFrom, JXDatePicker dtTo) {
		this.dtFrom = dtFrom;
		this.dtTo = dtTo;

		// The returned array is used as start and end millis, index 0 for the from-date and index
		// 1 for the to-date.
		long[] period = Duration.getAppDuration();
		dtFrom.setDateInMillis(period[0]);
		dtTo.setDateInMillis(period[1]);
	}

	public void setupUI(JCheckBox chkMRPValue) {
		this.chkMRPValue = chkMRPValue;
	}

	/**
	 * Each load replaces all rows; if the loader returns nothing the table stays empty and the
	 * later steps loop over zero rows.
	 */
	public void loadAllItems() {

		TableStyle style = new TableStyle(table);
		style.clearRows();

		// The MRP checkbox is passed to the loader, so the item value in column 3 depends on it.
		stockList = new StockIO_StatementLoader().loadItems(chkMRPValue.isSelected());
		if (stockList.isEmpty()) {
			return;
		}

		for (InvStock item : stockList) {
			// Every movement, opening and closing cell starts as the text "0" so that the integer
			// parsing in the later steps never meets an empty cell.
			model.addRow(new Object[] { "" + item.getInvId(), "" + item.getItemName(), "" + item.getSubUnitValue(),
					"" + item.getItemValue(), "" + item.getPacking(), "" + item.getMrp(), "" + item.getOpeningStock(), "0",
					"0", "0", "0", "0", "0","0","0" });
		}

	}

	/**
	 * The order matters: opening reads the item value and base opening, closing reads the opening
	 * and movement cells, and cleanUP must run last because it replaces numbers with text such as
	 * "3 BTLS" that Integer.parseInt would reject.
	 */
	public void loadByDate() {
		loadAllItems();
		// The search filter is reset with an empty pattern before the row loops and reapplied with
		// the current search text at the end.
		new TableRowFilter(table).filter("");
		long dateFrom = DatePkrs.getFirstMillis(dtFrom);
		long dateTo = DatePkrs.getLastMillis(dtTo);
		ioList = new StockIO_StatementLoader().statementSummary(dateFrom, dateTo);
		LoadIO();
		LoadOpening(dateFrom);
		LoadClosing();
		setCounter();
		cleanUP();
		new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());

	}

	/**
	 * Runs three passes over the rows, one each for voucher types "I", "O" and "TL", writing the
	 * matching quantity into the inward, outward or lost cell and adding it to that type's total.
	 */
	private void LoadIO() {

		totalInQnty = 0;
		totalOutQnty = 0;
		totalLostQnty = 0;

		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {

			long itemId = ts.getLong(i, TCOL_ITEM_ID);

			for (InvVoucher io : ioList) {

				if ((itemId == io.getItemId()) && io.getIoType().equals("I")  ) {
					table.setValueAt("" + io.getQntyInBtls() , i, TCOL_INWARD);
					totalInQnty = totalInQnty + io.getQntyInBtls();
				}
			}
		}

		for (int i = 0; i < rowCount; i++) {

			long itemId = ts.getLong(i, TCOL_ITEM_ID);

			for (InvVoucher io : ioList) {

				if ((itemId == io.getItemId()) && io.getIoType().equals("O")  ) {
					table.setValueAt("" + io.getQntyInBtls() , i, TCOL_OUTWARD);
					totalOutQnty = totalOutQnty + io.getQntyInBtls();
				}
			}
		}

		/*
		 * UPDATING LOST ITEMS
		 */
		for (int i = 0; i < rowCount; i++) {
			// Unlike the first two passes, this pass reads the id straight from the table cell
			// rather than through TableStyle.getLong.
			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());

			for (InvVoucher io : ioList) {
				if ((itemId == io.getItemId()) && io.getIoType().equals("TL")  ) {
					table.setValueAt("" + io.getQntyInBtls() , i, TCOL_LOST);
					totalLostQnty = totalLostQnty + io.getQntyInBtls();
				}
			}
		}

	}

	/**
	 * Rolls each item's base opening forward with every voucher returned for the date, e.g. a base
	 * of 10 with in 5, out 3 and lost 1 gives 10 + 5 - (3 + 1) = 11.
	 */
	private void LoadOpening(long to) {
		ioOpening = new StockIO_StatementLoader().getOpeningList(to);

		int rows = table.getRowCount();
		BigDecimal val = new BigDecimal("0");
		totalOpenongQnty = 0;
		opeingValue = new BigDecimal("0");

		for (int i = 0; i < rows; i++) {
			int t_in  = 0 , t_out = 0 , t_lose = 0 ;
			
			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
			int itemOpening = Integer.parseInt(table.getValueAt(i, TCOL_ITEM_OPENING).toString());
		
			// The opening value is item value times opening stock, e.g. 2.50 × 11 = 27.50,
			// formatted by df.
			val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString());

			for (InvVoucher io : ioOpening) {

				if (io.getItemId() == itemId) {
					if(io.getIoType().equals("I"))  t_in = t_in +io.getQntyInBtls() ;
					if(io.getIoType().equals("O"))  t_out = t_out +io.getQntyInBtls() ;
					if(io.getIoType().equals("TL")) t_lose = t_lose + io.getQntyInBtls() ;
				}
			}

			int openingStock = itemOpening +t_in -(t_out +t_lose);
			val = val.multiply(new BigDecimal(openingStock));

			table.setValueAt("" + openingStock, i, TCOL_OPENING);
			table.setValueAt("" + df.format(val), i, TCOL_OP_VAL);

			opeingValue = opeingValue.add(val);
			totalOpenongQnty = totalOpenongQnty + openingStock;
		}
		
	}

	/**
	 * Closing = opening + inward - outward - lost from the cells just written, e.g. 11 + 4 - 6 - 0
	 * = 9, valued at the same item value.
	 */
	private void LoadClosing() {

		int rows = table.getRowCount();
		BigDecimal val = new BigDecimal("0");
		totalClosingQnty = 0;
		

		closingValue = new BigDecimal("0");
		for (int i = 0; i < rows; i++) {
			val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString());
			
			// Empty cells count as zero here, although the earlier steps always leave digits in
			// these columns.
			int t_in =  table.getValueAt(i, TCOL_INWARD).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
			int t_out =  table.getValueAt(i, TCOL_OUTWARD).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_OUTWARD).toString()); 
			int t_lose =  table.getValueAt(i, TCOL_LOST).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
			
			int open = table.getValueAt(i, TCOL_OPENING).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
			
			int clStock =  open + t_in - t_out - t_lose ;
			val = val.multiply(new BigDecimal(clStock));
						
			table.setValueAt("" + clStock , i, TCOL_CLOSING);		
			table.setValueAt("" + df.format(val), i, TCOL_CL_VALUE);
			
			closingValue = closingValue.add(val);
			totalClosingQnty = totalClosingQnty + clStock;
			
		}
		
	}

	
	/**
	 * Must run after LoadIO, LoadOpening and LoadClosing, which reset and fill the totals it
	 * shows; values use the "0.00" pattern.
	 */
	private void setCounter() {
		l_InQnty.setText(totalInQnty + " BTLS");
		l_OutQnty.setText(totalOutQnty + " BTLS");
		l_LostQnty.setText(totalLostQnty + " BTLS");
		l_OpQnty.setText(totalOpenongQnty + " BTLS");
		L_Closing_Stock.setText(totalClosingQnty + " BTLS");
		l_OpValue.setText(df.format(opeingValue.doubleValue()));
		l_ClValue.setText(df.format(closingValue.doubleValue()));
	}

	/**
	 * Walks rows from last to first so that removing a row does not shift the rows still to be
	 * visited.
	 */
	private void cleanUP() {
		
		model = (DefaultTableModel) table.getModel();
		int rows = table.getRowCount();
		
		for(int i = rows -1 ; i > -1 ; i--) {
			
			int op  = Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
			int in  = Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
			int out = Integer.parseInt(table.getValueAt(i, TCOL_OUTWARD).toString());
			int lose = Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
			int cl = Integer.parseInt(table.getValueAt(i, TCOL_CLOSING).toString());
			
			// Sums absolute values so that a negative count cannot cancel a positive one; a row is
			// dropped only when all five counts are zero.
			int total = (op<0 ? op*-1 :op)+(in<0 ? in*-1 :in)+(out<0 ? out*-1 :out)+(lose<0 ? lose*-1 :lose)+(cl<0 ? cl*-1 :cl);
			
			
			// Zero becomes an empty cell, one is labelled "BTL", and any other value, including
			// negatives, is labelled "BTLS", e.g. -2 gives "-2 BTLS".
			String opStock = op == 0 ? "" : op == 1 ? op + " BTL" : op + " BTLS";
			String inStock = in == 0 ? "" : in == 1 ? in + " BTL" : in + " BTLS";
			String outStock = out == 0 ? "" : out == 1 ? out + " BTL" : out + " BTLS";
			String lostStock = lose == 0 ? "" : lose == 1 ? lose + " BTL" : lose + " BTLS";
			String cloStock = cl == 0 ? "" : cl == 1 ? cl + " BTL" : cl + " BTLS";

			table.setValueAt(opStock, i, TCOL_OPENING);
			table.setValueAt(inStock, i, TCOL_INWARD);
			table.setValueAt(outStock, i, TCOL_OUTWARD);
			table.setValueAt(lostStock, i, TCOL_LOST);
			table.setValueAt(cloStock, i, TCOL_CLOSING);
			
			if(total == 0) {
				model.removeRow(i);
			}	
						
		}
		
		model.fireTableDataChanged();
		
		
	}

	public void setTableFilter(JTextField tf) {

		// Down arrow moves focus into the table and selects row 0; any other released key
		// refilters with the upper-cased text.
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
				// Column 0 of the selected row holds the item id, which opens the per-item stock
				// window.
				long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
				new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(invId));
			}
		});

	}

	/**
	 * The report parameters come from the label texts, so print shows the figures from the last
	 * loadByDate call.
	 */
	public void print() {
		Map hm = new HashMap();
		hm.put("DATE_FROM", DatePkrs.getStrDate(dtFrom));
		hm.put("DATE_TO", DatePkrs.getStrDate(dtTo));
		hm.put("OPENING_QNTY", l_OpQnty.getText());
		hm.put("OPENING_VALUE", l_OpValue.getText());
		hm.put("INWARD_QNTY", l_InQnty.getText());
		hm.put("OUTWARD_QNTY", l_OutQnty.getText());
		hm.put("LOST_QNTY", l_LostQnty.getText());
		hm.put("CLOSING_QNTY", L_Closing_Stock.getText());
		hm.put("CLOSING_VALUE", l_ClValue.getText());

		// Each visible column name is mapped to "COLUMN_" plus its index.
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/inv_statement_summary.jasper";
		Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
		new WindowOpener(frame).OpenDown(pt);
	}

	
	public void exportToXL() {

		String[] header = { "ITEM NAME", "PACKING", "MRP","OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE" };
		// These indexes line up one-for-one with the header names and leave out the hidden columns
		// 0, 2, 3 and 6.
		int[] columns = {  1, 4,5,7,8,9,10,11,12,13 };
		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}



	/**
	 * Used for both row values and totals, giving two decimals, e.g. 27.5 is shown as "27.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	ArrayList<InvStock> stockList = new ArrayList<>();
	ArrayList<InvVoucher> ioList = new ArrayList<>(), ioOpening = new ArrayList<>();

	DefaultTableModel model;
	JInternalFrame frame;
	JTable table;
	TableStyle ts;
	JCheckBox chkMRPValue;
	JXDatePicker dtFrom, dtTo;
	JTextField TF_Search;
	JLabel l_OpQnty, l_OpValue, L_Closing_Stock, l_ClValue, l_InQnty, l_OutQnty, l_LostQnty;
	BigDecimal opeingValue, closingValue;
	int totalInQnty, totalOutQnty, totalLostQnty, totalOpenongQnty, totalClosingQnty;

	/**
	 * Cell column indexes shared by every step; the load order in loadAllItems must match them.
	 */
	private static final int TCOL_ITEM_ID = 0, TCOL_ITEM_NAME = 1, TCOL_ITEM_UNIT_VALUE = 2, TCOL_ITEM_VALUE = 3,
			TCOL_PACKING = 4, TCOL_MRP = 5, TCOL_ITEM_OPENING = 6, TCOL_OPENING = 7, TCOL_OP_VAL = 8, TCOL_INWARD = 9,
			TCOL_OUTWARD = 10, TCOL_LOST = 11,TCOL_CLOSING = 12, TCOL_CL_VALUE = 13;

}
