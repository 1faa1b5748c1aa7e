/*
 * Shows a purchase invoice annexure: header fields, tax totals and a table of line items grouped
 * by category. setupTable must run first to keep the table, then LoadTable loads the items into
 * the shared itemList and writes, for each distinct category, a header row, one row per item and a
 * totals row. The overload of LoadInvoiceDetail that takes the quantity labels sums that same
 * itemList, so it needs LoadTable to have run. Header and totals rows carry "-1" in column 0,
 * which the TableCell renderer uses to style them apart from item rows.
 */
package pos.hack.purchase;

import globals.DateSetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;

import styles.TableCellAlign;
import styles.TableHead;

public class Purchase__Annexure {
	
	JInternalFrame frame;
	JTable table;

	public Purchase__Annexure(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Keeps the table for LoadTable, so this must be called before any load. Column 0 holds the
	 * voucher id, or "-1" on header and totals rows, and is hidden from view.
	 */
	public void setupTable(JTable table) {

		this.table = table;
		// TableHead runs on its own thread instead of on the caller's.
		new Thread(new TableHead(table)).start();
		
		TableCellAlign align = new TableCellAlign();
		align.alignRight(table, 3);
		align.alignRight(table, 4);
		align.alignRight(table, 6);
		align.alignRight(table, 7);
		align.alignRight(table, 8);
		align.alignRight(table, 9);
		align.alignRight(table, 10);
		align.alignRight(table, 11);
		align.alignRight(table, 12);
		new TableStyle(table).HideColumn(0);
		

		int totalCol = table.getColumnCount();
		for (int i = 0; i < totalCol; i++) {
		}
		// With auto-resize off, columns keep their own widths instead of being squeezed to the
		// table's width.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.repaint();
	}


	/**
	 * Money values use two fixed decimals, so 12.5 prints as "12.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Copies the voucher number, formatted date and order fields from the master; the date goes
	 * through DateSetter from its long form.
	 */
	public void LoadInvoiceDetail(InvVoucherMaster master, JLabel L_InvNo, JTextField TF_InvDate, JTextField TF_OrderNo,
			JTextField TF_OrderDate) {
		DateSetter ds = new DateSetter();
		L_InvNo.setText(master.getVoucherNo());
		TF_InvDate.setText(ds.LongToStrDate(master.getLongDate()));
		TF_OrderNo.setText(master.getOrderNo());
		TF_OrderDate.setText(master.getOrderDate());

	}

	/**
	 * Fills the ledger name and product value from the master, and the levy, VAT and fees totals
	 * from the separate tax summary.
	 */
	public void LoadInvoiceDetail(InvVoucherMaster master, InvVoucherTaxSummary tax, JTextField TF_LedgerName,
			JTextField TF_ProductValue, JTextField TF_AdvLavy, JTextField TF_Vat, JTextField TF_Fees) {

		TF_LedgerName.setText(master.getLedgerName());
		TF_ProductValue.setText(df.format(master.getTotalAmountBilled()));
		TF_AdvLavy.setText(df.format(tax.getAdvLevy()));
		TF_Vat.setText(df.format(tax.getVat()));
		TF_Fees.setText(df.format(tax.getFees()));

	}

	/**
	 * Filled by LoadTable and read by getCategoryList, getSubList and the quantity overload of
	 * LoadInvoiceDetail.
	 */
	ArrayList<InvVoucher> itemList;

	/**
	 * Sums LPL and BL over every loaded item and prints them with five decimals, while the
	 * per-category totals rows use the three-decimal dff.
	 */
	public void LoadInvoiceDetail(InvVoucherMaster master, JLabel L_Qnty, JLabel L_LPL, JLabel L_BL) {
		
		L_Qnty.setText(master.getWeight());
		double lpl = 0;
		double bl = 0;
		for (InvVoucher vch : itemList) {
			lpl += vch.getQntyLpl();
			bl += vch.getQntyBl();
		}
		DecimalFormat dff = new DecimalFormat("0.00000");
		L_LPL.setText(dff.format(lpl));
		L_BL.setText(dff.format(bl));

	}
	
	

	ArrayList<InvVoucher> itemSubList;



	public void LoadTable(long masterId, String IO_TYPE) {
		itemList = new VoucherLoader().byMasterId(masterId, IO_TYPE).getList();
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		// Clearing rows first means reloading a voucher replaces the table contents instead of
		// appending to them.
		model.setRowCount(0);
		// Group order follows getCategoryList, which takes its order from a HashSet, so categories
		// need not appear in voucher order.
		for (long categoryId : getCategoryList()) {
			loadSubList(getSubList(categoryId), model);
		}
	}

	/**
	 * Writes one category block: a header row, one row per item and a totals row. list.get(0)
	 * cannot fail here because every category id passed in was taken from an item in itemList.
	 */
	private void loadSubList(ArrayList<InvVoucher> list, DefaultTableModel model) {
		double blTotal = 0, lplTotal = 0, productValueTotal = 0, feesTotal = 0, advTotal = 0, vatTotal = 0,
				totalTotal = 0;

		// Only columns 0 to 2 are given, so the remaining cells stay empty; the "-1" id marks the
		// row as a header for the renderer.
		model.addRow(new Object[] { "-1", "", list.get(0).getCategoryName() + " (" + list.get(0).getGroupName() + ")" });
		
		for (InvVoucher vch : list) {
			blTotal += vch.getQntyBl();
			lplTotal += vch.getQntyLpl();
			productValueTotal += vch.getProductValue();
			feesTotal += vch.getFees();
			advTotal += vch.getAdvLavyAmount();
			vatTotal += vch.getVatAmount();
			totalTotal += vch.getTotalAmount();

			// The 17 values run: id, item id, name with packing in ML, MRP, billed quantity, unit,
			// BL, LPL, price, product value, fee per unit and amount, levy per unit and amount,
			// VAT per unit and amount, total.
			model.addRow(new Object[] { vch.getId(), vch.getItemId(), vch.getItemName()+" "+vch.getPacking()+"ML", df.format(vch.getMrp()),
					vch.getQntyBilledd(), vch.getUnit(), vch.getQntyBl(), vch.getQntyLpl(), df.format(vch.getPricePerUnit()),
					df.format(vch.getProductValue()), df.format(vch.getFeesPerUnit()), df.format(vch.getFees()),
					df.format(vch.getAdvLavyPerUnit()), df.format(vch.getAdvLavyAmount()),
					df.format(vch.getVatPerUnit()), df.format(vch.getVatAmount()), df.format(vch.getTotalAmount()) });

		}

		// BL and LPL totals use the three-decimal field dff; money totals use df. Cells left as ""
		// keep the columns aligned with the item rows.
		model.addRow(new Object[] { "-1", "", "", "", "", "", dff.format(blTotal), dff.format(lplTotal), "",
				df.format(productValueTotal), "", df.format(feesTotal), "", df.format(advTotal), "", df.format(vatTotal),
				df.format(totalTotal) });
	}

	List<Long> categoryList;

	/**
	 * Collects each item's category id, then passes it through a HashSet to drop duplicates, so
	 * ids 5, 3, 5 become two entries in no guaranteed order.
	 */
	private List<Long> getCategoryList() {
		List<Long> list = new ArrayList<Long>();
		for (int i = 0; i < itemList.size(); i++) {
			list.add(itemList.get(i).getCategoryId());
		}
		Set<Long> itemList = new HashSet<>(list);
		list = new ArrayList<Long>(itemList);
		return list;
	}

	/**
	 * Keeps the items of one category in the order they have in itemList.
	 */
	private ArrayList<InvVoucher> getSubList(long categoryId) {
		ArrayList<InvVoucher> subList = new ArrayList<>();
		for (InvVoucher vch : itemList) {
			if (vch.getCategoryId() == categoryId) {
				subList.add(vch);
			}
		}
		return subList;
	}

	/**
	 * Draws header and totals rows in bold 16-point red, or yellow when selected, and item rows in
	 * plain 14-point black, or white when selected.
	 */
	class TableCell extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
			// Looks up column 0 of the row through the table field instead of the tbl argument.
			String str = table.getValueAt(row, 0).toString();

			if (str.equals("-1")) {
				if (isSelected) {

					c.setBackground(table.getSelectionBackground());
					c.setForeground(Color.YELLOW);

				} else {
					c.setBackground(table.getBackground());
					c.setForeground(Color.RED);
				}
				c.setFont(new Font("Tahoma", Font.BOLD, 16));

			} else {
				if (isSelected) {

					c.setBackground(table.getSelectionBackground());
					c.setForeground(Color.WHITE);

				} else {
					c.setBackground(table.getBackground());
					c.setForeground(Color.BLACK);
				}
				c.setFont(new Font("Tahoma", Font.PLAIN, 14));
			}
			// Every cell this renderer draws is right-aligned, text columns included.
			setHorizontalAlignment(SwingConstants.RIGHT);
			return c;
		}

	}

	/**
	 * Three-decimal format used for BL and LPL in the category totals rows.
	 */
	DecimalFormat dff = new DecimalFormat("0.000");

}
