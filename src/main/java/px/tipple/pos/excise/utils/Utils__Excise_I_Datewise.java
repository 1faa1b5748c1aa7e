/*
 * Lists purchase vouchers for the picked date range, one table row each, loaded through
 * Stock_IO_Loader with the voucher type "PURCHASE". It shows the total bottles, BL, LPL and row
 * count in labels. setupTable and setupUI must be called before the other methods, which read the
 * stored table, model, pickers and labels. Load_All zeroes the totals, loads the list, rebuilds
 * the rows and then publishes the totals. The Enter key reads the item id back from the hidden
 * first column of the selected row and opens a per-item stock window.
 */
package px.tipple.pos.excise.utils;

import com.peasx.desktop.utils.files.Table_To_Excel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Loader;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Excise_I_Datewise {

	public Utils__Excise_I_Datewise(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupTable(JTable table) {

		this.table = table;
		// The cast requires a DefaultTableModel. PopulateTable adds rows through this cached
		// reference.
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();

		// Column 0 holds the item id that the Enter handler parses. It is hidden from view.
		ts.HideColumn(TCOL_ITEM_ID);
		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);	

		ts.autoResize();
	}

	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JLabel TF_OutwardQnty,
			JLabel TF_OutwardBL, JLabel TF_OutwardLPL, JLabel LTotalItem) {

		// The pickers keep whatever dates they already hold, because nothing is preset here.
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		
		this.TF_OutwardQnty = TF_OutwardQnty;
		this.TF_OutwardBL = TF_OutwardBL;
		this.TF_OutwardLPL = TF_OutwardLPL;
		this.LTotalItem = LTotalItem;

	}

	
	private void setSummary() {

		TF_OutwardQnty.setText(sf.StrQntyBtl(outQnty));
		TF_OutwardBL.setText(dff.format(outBl));
		TF_OutwardLPL.setText(dff.format(outLPL));

		// Only the bottle count is zeroed here. The BL and LPL sums are reset at the start of
		// Load_All, so each load still begins from zero.
		outQnty = 0;
		LTotalItem.setText(table.getRowCount() + "");
	}

	public void Load_All() {
		
		// Totals start at zero on every load, so repeated F5 presses do not stack earlier results.
		outBl = new BigDecimal("0");
		outLPL = new BigDecimal("0");
		outAmount= new BigDecimal("0");
		
		outQnty = 0;
		
		long[] period = DatePkrs.getPeriod(dt_from, dt_to);
		// period[0] and period[1] are the start and end that DatePkrs derives from the two
		// pickers.
		sList = new Stock_IO_Loader().loadByVchType(period[0], period[1], "PURCHASE");
		PopulateTable();
		// Runs after PopulateTable because it reads the sums and row count that step fills.
		setSummary();

	}

	private void PopulateTable() {

		ts.clearRows();
		if (sList.isEmpty()) {
			return;
		}
		for (InvVoucher item : sList) {
				
				
				// Each voucher adds one row, and its quantities go into the running sums.
				outBl = outBl.add(new BigDecimal(item.getQntyBl()));
				outLPL = outLPL.add(new BigDecimal(item.getQntyLpl()));
				// The int cast drops fractional bottles from the total only, while the row cell
				// formats the full value.
				outQnty = outQnty + (int) item.getQntyInBtls();
				
				// Element order follows the TCOL_ constants. Packing and unit value are joined
				// with a dot, so 750 and 12 appear as "750.12". BL and LPL show three decimals.
				model.addRow(new Object[] { 
						 item.getItemId(),
						 item.getItemName(), 
						 item.getPacking() +"." + item.getItemUnitValue(),
						 sf.StrQntyBtl(item.getQntyInBtls()),
						 dff.format(item.getQntyBl()),
						 dff.format(item.getQntyLpl()),
				});
			
		}
	}
	
	
	public void shortCuts() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);
		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
					Load_All();
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				
				// The id cell of the selected view row is parsed back from its text, so column 0
				// must keep holding a numeric item id.
				new WindowOpener().openDown(frame.getDesktopPane(),new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString())));

			}
		});

	}
	
	public void setTableFilter() {

		TF_Search.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// The Down arrow moves focus to the table and selects the first row rather than
				// filtering.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					table.setRowSelectionInterval(0, 0);
					return;
				}
				// Other released keys refilter the table on the upper-cased search text.
				new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
			};
		});
	}

	public void exportToXL() {

		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		if (retValue == dc.APPROVE_OPTION) {

			String[] header = { "ITEM NAME", "PACKING", "INWARD QNTY", "INWARD BL", "INWARD LPL" };
			// Columns 1 to 5 pair with the five headers, so the hidden id column 0 is left out of
			// the file.
			int[] columns = { 1, 2, 3, 4, 5 };
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Excise_I_Datewise").setTable(table);
			toEx.export();
		}
	}

	
	StockFactory sf = new StockFactory();
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");

	/**
	 * Replaced by each load. Rows are added in its order.
	 */
	ArrayList<InvVoucher> sList = new ArrayList<>();

	BigDecimal outBl;
	BigDecimal outLPL;
	BigDecimal outAmount;
	
	JXDatePicker dt_from;
	JXDatePicker dt_to;
	JTextField TF_Search;
	JLabel LTotalItem;
	
	JLabel TF_OutwardQnty;
	JLabel TF_OutwardBL;
	JLabel TF_OutwardLPL;
	
	JInternalFrame frame;
	JTable table;
	
	TableStyle ts;
	DefaultTableModel model;

	int outQnty;

	/**
	 * These are model column indices, and the row array in PopulateTable must keep this order.
	 */
	static final int TCOL_ITEM_ID = 0;
	static final int TCOL_ITEM_NAME = 1;
	static final int TCOL_PACKING = 2;

	static final int TCOL_OUT_QNTY = 3;
	static final int TCOL_OUT_BL = 4;
	static final int TCOL_OUT_LPL = 5;

}
