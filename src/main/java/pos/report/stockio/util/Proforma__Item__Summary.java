/*
 * Loads a per-item summary of PROFORMA stock movements for a date range into a Swing table and
 * writes the totals into labels. Call setUI(JTable) first, then the date, search and label setUI,
 * then shortCut, because the later calls use the table, its model and TableStyle. Each load, from
 * loadByDate or the F5 key, resets the running totals and fetches rows through ItemSummary.
 * populateTable then adds the rows and sums the totals, and setSummary shows them. Pressing Enter
 * on a row opens a Sale_Return_By_Item window for that item over the same date range.
 */
package pos.report.stockio.util;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.ui.Sale_Return_By_Item;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.StockIO;
import px.tipple.db.pos.loaders.items.ItemSummary;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Proforma__Item__Summary {

	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");

	
	ArrayList<StockIO> sList = new ArrayList<StockIO>();
	List<Long> itemIdList = new ArrayList<Long>();
	

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	DateSetter ds = new DateSetter();
	TableStyle ts;
	/**
	 * Running totals shared by loadByDate, populateTable and setSummary. Only loadByDate resets
	 * them, so populateTable, which only adds to them, runs right after that reset.
	 */
	BigDecimal billed;
	BigDecimal discount;
	BigDecimal amount;
	int qnty;

	JTextField TF_Search;
	JXDatePicker dt_from, dt_to;
	JLabel L_Qnty, L_Discount, L_Amount, L_TotalItem, L_Billed;

	StockFactory sf = new StockFactory();

	public Proforma__Item__Summary(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setUI(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();

		// Columns 0 and 1 hold the item id and code; the Enter handler still reads the id from
		// column 0.
		ts.HideColumn(0);
		ts.HideColumn(1);

		ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		
		
		ts.autoResize();
	}

	public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel l_TotalItem, JLabel l_Billed,
			JLabel l_Discount, JLabel l_Total_Amount, JLabel l_Qnty) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		this.L_TotalItem = l_TotalItem;
		this.L_Billed = l_Billed;
		this.L_Discount = l_Discount;
		this.L_Amount = l_Total_Amount;
		this.L_Qnty = l_Qnty;
		
		// Must follow setUI(JTable), since the row filter attaches to the table stored there.
		new TableRowFilter(table).filterOnKeyPress(TF_Search);
		
		ds.setFirstDateOfYear(dt_from);
		ds.setDateToday(dt_to);
	}

	public void loadByDate() {
		long from = ds.getFirstMillisOfDay(dt_from);
		long to = ds.getLastMillisOfDay(dt_to);

		qnty = 0;
		billed = new BigDecimal("0");
		discount = new BigDecimal("0");
		amount = new BigDecimal("0");

		sList = new ItemSummary("PROFORMA").byItem(from, to);
		populateTable();
		setSummary();
	}

	private void setSummary() {
		L_TotalItem.setText(table.getRowCount() + "");

		L_Billed.setText(df.format(billed));
		L_Discount.setText(df.format(discount));
		L_Amount.setText(df.format(amount));
		L_Qnty.setText(sf.StrQntyBtl(qnty));

	}

	private void populateTable() {
		ts.ClearRows();

		for (StockIO io : sList) {
			
			// Each StockIO adds its sub-unit quantity and its three amounts to the totals before
			// its row is added, so the labels equal the sums of the rows.
			qnty = qnty + io.getIoQntySubUnit();
			billed = billed.add(new BigDecimal(io.getItemTotal()));
			discount = discount.add(new BigDecimal(io.getDiscountAmount()));
			amount = amount.add(new BigDecimal(io.getTotalAmount()));

			// The row layout matches the column constants at the end: id, code, name, packing,
			// quantity text, then three two-decimal amounts. The Enter handler parses the id and
			// packing back from these strings.
			model.addRow(new Object[] { String.valueOf(io.getItemId()), io.getCode(), io.getItemName(), String.valueOf(io.getPacking()),

					sf.StrQntyBtl(io.getIoQntySubUnit()), df.format(io.getItemTotal()),
					df.format(io.getDiscountAmount()), df.format(io.getTotalAmount()),
					 });

		}

		model.fireTableDataChanged();
	}

	public void shortCut() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		// F5 reruns the whole load with the dates now in the pickers.
		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loadByDate();
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				
				// Needs a selected row; with none, getSelectedRow gives -1 and the lookups below
				// fail.
				int row = table.getSelectedRow();
				long id =Long.parseLong( table.getValueAt(row, 0).toString());
				String name = table.getValueAt(row, 2).toString();
				int packing = Integer.parseInt(table.getValueAt(row, 3).toString());
				// The dates are read again from the pickers when the key is pressed, so the opened
				// window follows the current range even if it changed after the last load.
				long from = ds.getFirstMillisOfDay(dt_from);
				long to = ds.getLastMillisOfDay(dt_to);

				
				new WindowOpener(frame).OpenDown(new Sale_Return_By_Item(id, 1L, name, packing, from, to));

				
				
			}
		});
	}

	// column indexes of the table model
	private static final int INV_ID = 0;
	private static final int ITEM_CODE = 1;
	private static final int ITEM_NAME = 2;
	private static final int PACKING = 3;
	private static final int QNTY = 4;
	private static final int ITEM_TOTAL = 5;
	private static final int DISCOUNT = 6;
	private static final int AMOUNT = 7;

}
