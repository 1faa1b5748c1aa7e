/*
 * Wires the event handlers of an inventory entry frame: a ledger search fills the party fields,
 * two godown checkboxes choose the location, table keys edit or delete rows, and an item search
 * opens an entry panel over the frame. Every handler writes into the master record of the
 * POS_Components given to setPosComponent. Call prepareUI before prepareEntryLayer, and
 * prepareEntryLayer before prepareGlass, because prepareGlass needs the TF_Code field that
 * prepareEntryLayer sets. The godown checkboxes only react after setAction has run. layerIdVisible
 * is set by ShowLayer and cleared by HideLayer, and it blocks the table and window shortcuts while
 * the panel is up.
 */
package px.tipple.pos.entr.util;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.common.Pos_EntryUI;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.data.Godowns;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.parts.Glass_Inventory_Search;
import px.tipple.pos.entr.parts.Glass_Ledger_Search;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

public class UIActions_Adjstment {

	POS_Components pos;
	JInternalFrame frame;
	JPanel itemGlass;
	JPanel layerPanel;
	JTextField TF_LedgerName;
	JTextField TF_GroupName;
	JTextField TF_ItemSearch;
	JTextField TF_Code;
	JTextField TF_Qnty;
	JCheckBox chkMain;
	JCheckBox chkCounter;
	JLabel L_LayerCloser;
	Pos_EntryUI itemEntry;
	
	public UIActions_Adjstment(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setPosComponent(POS_Components comp) {
		pos = comp;
	}

	public void prepareUI(JTextField TF_ledgeName, JTextField TF_groupName, JTextField TF_ItemSearch,
			JCheckBox chkMain, JCheckBox chkCounter) {
		this.chkMain = chkMain;
		this.chkCounter = chkCounter;
		TF_LedgerName = TF_ledgeName;
		TF_GroupName = TF_groupName;
		this.TF_ItemSearch = TF_ItemSearch;
		// With fewer than two locations both godown boxes are disabled, so the godown cannot be
		// switched from them.
		if (Godowns.getLocations().size() < 2) {
			chkMain.setEnabled(false);
			chkCounter.setEnabled(false);
		}
	}
	
	public void prepareGlass() {
		// The ledger search runs on the name field, and LedgerGlass receives the ledger that is
		// picked.
		Glass_Ledger_Search lSearch = new Glass_Ledger_Search().build(TF_LedgerName,frame);
		lSearch.addAction(new LedgerGlass());
		
		Glass_Inventory_Search iLoader = new Glass_Inventory_Search().build(TF_ItemSearch, frame);
		// The godown is read once, here, so setPosComponent must run first.
		iLoader.AddAction(new InvGlass(),pos.getGodown());
		
		Glass_Inventory_Search lLoader = new Glass_Inventory_Search().build(TF_Code, frame);
		lLoader.AddAction(new InvGlass(),pos.getGodown());
	}
	
	public void prepareEntryLayer(Pos_EntryUI itemEntry) {
		this.itemEntry = itemEntry;
		layerPanel = itemEntry.getGlassPanel();
		TF_Code = itemEntry.getTF_ItemCode();
		TF_Qnty = itemEntry.getTF_Qnty();
		L_LayerCloser = itemEntry.getL_LayerCloser();
		addLayerHide();
	}
	
	public void setAction(JTable itemTable) {
		WinKeysAction wKey = new WinKeysAction(frame);
		
		TableKeysAction tKey = new TableKeysAction(itemTable);
		tKey.onENTER(()->{
			 // Ignored while the layer is up; otherwise the selected row, which is -1 when nothing
			 // is selected, is stored and loaded for editing.
			 if(layerIdVisible) return;
			EditingRow = itemTable.getSelectedRow();
			ShowLayer();
			TF_Qnty.grabFocus();
			itemEntry.LoadForEdit(EditingRow);
		});
		
		tKey.onDELETE(()->{
			// Only an explicit Yes deletes; any other answer returns with nothing changed.
			int ans = JOptionPane.showConfirmDialog(null,"Item will be deleted. Proceed?");
			if(ans!=JOptionPane.YES_OPTION) return;
			int row = itemTable.getSelectedRow();
			pos.deleteItem(row);
		});
		
		tKey.onBACKSPACE(()-> TF_ItemSearch.grabFocus());
		
		wKey.setCTRL_SPACE(()->{
			if(layerIdVisible) return;
			// Move focus to the first row of the item table
			itemTable.requestFocus();
			itemTable.grabFocus();
			itemTable.setRowSelectionAllowed(true);
			itemTable.setRowSelectionInterval(0, 0);
			itemTable.scrollRectToVisible(itemTable.getCellRect(0, 0, true));
		});
		
		// Checking one box clears the other, and the deselect event that follows fails the
		// isSelected test and is ignored; box 1 maps to godown 1 and box 2 to godown 2, in both
		// pos and the master.
		chkMain.addItemListener((e)->{
			if (e.getSource() == chkMain && chkMain.isSelected()) {
				chkCounter.setSelected(false);
				pos.setGodown(1);
				pos.getMaster().setGoDown_id(1);
			}
		});
		
		chkCounter.addItemListener((e)->{
			if (e.getSource() == chkCounter && chkCounter.isSelected()) {
				chkMain.setSelected(false);
				pos.setGodown(2);
				pos.getMaster().setGoDown_id(2);
			}
		});
	}
	
	public void changeDate(JXDatePicker dt) {
		dt.addActionListener((e) -> {
			// Only a committed pick changes the master date, and updateAll runs only for a master
			// with a positive id.
			if ("datePickerCommit".equals(e.getActionCommand())) {
				pos.getMaster().setLongDate(dt.getDateInMillis());
				if (pos.getMaster().getId() > 0) {
					pos.updateAll();
				}
			}
		});
	}
	
	//======SEARCH GLASS OPERATIONS===========
		
	private void addLayerHide() {
			// Focus returning to item search closes the entry layer; the closer label and Escape
			// also clear the search text and focus it.
			TF_ItemSearch.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					HideLayer();
				}
			});
			
			L_LayerCloser.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					HideLayer();
					TF_ItemSearch.setText("");
					TF_ItemSearch.requestFocusInWindow();
					TF_ItemSearch.grabFocus();
				}
			});
			
			layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
			layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) { 
					//Escape Must hide Layer Panel
					HideLayer();
					TF_ItemSearch.setText("");
					TF_ItemSearch.requestFocusInWindow();
					TF_ItemSearch.grabFocus();
				}
			});
		}

		class InvGlass extends Glass_Inventory_Search implements InventorySetter {

			@Override
			public void setInventory(ViewInventory inv) {
				if(!layerIdVisible) ShowLayer();
				TF_Qnty.grabFocus();
				itemEntry.setInventory(inv);
				itemEntry.loadItemDetails();
				itemEntry.setComponent(pos);
				if (frame.getGlassPane().isVisible())
					frame.getGlassPane().setVisible(false);
			}
			
		}
		
		class LedgerGlass extends Glass_Ledger_Search implements LedgerSetter {

			@Override
			public void setLedger(Ledgers ledger) {
				TF_LedgerName.setText(ledger.getLedgerName());
				TF_GroupName.setText(ledger.getGroupName());
				TF_ItemSearch.grabFocus();
				if(frame.getGlassPane().isVisible()) frame.getGlassPane().setVisible(false);
				
				pos.getMaster().setLedgerId(ledger.getId());
				pos.getMaster().setLedgerName(ledger.getLedgerName());
				if (pos.getMaster().getId() > 0) {
					pos.updateAll();
				}
			}
		}

		private void ShowLayer() {
			// Covers the whole frame at MODAL_LAYER, with bounds taken from the frame size at the
			// moment the panel is shown.
			frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
			layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
			frame.getLayeredPane().revalidate();
			frame.getLayeredPane().repaint();
			frame.repaint();
			layerIdVisible = true;
		}

		public void HideLayer() {
			// If the layer is already hidden, Container.remove ignores the panel, so the call only
			// repaints and clears the flag.
			frame.getLayeredPane().remove(layerPanel);
			frame.getLayeredPane().revalidate();
			frame.repaint();
			frame.getContentPane().repaint();
			frame.getContentPane().revalidate();
			if (frame.getGlassPane().isVisible())
				frame.getGlassPane().setVisible(false);
			layerIdVisible = false;
		}
		
	/**
	 * -1 until Enter picks a row; only that handler and setEditingRow change it.
	 */
	int EditingRow = -1;
	boolean layerIdVisible = false;
	boolean inFullScreen = false;
	JPanel p;

		public int getEditingRow() {
			return EditingRow;
		}
	
		public void setEditingRow(int editingRow) {
			EditingRow = editingRow;
		}
	
}
