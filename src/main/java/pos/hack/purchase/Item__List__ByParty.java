/*
 * Builds a per-party purchase item register in an internal frame. After the table, date pickers,
 * search panel and total labels are handed in through setupUI and setUI, LoadAll fetches the
 * voucher lines for one ledger and date range, fills the table, blanks repeated item names and
 * shows the totals. The fetched list, the table rows and the BigDecimal totals are shared state.
 * The Enter shortcut maps a selected row back into the list, and print reuses the stored ledger id
 * and label texts, so LoadAll must run before either of them.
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
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.vchitem.VchItem_ByParty;
import px.tipple.pos.entr.ui.Entr_P;

import uiAction.table.TableKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Item__List__ByParty {
	public Item__List__ByParty(JInternalFrame frame) {
		this.frame = frame;

	}

	/**
	 * Column layout follows PopulateTableWithInvoice: 0 (item id) and 3 (voucher id) are hidden, 2
	 * (packing) is centred, and columns 6 onward (quantity and amounts) are right-aligned.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		this.ts = new TableStyle(table);
		ts.changeHeader();
		ts.clearRows();

		ts.HideColumn(0);
		ts.HideColumn(3);

		ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
		for (int i = 6; table.getColumnCount() > i; i++) {
			ts.cellAlign(i, TableStyle.CELL_ALIGN_RIGHT);
		}

		ts.autoResize();

	}

	/**
	 * Defaults the range from the first date of the year to today; the search field is taken from
	 * the panel so showGlass and shortCuts can focus it.
	 */
	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, VchTypeLedger_Search panel) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.glass = panel;
		this.TF_Search = glass.getTF_Search();

		ds.setFirstDateOfYear(dateFrom);
		ds.setDateToday(dateTo);

	}

	public void setUI(JLabel L_Item_Total, JLabel L_Adv_Lavy, JLabel L_Fee, JLabel L_Vat, JLabel L_Billed,
			JLabel L_GrandTotal, JLabel L_ItemCount, JLabel L_Qnty) {

		this.L_Item_Total = L_Item_Total;
		this.L_Adv_Lavy = L_Adv_Lavy;
		this.L_Fee = L_Fee;
		this.L_Vat = L_Vat;
		this.L_Billed = L_GrandTotal;
		this.L_GrandTotal = L_GrandTotal;
		this.L_ItemCount  = L_ItemCount;
		this.L_Qnty = L_Qnty;

	}

	/**
	 * Installs the search panel as the frame's glass pane only when no glass pane is showing, then
	 * focuses its search field.
	 */
	public void showGlass() {

		if (frame.getGlassPane().isVisible()) {
			return;
		}
		frame.setGlassPane(glass);
		frame.getGlassPane().setVisible(true);
		TF_Search.grabFocus();

	}

	public void LoadAll(long ledgerId) {

		this.ledgerId = ledgerId;
		// The range covers whole days, from the first millisecond of the from-date to the last
		// millisecond of the to-date.
		list = new VchItem_ByParty().byLedger(VCH_TYPE, IO_TYPE, ledgerId, ds.getFirstMillisOfDay(dateFrom),
				ds.getLastMillisOfDay(dateTo));

		// The totals are reset because PopulateTableWithInvoice only adds to them; without this
		// reset, a reload would add onto the previous sums.
		itemTotal = new BigDecimal("0.00");
		advLavy = new BigDecimal("0.00");
		fee = new BigDecimal("0.00");
		vat = new BigDecimal("0.00");
		grandTotal = new BigDecimal("0.00");
		qnty = 0;

		PopulateTableWithInvoice();
		removeDuplicate();
		setTotal();

	}
	

	private void setTotal() {
		L_Item_Total.setText(df.format(itemTotal));
		L_Adv_Lavy.setText(df.format(advLavy));
		L_Fee.setText(df.format(fee));
		L_Vat.setText(df.format(vat));
		L_GrandTotal.setText(df.format(grandTotal));
		
		// The item count is the number of table rows, meaning voucher lines, not distinct items.
		L_ItemCount.setText(table.getRowCount() + "");
		L_Qnty.setText(sf.StrQntyBtl(qnty));
		
	}

	/**
	 * Adds one row per voucher line in list order, which the Enter shortcut relies on, and
	 * accumulates every total; quantity is summed in sub units.
	 */
	private void PopulateTableWithInvoice() {
		ts.clearRows();

		for (InvVoucher vch : list) {

			itemTotal = itemTotal.add(new BigDecimal(vch.getProductValue()));
			advLavy = advLavy.add(new BigDecimal(vch.getAdvLavyAmount()));
			fee = fee.add(new BigDecimal(vch.getFees()));
			vat = vat.add(new BigDecimal(vch.getVatAmount()));
			grandTotal = grandTotal.add(new BigDecimal(vch.getTotalAmount()));
			qnty += vch.getIoQntySubUnit();

			
			model.addRow(new Object[] { vch.getItemId(), vch.getItemName(), String.valueOf(vch.getPacking()),

					vch.getId(), 
					vch.getVchNo(), 
					ds.LongToStrDate(vch.getLongDate()), 
					sf.StrQntyBtl(vch.getIoQntySubUnit()),

					df.format(vch.getProductValue()), 
					df.format(vch.getAdvLavyAmount()), 
					df.format(vch.getFees()),
					df.format(vch.getVatAmount()), 
					df.format(vch.getTotalAmount())
			});

		}

	}
	

	/**
	 * Walks bottom-up, comparing each row's column 0 with the row above, so the upper row is still
	 * intact when compared. E.g. ids 7, 7, 7, 9 blank the id, name and packing of rows 1 and 2.
	 * Only adjacent repeats are blanked, and a blanked column 0 no longer holds the id.
	 */
	public void removeDuplicate() {
		int rows = table.getRowCount();
		if (rows == 0) {
			return;
		}

		for (int i = rows - 1; i > 0; i--) {
			String curStr = table.getValueAt(i, 0).toString();
			String prev = table.getValueAt(i - 1, 0).toString();

			if (curStr.equals(prev)) {
				table.setValueAt("", i, 0);
				table.setValueAt("", i, 1);
				table.setValueAt("", i, 2);
			}

		}

	}


	public void shortCuts() {

		WinKeysAction action = new WinKeysAction(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);
		action.setFocusOnSearch(TF_Search);

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The view row is used directly as a list index, so this depends on rows staying
				// in list order; with no selection, getSelectedRow returns -1.
				int row = table.getSelectedRow();
				long id = list.get(row).getMasterId();
				new WindowOpener(frame).OpenDown(new Entr_P(id));
			}
		});

	}

	public void print() {

		// ledgerId is the one stored by the last LoadAll.
		Ledgers ledger = new LedgerLoader().getLedger(ledgerId);

		Map<String, String> hm = new HashMap<String, String>();
		hm.put("LEDGER_NAME", ledger.getLedgerName() + "");
		hm.put("LEDGER_ADDRESS", ledger.getAddress() + "");

		hm.put("DATE_FROM", DatePkrs.getStrDate(dateFrom) + "");
		hm.put("DATE_TO", DatePkrs.getStrDate(dateTo) + "");

		hm.put("TOTAL_INVOICE", table.getRowCount() + "");

		hm.put("ITEM_TOTAL", L_Item_Total.getText() + "");

		hm.put("TOTAL_LAVY", L_Adv_Lavy.getText() + "");
		hm.put("TOTAL_FEES", L_Fee.getText() + "");

		hm.put("TOTAL_VAT", L_Vat.getText() + "");
		hm.put("GRAND_TOTAL", L_GrandTotal.getText() + "");

		

		// Maps each column header text to the report placeholder name COLUMN_n.
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);

		}

		String fileName = "info/print/pos_purchase_item_list_byparty.jasper";
		Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	String VCH_TYPE = "PURCHASE";
	String IO_TYPE = "I";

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
	JLabel L_ItemCount;
	JLabel L_Qnty;

	JTextField TF_Search;

	DefaultTableModel model;
	TableStyle ts;

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
	ArrayList<InvVoucher> list;
	StockFactory sf = new StockFactory();

	long ledgerId;

	/**
	 * Running totals that LoadAll resets and PopulateTableWithInvoice sums; qnty is counted in sub
	 * units.
	 */
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal fee;
	BigDecimal vat;
	BigDecimal grandTotal;
	int qnty;

}
