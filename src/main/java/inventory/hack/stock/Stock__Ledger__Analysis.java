/*
 * Builds a ledger analysis table for a date range. For each item bought from one ledger it shows
 * the item's inward quantity, then every outward sale of that item by any party, then a subtotal
 * row and a blank spacer row. LoadAll fetches the ledger's purchase summary and all outward
 * entries, and PopulateTable groups the sales under each purchase item through createSaleSubList.
 * A custom renderer then highlights the item and subtotal rows, and exportToXL writes the visible
 * columns to Excel. setupTable must run before LoadAll.
 */
package inventory.hack.stock;

import com.peasx.desktop.utils.files.Table_To_Excel;

import globals.DateSetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_IO_Loader;
import px.tipple.db.models.StockIO;

import uiAction.win.WinKeysAction;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__Ledger__Analysis {
	
	public Stock__Ledger__Analysis(JInternalFrame frame) {
		this.frame=frame;
	}
	
	/**
	 * Column 3, which holds each sale row's ledger id, is hidden but kept in the model.
	 */
	public void setupTable(JTable table) {
		this.table=table;
		model=(DefaultTableModel) table.getModel();
		ts=new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(3);
		
	}
	
	
	/**
	 * The range runs from the first millisecond of the from-day to the last millisecond of the
	 * to-day. Purchases are limited to the given ledger, while sales ("O") cover every ledger.
	 */
	public void LoadAll(JXDatePicker dt_from, JXDatePicker dt_to,long ledgerId) {
		DateSetter ds=new DateSetter(); 		
		long f=ds.getFirstMillisOfDay(dt_from);
		long t=ds.getLastMillisOfDay(dt_to);
		Stock_IO_Loader sl=new Stock_IO_Loader();
		
		purchaseList=sl.loadBy_Date_And_Ledger_Id_Summary(ledgerId, f, t);
		saleList = sl.loadBy_Date(f, t, "O");
		
		PopulateTable();		
		
	}
	
	
	/**
	 * Each purchase item adds, in order: an item row with the inward quantity in column 7; one row
	 * per matching sale with the quantity in column 8; a subtotal row; and an empty spacer row.
	 * The renderer relies on this layout to tell the rows apart.
	 */
	private void PopulateTable() {
		ts.ClearRows();
		DefaultTableModel model=(DefaultTableModel) table.getModel();     
		StockFactory sf=new StockFactory();
		DateSetter ds=new DateSetter();
		int inTotal=0;
		int outTotal=0;
		
		for (int i = 0; i < purchaseList.size(); i++) {
			StockIO io=purchaseList.get(i);
			String in=io.getQntySubUnit()+" BTLS";
			
			model.addRow(new Object[] { 
					io.getItemId(), //0	
					io.getItemName(),				
					String.valueOf(io.getPacking()), //2
					"", "","", //3,4,5
					"",					
					in, //7
					"" 									
			});
			
			createSaleSubList(saleList,io.getItemId());
			
			
			
			// Reset for each item so the subtotal counts only this item's sales.
			outTotal=0;
			for(StockIO outward:saleSubList) {
				String out=outward.getQntySubUnit()+" BTLS";
				
				outTotal+=outward.getQntySubUnit();
				
				model.addRow(new Object[] { 
						"", //0	
						"",				
						"", //2
						outward.getLedgerId(),
						ds.LongToStrDate(outward.getLongDate()),
						outward.getVchNo(),//5
						outward.getLedgerName(),
						"",					
						out,//8
				});
			}
			
			model.addRow(new Object[] { 
					"", //0	
					"",				
					"", //2
					"","","",//3,4,5				
					"IN AND OUT SUB-TOTAL",
					in,//7				
					sf.getStockInString(outTotal, io.getItemUnitValue())//8
									
			});
			
			model.addRow(new Object[] { 
					"", //0	
					"",				
					"", //2
					"","","",//3,4,5				
					"",
					"",//7				
					""//8
									
			});
			
			
			
		}		
		
		
		// Installed after filling so every Object cell uses the row-type highlighting.
		table.setDefaultRenderer(Object.class, new TableCell());
		
	}



	

	/**
	 * Linear scan over all sales for each purchase item, so the work grows with purchases times
	 * sales.
	 */
	private void createSaleSubList(ArrayList<StockIO> sList, long itemId) {
		saleSubList=new ArrayList<>();
		for(StockIO stk:sList) {
			if(stk.getItemId()==itemId) {
				StockIO io=stk;
				saleSubList.add(io);
			}
		}
	}
	
	
	
	public void shortCuts() {
		WinKeysAction actions=new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		
	}
	
	
	
	/**
	 * Checks column 0 and the in and out columns 7 and 8. Item rows (id set) and subtotal rows
	 * (both totals set) are painted yellow and bold. Sale and spacer rows (no id, with an empty
	 * column 7) stay plain. Rows are read by view index.
	 */
	class TableCell extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable tbl, Object value, 
		boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
		
			String str = Stock__Ledger__Analysis.this.table.getValueAt(row, 0).toString();
			String inTotal=Stock__Ledger__Analysis.this.table.getValueAt(row, 7).toString();
			String outTotal=Stock__Ledger__Analysis.this.table.getValueAt(row, 8).toString();
			
			
			if(str.isEmpty() && (inTotal.isEmpty() || outTotal.isEmpty() ) ) {
				if (isSelected) {
					c.setBackground(Stock__Ledger__Analysis.this.table.getSelectionBackground()); 
					c.setForeground(Stock__Ledger__Analysis.this.table.getSelectionForeground());
				
				} else {
					c.setBackground(Color.WHITE); 
					c.setForeground(Color.BLACK); 
				}

				}
			else { 
				
				if (isSelected) {
					c.setBackground(Stock__Ledger__Analysis.this.table.getSelectionBackground());
					c.setForeground(Color.YELLOW);
				} else { 
					c.setBackground(Color.YELLOW); 
					c.setForeground(Color.BLACK); 
				}
				
				
				
				c.setFont(new Font("Tahoma", 1, 14));
			}
				return c;

		}

		}



	/**
	 * Columns 0 and 3 are left out, so the id and ledger id are not exported. The headers line up
	 * with columns 1, 2 and 4 to 8.
	 */
	public void exportToXL() {
		DirectoryChooser dc=new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());		  
		   int retValue=dc.showSaveDialog(null);
		   if(retValue==0) {		   	   
			String[] header= {"ITEM NAME","PACKING","INVOICE DATE","INVOICE NO","PARTY NAME","INWARD","OUTWARD"};
		    int[] columns= {1,2,4,5,6,7,8};
			Table_To_Excel toEx=new Table_To_Excel()
				.setColumnNames(header)
				.setColumns(columns)
				.setFileName(dc.getSelectedFile()+"/Stock_Ledger_Analysis")
				.setTable(table);
			toEx.export();		 	    
	}
	 }
	

	ArrayList<StockIO> purchaseList;
	ArrayList<StockIO> saleList;
	ArrayList<StockIO> saleSubList;
	
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;	
	TableStyle ts;
	
	JXDatePicker dt_from;
	JXDatePicker dt_to;
	

}
