/*
 * Builds a stock report of inward and outward movement grouped by item group, packing and
 * bottles-per-case, shown in a caller-supplied JTable with totals in four text fields. setupTable
 * and setupUI must run before Load_All, because Load_All reads the date pickers, table model and
 * total fields they store. Load_All fills one row per group entry, then matches the separate
 * inward and outward lists against each row's id, packing and unit triple to fill columns 4 to 7
 * and build the running totals. The totals live in shared fields that setCounter writes out and
 * then zeroes. Print, Excel export, key bindings and search filtering all work on the same table.
 */
package inventory.hack.stock;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.Duration;

import inventory.ui.stock.Closing_Stock_By_Group;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Group_Loader;
import px.tipple.db.models.StockIO;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__IO__Grouped {

	public Stock__IO__Grouped(JInternalFrame frame) {
		this.frame=frame;
	}
	
	/**
	 * Keeps the widgets for later calls and styles the table: it hides column 0 (group id), which
	 * the matching loops and the ENTER action still read, centres packing and bottles-per-case,
	 * and right-aligns the four quantity and value columns.
	 */
	public void setupTable(JTable table,JTextField TF_Search,JTextField TF_InwardQnty,
			JTextField TF_InwardValue,JTextField TF_OutwardQnty,JTextField TF_OutwardValue) {
		this.table=table;
		this.TF_Search=TF_Search;
		this.TF_InwardQnty=TF_InwardQnty;
		this.TF_InwardValue=TF_InwardValue;
		this.TF_OutwardQnty=TF_OutwardQnty;
		this.TF_OutwardValue=TF_OutwardValue;
		model=(DefaultTableModel) table.getModel();
		ts=new TableStyle(table);
		ts.changeHeader();
		ts.clearRows();
		ts.HideColumn(0);		
		ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);	
		ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);	
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);	
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
	}
	
	
	/**
	 * Starts both pickers at the application's configured duration, where the start millis are at
	 * index 0 and the end millis at index 1.
	 */
	public void setupUI(JXDatePicker dt_from,JXDatePicker dt_to) {
		this.dt_from=dt_from;
		this.dt_to=dt_to;
		
		long[] duration=Duration.getAppDuration();
		dt_from.setDateInMillis(duration[0]);
		dt_to.setDateInMillis(duration[1]);
		
	}
	
	/**
	 * Totals are zeroed first because calCulateInward and calCulateOutWard only add to them.
	 * populateTable must run before both, since they match against the rows it writes.
	 */
	public void Load_All() {
		this.inAmount=new BigDecimal("0");
		this.outAmount=new BigDecimal("0");
		this.inQnty=0;
		this.outQnty=0;
		
		long from=DatePkrs.getFirstMillis(dt_from);
		long to=DatePkrs.getLastMillis(dt_to);
		// Each entry becomes one table row in list order, so model row i stays tied to
		// sList.get(i); the ENTER action relies on this.
		sList=new Stock_IO_Group_Loader().LoadByGroup(from, to);		
		populateTable();
		calCulateInward();
		calCulateOutWard();
		setCounter();
	}
	
	
	private void populateTable() {
		ts.clearRows();
		for(StockIO price:sList) {			
			// Only columns 0 to 3 are filled here. Packing and unit value are stored as strings so
			// the matching loops can parse them back with Long.parseLong.
			model.addRow(new Object[] {
					price.getGroupId(),
					price.getGroupName(),
					""+price.getPacking(),				
					""+price.getItemUnitValue(),				
			});			
		}
	}

	
	/**
	 * Writes the accumulated totals, then zeroes them so a later load starts from zero.
	 */
	private void setCounter() {
		
		TF_InwardQnty.setText(inQnty+" BTLS");
		TF_OutwardQnty.setText(outQnty+" BTLS");
		TF_InwardValue.setText(df.format(inAmount.doubleValue()));
		TF_OutwardValue.setText(df.format(outAmount.doubleValue()));
		inAmount=new BigDecimal("0");
		outAmount=new BigDecimal("0");
		inQnty=0;
		outQnty=0;
	}


	/**
	 * For each row, compares group id, packing and unit value with every inward entry. For
	 * example, a row (5, 750, 12) matches only inward entries with group 5, packing 750 and 12 per
	 * case. Each match adds its sub-unit quantity and shipped amount to the totals and writes its
	 * own figures into columns 4 and 5; rows with no match keep those columns empty.
	 */
	private void calCulateInward() {

		iList=new Stock_IO_Group_Loader().LoadIn(DatePkrs.getFirstMillis(dt_from), DatePkrs.getLastMillis(dt_to));
		
		int rowCount=table.getRowCount();
		for(int i=0;i<rowCount;i++) {
			long itemId=Long.parseLong(table.getValueAt(i, TCOL_ID).toString());			
			long packing=Long.parseLong(table.getValueAt(i, TCOL_PAKING).toString());
			long config=Long.parseLong(table.getValueAt(i, TCOL_UNIT_CONFIG).toString());
			
			for(StockIO io:iList) {
				if(itemId==io.getGroupId() && packing==io.getPacking() && config==io.getItemUnitValue() ) {					
					inQnty+=io.getQntySubUnit();
					inAmount=inAmount.add(new BigDecimal(io.getShippedAmount()));
					table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_IN_QNTY);
					table.setValueAt(dff.format(io.getShippedAmount()), i, TCOL_IN_VALUE);
				}
			}			
		}
	
	}
	
	/**
	 * Works the same way as calCulateInward, but over the outward list and columns 6 and 7. Values
	 * here are formatted with two decimals.
	 */
	private void calCulateOutWard() {		
		
		oList=new Stock_IO_Group_Loader().LoadOut(DatePkrs.getFirstMillis(dt_from), DatePkrs.getLastMillis(dt_to));
		
		int rowCount=table.getRowCount();
		for(int i=0;i<rowCount;i++) {
			long itemId=Long.parseLong(table.getValueAt(i, TCOL_ID).toString());			
			long packing=Long.parseLong(table.getValueAt(i, TCOL_PAKING).toString());
			long config=Long.parseLong(table.getValueAt(i, TCOL_UNIT_CONFIG).toString());
			
			for(StockIO io:oList) {
				if(itemId==io.getGroupId() && packing==io.getPacking() && config==io.getItemUnitValue() ) {					
					outQnty+=io.getQntySubUnit();
					outAmount=outAmount.add(new BigDecimal(io.getShippedAmount()));
					table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_OUT_QNTY);
					table.setValueAt(df.format(io.getShippedAmount()), i, TCOL_OUT_VALUE);
				}
			}			
		}
		
	}
	
	
	
	/**
	 * Besides the report header values, every column name is mapped to a COLUMN_n key so the
	 * compiled report can find the table's columns by position.
	 */
	public void print() {		
		Map<String,String> hm=new HashMap<>();
		hm.put("PAGE_TITTLE", "INWARD AND OUTWARD BY GROUP");		
		hm.put("DATE_FROM",""+DatePkrs.getStrDate(dt_from));
		hm.put("DATE_TO",""+DatePkrs.getStrDate(dt_to));	
		hm.put("INWARD_QNTY",""+TF_InwardQnty.getText());	
		hm.put("INWARD_VAL",""+TF_InwardValue.getText());
		hm.put("OUTWARD_QNTY",""+TF_OutwardQnty.getText());	
		hm.put("OUTWARD_VAL",""+TF_OutwardValue.getText());
		
		for(int col=0;col<table.getColumnCount();col++) {
			hm.put(table.getColumnName(col),"COLUMN_"+col);
		}

		String fileName="info/print/inv_in_out_by_group_date.jasper";
		Print_JTable PT=new Print_JTable("SALE REPORT",fileName,hm,table);
		new WindowOpener(frame).OpenDown(PT);
	}
	
	
	
	
	/**
	 * Only a dialog return value of 0 goes on to the export. The column list starts at 1, which
	 * leaves the hidden group id out of the file, and the header order follows columns 1 to 7.
	 */
	public void exportToXL() {
		DirectoryChooser dc=new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());		  
		   int retValue=dc.showSaveDialog(null);
		   if(retValue==0) {		   	   
			String[] header= {"GROUP NAME","PACKING","BTL/CASE","INWARD","INWARD VALUE","OUTWARD","OUTWARD VALUE"};
		    int[] columns= {1,2,3,4,5,6,7};
			Table_To_Excel toEx=new Table_To_Excel()
				.setColumnNames(header)
				.setColumns(columns)
				.setFileName(dc.getSelectedFile()+"/Stock_IO_Grouped")
				.setTable(table);
			toEx.export();		 	    
	}
	 }
	
	
	
	
	/**
	 * F5 reloads with the current dates. ENTER opens the closing-stock window for the selected
	 * group, packing and unit value.
	 */
	public void shortCuts() {
		WinKeysAction actions=new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);
		
		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Load_All();
			}
		});
		
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				int row=table.getSelectedRow();
				if(row<0) return;
				// The view index is converted first because the search filter may hide or reorder
				// rows, and sList is indexed in model order.
				row=table.convertRowIndexToModel(row);
				long group_id = sList.get(row).getGroupId();				
				int size = sList.get(row).getPacking();
				int unitValue = sList.get(row).getItemUnitValue();
				new WindowOpener().openDown(frame.getDesktopPane(), new Closing_Stock_By_Group(group_id,size,unitValue));
			}
		});		
		
	}
	
	
	/**
	 * The Down key moves focus into the table and selects the first row. Any other key filters the
	 * rows by the upper-cased search text.
	 */
	public void setTableFilter() {
		TF_Search.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					Stock__IO__Grouped.this.table.grabFocus();
					Stock__IO__Grouped.this.table.setRowSelectionAllowed(true);
					Stock__IO__Grouped.this.table.setRowSelectionInterval(0, 0);
				} else {
					new TableRowFilter(Stock__IO__Grouped.this.table).filter(Stock__IO__Grouped.this.TF_Search.getText().toUpperCase());
					
				}
				
			}
		});
		
	}
	
	
	/**
	 * Shared formatters: df gives two decimals for totals and outward values, dff gives four
	 * decimals for inward values.
	 */
	StockFactory sf=new StockFactory();
	SimpleDateFormat sdf=new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df=new DecimalFormat("0.00");
	DecimalFormat dff=new DecimalFormat("0.0000");
	
	/**
	 * sList holds one entry per table row; iList and oList hold the inward and outward entries
	 * matched against those rows.
	 */
	ArrayList<StockIO> sList =new ArrayList<StockIO>();
	ArrayList<StockIO> iList =new ArrayList<StockIO>();
	ArrayList<StockIO> oList =new ArrayList<StockIO>();
	List<Long> itemIdList=new ArrayList<>();	
	
	/**
	 * Running totals built by the calculation passes. They are valid only between those passes and
	 * setCounter.
	 */
	BigDecimal inAmount;
	BigDecimal outAmount;
	
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;	
	JXDatePicker dt_from;
	JXDatePicker dt_to;
	
	JTextField TF_Search;	
	TableStyle ts;
	JTextField TF_InwardQnty;
	JTextField TF_InwardValue;
	JTextField TF_OutwardQnty;
	JTextField TF_OutwardValue;
	int inQnty;
	int outQnty;
	
	
	/**
	 * Model column positions that populateTable, the matching loops and the cell alignment in
	 * setupTable all depend on.
	 */
	static final int TCOL_ID=0;
	static final int TCOL_CATEGORY=1;
	static final int TCOL_PAKING=2;
	static final int TCOL_UNIT_CONFIG=3;
	static final int TCOL_IN_QNTY=4;
	static final int TCOL_IN_VALUE=5;
	static final int TCOL_OUT_QNTY=6;
	static final int TCOL_OUT_VALUE=7;

}
