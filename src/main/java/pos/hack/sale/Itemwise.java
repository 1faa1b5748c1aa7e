/*
 * Shows one item's sale history, always for voucher type "SALE". setTotal, setAmounts and
 * setQntyTotals each ask a new Inv_Voucher_Counter for counts or sums for the item id and write
 * them to text fields. loadTable lists the given vouchers in a table. The calls share only the
 * formatter, the date helper and the voucher type, so they can run in any order.
 */
package pos.hack.sale;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.vchitem.Inv_Voucher_Counter;

import styles.TableCellAlign;
import styles.TableHead;

public class Itemwise {

	public void Itemwise() {
	}

	String VoucherType = "SALE";
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();

	public void setTotal(long itemId, JTextField tf_totalInvoice) {
		Inv_Voucher_Counter counter = new Inv_Voucher_Counter();

		tf_totalInvoice.setText("" + counter.TotalInvoice(itemId, VoucherType));
	}

	public void setAmounts(long itemId, JTextField tf_totalAmount, JTextField tf_billed, JTextField tf_shipped,
			JTextField tf_unbilled, JTextField tf_discountTotal, JTextField tf_taxTotal) {

		Inv_Voucher_Counter counter = new Inv_Voucher_Counter();

		// Read by position: 0 billed, 1 shipped, 2 unbilled, 4 discount, 5 tax, and 3 the base of
		// the total. The array must hold at least six values.
		double d[] = counter.getTotalSum(itemId, VoucherType);

		tf_billed.setText(df.format(d[0]));
		tf_shipped.setText(df.format(d[1]));
		tf_unbilled.setText(df.format(d[2]));

		tf_discountTotal.setText(df.format(d[4]));
		tf_taxTotal.setText(df.format(d[5]));

		// The total shown is d[3] plus the tax d[5].
		tf_totalAmount.setText(df.format(d[3] + d[5]));
	}

	public void setQntyTotals(long itemId, JTextField tf_billed, JTextField tf_shipped, JTextField tf_unbilled) {
		Inv_Voucher_Counter counter = new Inv_Voucher_Counter();
		// Positions 0–2 are billed, shipped and unbilled quantity texts, shown as returned.
		String qnty[] = counter.getTotalCount(itemId, VoucherType);

		tf_billed.setText(qnty[0]);
		tf_shipped.setText(qnty[1]);
		tf_unbilled.setText(qnty[2]);
	}

	public void loadTable(JTable table, ArrayList<InvVoucher> list) {

		new Thread(new TableHead(table)).start();
		// Width 0 hides the id, billed amount, fees and levy columns while their values stay in
		// the model.
		ColumnSize(table, 0, 0);
		ColumnSize(table, 7, 0);
		ColumnSize(table, 8, 0);
		ColumnSize(table, 9, 0);

		TableCellAlign align = new TableCellAlign();
		align.alignRight(table, 4);
		align.alignRight(table, 5);
		align.alignRight(table, 6);
		align.alignRight(table, 7);
		align.alignRight(table, 8);
		align.alignRight(table, 9);
		align.alignRight(table, 10);
		align.alignRight(table, 11);
		align.alignRight(table, 12);

		// Old rows are removed first, so each call replaces the listing rather than appending to
		// it.
		ResetTable(table);

		DefaultTableModel model = (DefaultTableModel) table.getModel();

		if (list.size() > 0) {
			for (InvVoucher item : list) {
				// Row layout is id, date, number, ledger, MRP, billed and shipped quantity with
				// unit, billed amount, fees, levy, VAT, tax, total. Only the total is passed
				// through df.
				model.addRow(new Object[] { item.getId(), ds.LongToStrDate(item.getLongDate()), item.getVchNo(),
						item.getLedgerName(), item.getMrp(), item.getQntyBilledd() + " " + item.getUnit(),
						item.getQntyShipped() + " " + item.getUnit(), item.getBilledAmount(), item.getFees(),
						item.getAdvLavyAmount(), item.getVatAmount(), item.getTaxAmount(),
						df.format(item.getTotalAmount()) });
			}
		}
	}

	private void ColumnSize(JTable table, int column, int size) {
		// Setting min, preferred and max to the same size fixes the width, so the user cannot drag
		// the column open.
		table.getColumnModel().getColumn(column).setMinWidth(size);
		table.getColumnModel().getColumn(column).setPreferredWidth(size);
		table.getColumnModel().getColumn(column).setMaxWidth(size);
	}

	private void ResetTable(JTable table) {

		DefaultTableModel model = (DefaultTableModel) table.getModel();

		int rows = model.getRowCount();
		if (rows > 0) {
			for (int i = 0; i < rows; i++) {
				// Always removes row 0 because each removal shifts the rest up. For 3 rows,
				// removing index i would delete rows 0 and 1, then fail at index 2.
				model.removeRow(0);
			}
		}

	}

}
