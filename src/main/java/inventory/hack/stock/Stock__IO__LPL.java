/*
 * Fills a voucher-level stock table measured in LPL and binds its keys. PopulateTable clears the
 * table, hides the id columns and adds one row per inward or outward entry, splitting quantity and
 * amount into separate inward (6, 7) and outward (8, 9) column pairs. ShortCuts is independent of
 * the table contents and only binds ENTER on the table and DOWN on the frame.
 */
package inventory.hack.stock;

import com.peasx.desktop.conf.Application;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.models.StockIO;

import styles.TableCellAlign;

public class Stock__IO__LPL {
	
	SimpleDateFormat sdf=new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df=new DecimalFormat("0.00");

	/**
	 * ENTER is bound while focus is inside the table. DOWN is bound on the frame, so it works from
	 * any field in the window.
	 */
	public void ShortCuts(JInternalFrame frame,JTable table,JTextField tf_search) {
		
		String key_enter="ENTER";
		String key_down="DOWN";
		KeyStroke ENTER=KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,false);
		KeyStroke DOWN=KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0,false);
		
		Action __enter=new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
				String vchType=table.getValueAt(table.getSelectedRow(), 4).toString();
				new WindowOpen();
				if(vchType.equals("SALE")) {
				}
				else if(vchType.equals("PURCHASE")) {
				}
			}
		};
		
		Action __down=new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Pressing Down only jumps into the table when the table does not already have
				// focus and has at least one row; otherwise the key keeps its normal behaviour
				// inside the table.
				if(!table.isFocusOwner()) {
					if(table.getRowCount()>0) {
						table.grabFocus();
						table.setRowSelectionInterval(0, 0);
					}
				}
			}
		};
		
		
		table.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
		table.getActionMap().put(key_enter, __enter);
		frame.getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
		frame.getActionMap().put(key_down, __down);
	}
	
	
	
	public void PopulateTable(JTable table,ArrayList<StockIO> list) {
		ResetTable(table);
		
		// Columns 0 (entry id) and 1 (master id) are hidden by pinning their min, preferred and
		// max widths to zero; their values stay in the model.
		table.getColumnModel().getColumn(0).setMinWidth(0);
		table.getColumnModel().getColumn(0).setPreferredWidth(0);
		table.getColumnModel().getColumn(0).setMaxWidth(0);
		
		table.getColumnModel().getColumn(1).setMinWidth(0);
		table.getColumnModel().getColumn(1).setPreferredWidth(0);
		table.getColumnModel().getColumn(1).setMaxWidth(0);
		
		
		
		TableCellAlign align=new TableCellAlign();
		align.alignRight(table, 6);
		align.alignRight(table, 7);
		align.alignRight(table, 8);		
		align.alignRight(table, 9);
		DefaultTableModel model=(DefaultTableModel) table.getModel();
		
		if(list.size()>0) {			
			for(StockIO item:list) {				
				Calendar cl=Calendar.getInstance();
				cl.setTimeInMillis(item.getLongDate());
				
				// Entries with io type "I" fill columns 6 and 7 and leave 8 and 9 blank; type "O"
				// does the reverse. Any other io type adds no row.
				if(item.getIoType().equals("I")) {
					model.addRow(new Object[] {
						item.getId(),					
						item.getMasterId(),
						sdf.format(cl.getTimeInMillis()),
						item.getLedgerName(),
						item.getVchType(),
						item.getVchNo(),
						item.getQntyLPL()+" LPL",
						df.format(item.getShippedAmount()),
						"",
						""
					});

				}				
				else if(item.getIoType().equals("O")) {
					model.addRow(new Object[] {
							item.getId(),					
							item.getMasterId(),
							sdf.format(cl.getTimeInMillis()),
							item.getLedgerName(),
							item.getVchType(),
							item.getVchNo(),
							"",
							"",
							item.getQntyLPL()+" LPL",
							df.format(item.getShippedAmount())
						});
				}				
			}			
		}
	}
	
	/**
	 * Removes row 0 once per original row; each removal shifts the rest up, so the model ends up
	 * empty.
	 */
	private void ResetTable(JTable table) {		
		DefaultTableModel model=(DefaultTableModel) table.getModel();
		 int rows=model.getRowCount();	
		 if(rows>0) {
			 for(int i=0;i<rows;i++) {
				model.removeRow(0);
			}
		 }			
	}
	
}
