/*
 * Builds a per-party purchase summary for a date range: one row per ledger from
 * Party_Summary_Loader, with every money column summed into labels. Both setupUI overloads and
 * setUI must run before LoadAll or shortCut, because those read the stored table, pickers, search
 * field and labels. LoadAll resets the running totals, loads the list, lets loadTable add each row
 * onto the totals, then setTotal writes them out. F5 resets the range to year start through today
 * and reloads. Enter opens a per-ledger window for the selected row over the current range.
 */
package pos.hack.purchase_order;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.po.Party_Summary_Loader;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Party__Summery {

	JInternalFrame frame;
	JTable table;
	JXDatePicker dateFrom, dateTo;
	VchTypeLedger_Search glass;
	JLabel L_Item_Total, L_Adv_Lavy, L_Fee, L_Vat, L_Billed, L_Tcs, L_GrandTotal, L_LedgerBalance;

	JTextField TF_Search;
	DefaultTableModel model;
	TableStyle ts;

	public Party__Summery(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table) {

		this.table = table;
		this.model = (DefaultTableModel) table.getModel();

		
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();

		// Column 0 holds the ledger id. It is hidden from view, but the Enter handler still reads
		// it with ts.getLong(row, 0).
		ts.HideColumn(0);
		ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_CENTER);
		// Columns 5 to 11 are the seven money values added by loadTable, so they are
		// right-aligned.
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();

	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JTextField TF_Search) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;

		this.TF_Search = TF_Search;

		// The default range runs from the first day of the year to today. The F5 handler restores
		// the same range.
		ds.setFirstDateOfYear(dateFrom);
		ds.setDateToday(dateTo);
	}

	public void setUI(JLabel L_Item_Total, JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat, JLabel L_Billed,
			JLabel L_Tcs, JLabel L_GrandTotal, JLabel L_LedgerBalance) {

		this.L_Item_Total = L_Item_Total;
		this.L_Adv_Lavy = L_Adv_Lavy;
		this.L_Fee = L_Fee;
		this.L_Vat = L_Vat;
		this.L_Billed = L_Billed;
		this.L_Tcs = L_Tcs;
		this.L_GrandTotal = L_GrandTotal;
		this.L_LedgerBalance = L_LedgerBalance;

	}

	ArrayList<InvVoucherMaster> list = new ArrayList<>();

	public void LoadAll() {

		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);

		// The totals must be reset here because loadTable only adds onto them. Calling loadTable
		// again without LoadAll would double every sum.
		itemTotal = new BigDecimal("0.00");
		advLavy = new BigDecimal("0.00");
		fee = new BigDecimal("0.00");
		vat = new BigDecimal("0.00");
		billed = new BigDecimal("0.00");
		tcs = new BigDecimal("0.00");

		grandTotal = new BigDecimal("0.00");

		invoice = 0;

		// The range runs from the first millisecond of the from-day to the last millisecond of the
		// to-day, so both end dates are included.
		list = new Party_Summary_Loader().loadAll(from, to);

		loadTable();
		// setTotal runs even when the list is empty. The labels then show the zeroed totals, 0.00
		// and invoice count 0.
		setTotal();

	}

	private void setTotal() {

		L_Item_Total.setText(df.format(itemTotal));
		L_Adv_Lavy.setText(df.format(advLavy));
		L_Fee.setText(df.format(fee));
		L_Vat.setText(df.format(vat));

		L_Billed.setText(df.format(billed));
		L_Tcs.setText(df.format(tcs));
		L_GrandTotal.setText(df.format(grandTotal));
		// This label shows the summed invoice count of all rows, not a money balance.
		L_LedgerBalance.setText(invoice+"");

	}

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();

	public void loadTable() {

		ts.ClearRows();
		// An empty list leaves the table cleared and the totals at the zeros set by LoadAll.
		if (list.isEmpty()) {
			return;
		}

		for (InvVoucherMaster item : list) {

			itemTotal = itemTotal.add(new BigDecimal(item.getProductTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
			fee = fee.add(new BigDecimal(item.getFees()));
			vat = vat.add(new BigDecimal(item.getVat()));

			billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
			tcs = tcs.add(new BigDecimal(item.getTcs()));
			grandTotal = grandTotal.add(new BigDecimal(item.getGrandTotal()));
			
			 // Each summary row carries its own invoice count. Summing them gives the total number
			 // of invoices in the range.
			 invoice += item.getInvoiceCount();

			// The row order is: hidden ledger id, name, first and last dates, invoice count, then
			// product total, advance levy, fees, VAT, billed, TCS and grand total at two decimals.
			model.addRow(new Object[] { item.getLedgerId(), item.getLedgerName(),
					ds.LongToStrDate(item.getFromDate()), ds.LongToStrDate(item.getToDate()),
					item.getInvoiceCount() + "", df.format(item.getProductTotal()), df.format(item.getAdvLevy()),
					df.format(item.getFees()), df.format(item.getVat()), df.format(item.getTotalAmountBilled()),
					df.format(item.getTcs()), df.format(item.getGrandTotal()) });
		}

	}

	public void shortCut() {

		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dateFrom);
		actions.setFocusOnSearch(TF_Search);
		// Typing in the search field filters the table rows.
		new TableRowFilter(table).filterOnKeyPress(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ds.setFirstDateOfYear(dateFrom);
				ds.setDateToday(dateTo);
				LoadAll();

			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				int row = table.getSelectedRow();
				// The id is read from the hidden column of the selected row, so it follows what
				// the user sees even when rows are filtered.
				long id = ts.getLong(row, 0);

				long from = ds.getFirstMillisOfDay(dateFrom);
				long to = ds.getLastMillisOfDay(dateTo);
				// Opens pos.ui.purchase_order.Partywise, not this package's class of the same
				// name, with the ledger and the same millisecond range.
				new WindowOpener(frame).OpenDown(new pos.ui.purchase_order.Partywise(id, from,to));
			}
		});

	}
	
	long ledgerId;
	BigDecimal itemTotal,advLavy,fee,vat,billed,tcs,grandTotal;
	int invoice;
}
