/*
 * Builds a per-item summary of purchase orders for a date range in a Swing table. loadByDate turns
 * the two pickers into millisecond bounds and zeroes the totals. It then loads StockIO rows
 * through VchItem_Summary.byItem with "PURCHASE ORDER" and "N/A", and PopulateTable both adds rows
 * and builds the totals that setSummary displays. The table is set with setUI(JTable) before the
 * picker and label overload, which filters that table. F5 reloads the report, and Enter opens
 * Purchase_By_Item for the chosen row.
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

import pos.report.stockio.ui.Purchase_By_Item;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.StockIO;
import px.tipple.db.pos.vchitem.VchItem_Summary;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Purchase__Order__Item__Summary {

	
	public Purchase__Order__Item__Summary(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setUI(JTable table) {
		this.table = table;
		// The model must be a DefaultTableModel for this cast and for addRow in PopulateTable.
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		// The hidden id column keeps its data in the model for the Enter action.
		ts.HideColumn(INV_ID);
		ts.cellAlign(PACKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(DISCOUNT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}

	public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel L_TotalQnty,
			JLabel L_ItemTotal, JLabel L_TotalTax, JLabel L_GrandTotal, JLabel L_TotalItem) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		
		this.L_TotalQnty = L_TotalQnty;
		this.L_ItemTotal = L_ItemTotal;
		this.L_TotalTax = L_TotalTax;
		this.L_GrandTotal = L_GrandTotal;
		this.L_TotalItem = L_TotalItem;
		
		// The row filter is attached to the table from setUI(JTable), so that call must come
		// before this one.
		new TableRowFilter(table).filterOnKeyPress(TF_Search);
	}
	
	public void loadByDate() {
		long from = ds.getFirstMillisOfDay(dt_from);
		long to = ds.getLastMillisOfDay(dt_to);
		// The totals start at zero on each load because PopulateTable accumulates into them
		// without resetting.
		this.qnty = 0;
		this.billed = new BigDecimal("0");
		this.totalTax = new BigDecimal("0");
		this.amount= new BigDecimal("0");
		sList = new VchItem_Summary().byItem("PURCHASE ORDER", "N/A", from, to);
		PopulateTable();
		setSummary();
	}
	
	private void setSummary() {
		// The item label shows the table's row count.
		L_TotalItem.setText(table.getRowCount()+"");
		L_ItemTotal.setText(df.format(billed));
		L_TotalTax.setText(df.format(totalTax));
		L_GrandTotal.setText(df.format(amount));
		// The quantity total is kept in sub-units, and StockFactory.StrQntyBtl turns it into
		// display text.
		L_TotalQnty.setText(sf.StrQntyBtl(qnty));
	}

	private void PopulateTable() {
		ts.ClearRows();
		for (StockIO io : sList) {
			qnty += io.getIoQntySubUnit();
			amount = amount.add(new BigDecimal(io.getTotalAmount()));
			// Tax sums levy, fee and VAT, and value is the item total less that tax. For example,
			// 59 with VAT 9 and no levy or fee gives tax 9.00 and value 50.00. BigDecimal(double)
			// keeps the double's exact binary value, and df rounds it only for display.
			double total_tax = io.getAdvLavy()+io.getFee()+io.getVat();
			totalTax = totalTax.add(new BigDecimal(total_tax));
			double productValue = io.getItemTotal()-total_tax;
			billed = billed.add(new BigDecimal(productValue));
			model.addRow(new Object[] { 
					String.valueOf(io.getItemId()),
					io.getCode(),
					io.getItemName(), 
					String.valueOf(io.getPacking()),
					sf.StrQntyBtl(io.getIoQntySubUnit()), 
					df.format(productValue),
					df.format(total_tax),
					df.format(io.getTotalAmount())
					});
		}
		// Tells any listeners on the model to refresh once all rows are added.
		model.fireTableDataChanged();
		
	}

	public void shortCut() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loadByDate();
			}

		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				
				int row = table.getSelectedRow();
				// Row cells are parsed back from the strings written in PopulateTable: id from
				// column 0, name from 2 and packing from 3.
				long id = Long.parseLong(table.getValueAt(row, 0).toString());
				String name = table.getValueAt(row, 2).toString();
				int size = Integer.parseInt(table.getValueAt(row, 3).toString());
				long from = ds.getFirstMillisOfDay(dt_from);
				long to = ds.getLastMillisOfDay(dt_to);

				// The child window gets the same date bounds, recomputed from the current pickers.
				new WindowOpener(frame).OpenDown(new Purchase_By_Item(id, 1L, name, size, from, to));

			}

		});

	}


	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");

	/**
	 * Replaced by each loadByDate call.
	 */
	ArrayList<StockIO> sList = new ArrayList<StockIO>();
	List<Long> itemIdList = new ArrayList<Long>();

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	DateSetter ds = new DateSetter();
	TableStyle ts;

	BigDecimal billed, totalTax, amount;
	int qnty;

	JTextField TF_Search;
	JXDatePicker dt_from, dt_to;
	JLabel L_TotalQnty, L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalItem;

	StockFactory sf = new StockFactory();

	/**
	 * Indexes match the order of cells in each added row.
	 */
	private static final int INV_ID = 0;
	private static final int ITEM_CODE = 1;
	private static final int ITEM_NAME = 2;
	private static final int PACKING = 3;
	private static final int QNTY = 4;
	private static final int ITEM_TOTAL = 5;
	private static final int DISCOUNT = 6;
	private static final int AMOUNT = 7;

}
