/*
 * Wires the Swing behaviour of a counter-sale frame onto shared POS_Components state. It covers a
 * counter inventory table, row and window shortcuts, a receipt window, a date selector, a
 * background voucher-number lookup, and a modal entry layer taken from Pos_EntryUI. Enter on an
 * item row shows the layer and loads that row into itemEntry. Focusing the search field, clicking
 * the closer or pressing Escape removes it, and layerIdVisible blocks Enter and Ctrl+Space
 * meanwhile. setPosComponent, prepareTextField and prepareEntryLayer must all run before
 * setAction, which binds listeners to the fields they set.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.utils.xtra.UserAccess;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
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
import javax.swing.SwingWorker;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.common.Pos_EntryUI;

import px.tipple.db.pos.pos.VchNoUtils;
import px.tipple.pos.entr.parts.CounterSale_InvTable;
import px.tipple.pos.entr.parts.CounterSale_Receipt;
import px.tipple.pos.entr.parts.Sale_Receipt2;
import px.tipple.xtra.pref.PrefSetup_C_Sale;

import uiAction.table.TableKeysAction;
import uiAction.win.LayerManager;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.glass.ui.DateSelector;

public class Counter_UIActions {

    POS_Components pos;

    JInternalFrame frame;
    JPanel itemGlass;
    JPanel layerPanel;
   
    JTextField TF_ItemSearch, TF_Code, TF_Qnty;
    JComboBox Box_Batch;
    JButton BtnReceipt;
    JLabel L_LayerCloser;
    Pos_EntryUI itemEntry;
    
    CounterSale_Receipt receipt;
    
    LayerManager receiptLayer;
    

    public Counter_UIActions(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setPosComponent(POS_Components comp) {
        pos = comp;
    }

    public void prepareTextField(JTextField TF_ItemSearch, JButton BtnReceipt) {

        this.TF_ItemSearch = TF_ItemSearch;
        this.BtnReceipt = BtnReceipt;


    }

    public void prepareEntryLayer(Pos_EntryUI itemEntry) {
        this.itemEntry = itemEntry;

        layerPanel = itemEntry.getGlassPanel();
        TF_Code = itemEntry.getTF_ItemCode();
        TF_Qnty = itemEntry.getTF_Qnty();
        L_LayerCloser = itemEntry.getL_LayerCloser();

       
    }

    public void prepareCounterSale(JTable invTable) {

        CounterSale_InvTable cst = new CounterSale_InvTable(invTable, pos);

        // When the counter table delivers an item, it is added to the sale on a new thread, so
        // this callback returns at once; the search text is then cleared.
        cst.setActions(TF_ItemSearch, new GlassData() {
            @Override
            public void setData() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        POS_CounterSale posCS = new POS_CounterSale(pos);
                        posCS.setItem(cst.getInventory());
                        TF_ItemSearch.setText("");

                    }
                }).start();

            }
        });

    }

    private void openReceipt() {
        // An unsaved master, with id 0, has no receipt, so F8 and the receipt button then do
        // nothing.
        if (pos.getMaster().getId() == 0) {
            return;
        }
        
        new WindowOpener(frame).Open(new Sale_Receipt2(pos));
    }

    public void setAction(JTable itemTable, JTable invTable) {

        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(itemTable);

        // ======================================= Table Keys ================================
        tKey.onENTER(() -> {
            // Otherwise the selected row, or -1 if none, is loaded into the layer for editing.
            if (layerIdVisible) {
                return;
            }

            EditingRow = itemTable.getSelectedRow();

            ShowLayer();
            TF_Qnty.grabFocus();

            itemEntry.LoadForEdit(EditingRow);
        });

        tKey.onDELETE(() -> {
            // Only Yes, returned as 0, deletes the selected row.
            int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
            if (ans != 0) {
                return;
            }
            pos.deleteItem(itemTable.getSelectedRow());
        });

        tKey.onBACKSPACE(() -> {
            TF_ItemSearch.grabFocus();
        });

        wKey.setCTRL_SPACE(() -> {
            if (layerIdVisible) {
                return;
            }

            // setRowSelectionInterval(0, 0) needs the table to hold at least one row.
            itemTable.requestFocus();
            itemTable.grabFocus();
            itemTable.setRowSelectionAllowed(true);
            itemTable.setRowSelectionInterval(0, 0);
            itemTable.scrollRectToVisible(itemTable.getCellRect(0, 0, true));

        });

        wKey.setF8(() -> openReceipt());

        wKey.setF12(() -> {
            new WindowOpener(frame).OpenDown(new PrefSetup_C_Sale());
        });

        BtnReceipt.addActionListener(e -> {
            openReceipt();

        });

        wKey.setCTRL_D(() -> openDateSelector());

        // Registers the layer-hiding listeners, so TF_ItemSearch and the entry layer must already
        // be set.
        LayerHide();

    }

    private void openDateSelector() {
        // A picked date is stored on the master at once. The rest of the voucher is updated only
        // for a saved master, with id above 0.
        DateSelector selectr = new DateSelector(millis -> {
            pos.getMaster().setLongDate(millis);

            if (pos.getMaster().getId() > 0) {
                pos.updateAll();
            }
        });

        // For non-admin users the selector is built but never shown.
        if (UserAccess.isAdmin()) {
            new WindowOpener(frame).OpenDown(selectr);
        }
    }

    public void fullScreen(JPanel partyPanel) {
    }

    public void changeDate(JXDatePicker dt) {

        dt.addActionListener(e -> {
            // Only a committed pick applies, with the same saved-master rule as the date selector.
            if ("datePickerCommit".equals(e.getActionCommand())) {
                pos.getMaster().setLongDate(dt.getDateInMillis());

                if (pos.getMaster().getId() > 0) {
                    pos.updateAll();
                }

            }
        });

    }

    public void setNewVchNo(JLabel l_invNo) {
        // An edited voucher keeps its number, so no new one is fetched.
        if (pos.isEditMode()) {
            return;
        }

        // The next number for the master's voucher type is fetched off the event thread. done runs
        // on the event thread and shows that number, or only logs the failure and leaves the label
        // unchanged.
        SwingWorker<String, String> worker = new SwingWorker<String, String>() {

            @Override
            protected String doInBackground() throws Exception {
                return new VchNoUtils().getNewVchNo(pos.getMaster().getVchType());
            }

            @Override
            protected void done() {
                try {
                    String text = get();
                    l_invNo.setText(text);
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(Counter_UIActions.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };

        // The worker runs once after 100 ms on a single-thread executor. shutdown still lets that
        // delayed task run, and the thread ends after it.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(worker, 100, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    private void LayerHide() {
        // Focusing the item search hides the layer. The closer label and Escape also clear the
        // search and focus it.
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

    private void ShowLayer() {
        // Added at MODAL_LAYER and sized to the frame, so the layer covers all of its content.
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();

        layerIdVisible = true;
    }

    public void HideLayer() {
        // Clearing layerIdVisible after removal re-enables Enter and Ctrl+Space.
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
     * Row loaded into the layer for editing, or -1 when none.
     */
    int EditingRow = -1;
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
