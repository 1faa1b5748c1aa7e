/*
 * Wires the event handlers of an inventory entry frame: two godown checkboxes, a ledger combo box,
 * keys on the item table, a full-screen toggle, a date picker and an F12 shortcut. Each handler
 * writes into the master record of the POS_Components given to setPosComponent. Call the setup
 * methods in this order: prepareUI, then prepareEntryLayer, then prepareGlass. prepareGlass reads
 * TF_Code, which only prepareEntryLayer sets, and addLayerHide reads TF_ItemSearch from prepareUI.
 * An item entry panel is laid over the frame by ShowLayer and taken off by HideLayer, and the
 * shared layerIdVisible flag blocks the table and window shortcuts while the panel is up.
 */
package px.tipple.pos.entr.util;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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

import preference.ui.Preference_Setup_Sale;

import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.parts.Glass_Inventory_Search;

import styles.ComboBoxItem;

import uiAction.focus.CBox;
import uiAction.focus.OnEnter;
import uiAction.table.TableKeys;
import uiAction.win.WinKeys;

public class Transfer_UIActions {

	/**
	 * Holds the master record, the current godown, and the delete and update calls; it must be set
	 * before any listener below fires.
	 */
	POS_Components pos;
	JInternalFrame frame;
	JPanel itemGlass;
	JPanel layerPanel;
	JTextField TF_LedgerName;
	JTextField TF_Address;
	JTextField TF_ItemSearch;
	JTextField TF_Code;
	JTextField TF_Qnty;
	JComboBox Box_Batch;
	JComboBox boxLedger;
	JCheckBox chk_1_2;
	JCheckBox chk_2_1;
	JLabel L_LayerCloser;
	Pos_EntryUI itemEntry;

	public Transfer_UIActions(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setPosComponent(POS_Components comp) {
		pos = comp;
	}
	
	/**
	 * Keeps the controls for later methods and registers their listeners; the two checkboxes act
	 * as a pair in which at most one is checked.
	 */
	public void prepareUI(JComboBox boxLedger,JCheckBox chk_1_2,JCheckBox chk_2_1,JTextField TF_ItemSearch) {
		this.boxLedger = boxLedger;
		this.chk_1_2 = chk_1_2;
		this.chk_2_1 = chk_2_1;
		this.TF_ItemSearch = TF_ItemSearch;
		
		chk_1_2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Checking one box unchecks the other, and the deselect event that follows fails
				// this isSelected test and is ignored; unchecking a box directly leaves both clear
				// and the godown at its last value.
				if (e.getSource() == chk_1_2 && chk_1_2.isSelected()) {
					chk_2_1.setSelected(false);
					pos.getMaster().setGoDown_id(1);
					pos.setGodown(1);
					System.out.println("Items will be effected in Godown: 1");
				}
			}// end ItemListener
		});// END ADD LISTENER

		chk_2_1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getSource() == chk_2_1 && chk_2_1.isSelected()) {
					chk_1_2.setSelected(false);
					pos.getMaster().setGoDown_id(2);
					pos.setGodown(2);
					System.out.println("Items will be effected in Godown: 2");
				}
			}// end ItemListener
		});// END ADD LISTENER

		new CBox(boxLedger).moveTo(TF_ItemSearch, new OnEnter() {
			public void run() {
				// The selected combo entry's id becomes the master ledger; updateAll runs only
				// when the master id is positive, so a master with id 0 just keeps the new ledger
				// id.
				ComboBoxItem item = (ComboBoxItem) boxLedger.getSelectedItem();
				pos.getMaster().setLedgerId(item.getId());
				if (pos.getMaster().getId() > 0) {
					pos.updateAll();
				}
			}
		});

	}

	public void prepareGlass() {
		// The godown is read once, here, so setPosComponent must already have run.
		Glass_Inventory_Search iLoader = new Glass_Inventory_Search().build(TF_ItemSearch, frame);
		iLoader.AddAction(new InvGlass(),pos.getGodown());
		
		// TF_Code comes from prepareEntryLayer, so that must be called before this method.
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
		new TableKeys(itemTable).setKey(10, "ENTER").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Ignored while the layer is up, so a second Enter cannot add the panel again or
				// change the row being edited.
				if (layerIdVisible)
					return;
				// Stored so other code can read it through getEditingRow; it is -1 when no row is
				// selected.
				EditingRow = itemTable.getSelectedRow();
				ShowLayer();
				TF_Qnty.grabFocus();
				itemEntry.LoadForEdit(EditingRow);
			}
		});

		new TableKeys(itemTable).setKey(127, "DELETE").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Only an explicit Yes deletes; No, Cancel or closing the dialog returns with
				// nothing changed.
				int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
				if (ans != JOptionPane.YES_OPTION)
					return;
				int row = itemTable.getSelectedRow();
				pos.deleteItem(row);
			}
		});
		
		new TableKeys(itemTable).setKey(8, "BACK_SPACE").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				TF_ItemSearch.grabFocus();
			}
		});

		// Ctrl+Space anywhere in the frame selects the first table row and scrolls to it, unless
		// the layer is open.
		new WinKeys(frame).setKey(32, 128, "CTRL_SPACE").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (layerIdVisible)
					return;
				// Move focus to the first row of the item table
				itemTable.requestFocus();
				itemTable.grabFocus();
				itemTable.setRowSelectionAllowed(true);
				itemTable.setRowSelectionInterval(0, 0);
				itemTable.scrollRectToVisible(itemTable.getCellRect(0, 0, true));
			}
		});
	}

	public void fullScreen(JPanel partyPanel) {
		new WinKeys(frame).setKey(70, 128, "CTRL_F").setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if(layerIdVisible) return;
				// Each press flips the flag: the first press hides the party panel and the second
				// shows it again; revalidate lets the content pane lay out into the freed space.
				inFullScreen = !inFullScreen;
				if (frame.getGlassPane().isVisible())
					frame.getGlassPane().setVisible(false);
				partyPanel.setVisible(!inFullScreen);
				frame.repaint();
				frame.getContentPane().repaint();
				frame.getContentPane().revalidate();

			}
		});
	}

	public void changeDate(JXDatePicker dt) {
		dt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only a committed pick changes the master date; any other command from the picker
				// is ignored.
				if ("datePickerCommit".equals(e.getActionCommand())) {
					pos.getMaster().setLongDate(dt.getDateInMillis());
					if (pos.getMaster().getId() > 0) {
						pos.updateAll();
					}
				}
			}
		});
	}
	
	public void externalWindows() {

		// F12 pressed anywhere under the frame opens the sale preference window on the frame's
		// desktop pane.
		KeyStroke F12 = KeyStroke.getKeyStroke("F12");
		frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F12, "F12");
		frame.getActionMap().put("F12", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpen().openDown(new Preference_Setup_Sale(), frame.getDesktopPane());
			}
		});
	}
	
	//======SEARCH GLASS OPERATIONS===========
	
	private void addLayerHide() {
		// Focus returning to item search closes the entry layer.
		TF_ItemSearch.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				HideLayer();
			}
		});
		
		// Both the closer label and Escape close the layer and leave the search field empty and
		// focused for the next item.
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

	/**
	 * Callback for both item searches: a chosen inventory row shows the layer, unless it is
	 * already shown, then loads the row into the entry form with focus on quantity.
	 */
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

	private void ShowLayer() {
		// Covers the whole frame at MODAL_LAYER, with bounds taken once, when the panel is shown,
		// from the frame's current size.
		frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
		layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
		frame.getLayeredPane().revalidate();
		frame.getLayeredPane().repaint();
		frame.repaint();
		layerIdVisible = true;
	}

	/**
	 * If the layer is already hidden, Container.remove ignores the panel, so the call only
	 * repaints, hides the glass pane and clears the flag.
	 */
	public void HideLayer() {
		frame.getLayeredPane().remove(layerPanel);
		frame.getLayeredPane().revalidate();
		frame.repaint();
		frame.getContentPane().repaint();
		frame.getContentPane().revalidate();
		if (frame.getGlassPane().isVisible())
			frame.getGlassPane().setVisible(false);
		layerIdVisible = false;
	}

	public int getEditingRow() {
		return EditingRow;
	}

	public void setEditingRow(int editingRow) {
		EditingRow = editingRow;
	}
	

	/**
	 * -1 until Enter picks a row; only that handler and setEditingRow change it.
	 */
	int EditingRow = -1;
	/**
	 * True from ShowLayer until HideLayer; it blocks Enter, Ctrl+Space and Ctrl+F and stops
	 * InvGlass from adding the panel twice.
	 */
	boolean layerIdVisible = false;
	boolean inFullScreen = false;
	JPanel p;

}
