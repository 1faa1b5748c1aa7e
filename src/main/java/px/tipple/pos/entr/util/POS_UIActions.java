/*
 * Wires keyboard, focus, mouse and listener behaviour for a point-of-sale entry window onto
 * components the caller passes in, and forwards user choices to the shared POS_Components object.
 * The item entry panel is shown as a full-frame overlay on the frame's layered pane, and
 * layerIdVisible records whether it is up; several shortcuts do nothing while it is. Picks made in
 * the ledger and inventory glass searches come back through the inner LedgerGlass and InvGlass
 * callbacks, which fill fields, update the master record and open the overlay. Call order matters:
 * setPosComponent, prepareTextField and prepareEntryLayer must run before prepareGlass and
 * setAction, because those read the stored fields and pos as they run.
 */
package px.tipple.pos.entr.util;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.parts.Glass_Inventory_Search;
import px.tipple.pos.entr.parts.Glass_Ledger_Search;

import styles.ComboBoxItem;

import uiAction.focus.CBox;
import uiAction.focus.OnEnter;
import uiAction.focus.TField;
import uiAction.table.TableKeys;
import uiAction.win.WinKeys;

public class POS_UIActions {

    /**
     * Shared sale model; null until setPosComponent is called, and every listener below
     * dereferences it.
     */
    POS_Components pos;
    JInternalFrame frame;
    JPanel layerPanel;

    JTextField TF_LedgerName;
    JTextField TF_Address;
    JTextField TF_ItemSearch;
    JTextField TF_Code;
    JTextField TF_Qnty;

    JComboBox Box_Batch;
    JComboBox boxLedger;
    JComboBox boxGodown1;
    JComboBox boxGodown2;

    JLabel L_LayerCloser;

    Pos_EntryUI itemEntry;

    public POS_UIActions(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setPosComponent(POS_Components comp) {
        this.pos = comp;
    }

    /**
     * Stores the three fields for prepareGlass, LayerHide and the callbacks, then chains focus
     * from ledger name to address to item search.
     */
    public void prepareTextField(JTextField TF_LedgerName, JTextField TF_Address, JTextField TF_ItemSearch) {

        this.TF_LedgerName = TF_LedgerName;
        this.TF_Address = TF_Address;
        this.TF_ItemSearch = TF_ItemSearch;

        new TField(TF_LedgerName).moveTo(TF_Address);

        new TField(TF_Address, TF_LedgerName)
                .moveTo(TF_ItemSearch);

        new TField(TF_ItemSearch).remember(TF_Address);

    }

    /**
     * Replaces only the stored search field and focuses it; the ledger and address fields keep
     * whatever was set before.
     */
    public void prepareTextField(JTextField TF_ItemSearch) {

        this.TF_ItemSearch = TF_ItemSearch;
        this.TF_ItemSearch.grabFocus();

    }

    public void prepareCombobox(JComboBox boxLedger,
            JComboBox boxGodown1,
            JComboBox boxGodown2) {

        this.boxLedger = boxLedger;
        this.boxGodown1 = boxGodown1;
        this.boxGodown2 = boxGodown2;

        // The cast expects the combo to hold ComboBoxItem entries; on Enter the selected id
        // becomes the master's ledger id and focus moves to the first godown box.
        new CBox(boxLedger).moveTo(boxGodown1, new OnEnter() {

            @Override
            public void run() {

                ComboBoxItem item = (ComboBoxItem) boxLedger.getSelectedItem();
                pos.getMaster().setLedgerId(item.getId());

            }
        });

        // The first godown choice is pushed to pos; no Enter action is set on the second godown
        // box here.
        new CBox(boxGodown1).moveTo(boxGodown2, new OnEnter() {

            @Override
            public void run() {

                ComboBoxItem item = (ComboBoxItem) boxGodown1.getSelectedItem();
                pos.setGodown(item.getId());

            }
        });

    }

    public void prepareGlass() {

        Glass_Ledger_Search lSearch = new Glass_Ledger_Search().build(TF_LedgerName, frame);
        lSearch.addAction(new LedgerGlass());

        Glass_Inventory_Search iLoader = new Glass_Inventory_Search().build(TF_ItemSearch, frame);
        // The godown is read from pos at the moment this runs; both inventory searches, the main
        // search field and the entry panel's code field, report picks to their own new InvGlass.
        iLoader.AddAction(new InvGlass(), pos.getGodown());

        Glass_Inventory_Search lLoader = new Glass_Inventory_Search().build(TF_Code, frame);
        lLoader.AddAction(new InvGlass(), pos.getGodown());

    }

    /**
     * Pulls out the overlay panel, code field, quantity field and close label that ShowLayer,
     * InvGlass and LayerHide use later.
     */
    public void prepareEntryLayer(Pos_EntryUI itemEntry) {

        this.itemEntry = itemEntry;
        layerPanel = itemEntry.getGlassPanel();
        TF_Code = itemEntry.getTF_ItemCode();
        TF_Qnty = itemEntry.getTF_Qnty();
        L_LayerCloser = itemEntry.getL_LayerCloser();
    }

    public void setAction(JTable itemTable) {

        new TableKeys(itemTable)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // Enter is ignored while the overlay is open, so an edit in progress is
                        // not restarted.
                        if (layerIdVisible) {
                            return;
                        }

                        // getSelectedRow gives -1 when no row is selected, and that value is
                        // stored and passed to LoadForEdit as is.
                        EditingRow = itemTable.getSelectedRow();
                        ShowLayer();
                        TF_Qnty.grabFocus();
                        itemEntry.LoadForEdit(EditingRow);

                    }
                });

        new TableKeys(itemTable)
                .setKey(KeyEvent.VK_DELETE, "DELETE")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // Only Yes returns 0 (YES_OPTION); No, Cancel or closing the dialog return
                        // other values and leave the item in place.
                        int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
                        if (ans != 0) {
                            return;
                        }

                        pos.deleteItem(itemTable.getSelectedRow());

                    }
                });

        new TableKeys(itemTable)
                .setKey(KeyEvent.VK_BACK_SPACE, "BACK_SPACE").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                TF_ItemSearch.grabFocus();

            }
        });

        // Ctrl+Space, while the overlay is hidden, moves focus to the table, selects the first row
        // and scrolls it into view.
        new WinKeys(frame)
                .setKey(KeyEvent.VK_SPACE,
                        KeyEvent.CTRL_DOWN_MASK,
                        "CTRL_SPACE").setAction(new AbstractAction() {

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

        // LayerHide adds new listeners on every call, so calling setAction twice registers each
        // closing action twice.
        LayerHide();
    }

    public void fullScreen(JPanel partyPanel) {

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F,
                        KeyEvent.CTRL_DOWN_MASK, "CTRL_F")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {

                        if (layerIdVisible) {
                            return;
                        }

                        // Each press flips the mode: the first hides the party panel, the next
                        // shows it again.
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
        dt.addActionListener(e -> {
            // Only a committed pick acts; a bill that already has an id above zero is rewritten
            // through updateAll, while an unsaved one just keeps the new date.
            if ("datePickerCommit".equals(e.getActionCommand())) {
                pos.getMaster().setLongDate(dt.getDateInMillis());
                if (pos.getMaster().getId() > 0) {
                    pos.updateAll();
                }
            }

        });

    }

    public void externalWindows() {
        // Bound on the frame's ancestor-of-focused map so F12 works from any child; each press
        // opens a new sale preference window on the frame's desktop pane.
        KeyStroke F12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false);
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F12, "F12");
        frame.getActionMap().put("F12", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen().openDown(new Preference_Setup_Sale(), frame.getDesktopPane());

            }
        });

    }

    public void setPartyDiscount(JCheckBox box) {

        // Item events fire on both select and deselect, so pos always receives the box's current
        // state.
        box.addItemListener(e -> {
            pos.setDiscountByParty(box.isSelected());
        });

    }

    public void setPickLastPrice(JCheckBox box) {

        // Same pattern as the party discount box: every change passes the current checked state to
        // pos.
        box.addItemListener(e -> {
            pos.setPickLastPrice(box.isSelected());
        });

    }

    // Closing the entry layer: focus on item search, the close label, or ESC
    private void LayerHide() {

        // Any focus gain on the search field closes the overlay, including the Backspace jump from
        // the table and LedgerGlass moving focus here.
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
                // The search text is cleared before focus returns, so the next search starts
                // empty.
                TF_ItemSearch.setText("");
                TF_ItemSearch.requestFocusInWindow();
                TF_ItemSearch.grabFocus();

            }
        });

        // ESC is bound on the overlay panel's own maps, so it only acts while focus is inside the
        // overlay.
        layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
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
     * Opens the overlay only when it is hidden, so a second pick while it is open reuses it; focus
     * moves to quantity before the picked item is loaded and pos is handed to the entry UI.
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

    /**
     * Fills name and address from the picked ledger, sends focus to item search, and records the
     * ledger on the master; an already saved bill is then rewritten with updateAll.
     */
    class LedgerGlass extends Glass_Ledger_Search implements LedgerSetter {

        @Override
        public void setLedger(Ledgers ledger) {
            TF_LedgerName.setText(ledger.getLedgerName());
            TF_Address.setText(ledger.getAddress());
            TF_ItemSearch.grabFocus();

            if (frame.getGlassPane().isVisible()) {
                frame.getGlassPane().setVisible(false);
            }

            pos.getMaster().setLedgerId(ledger.getId());
            pos.getMaster().setLedgerName(ledger.getLedgerName());

            if (pos.getMaster().getId() > 0) {
                pos.updateAll();
            }

        }

    }

    // Shows the item entry panel over the whole frame on the modal layer
    private void ShowLayer() {

        // Adding a component already in this container moves it rather than duplicating it, so
        // repeated calls keep a single overlay.
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);

        // Sized to the frame at the moment it is shown; a later frame resize does not resize the
        // overlay here.
        layerPanel.setBounds(0, 0,
                frame.getWidth(),
                frame.getHeight());

        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();

        frame.repaint();

        layerIdVisible = true;
    }

    public void HideLayer() {

        // Removing a panel that is not present does nothing, so hiding twice is harmless.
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
     * Row chosen for editing by the last Enter on the table; -1 until then, and it is not reset
     * when the overlay closes.
     */
    public int getEditingRow() {
        return EditingRow;
    }

    public void setEditingRow(int row) {
        this.EditingRow = row;
    }

    /**
     * -1 means no row has been picked for editing yet.
     */
    int EditingRow = -1;
    /**
     * True from ShowLayer until HideLayer; it gates Enter, Ctrl+Space, Ctrl+F and InvGlass's
     * ShowLayer call.
     */
    boolean layerIdVisible = false;
    boolean inFullScreen = false;
    JPanel p;

}
