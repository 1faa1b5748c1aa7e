/*
 * Builds a purchase report for one ledger over a date range inside a Swing internal frame. The two
 * setupUI overloads and setUI must run first: they bind the table, the date pickers, the search
 * panel and the total labels that later calls use. LoadDatewise loads the vouchers, resets the
 * totals and calls loadTable, which fills the rows and sums the amounts into shared BigDecimal
 * fields before setTotal writes them out. print then reads the stored ledgerId, the voucher list
 * and the label text. shortCuts binds Enter, F3 and Escape to open a voucher, show the search
 * panel and close the frame.
 */
package pos.hack.purchase;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.purchase.PurchaseMaster__Loader;
import px.tipple.pos.entr.ui.Entr_P;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Partywise {
	JInternalFrame frame;
	JTable table;
	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	VchTypeLedger_Search glass;
	JLabel L_Item_Total;
	JLabel L_Adv_Lavy;
	JLabel L_Fee;
	JLabel L_Vat;
	JLabel L_Billed;
	JLabel L_Tcs;
	JLabel L_GrandTotal;
	JLabel L_LedgerBalance;
	JTextField TF_Search;
	DefaultTableModel model;
	TableStyle ts;

	public Partywise(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Column 0 holds each voucher's id, the first value of every row in loadTable, and is hidden.
	 * Columns 3 to 12, order number through grand total, are right-aligned.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(0);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}

	/**
	 * Also keeps the panel's search field for showGlass and shortCuts, and defaults the range to
	 * the first date of the year through today.
	 */
	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, VchTypeLedger_Search panel) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.glass = panel;
		TF_Search = glass.getTF_Search();
		ds.setFirstDateOfYear(dateFrom);
		ds.setDateToday(dateTo);
	}

	public void setUI(JLabel L_Item_Total, JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat, JLabel L_Billed, JLabel L_Tcs,
			JLabel L_GrandTotal, JLabel L_LedgerBalance) {
		this.L_Item_Total = L_Item_Total;
		this.L_Adv_Lavy = L_Adv_Lavy;
		this.L_Fee = L_Fee;
		this.L_Vat = L_Vat;
		this.L_Billed = L_Billed;
		this.L_Tcs = L_Tcs;
		this.L_GrandTotal = L_GrandTotal;
		this.L_LedgerBalance = L_LedgerBalance;
	}

	/**
	 * Returns early when any glass pane is already visible, so pressing F3 again neither
	 * reinstalls the panel nor moves focus.
	 */
	public void showGlass() {
		if (frame.getGlassPane().isVisible()) {
			return;
		} else {
			frame.setGlassPane(glass);
			frame.getGlassPane().setVisible(true);
			TF_Search.grabFocus();
		}

	}

	/**
	 * The range runs from the first millisecond of the from-day to the last millisecond of the
	 * to-day, so both end dates are included. The totals are reset here because loadTable only
	 * adds to them; ledgerId is kept for print.
	 */
	public void LoadDatewise(long ledgerId) {
		this.ledgerId = ledgerId;
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);
		itemTotal = new BigDecimal("0.00");
		advLavy = new BigDecimal("0.00");
		fee = new BigDecimal("0.00");
		vat = new BigDecimal("0.00");
		billed = new BigDecimal("0.00");
		tcs = new BigDecimal("0.00");
		grandTotal = new BigDecimal("0.00");
		list = new PurchaseMaster__Loader().loadByDateAndLedger(ledgerId, from, to);
		loadTable();
	}

	/**
	 * The last label receives the table's row count, not an amount.
	 */
	private void setTotal() {
		L_Item_Total.setText(df.format(itemTotal));
		L_Adv_Lavy.setText(df.format(advLavy));
		L_Fee.setText(df.format(fee));
		L_Vat.setText(df.format(vat));
		L_Billed.setText(df.format(billed));
		L_Tcs.setText(df.format(tcs));
		L_GrandTotal.setText(df.format(grandTotal));
		L_LedgerBalance.setText(table.getRowCount() + "");
	}

	/**
	 * Needs both setupUI calls done first, because it captures the table, the search field and the
	 * from-date picker.
	 */
	public void shortCuts() {
		WinKeysAction action = new WinKeysAction(frame);
		action.setFocusOnTable(table);
		action.setFocusOnSearch(TF_Search);
		action.setFocusDuration(dateFrom);

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Uses the selected view row directly as an index into list. This holds only while
				// rows stay in the order loadTable appended them.
				int row = table.getSelectedRow();
				long id = list.get(row).getId();
				new WindowOpener(frame).OpenDown(new Entr_P(id));
			}
		});

		new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showGlass();
			}
		});
		new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Escape hides a visible glass pane first, and closes the frame only when none is
				// shown.
				if (frame.getGlassPane().isVisible()) {
					frame.getGlassPane().setVisible(false);
				} else {
					frame.doDefaultCloseAction();
				}
			}
		});
	}

	/**
	 * Clears the rows, then for each voucher adds its amounts to the running totals and appends
	 * one row of id, date, numbers, weight and two-decimal amounts. For example, two vouchers with
	 * VAT 12.5 and 7.5 leave vat at 20.00. The totals are not reset here, so calling this without
	 * LoadDatewise adds the same vouchers again.
	 */
	public void loadTable() {
		ts.clearRows();
		for (InvVoucherMaster item : list) {
			itemTotal = itemTotal.add(new BigDecimal(item.getProductTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
			fee = fee.add(new BigDecimal(item.getFees()));
			vat = vat.add(new BigDecimal(item.getVat()));
			billed = billed.add(new BigDecimal(item.getTotalAmountBilled()));
			tcs = tcs.add(new BigDecimal(item.getTcs()));
			grandTotal = grandTotal.add(new BigDecimal(item.getGrandTotal()));
			model.addRow(new Object[] { item.getId(), ds.LongToStrDate(item.getLongDate()), item.getVoucherNo(),
					item.getOrderNo(), item.getOrderDate(), item.getWeight(), df.format(item.getProductTotal()),
					df.format(item.getAdvLevy()), df.format(item.getFees()), df.format(item.getVat()),
					df.format(item.getTotalAmountBilled()), df.format(item.getTcs()), df.format(item.getGrandTotal()) });
		}
		model.fireTableDataChanged();
		setTotal();
	}

	/**
	 * The totals come from the label text, so the report shows the figures of the last load. The
	 * dates come from the pickers' current values.
	 */
	public void print() {
		Ledgers ledger = new LedgerLoader().getLedger(ledgerId);
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("HEADLINE", "PURCHASE REPORT BY PARTY");
		// Appending "" turns a null name or address into the text null instead of a null map
		// value.
		hm.put("LEDGER_NAME", ledger.getLedgerName() + "");
		hm.put("LEDGER_ADDRESS", ledger.getAddress() + "");
		hm.put("DATE_FROM", ds.LongToStrDate(dateFrom.getDateInMillis()) + "");
		hm.put("DATE_TO", ds.LongToStrDate(dateTo.getDateInMillis()) + "");
		hm.put("TOTAL_INVOICE", list.size() + "");
		hm.put("ITEM_TOTAL", L_Item_Total.getText() + "");
		hm.put("TOTAL_LAVY", L_Adv_Lavy.getText() + "");
		hm.put("TOTAL_FEES", L_Fee.getText() + "");
		hm.put("TOTAL_VAT", L_Vat.getText() + "");
		hm.put("TOTAL_BILLED", L_Billed.getText() + "");
		hm.put("TOTAL_TCS", L_Tcs.getText() + "");
		hm.put("GRAND_TOTAL", L_GrandTotal.getText() + "");

		// Maps each column's header text to the placeholder COLUMN_n; for example, the column at
		// index 2 maps to COLUMN_2.
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}
		String fileName = "info/print/pos_purchase_partywise.jasper";
		Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
	/**
	 * Empty until the first load, so print reports zero invoices before then.
	 */
	ArrayList<InvVoucherMaster> list = new ArrayList<>();
	long ledgerId;
	/**
	 * These stay null until LoadDatewise sets them to 0.00.
	 */
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal fee;
	BigDecimal vat;
	BigDecimal billed;
	BigDecimal tcs;
	BigDecimal grandTotal;
}
