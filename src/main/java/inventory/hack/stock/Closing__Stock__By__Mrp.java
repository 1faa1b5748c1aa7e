/*
 * Shows the stock of each item for one MRP, packing and unit-value combination in a Swing table
 * inside an internal frame. Summed opening, inward, lost, outward and closing figures appear in
 * separate text fields. Callers first pass in the widgets through both setupUI overloads, then
 * call LoadAll, which stores the combination, fills the totals and rebuilds the table. F5 reloads
 * with the stored combination, the search field filters the rows, and Enter opens the stock view
 * for the selected row's hidden item id.
 */
package inventory.hack.stock;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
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

import uistyle.table.style.TableStyle;

public class Closing__Stock__By__Mrp {

	public Closing__Stock__By__Mrp(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Only stores the widgets, but it must run before LoadAll or setTableFilter, which use these
	 * fields without null checks.
	 */
	public void setupUI(JLabel L_TotalItems,JTextField TF_OpeningStock,JTextField TF_OpeningValue,JTextField TF_InwardStock ,JTextField TF_InwardValue,
			JTextField TF_LostStock,JTextField     TF_LostValue,JTextField TF_OutwardStock, JTextField TF_OutwardValue, JTextField   TF_ClosingStock ,JTextField     TF_ClosingValue,JTextField TF_Search) {
		this.TF_OpeningStock   =TF_OpeningStock; 
		this.TF_OpeningValue   =TF_OpeningValue;
		this.TF_InwardStock    =TF_InwardStock; 
		this.TF_InwardValue    =TF_InwardValue;
		this.TF_LostStock      =TF_LostStock;
		this.TF_LostValue      =TF_LostValue; 
		this.TF_OutwardStock   =TF_OutwardStock ;
		this.TF_OutwardValue    =TF_OutwardValue; 
		this.TF_ClosingStock    =TF_ClosingStock ;
		this.TF_ClosingValue    =TF_ClosingValue; 
		this.L_TotalItems=L_TotalItems;	
		this.TF_Search = TF_Search;
	}
	
    /**
     * The model must be a DefaultTableModel or the cast throws; column 0 holds the item id and is
     * hidden, yet the Enter handler can still read its value.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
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

	/**
	 * The three arguments are kept so the F5 reload can repeat the query. Totals are filled before
	 * the rows are rebuilt, so the count LoadTotalValuesPacking writes comes from the old rows;
	 * PopulateTable then replaces it with the new list size.
	 */
	public void LoadAll(double mrp, int packing, int unitValue) {

		this.mrp = mrp;
		this.packing = packing;
		this.unitValue = unitValue;

		list = new Stock_ListLoader().loadAllByMrp(mrp, packing, unitValue);
		LoadTotalValuesPacking();
		PopulateTable();
	}
	public void setTableFilter() {
		// Down arrow moves focus to the table and selects its first row; any other released key
		// reapplies the filter with the field text upper-cased, so typing 'rum' filters on 'RUM'.
		TF_Search.addKeyListener(new KeyAdapter() {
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

	/**
	 * Reads the counter's array as index 0 inward, 1 outward and 2 closing, and writes each value
	 * with two decimals into the fields the caller passes in.
	 */
	public void LoadTotalValues(long id, JTextField tf_inward, JTextField tf_outward, JTextField tf_closing) {
		StockCounter counter = new StockCounter();
		double[] values = counter.getInOutClosingValues(id, false);

		tf_inward.setText(df.format(values[0]));
		tf_outward.setText(df.format(values[1]));
		tf_closing.setText(df.format(values[2]));
	}
	public void LoadTotalValuesPacking() {
		// Stock counts get ' BTLS' whatever their size, while values go through df, so 1250.5
		// shows as '1250.50'.
		invs = new StockCounter().getTotalSumByMrp(mrp, packing, unitValue);

		TF_OpeningStock.setText(invs.getOpeningStock()+" BTLS");
		TF_OpeningValue.setText(df.format(invs.getOpeningValue()));

		TF_InwardStock.setText(invs.getInwardStock()+" BTLS");
		TF_InwardValue.setText(df.format(invs.getInwardValue()));

		TF_LostStock.setText(invs.getLostStock()+" BTLS");
		TF_LostValue.setText(df.format(invs.getLostValue()));

		TF_OutwardStock.setText(invs.getOutwardStock()+" BTLS");
		TF_OutwardValue.setText(df.format(invs.getOutwardValue()));

		TF_ClosingStock.setText(invs.getClosingStock()+" BTLS");
		TF_ClosingValue.setText(df.format(invs.getClosingValue()));
		L_TotalItems.setText(table.getRowCount()+"");
	}

	/**
	 * Adds one row per item in the tcol order. Stock cells are blank for 0, end in ' BTL' for
	 * exactly 1 and in ' BTLS' otherwise. Value cells are always formatted, so zero shows '0.00'.
	 * For example, outward 3 and lost 2 give '5 BTLS', while the cell beside it shows the outward
	 * value alone.
	 */
	private void PopulateTable() {
		ts.ClearRows();
		StockFactory sf = new StockFactory();
		if (list.size() > 0) {
			for (InvStock item : list) {
				// outward column shows outward and lost bottles together
				model.addRow(new Object[] { item.getInvId(), item.getItemName(), item.getPacking()+"",
						item.getSubUnitValue() +"",
						item.getOpeningStock() == 0 ? "" : item.getOpeningStock() == 1 ? item.getOpeningStock() + " BTL" : item.getOpeningStock() + " BTLS",
						df.format(item.getOpeningValue()),
						item.getInwardStock() == 0 ? "" : item.getInwardStock() == 1 ? item.getInwardStock() + " BTL" : item.getInwardStock() + " BTLS",
						df.format(item.getInwardValue()),
						(item.getOutwardStock()+item.getLostStock()) == 0 ? "" :( (item.getOutwardStock()+item.getLostStock()) == 1 ? (item.getOutwardStock()+item.getLostStock()) + " BTL" : (item.getOutwardStock()+item.getLostStock()) + " BTLS"),
						df.format(item.getOutwardValue()),
						item.getClosingStock() == 0 ? "" : item.getClosingStock() == 1 ? item.getClosingStock() + " BTL" : item.getClosingStock() + " BTLS",
						df.format(item.getClosingValue())});

			}
		}

		// An empty list leaves no rows and a count of 0.
		L_TotalItems.setText(list.size() + "");
	}

	/**
	 * Needs frame, table and TF_Search to be set first; Enter parses the selected row's column 0
	 * cell as a long id.
	 */
	public void shortCut() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				LoadAll(mrp, packing, unitValue);
			}
		});
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(Long.parseLong(table
						.getValueAt(table.getSelectedRow(), tcol_id).toString())));
			}
		});

	}

	ArrayList<InvStock> list;
	JInternalFrame frame;
	JTable table;
	JLabel L_TotalItems;
	DefaultTableModel model;
	TableStyle ts;
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	JTextField TF_Search;
	JTextField  TF_OpeningStock; 
	JTextField TF_OpeningValue;
	JTextField TF_InwardStock; 
	JTextField TF_InwardValue;
	JTextField TF_LostStock;
	JTextField TF_LostValue; 
	JTextField TF_OutwardStock ;
	JTextField TF_OutwardValue; 
	JTextField TF_ClosingStock ;
	JTextField TF_ClosingValue;
	
	
	
	/**
	 * Column indices must match each value's position in PopulateTable's row arrays and in the
	 * table's column layout.
	 */
	int tcol_id = 0, tcol_name = 1, tcol_packing = 2, tcol_unitValueue = 3, 
			tcol_opStk=4,tcol_opVal=5,tcol_inStk = 6, tcol_inVal = 7, 
			tcol_ouStk=8,tcol_ouVal=9,
			tcol_clStk = 10, tcol_clVal = 11;
	InvStock invs;
	/**
	 * Combination from the last LoadAll call, which the F5 reload reuses.
	 */
	double mrp;
	int packing;
	int unitValue;
}
