/*
 * Shows a purchase summary for the last twelve months, one table row per month. populateTable
 * builds the month labels into mList and adds the rows, then setTotalInvoice asks Sale_Sum for
 * each month's totals, writes them into the row and adds them to running totals that LoadTotal
 * later prints. setShortcuts opens a date-wise purchase window for the month of the selected row.
 * setupTable must run before populateTable, and populateTable before setShortcuts' Enter action or
 * LoadTotal.
 */
package pos.hack.purchase;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.hack.globalActions.WinActions;

import px.tipple.db.models.SaleMaster;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.sale.Sale_Sum;
import px.tipple.pos.purchase.ui.P_Datewise;

import styles.TableCellAlign;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Purchase__Monthly {

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();

	public Purchase__Monthly(JInternalFrame frame) {
		this.frame = frame;
	}
	
	/**
	 * The same pattern formats the month labels and is passed to DateSetter to turn a label back
	 * into that month's first and last millis.
	 */
	final String MONTH_YEAR = "MMM yyyy";

	public void setShortcuts() {

		WinActions action = new WinActions(frame);
		action.setFocusOnTable(table);

		// Enter reads the selected row as an index into mList, so mList must already be filled by
		// populateTable.
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// A selection at index 12 returns without opening anything; only indexes 0 to 11
				// match an entry in mList.
				if (table.getSelectedRow() == 12) {
					return;
				}

				// millis[0] and millis[1] bound the selected month and become the range of the
				// date-wise purchase window.
				long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(table.getSelectedRow()), MONTH_YEAR);
				long first = millis[0];
				long last = millis[1];
				new WindowOpener(frame).Open(new P_Datewise(first, last));

			}
		});

	}

	public void setupTable(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		// Clears old rows so that populateTable starts from an empty table.
		ts.ClearRows();

		TableCellAlign align = new TableCellAlign();
		align.alignCenter(table, 2);
		align.alignRight(table, 3);
		align.alignRight(table, 4);
		align.alignRight(table, 5);
		align.alignRight(table, 6);
		align.alignRight(table, 7);
		align.alignRight(table, 8);
		align.alignRight(table, 9);

	}

	List<String> mList;

	/**
	 * Adds one row per month, numbered from 1 in column 0 with the label in column 1, then fills
	 * the totals columns through setTotalInvoice.
	 */
	public void populateTable() {
		mList = getMonths();
		DefaultTableModel mdl = (DefaultTableModel) table.getModel();

		int count = 1;
		for (String str : mList) {
			mdl.addRow(new Object[] { count + "", str });
			count++;
		}
		setTotalInvoice();
	}

	/**
	 * Shows the running totals that setTotalInvoice built up, so it gives zeros if called before
	 * that method.
	 */
	public void LoadTotal(JLabel L_Invoice, JLabel L_Item_Total, JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat,
			JLabel L_Billed, JLabel L_Tcs, JLabel L_Grand_Total) {
		
		L_Invoice.setText(invoice+"");
		L_Item_Total.setText(df.format(item_total));
		L_Adv_Lavy.setText(df.format(adv));
		L_Fee.setText(df.format(fee));
		L_Vat.setText(df.format(vat));
		L_Billed.setText(df.format(billed));
		L_Tcs.setText(df.format(tcs));
		L_Grand_Total.setText(df.format(grandTotal));
		
	}

	ArrayList<SaleMaster> list = new ArrayList<SaleMaster>();

	long ledgerId;

	/**
	 * Running totals over the twelve months, rebuilt on every setTotalInvoice call.
	 */
	int invoice = 0;
	double item_total = 0;
	double adv = 0;
	double fee = 0;
	double vat = 0;
	double billed = 0;
	double tcs = 0;
	double grandTotal = 0;

	public void setTotalInvoice() {

		Sale_Sum sum = new Sale_Sum("PURCHASE");

		// Resetting first keeps repeated calls from adding the same months twice.
		invoice = 0;

		item_total = 0;
		adv = 0;
		fee = 0;
		vat = 0;
		billed = 0;
		tcs = 0;
		grandTotal = 0;

		// Row i matches mList.get(i), so the table needs at least mList.size() rows already added.
		for (int i = 0; i < mList.size(); i++) {
			long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(i), MONTH_YEAR);
			long first = millis[0];
			long last = millis[1];

			// One summary query per month, twelve per call.
			InvVoucherMaster master = sum.getMonthlySummary(first, last);

			invoice = invoice + master.getInvoiceCount();
			item_total = item_total + master.getProductTotal();
			adv = adv + master.getAdvLevy();
			fee = fee + master.getFees();
			vat = vat + master.getVat();
			billed = billed + master.getTotalAmountBilled();
			tcs = tcs + master.getTcs();
			grandTotal = grandTotal + master.getGrandTotal();

			// Columns 2 to 9 hold invoice count, product total, advance levy, fees, VAT, billed
			// amount, TCS and grand total.
			table.setValueAt(master.getInvoiceCount(), i, 2);
			table.setValueAt(df.format(master.getProductTotal()), i, 3);
			table.setValueAt(df.format(master.getAdvLevy()), i, 4);
			table.setValueAt(df.format(master.getFees()), i, 5);
			table.setValueAt(df.format(master.getVat()), i, 6);
			table.setValueAt(df.format(master.getTotalAmountBilled()), i, 7);
			table.setValueAt(df.format(master.getTcs()), i, 8);
			table.setValueAt(df.format(master.getGrandTotal()), i, 9);
		}

	}

	/**
	 * Offsets run from -11 to 0, so index 0 is eleven months back and index 11 is the current
	 * month.
	 */
	private List<String> getMonths() {
		long now = System.currentTimeMillis();

		List<String> monthList = new ArrayList<String>();

		SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);

		for (int i = 12; i > 0; i--) {
			// A new Calendar for each month keeps each offset counted from now instead of piling
			// onto the previous one.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(now);
			cal.add(Calendar.MONTH, (-i + 1));
			String Month = monthYear.format(cal.getTime());
			monthList.add(Month);
		}
		return monthList;
	}

}
