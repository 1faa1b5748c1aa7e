/*
 * Builds the same closing-stock report as the category screen, but scoped by group, packing and
 * unit value. Setup stores the summary fields and the table, and styles the columns. LoadAll then
 * fills per-item rows from Stock_ListLoader.loadAllByGroup and totals from
 * StockCounter.getTotalSumByGroupAndSize. The search field filters rows, F5 reloads with the saved
 * arguments and Enter opens the selected item's stock detail. Export writes the eleven visible
 * columns to a spreadsheet in a chosen directory.
 */
package inventory.hack.stock;

import com.peasx.desktop.utils.files.Table_To_Excel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.stock.StockCounter;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_ListLoader;
import px.tipple.db.models.InvStock;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Closing__Stock__By__Grouped {

	/**
	 * The frame anchors the F5 binding and provides the desktop pane for detail windows.
	 */
	public Closing__Stock__By__Grouped(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Stores the summary widgets; LoadTotalValuesPacking dereferences them directly, so this must
	 * precede any load.
	 */
	public void setupUI(JLabel L_TotalItems, JTextField TF_OpeningStock, JTextField TF_OpeningValue,
			JTextField TF_InwardStock, JTextField TF_InwardValue, JTextField TF_LostStock, JTextField TF_LostValue,
			JTextField TF_OutwardStock, JTextField TF_OutwardValue, JTextField TF_ClosingStock,
			JTextField TF_ClosingValue, JTextField TF_Search) {

		this.TF_OpeningStock = TF_OpeningStock;
		this.TF_OpeningValue = TF_OpeningValue;
		this.TF_InwardStock = TF_InwardStock;
		this.TF_InwardValue = TF_InwardValue;
		this.TF_LostStock = TF_LostStock;
		this.TF_LostValue = TF_LostValue;
		this.TF_OutwardStock = TF_OutwardStock;
		this.TF_OutwardValue = TF_OutwardValue;
		this.TF_ClosingStock = TF_ClosingStock;
		this.TF_ClosingValue = TF_ClosingValue;
		this.L_TotalItems = L_TotalItems;
		this.TF_Search = TF_Search;

	}

	public void setupUI(JTable table) {
		this.table = table;
		// Requires a DefaultTableModel, since rows are added through it.
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		// The hidden id column stays readable from the model for the Enter action.
		ts.HideColumn(tcol_id);
		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_unitValueue, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(tcol_opStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_inStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_inVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_ouStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_ouVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);

		ts.ClearRows();
		ts.autoResize();
	}

	public void LoadAll(long groupId, int packing, int unitValue) {
		// The arguments are stored for reuse by the F5 reload binding.
		this.groupId = groupId;
		this.packing = packing;
		this.unitValue = unitValue;
		list = new Stock_ListLoader().loadAllByGroup(groupId, packing, unitValue);
		// rows first, so the item count reflects the new list
		PopulateTable();
		LoadTotalValuesPacking();
	}

	public void setTableFilter() {
		TF_Search.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// 40 is KeyEvent.VK_DOWN, which jumps into the table and selects row 0; all other
				// keys rerun the filter.
				if (e.getKeyCode() == 40) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					table.setRowSelectionInterval(0, 0);
				} else {
					// Passes the uppercased search text, so the filter sees the same string
					// whatever case was typed.
					new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
				}
			}
		});
	}

	public void LoadTotalValuesPacking() {
		// Totals are queried separately rather than summed from the rows; lost stock appears only
		// in these fields.
		invs = new StockCounter().getTotalSumByGroupAndSize(groupId, packing, unitValue);
		TF_OpeningStock.setText(invs.getOpeningStock() + " BTLS");
		TF_OpeningValue.setText(df.format(invs.getOpeningValue()));
		TF_InwardStock.setText(invs.getInwardStock() + " BTLS");
		TF_InwardValue.setText(df.format(invs.getInwardValue()));
		TF_LostStock.setText(invs.getLostStock() + " BTLS");
		TF_LostValue.setText(df.format(invs.getLostValue()));
		TF_OutwardStock.setText(invs.getOutwardStock() + " BTLS");
		TF_OutwardValue.setText(df.format(invs.getOutwardValue()));
		TF_ClosingStock.setText(invs.getClosingStock() + " BTLS");
		TF_ClosingValue.setText(df.format(invs.getClosingValue()));
		// Row count taken from the table after PopulateTable, giving the number of loaded items.
		L_TotalItems.setText("" + table.getRowCount());
	}

	private void PopulateTable() {
		// Clearing first makes each load a full replacement; with an empty list the table stays
		// empty.
		ts.ClearRows();
		if (list.size() > 0) {

			for (InvStock item : list) {

				// Entries must follow the tcol_ order, 0 to 11. Stock counts are formatted by
				// StrQntyBtl and values by df.
				model.addRow(new Object[] { item.getInvId(), // 0
						item.getItemName(), // 1
						String.valueOf(item.getPacking()), // 2
						String.valueOf(item.getSubUnitValue()), sf.StrQntyBtl(item.getOpeningStock()), // op
						df.format(item.getOpeningValue()), // opv
						sf.StrQntyBtl(item.getInwardStock()), // inwt
						df.format(item.getInwardValue()), // invl
						sf.StrQntyBtl(item.getOutwardStock()), // outwt
						df.format(item.getOutwardValue()), // outvl
						sf.StrQntyBtl(item.getClosingStock()), // clwt
						df.format(item.getClosingValue()), // clvl
				});
			}
		}
	}

	public void exportToXL() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		// A cancelled dialog exports nothing.
		if (retValue == JFileChooser.APPROVE_OPTION) {
			String[] header = { "ITEM NAME", "PACKING", "UNIT CONFIG", "OPENING", "OPENING VALUE", "INWARD",
					"INWARD VALUE", "OUTWARD", "OUTWARD VALUE", "CLOSING", "CLOSING VALUE" };

			// Positionally matched to header; the id column at index 0 is skipped.
			int[] columns = { tcol_name, tcol_packing, tcol_unitValueue, tcol_opStk, tcol_opVal, tcol_inStk, tcol_inVal,
					tcol_ouStk, tcol_ouVal, tcol_clStk, tcol_clVal };
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Closing_Stock_By_Group").setTable(table);

			toEx.export();
		}
	}

	public void shortCut() {
		// The table and search field must already be set, since they are handed to the focus
		// actions here.
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Repeats the last query; if LoadAll never ran, the filters are still zero.
				LoadAll(groupId, packing, unitValue);
			}
		});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener().openDown(frame.getDesktopPane(),
						new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString())));
			}
		});

	}

	ArrayList<InvStock> list;
	JInternalFrame frame;

	JTable table;
	JLabel L_TotalItems;
	JTextField TF_Search;

	JTextField TF_OpeningStock;
	JTextField TF_OpeningValue;
	JTextField TF_InwardStock;
	JTextField TF_InwardValue;
	JTextField TF_LostStock;
	JTextField TF_LostValue;
	JTextField TF_OutwardStock;
	JTextField TF_OutwardValue;
	JTextField TF_ClosingStock;
	JTextField TF_ClosingValue;
	DefaultTableModel model;
	TableStyle ts;

	/**
	 * Two fixed decimals and no grouping separator; for example 56 is written as 56.00.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	InvStock invs;

	long groupId;
	int packing;
	int unitValue;

	/**
	 * Column positions shared by row building, styling, the Enter action and export.
	 */
	int tcol_id = 0;
	int tcol_name = 1;
	int tcol_packing = 2;
	int tcol_unitValueue = 3;
	int tcol_opStk = 4;
	int tcol_opVal = 5;
	int tcol_inStk = 6;
	int tcol_inVal = 7;
	int tcol_ouStk = 8;
	int tcol_ouVal = 9;
	int tcol_clStk = 10;
	int tcol_clVal = 11;
}
