/*
 * Abstract base for entry-screen actions. It holds the frame, the shared pos components and
 * observer, and the header, table and entry-layer widgets that subclasses read. Callers inject
 * widgets through setters or public fields, and call setObserver so pos is set. setEntryLayer must
 * run before setLayerActions or any layer call, since those use the fields it builds. Closing the
 * layer returns focus to an emptied item search field.
 */
package px.tipple.pos.entr.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.common.Pos_EntryUI;

import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Observer;

import uiAction.table.TableKeysAction;
import uiAction.tfield.TFieldFocus;
import uiAction.win.LayerManager;
import uiAction.win.WinKeysAction;

public abstract class UIActions {

    /**
     * Set only through setObserver; the pos calls here need it first.
     */
    POS_Components pos;
    POS_Observer observer;
    JInternalFrame frame;

    public JPanel layerPanel;
    public LayerManager layerManager;
    public Pos_EntryUI itemEntry;
    public JLabel L_LayerCloser, L_LedgerBalance;
    public JTextField tf_LedgerName, tf_Address, tf_PhoneNo, tf_ItemSearch, tf_Qnty;
    public JTable itemTable;
    public JButton BtnSave;
    public JXDatePicker dtPkr;
    public JCheckBox chkLocation1, chkLocation2;

    public UIActions(JInternalFrame frame) {
        this.frame = frame;
    }

    public abstract void setPrefs();

    public abstract void setFocus();

    public abstract void setLezerPicker();

    public abstract void setItemPicker();

    public abstract void setItemPicker(JTable table);

    public abstract void openMoreOptions();

    public abstract void addParty();

    public abstract void setActions2();

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf_ItemSearch);
        // Ctrl+Space moves into the item table and selects its first row.
        wKey.setCTRL_SPACE(() -> {
            itemTable.grabFocus();
            itemTable.setRowSelectionAllowed(true);
            itemTable.setRowSelectionInterval(0, 0);
        });

        TableKeysAction tKey = new TableKeysAction(itemTable);
        tKey.onENTER(() -> {
            showlayerToEdit(itemTable.getSelectedRow());
        });

        tKey.onDELETE(() -> {
            // The row is read before the dialog. showConfirmDialog returns 0 only for Yes; No,
            // Cancel or closing the dialog return other values and keep the item.
            int rows = itemTable.getSelectedRow();
            int answ = JOptionPane.showConfirmDialog(null, "Item will be removed. Proceed?");
            if (answ != 0) {
                return;
            }
            pos.deleteItem(rows);
        });

    }

    public void setLayerActions() {
        // When focus reaches the quantity field, a visible glass pane on the frame is hidden.
        new TFieldFocus(tf_Qnty).onGain(() -> hideGlass());
        L_LayerCloser.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                hideLayer();
            }

        });
        // Escape inside the layer panel closes it, the same as clicking the closer label.
        layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
        layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                hideLayer();

            }
        });
    }

    /**
     * Opens the layer with an existing line loaded by list index, whereas showLayer starts from
     * reset fields for a newly picked item.
     */
    public void showlayerToEdit(int listIndex) {
        layerManager.showLayer(() -> {
            itemEntry.LoadForEdit(listIndex);
        });
    }

    public void showLayer(ViewInventory inventory) {

        layerManager.showLayer(() -> {
            itemEntry.resetFields();
            itemEntry.setInventory(inventory);
            itemEntry.loadItemDetails();
        });
    }

    public void hideLayer() {
        // On close, the search text is cleared and focus is requested three ways, so the next item
        // can be typed at once.
        layerManager.hideLayer(() -> {
            tf_ItemSearch.setText("");
            tf_ItemSearch.requestFocusInWindow();
            tf_ItemSearch.requestFocus();
            tf_ItemSearch.grabFocus();
        });
    }

    private void hideGlass() {
        if (frame.getGlassPane().isVisible()) {
            frame.getGlassPane().setVisible(false);
        }
    }

    public void setObserver(POS_Components pos, POS_Observer observer) {
        this.pos = pos;
        this.observer = observer;
    }

    public void setTf_LedgerName(JTextField tf_LedgerName) {
        this.tf_LedgerName = tf_LedgerName;
    }

    public void setTf_Address(JTextField tf_Address) {
        this.tf_Address = tf_Address;
    }

    public void setTf_PhoneNo(JTextField tf_PhoneNo) {
        this.tf_PhoneNo = tf_PhoneNo;
    }

    public void setTf_ItemSearch(JTextField tf_ItemSearch) {
        this.tf_ItemSearch = tf_ItemSearch;
    }

    public void setItemTable(JTable itemTable) {
        this.itemTable = itemTable;
    }

    public void setDatPicker(JXDatePicker pkr) {
        this.dtPkr = pkr;
    }

    public void setLocations(JCheckBox chkLocation1, JCheckBox chkLocation2) {
        this.chkLocation1 = chkLocation1;
        this.chkLocation2 = chkLocation2;
    }

    public void setEntryLayer(Pos_EntryUI itemEntry) {
        this.itemEntry = itemEntry;
        // Layer panel, quantity field and closer label come from the entry UI, and the
        // LayerManager is built over that panel on this frame.
        layerPanel = itemEntry.getGlassPanel();
        tf_Qnty = itemEntry.getTF_Qnty();

        L_LayerCloser = itemEntry.getL_LayerCloser();

        layerManager = new LayerManager(frame).build(layerPanel, false);
    }

}
