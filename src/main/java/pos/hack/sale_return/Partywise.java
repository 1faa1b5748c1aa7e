/*
 * Shows one party's sale returns for a chosen date range in an internal frame, with totals and
 * shortcuts to open, export and print them. The caller wires the widgets through setupUI(table),
 * setupUI(dates, panel) and setUI(labels), then calls shortCuts. The table and labels must be set
 * before loadByDate, because it refills the shared list and then calls loadTable and countTotal.
 * That list also drives the Enter key that opens a return, the Excel export and the printout. The
 * printout reads its totals back from the label texts.
 */
package pos.hack.sale_return;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_To_Excel;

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
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.sale_return.SaleReturnMaster__Loader;
import px.tipple.pos.entr.ui.Entr_SR;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Partywise {

	/**
	 * Frame whose glass pane hosts the search panel and on which every window shortcut is
	 * registered.
	 */
	JInternalFrame frame;
	JTable table;
	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	VchTypeLedger_Search glass;

	JLabel L_Billed;
	JLabel L_Discount;
	JLabel L_Charged;
	JLabel L_Ajustment;
	JLabel L_GrandTotal;
	JLabel L_InvoiceCount;

	JTextField TF_Search;

	DefaultTableModel model;
	TableStyle ts;

	//***********************************************************//

	public Partywise(JInternalFrame frame) {

		this.frame = frame;

	}

	//***********************************************************//

	public void setupUI(JTable table) {

		this.table = table;
		// The cast requires the table to use a DefaultTableModel, because loadTable adds rows
		// straight to it.
		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();
		// Column 0 holds the voucher id written by loadTable and is kept out of view; columns 3 to
		// 8 hold quantity and the five amounts, so they are right-aligned.
		ts.HideColumn(0);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();

	}

	//**************************************************************//

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, VchTypeLedger_Search panel) {

		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		glass = panel;

		// The search field is kept so that showGlass can put focus on it each time the panel
		// opens.
		TF_Search = glass.getTF_Search();

		// The default range runs from the first day of the current month to today.
		ds.setFirstDateOfMonth(dateFrom);
		ds.setDateToday(dateTo);

	}

	//***********************************************************//

	public void showGlass() {

		// Returns early if the glass pane is already showing, so pressing F3 again neither swaps
		// the pane nor moves focus.
		if (frame.getGlassPane().isVisible())
			return;

		frame.setGlassPane(glass);
		frame.getGlassPane().setVisible(true);

		TF_Search.grabFocus();

	}

	//***********************************************************//

	public void loadByDate(long ledgerId) {

		// Stored so that print can look up the ledger's name and address for the last loaded
		// party.
		this.ledgerId = ledgerId;

		// load the returns of the ledger within the selected date range
		list = new SaleReturnMaster__Loader().loadByDateAndLedger(ledgerId, ds.getFirstMillisOfDay(dateFrom),
				ds.getLastMillisOfDay(dateTo));

		// Both calls read the list that was just replaced, so the rows and the totals always
		// describe the same result.
		loadTable();
		countTotal();

	}

	//********************************************************************//

	public void countTotal() {

		// Sums are kept as BigDecimal and only rounded when formatted, e.g. 10.10 + 5.25 is shown
		// as 15.35.
		BigDecimal basic = new BigDecimal("0.00");
		BigDecimal discount = new BigDecimal("0.00");
		BigDecimal adjustment = new BigDecimal("0.00");
		BigDecimal charged = new BigDecimal("0.00");
		BigDecimal totaAmount = new BigDecimal("0.00");

		for (InvVoucherMaster item : list) {

			basic = basic.add(new BigDecimal(item.getTotalAmountBilled()));
			discount = discount.add(new BigDecimal(item.getDiscountAmount()));
			adjustment = adjustment.add(new BigDecimal(item.getAdjustment()));
			charged = charged.add(new BigDecimal(item.getChargedAmount()));
			totaAmount = totaAmount.add(new BigDecimal(item.getGrandTotal()));

		}

		// The "0.00" pattern gives exactly two decimals and no grouping, e.g. 1234.5 becomes
		// "1234.50"; print reuses these texts.
		L_Billed.setText(df.format(basic));
		L_Discount.setText(df.format(discount));
		L_Ajustment.setText(df.format(adjustment));
		L_Charged.setText(df.format(charged));
		L_GrandTotal.setText(df.format(totaAmount));
		// With an empty list every total shows 0.00 and the count shows 0.
		L_InvoiceCount.setText("" + list.size());

	}

	//***************************************************************//

	public void shortCuts() {

		// ================= window actions ======================== //
		WinKeysAction action = new WinKeysAction(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {

				// The selected row is used directly as the list index, which works because
				// loadTable adds rows in list order.
				int row = table.getSelectedRow();
				long id = list.get(row).getId();
				new WindowOpener(frame).OpenDown(new Entr_SR(id));

			}

		});

		new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {

				showGlass();

			}
		});

		// The first Escape hides an open search panel; Escape with no panel showing closes the
		// frame.
		new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {

				if (frame.getGlassPane().isVisible())
					frame.getGlassPane().setVisible(false);
				else
					frame.doDefaultCloseAction();

			}
		});

		new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {

			public void actionPerformed(ActionEvent e) {

				print();

			}
		});

	}

	//**************************************************************//

	public void setUI(JLabel L_Billed, JLabel L_Discount, JLabel L_Charged, JLabel L_Ajustment, JLabel L_GrandTotal,
			JLabel L_InvoiceCount) {

		this.L_Billed = L_Billed;
		this.L_Discount = L_Discount;
		this.L_Charged = L_Charged;
		this.L_Ajustment = L_Ajustment;
		this.L_GrandTotal = L_GrandTotal;
		this.L_InvoiceCount = L_InvoiceCount;

	}

	//********************************************************************//

	public void exportToXL() {

		// The chooser opens at the user's home directory and has no parent window.
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

		int retValue = dc.showSaveDialog(null);
		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = { "DATE", "VOUCHER NO", "QNTY", "BILLED", "DISCOUNT", "ADJUSTMENT", "CHARGED",
					"GRAND TOTAL" };
			// Columns 1 to 8 leave out the hidden id column and line up one for one with the eight
			// header names.
			int[] columns = { 1, 2, 3, 4, 5, 6, 7, 8 };

			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/" + "Sale_Return_Partywise").setTable(table);

			toEx.export();

		}

	}

	// **********************************************************************//

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	/**
	 * The formatter, date helper and result list are shared by loading, totals, export and print.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
	/**
	 * Starts empty, so totals and printing before any load see zero returns.
	 */
	ArrayList<InvVoucherMaster> list = new ArrayList<>();

	long ledgerId;

	public void loadTable() {

		// Rows are cleared first, so an empty result leaves an empty table.
		ts.ClearRows();

		if (list.isEmpty())
			return;

		for (InvVoucherMaster item : list) {

			// Amounts are added as two-decimal strings and the date as a formatted string; the
			// weight is added unformatted.
			model.addRow(new Object[] { item.getId(), ds.LongToStrDate(item.getLongDate()), item.getVoucherNo(), item.getWeight(),
					df.format(item.getTotalAmountBilled()), df.format(item.getDiscountAmount()),
					df.format(item.getAdjustment()), df.format(item.getChargedAmount()), df.format(item.getGrandTotal()) });

		}

		model.fireTableDataChanged();

	}

	public void print() {

		// Uses the ledger from the most recent loadByDate call.
		Ledgers ledger = new LedgerLoader().getLedger(ledgerId);

		Map<String, String> hm = new HashMap<>();
		hm.put("HEADLINE", "SALE RETURN REPORT BY PARTY");
		hm.put("LEDGER_NAME", "" + ledger.getLedgerName());
		hm.put("LEDGER_ADDRESS", "" + ledger.getAddress());
		// The report dates are read from the pickers at print time.
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));
		hm.put("TOTAL_INVOICE", "" + list.size());
		// Totals come from the label texts, so they match what countTotal last displayed.
		hm.put("ITEM_TOTAL", "" + L_Billed.getText());
		hm.put("TOTAL_DISCOUNT", "" + L_Discount.getText());
		hm.put("TOTAL_AJUSTMENT", "" + L_Ajustment.getText());
		hm.put("TOTAL_CHREGED", "" + L_Charged.getText());
		hm.put("TOTAl_AMOUNT", "" + L_GrandTotal.getText());

		// Maps the names of columns 0 through 7 to report placeholders, e.g. the header of column
		// 3 becomes "COLUMN_3".
		for (int col = 0; col < 8; col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/001_Sale_Partywise.jasper";

		// The report is built from the compiled report file, the parameter map and the live table,
		// and opens as a child window of this frame.
		Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

}
