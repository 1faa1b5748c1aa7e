/*
 * Wires the Swing behaviour of an item-entry frame onto shared POS_Components state. It covers
 * godown checkboxes, ledger selection, inventory search, table and window shortcuts, the date, and
 * a modal entry layer taken from Pos_EntryUI. Picking an item or pressing Enter on a row shows the
 * layer over the frame and hands the item or row to itemEntry. Focusing the search field, clicking
 * the closer or pressing Escape removes the layer, and layerIdVisible blocks Enter, Ctrl+Space and
 * Ctrl+F while the layer is shown. setPosComponent must come before any handler fires, prepareUI
 * before prepareEntryLayer, and both before prepareGlass, since each reads fields the earlier ones
 * set.
 */
package px.tipple.pos.entr.util;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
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

public class Breakage_UIActions {

    /**
     * Shared voucher state that every handler reads or changes. It must be set through
     * setPosComponent before any events arrive.
     */
    POS_Components pos;

    JInternalFrame frame;
    JPanel itemGlass;
    JPanel layerPanel;

    JTextField TF_LedgerName, TF_Address, TF_ItemSearch, TF_Code, TF_Qnty;
    JComboBox Box_Batch, boxLedger;
    JLabel L_LayerCloser;

    Pos_EntryUI itemEntry;

    public Breakage_UIActions(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setPosComponent(POS_Components comp) {
        pos = comp;
    }

    public void prepareUI(JComboBox boxLedger, JTextField TF_ItemSearch, JCheckBox chk_main, JCheckBox chk_counter) {
        this.boxLedger = boxLedger;
        this.TF_ItemSearch = TF_ItemSearch;

        // Selecting chk_main clears chk_counter and sets godown 1 on both the master and pos;
        // chk_counter does the same with 2. Unselecting also fires the listener but changes
        // nothing, so clearing the other box does not loop.
        chk_main.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getSource() == chk_main) {
                    if (chk_main.isSelected()) {
                        chk_counter.setSelected(false);
                        pos.getMaster().setGoDown_id(1);
                        pos.setGodown(1);;
                    }
                }
            }
        });

        chk_counter.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getSource() == chk_counter) {
                    if (chk_counter.isSelected()) {
                        chk_main.setSelected(false);
                        pos.getMaster().setGoDown_id(2);
                        pos.setGodown(2);
                    }
                }
            }
        });
        
        // On Enter, focus moves to the item search and the chosen item's id becomes the master's
        // ledger id. The selection is cast to ComboBoxItem, so the box must hold only those.
        new CBox(boxLedger).moveTo(TF_ItemSearch, new OnEnter() {
            @Override
            public void run() {

                ComboBoxItem item = (ComboBoxItem) boxLedger.getSelectedItem();
                pos.getMaster().setLedgerId(item.getId());
                System.out.println("ledger id: " + item.getId());

            }
        });

    }

    public void prepareGlass() {

        // The search field and the layer's code field each open a search whose pick goes to
        // InvGlass. The godown is read from pos once, here.
        Glass_Inventory_Search iLoader = new Glass_Inventory_Search()
                .build(TF_ItemSearch, frame);
        iLoader.AddAction(new InvGlass(), pos.getGodown());

        Glass_Inventory_Search lLoader = new Glass_Inventory_Search()
                .build(TF_Code, frame);
        lLoader.AddAction(new InvGlass(), pos.getGodown());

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

        // Enter does nothing while the layer is open. Otherwise it opens the layer and loads the
        // selected row for editing; EditingRow keeps that index, or -1 when no row is selected.
        new TableKeys(itemTable).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (layerIdVisible) {
                    return;
                }

                EditingRow = itemTable.getSelectedRow();

                ShowLayer();
                TF_Qnty.grabFocus();

                itemEntry.LoadForEdit(EditingRow);

            }
        });
        new TableKeys(itemTable).setKey(KeyEvent.VK_DELETE, "DELETE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // showConfirmDialog returns 0 only for Yes, so No, Cancel or closing the dialog
                // keeps the item.
                int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
                if (ans != 0) {
                    return;
                }
                int row = itemTable.getSelectedRow();
                pos.deleteItem(row);
            }
        });

        new TableKeys(itemTable).setKey(KeyEvent.VK_BACK_SPACE, "BACK_SPACE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TF_ItemSearch.grabFocus();
            }
        });

        // Ctrl+Space moves focus into the table and selects its first row.
        // setRowSelectionInterval(0, 0) needs the table to hold at least one row.
        new WinKeys(frame).setKey(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (layerIdVisible) {
                    return;
                }
                itemTable.requestFocus();
                itemTable.grabFocus();
                itemTable.setRowSelectionAllowed(true);
                itemTable.setRowSelectionInterval(0, 0);
                itemTable.scrollRectToVisible(itemTable.getCellRect(0, 0, true));

            }
        });

    }

    public void fullScreen(JPanel partyPanel) {

        new WinKeys(frame).setKey(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK, "CTRL_F").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (layerIdVisible) {
                    return;
                }

                // Each press flips inFullScreen; the party panel is hidden while it is true and
                // shown again on the next press.
                inFullScreen = !inFullScreen;

                if (frame.getGlassPane().isVisible()) {
                    frame.getGlassPane().setVisible(false);
                }

                partyPanel.setVisible(!inFullScreen);
                frame.repaint();
                frame.getContentPane().repaint();
                frame.getContentPane().revalidate();
            }
        });
    }

    public void changeDate(JXDatePicker dt) {

        dt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only a committed pick changes the date. The rest of the voucher is updated only
                // when the master already has a saved id above 0.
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

        // F12 fires while any component inside the frame has focus, and opens the sale preference
        // window on the frame's desktop pane.
        KeyStroke F12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false);

        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F12, "F12");

        frame.getActionMap().put("F12", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpen().openDown(new Preference_Setup_Sale(), frame.getDesktopPane());
            }
        });

    }

    private void addLayerHide() {
        // Focusing the item search closes the layer. The closer label and Escape also clear the
        // search text and return focus to it.
        TF_ItemSearch.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                HideLayer();
            }
        });

        L_LayerCloser.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                HideLayer();
                TF_ItemSearch.setText("");
                TF_ItemSearch.requestFocusInWindow();
                TF_ItemSearch.grabFocus();
            }
        });
        layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");

        layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HideLayer();
                TF_ItemSearch.setText("");
                TF_ItemSearch.requestFocusInWindow();
                TF_ItemSearch.grabFocus();
            }
        });

    }

    /**
     * Receives the inventory row picked in a search. It shows the layer if hidden, focuses the
     * quantity, loads the item into itemEntry together with pos, and hides the glass pane.
     */
    class InvGlass extends Glass_Inventory_Search implements InventorySetter {

        @Override
        public void setInventory(ViewInventory inv) {
            if (!layerIdVisible) {
                ShowLayer();
            }
            TF_Qnty.grabFocus();

            itemEntry.setInventory(inv);
            itemEntry.loadItemDetails();
            itemEntry.setComponent(pos);

            if (frame.getGlassPane().isVisible()) {
                frame.getGlassPane().setVisible(false);
            }
        }

    }

    private void ShowLayer() {
        // Added at MODAL_LAYER and sized to the whole frame, so the layer covers the content
        // beneath it.
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();

        layerIdVisible = true;
    }

    public void HideLayer() {
        // Removing the layer and clearing layerIdVisible re-enables the Enter, Ctrl+Space and
        // Ctrl+F actions.
        frame.getLayeredPane().remove(layerPanel);
        frame.getLayeredPane().revalidate();
        frame.repaint();
        frame.getContentPane().repaint();
        frame.getContentPane().revalidate();

        if (frame.getGlassPane().isVisible()) {
            frame.getGlassPane().setVisible(false);
        }

        layerIdVisible = false;
    }

    /**
     * Index of the row loaded into the layer for editing, or -1 when none. It is set by the table
     * Enter action or by setEditingRow.
     */
    int EditingRow = -1;
    /**
     * True while the entry layer is on the frame.
     */
    boolean layerIdVisible = false;
    boolean inFullScreen = false;
    JPanel p;

    public int getEditingRow() {
        return EditingRow;
    }

    public void setEditingRow(int EditingRow) {
        this.EditingRow = EditingRow;
    }

}
