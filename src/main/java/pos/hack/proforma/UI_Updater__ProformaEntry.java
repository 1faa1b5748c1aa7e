/*
 * Pushes a proforma voucher's data into Swing widgets and pulls totals back into the voucher. The
 * simple setters copy fields of master into labels, text fields and the date picker, while
 * setTotalItem and setGrandTotal read the item table, show the sums and write them onto the same
 * InvVoucherMaster. Every money value passes through the shared two-decimal formatter, and
 * setGrandTotal re-reads its own labels, so the stored totals are the rounded figures the user
 * sees. The public methods rely on master, so the one-argument constructor must be used before
 * calling them.
 */
package pos.hack.proforma;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.pos.InvVoucherMaster;

public class UI_Updater__ProformaEntry {

	InvVoucherMaster master;
	/**
	 * Locale.ROOT fixes '.' as the decimal separator, so text this formatter writes can be parsed
	 * back by new BigDecimal and Double.parseDouble in setGrandTotal.
	 */
	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	BigDecimal ONE_HUNDRED = new BigDecimal("100");
	

	public UI_Updater__ProformaEntry() {
	}

	public UI_Updater__ProformaEntry(InvVoucherMaster master) {
		super();
		this.master = master;
	}

	public void setInvoiceNo(JLabel l) {
		l.setText(master.getVoucherNo());
	}
	public void setDate(JXDatePicker dt) {
		dt.setDateInMillis(master.getLongDate());
	}
	
	

	/**
	 * Shows the row count, then sums the column 4 quantities for each distinct column 5 unit and
	 * saves the joined text as the voucher weight. E.g. rows (5, A), (7, A), (3, B) give "12 A 3 B
	 * ", though unit order follows HashSet iteration and is not fixed.
	 */
	public void setTotalItem(JLabel item_total, JLabel item_qntyStr, JTable item_table) {
		item_total.setText("" + item_table.getRowCount());
		
		
		int totalRow = item_table.getRowCount();
		StringBuilder builder = new StringBuilder("");

		List<String> unitList = new ArrayList<>();
		for (int i = 0; i < totalRow; i++) {
			unitList.add(item_table.getValueAt(i, 5).toString());
		}

		Set<String> itemUnits = new HashSet(unitList);
		unitList = new ArrayList<>(itemUnits);

		List<Integer> qnty = new ArrayList<Integer>();

		// An empty table still sets the count label to 0 but leaves the quantity label and the
		// voucher weight untouched.
		if (totalRow == 0) {
			return;
		}

		for (int i = 0; i < totalRow; i++) {
			itemUnits.add(item_table.getValueAt(i, 5).toString());
		}

		// itemUnits already holds every unit, so its size equals unitList.size() and qnty gets one
		// zero slot per unit.
		int totalItemUnit = itemUnits.size();
		for (int i = 0; i < totalItemUnit; i++) {
			qnty.add(0);
		}

		for (int i = 0; i < unitList.size(); i++) {
			int Q = qnty.get(i);
			for (int j = 0; j < totalRow; j++) {
				String str__qnty = item_table.getValueAt(j, 4).toString();
				String str__unit = item_table.getValueAt(j, 5).toString();

				if (str__unit.equals(unitList.get(i))) {
					// Quantities must be integer text; a decimal or empty cell makes parseInt
					// throw NumberFormatException.
					Q += Integer.parseInt(str__qnty);
				}
			}
			// Removing and then inserting at i replaces the slot in place, keeping qnty
			// index-aligned with unitList.
			qnty.remove(i);
			qnty.add(i, Q);
		}

		for (int i = 0; i < unitList.size(); i++) {
			String _unit = unitList.get(i);
			int Q = qnty.get(i);
			builder.append(Q).append(" ").append(_unit).append(" ");
		}
		
		String totalQnty =  builder.toString();
		master.setWeight(totalQnty);
		item_qntyStr.setText("Total Qnty.: "+totalQnty);
	}

	/**
	 * Sums table columns 6 (item cost), 7 (lavy), 8 (tax), 9 (fees) and 10 (billed), shows them,
	 * derives the grand total, writes every figure to master and returns it.
	 */
	public InvVoucherMaster setGrandTotal(JTable table, JLabel L_TotalAmount, JLabel L_TotalCost, JLabel L_AdvLavy,
			JLabel L_Vat, JLabel L_Fees, JLabel L_Adjustment, JLabel L_OtherChargeAmount, JLabel L_RoundOff,
			JLabel L_GrandTotal) {

		double itemTotal = totalSum(table, 6);
		double billedAmount = totalSum(table, 10);
		double shippedAmount = billedAmount;
		double unbilledAmount = 0.00;

		double taxAmount = totalSum(table, 8);
		double advLavy = totalSum(table, 7);
		double totalFee = totalSum(table, 9);

		L_TotalAmount.setText(df.format(billedAmount));
		L_TotalCost.setText(df.format(itemTotal));
		L_AdvLavy.setText(df.format(advLavy));
		L_Fees.setText(df.format(totalFee));
		L_Vat.setText(df.format(taxAmount));

		
		// Values are re-read from the labels, so they carry the two-decimal rounding; the
		// adjustment and other-charge labels must already hold numeric text or the BigDecimal
		// constructor throws.
		BigDecimal _itemTotal = new BigDecimal(L_TotalCost.getText());
		BigDecimal _disc =new BigDecimal(master.getDiscountPercentage());
		// Dividing by 100 always terminates, so no scale or rounding mode is needed; e.g. a
		// 1000.00 item total at 5 percent gives a discount of 50.
		BigDecimal _discountAmount = _disc.multiply(_itemTotal.divide(ONE_HUNDRED));
		
		BigDecimal _adjustment = new BigDecimal(L_Adjustment.getText());
		BigDecimal _otherCharge = new BigDecimal(L_OtherChargeAmount.getText());

		BigDecimal netAmount = _itemTotal.add(_otherCharge).subtract(_discountAmount).subtract(_adjustment);
		
		BigDecimal taxedAmount = netAmount.add(new BigDecimal(L_AdvLavy.getText()))
				.add(new BigDecimal(L_Fees.getText()))
				.add(new BigDecimal(L_Vat.getText()));

		// TCS at 1% of the net amount
		BigDecimal tcs = taxedAmount.divide(new BigDecimal(100), 6, RoundingMode.HALF_EVEN);
		BigDecimal gt = taxedAmount.add(tcs);
		
		// HALF_EVEN rounds to whole units, and roundOff keeps the sign of the difference. E.g.
		// taxed 1200.40 gives tcs 12.004 and gt 1212.404, then grand total 1212 and round-off
		// 0.404, shown as 0.40.
		BigDecimal grandTotal = gt.setScale(0, RoundingMode.HALF_EVEN);
		BigDecimal roundOff   = gt.subtract(grandTotal);

		L_RoundOff.setText(df.format(roundOff.doubleValue()));
		L_GrandTotal.setText(df.format(grandTotal.doubleValue()));

		master.setTotalAmountBilled(Double.parseDouble(L_TotalAmount.getText()));
		master.setTotalAmountShipped(Double.parseDouble(L_TotalAmount.getText()));
		// Shipped is set equal to billed, so unbilled is stored as 0.
		master.setTotalAmountUnbilled(billedAmount - shippedAmount);

		master.setItemTotal(Double.parseDouble(L_TotalCost.getText()));
		master.setTaxAmount(Double.parseDouble(L_Vat.getText()));
		master.setChargedAmount(Double.parseDouble(L_OtherChargeAmount.getText()));
		master.setAdjustment(Double.parseDouble(L_Adjustment.getText()));

		// Both are parsed from label text, so master receives the values already cut to two
		// decimals.
		master.setRoundOff(Double.parseDouble(L_RoundOff.getText()));
		master.setGrandTotal(Double.parseDouble(L_GrandTotal.getText()));
		
		return master;
	}

	public void setOrderNo(JTextField TF_OrderNo, JTextField TF_OrderDate) {
		TF_OrderNo.setText(master.getOrderNo() + "");
		TF_OrderDate.setText(master.getOrderDate() + "");
	}

	public void setBillNo(JTextField TF_InvoiceNo, JTextField TF_InvoiceDate) {
		TF_InvoiceNo.setText(master.getBillNo() + "");
		TF_InvoiceDate.setText(master.getBillDate() + "");
	}

	public void setDiscAmount(JLabel label) {
		label.setText(df.format(master.getDiscountAmount()));
	}

	public void setAdjustment(JLabel label) {
		label.setText(df.format(master.getAdjustment()));
	}

	public void setOtherCharge(JLabel label) {
		label.setText(df.format(master.getChargedAmount()));
	}

	/**
	 * Adds every cell of the column exactly in BigDecimal and converts to double once. Each cell
	 * must be non-null numeric text, and an empty table gives 0.
	 */
	private double totalSum(JTable table, int column) {

		BigDecimal total = new BigDecimal("0");
		int rows = table.getRowCount();
		if (rows > 0) {
			for (int i = 0; i < rows; i++) {
				String str = table.getValueAt(i, column).toString();
				total = total.add(new BigDecimal(str));
			}
		}

		return total.doubleValue();
	}

	private void Load_Total(JTable item_table) {
		int totalRow = item_table.getRowCount();
		StringBuilder builder = new StringBuilder("");

		List<String> unitList = new ArrayList<>();
		for (int i = 0; i < totalRow; i++) {
			unitList.add(item_table.getValueAt(i, 5).toString());
		}

		Set<String> itemUnits = new HashSet(unitList);
		unitList = new ArrayList<>(itemUnits);

		List<Integer> qnty = new ArrayList<Integer>();

		if (totalRow == 0) {
			return;
		}

		for (int i = 0; i < totalRow; i++) {
			itemUnits.add(item_table.getValueAt(i, 5).toString());
		}

		int totalItemUnit = itemUnits.size();
		for (int i = 0; i < totalItemUnit; i++) {
			qnty.add(0);
		}

		for (int i = 0; i < unitList.size(); i++) {
			int Q = qnty.get(i);
			for (int j = 0; j < totalRow; j++) {
				String str__qnty = item_table.getValueAt(j, 4).toString();
				String str__unit = item_table.getValueAt(j, 5).toString();

				if (str__unit.equals(unitList.get(i))) {
					Q += Integer.parseInt(str__qnty);
				}
			}
			qnty.remove(i);
			qnty.add(i, Q);
		}

		for (int i = 0; i < unitList.size(); i++) {
			String _unit = unitList.get(i);
			int Q = qnty.get(i);
			builder.append(Q).append(" ").append(_unit).append(" ");
		}

		builder.toString();
	}

}
