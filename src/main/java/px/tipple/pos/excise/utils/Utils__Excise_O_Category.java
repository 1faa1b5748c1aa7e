/*
 * Builds a sales report grouped by category and packing for a date range, with running totals for
 * bottles, BL and LPL. Each table row starts with the category id in a hidden column, and the
 * remaining columns are what the user sees and what gets exported. The frame and the UI parts must
 * be supplied through the constructor, setupTable and setupUI before loading, binding keys or
 * adding the filter. Load_All resets the totals, fills the rows while adding to the totals, and
 * setSummary displays the totals and then clears them. Pressing Enter on a row opens the closing
 * stock for that row's category, packing and unit value.
 */
package px.tipple.pos.excise.utils;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.Decimals;

import inventory.ui.stock.Closing_Stock_By_Category;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.stockio.ItemCats;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Excise_O_Category {

	public Utils__Excise_O_Category(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Requires a DefaultTableModel. It clears the rows and hides column 0, which holds the
	 * category id needed by the Enter handler but not by the user.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.clearRows();
		ts.HideColumn(TCOL_ID);
		ts.cellAlign(TCOL_PAKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);

	}

	/**
	 * Stores the pickers, the search field and the total labels that later methods read and write.
	 */
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel TF_OutwardQnty,
			JLabel TF_OutwardBL, JLabel TF_OutwardLPL, JLabel LTotalItem) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		this.TF_OutwardQnty = TF_OutwardQnty;
		this.TF_OutwardBL = TF_OutwardBL;
		this.TF_OutwardLPL = TF_OutwardLPL;
		this.LTotalItem = LTotalItem;
	}

	/**
	 * Gets sales for the period set by the pickers, rebuilds the table, and shows the totals. The
	 * totals are zeroed before filling so earlier loads are not added in.
	 */
	public void Load_All() {

		long[] period = DatePkrs.getPeriod(dt_from, dt_to);
		this.outQnty = 0;
		outBl = new BigDecimal("0");
		outLPL = new BigDecimal("0");

		sList = new ItemCats().getSales(period);
		PopulateTable();
		setSummary();

	}

	/**
	 * Shows the totals with three decimals, unlike the two decimals used in each row. It then
	 * zeroes them so they never carry over into the next load.
	 */
	private void setSummary() {

		TF_OutwardQnty.setText(sf.StrQntyBtl(this.outQnty));
		TF_OutwardBL.setText(dff.format(outBl));
		TF_OutwardLPL.setText(dff.format(outLPL));

		LTotalItem.setText(table.getRowCount() + "");

		outBl = new BigDecimal("0");
		outLPL = new BigDecimal("0");
		outQnty = 0;
	}

	/**
	 * Clears the rows, then adds one row per sales entry in list order, so that model row i always
	 * matches sList.get(i). An empty result leaves an empty table with zero totals.
	 */
	private void PopulateTable() {
		ts.clearRows();
		if (sList.isEmpty()) {
			return;
		}
		for (InvVoucher item : sList) {

			outBl = outBl.add(new BigDecimal(item.getQntyBl()));
			outLPL = outLPL.add(new BigDecimal(item.getQntyLpl()));
			this.outQnty += item.getQntyInBtls();

			// Seven values go in, in the same order as the TCOL_ constants: id, category, packing,
			// bottles per case, bottle quantity, BL and LPL.
			model.addRow(new Object[] { item.getCategoryId(), item.getCategoryName(), String.valueOf(item.getPacking()),
					String.valueOf(item.getItemUnitValue()), item.getQntyInBtls() + " BTLS",
					Decimals.get2(item.getQntyBl()), Decimals.get2(item.getQntyLpl()) });

		}
	}

	/**
	 * Exports model columns 1 to 6 and leaves out the hidden id column, so the six headers line up
	 * with those six columns. The file is Excise_O_Category inside the chosen directory, and
	 * nothing is written if the dialog is cancelled.
	 */
	public void exportToXL() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = { "CATEGORY", "PACKING", "BTL/CASE", "OUTWARD QNTY", "OUTWARD BL", "OUTWARD LPL" };
			int[] columns = { 1, 2, 3, 4, 5, 6 };

			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Excise_O_Category").setTable(table);
			toEx.export();

		}
	}

	/**
	 * F5 reloads the report, and Enter drills down into the selected row. The focus helpers move
	 * focus to the table, the from-date picker or the search field.
	 */
	public void shortCuts() {

		WinKeysAction actions = new WinKeysAction(frame);

		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Load_All();
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				int row = table.getSelectedRow();
				if (row < 0) {
					return;
				}
				// The view index is converted to a model index because row filtering changes view
				// order. The model index then reads the matching sList entry.
				row = table.convertRowIndexToModel(row);

				// The category id, packing and unit value of the selected row together pick out
				// the stock window that is opened.
				long group_id = sList.get(row).getCategoryId();
				int size = sList.get(row).getPacking();
				int unitValue = sList.get(row).getItemUnitValue();

				new WindowOpener().openDown(frame.getDesktopPane(),
						new Closing_Stock_By_Category(group_id, size, unitValue));

			}
		});

	}

	/**
	 * Pressing Down hands focus to the table with its first row selected. Other key releases
	 * filter the rows by the uppercased search text.
	 */
	public void setTableFilter() {

		TF_Search.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					table.setRowSelectionInterval(0, 0);
				} else {
					new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
				}
			}
		});
	}

	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");
	ArrayList<InvVoucher> sList = new ArrayList<>();
	List<Long> itemIdList = new ArrayList<>();
	BigDecimal outBl;
	BigDecimal outLPL;
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	JXDatePicker dt_from, dt_to;
	TableStyle ts;
	JTextField TF_Search;
	JLabel LTotalItem;
	JLabel TF_OutwardQnty, TF_OutwardBL, TF_OutwardLPL;

	int outQnty;

	/**
	 * Model column indexes. Column 0 is hidden but kept so that the row keeps its category id.
	 */
	static final int TCOL_ID = 0;
	static final int TCOL_CATEGORY = 1;
	static final int TCOL_PAKING = 2;
	static final int TCOL_UNIT_CONFIG = 3;
	static final int TCOL_OUT_QNTY = 4;
	static final int TCOL_OUT_BL = 5;
	static final int TCOL_OUT_LPL = 6;

}
