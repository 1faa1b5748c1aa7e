/*
 * Builds a per-brand excise stock statement in a Swing table for a date range chosen with two date
 * pickers. Both setupUI overloads must run before loadData, since loading reads the pickers,
 * table, model and style they store. loadData fetches stock rows, movements before the period and
 * movements within it on a background thread. It then fills one row per stock item, derives
 * opening balances from the earlier movements, and adds receipts, issues and closing balances for
 * the period. Vouchers are matched to rows by group id, category id and packing.
 */
package px.tipple.pos.excise.meghalaya.utils;

import com.peasx.desktop.utils.xtra.Duration;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.excise.ExciseInv_Loader;
import px.tipple.xtra.Worker_Result;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_Excise_Inv_Statement_By_Brand {

	JInternalFrame frame;
	JXDatePicker pkFrom;
	JXDatePicker pkTo;
	JTable table;
	DefaultTableModel model;
	TableStyle tStyle;

	public Utils_Excise_Inv_Statement_By_Brand(JInternalFrame frame) {

		this.frame = frame;

	}

	public void setupUI(JXDatePicker pkFrom, JXDatePicker pkTo) {
		this.pkFrom = pkFrom;
		this.pkTo = pkTo;
		// The range defaults to the pair from Duration.thisMonth, with index 0 as the start and
		// index 1 as the end.
		long[] duration = Duration.thisMonth();
		pkFrom.setDateInMillis(duration[0]);
		pkTo.setDateInMillis(duration[1]);
	}

	public void setupUI(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		this.tStyle = new TableStyle(table);
		tStyle.changeHeader();
		// Hidden columns stay in the model, and the later passes read the ids and raw opening
		// stock back from them by index.
		tStyle.HideColumn(TCOL_GROUP_ID);
		tStyle.HideColumn(TCOL_CATEGORY_ID);
		tStyle.HideColumn(TCOL_OPENING);
		tStyle.cellAlign(TCOL_OPENING_BALANCE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_RECEIPT, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_ISSUE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_CLOSING_BALANCE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.autoResize();
	}

	public void loadData() {

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long dateFrom = DatePkrs.getFirstMillis(pkFrom);
				long dateTo = DatePkrs.getLastMillis(pkTo);
				inv = new ExciseInv_Loader().loadByCategory();
				// The earlier window is cut off one millisecond before the period start, and its
				// vouchers feed only the opening balance.
				lastVoucher = new ExciseInv_Loader().loadLastIO(dateFrom - 1);
				invVoucher = new ExciseInv_Loader().loadByDateIO(dateFrom, dateTo);
				return null;
			}

			@Override
			protected void done() {
				// If the load did not succeed, the table is left untouched.
				if (!Worker_Result.succeeded(this, frame)) {
					return;
				}
				// The order matters: setTableOpening reads the hidden opening column written here,
				// and setTableIo reads the balance that setTableOpening writes.
				setTableItem();
				setTableOpening();
				setTableIo();
			}

		};
		// The worker starts after delay milliseconds. The scheduler's default policy still runs an
		// already scheduled task after shutdown.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(worker, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}

	private void setTableItem() {
		// With no stock rows, the table keeps whatever it showed before.
		if (inv.isEmpty())
			return;
		tStyle.clearRows();
		int slNo = 1;
		for (InvStock item : inv) {
			// Opening stock goes into both the hidden raw column and the visible balance column;
			// the period columns start empty until setTableIo fills them.
			model.addRow(new Object[] { String.valueOf(item.getGroupId()), String.valueOf(item.getCategoryId()),
					String.valueOf(slNo), item.getCategoryName(), String.valueOf(item.getPacking()),
					String.valueOf(item.getOpeningStock()), String.valueOf(item.getOpeningStock()), "", "", "", "" });
			slNo++;
		}
	}

	// opening balance = opening stock plus net movement before the selected period
	private void setTableOpening() {
		if (inv.isEmpty())
			return;
		for (int i = 0; i < table.getRowCount(); i++) {
			// Cells hold strings or Integers, so toString followed by parsing works for both.
			long grpid = Long.parseLong(table.getValueAt(i, TCOL_GROUP_ID).toString());
			long catid = Long.parseLong(table.getValueAt(i, TCOL_CATEGORY_ID).toString());
			int packing = Integer.parseInt(table.getValueAt(i, TCOL_SIZE).toString());
			int opening = Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
			int inward = 0;
			int outward = 0;
			for (InvVoucher item : lastVoucher) {
				if (grpid == item.getGroupId() && catid == item.getCategoryId() && packing == item.getPacking()) {
					if (item.getIoType().equals("I"))
						inward = inward + item.getQntyInBtls();
					if (item.getIoType().equals("O"))
						outward = outward + item.getQntyInBtls();
				}
			}
			int io = inward - outward;
			table.setValueAt(opening + io, i, TCOL_OPENING_BALANCE);
		}
	}

	private void setTableIo() {
		if (inv.isEmpty())
			return;

		for (int i = 0; i < table.getRowCount(); i++) {
			long grpid = Long.parseLong(table.getValueAt(i, TCOL_GROUP_ID).toString());
			long catid = Long.parseLong(table.getValueAt(i, TCOL_CATEGORY_ID).toString());
			int packing = Integer.parseInt(table.getValueAt(i, TCOL_SIZE).toString());
			int opening = Integer.parseInt(table.getValueAt(i, TCOL_OPENING_BALANCE).toString());
			int inward = 0;
			int outward = 0;
			for (InvVoucher item : invVoucher) {
				if (grpid == item.getGroupId() && catid == item.getCategoryId() && packing == item.getPacking()) {
					if (item.getIoType().equals("I"))
						inward = inward + item.getQntyInBtls();
					if (item.getIoType().equals("O"))
						outward = outward + item.getQntyInBtls();
				}
			}
			table.setValueAt(inward, i, TCOL_RECEIPT);
			// Example: a balance of 65, receipt 10 and issue 30 gives a total of 75 and a closing
			// balance of 45.
			table.setValueAt(opening + inward, i, TCOL_TOTAL);
			table.setValueAt(outward, i, TCOL_ISSUE);
			table.setValueAt(opening + inward - outward, i, TCOL_CLOSING_BALANCE);
		}
	}

	/**
	 * Milliseconds loadData waits before starting the worker.
	 */
	int delay = 800;
	long[] period = { 0, 0 };

	/**
	 * Column indexes into the table model; they must match the order of the row array built in
	 * setTableItem.
	 */
	private static final int TCOL_GROUP_ID = 0;
	private static final int TCOL_CATEGORY_ID = 1;
	private static final int TCOL_SL_NO = 2;
	private static final int TCOL_BRAND_NAME = 3;
	private static final int TCOL_SIZE = 4;
	private static final int TCOL_OPENING = 5;
	private static final int TCOL_OPENING_BALANCE = 6;
	private static final int TCOL_RECEIPT = 7;
	private static final int TCOL_TOTAL = 8;
	private static final int TCOL_ISSUE = 9;
	private static final int TCOL_CLOSING_BALANCE = 10;

	/**
	 * Replaced on each load by the background thread and read in done once it finishes.
	 */
	ArrayList<InvStock> inv = new ArrayList<InvStock>();
	ArrayList<InvVoucher> lastVoucher = new ArrayList<InvVoucher>();
	ArrayList<InvVoucher> invVoucher = new ArrayList<InvVoucher>();
}
