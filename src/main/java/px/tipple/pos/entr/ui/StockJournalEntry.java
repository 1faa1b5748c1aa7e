/*
 * Builds a Swing panel for entering a stock journal voucher that moves stock outward or inward,
 * depending on whether ioType is "O". The constructor lays out the form. loadDefault then creates
 * a POS_Components holder around a new InvVoucherMaster and the item table, builds the item entry
 * layer, wires the search popups and keys, and in edit mode loads the saved voucher in the
 * background. Ledger and item searches feed their picks into the master and the entry layer. The
 * layer opens while an item is being entered and closes whenever focus returns to the item search
 * field.
 */
package px.tipple.pos.entr.ui;

import com.peasx.desktop.db2.query.AutoIncrement;

import java.awt.GridBagConstraints;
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pos.hack.common.Pos_EntryUI;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.pos.entr.parts.Glass_Inventory_Search;
import px.tipple.pos.entr.parts.Glass_Ledger_Search;
import px.tipple.pos.entr.parts.POS_Item_Entry3;
import px.tipple.pos.entr.util.InventorySetter;
import px.tipple.pos.entr.util.LedgerSetter;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;
import px.tipple.pos.entr.util.POS_UIActions;

import uiAction.focus.TField;
import uiAction.table.TableKeysAction;
import uiAction.win.LayerManager;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * Keeps one POS_Components as the shared state for the master, the item list, the location and the
 * totals. It is created with this panel passed in, and the panel implements POS_Observer, so the
 * overridden callbacks below are where it answers back.
 */
public class StockJournalEntry extends javax.swing.JPanel implements POS_Observer {

    /**
     * Creates new StockJournalEntry
     */
    public StockJournalEntry(JInternalFrame frame, String ioType, long journalId, boolean isEditMode) {
        // Fields are set before initComponents and loadDefault because setMasterDefault and
        // loadForEdit read ioType, frame, stockJournalId and isEditMode.
        this.frame = frame;
        this.isEditMode = isEditMode;
        this.stockJournalId = journalId;
        this.ioType = ioType;
        // initComponents must come before loadDefault, which reads cbox_Godown, invDate and
        // item_table.
        initComponents();
        loadDefault();
    }

    private void loadDefault() {
        // setMasterDefault runs first because it creates posComponent, which prepareEntryLayer
        // hands to the item entry. prepareEntryLayer must in turn precede prepareGlass and
        // setActions, which use TF_Code, layerPanel and L_LayerCloser taken from that entry.
        setMasterDefault();
        // Any ioType other than "O" shows Inward; the same test picks TRANSFER-OUT or TRANSFER-IN
        // in setMasterDefault and loadForEdit.
        l_subHeadline.setText(this.ioType.equals("O") ? "Outward" : "Inward");
        tStyle = new TableStyle(item_table);
        tStyle.changeHeader();
        prepareEntryLayer();
        prepareGlass();
        setActions();
        // Runs last so the default master and all listeners exist before a loaded voucher replaces
        // the master.
        loadForEdit();
    }

    /**
     * Attaches three search popups. One inventory picker sits on the panel's item name field and
     * one on the item code field inside the entry layer, and both deliver picks through an
     * InvGlass. A ledger picker on the ledger field delivers through a LedgerGlass. TF_Code must
     * already be set by prepareEntryLayer.
     */
    public void prepareGlass() {
        iPicker = new Glass_Inventory_Search().build(tf_ItemName, frame);
        lPicker = new Glass_Inventory_Search().build(TF_Code, frame);
        iPicker.AddAction(new InvGlass(), posComponent);
        lPicker.AddAction(new InvGlass(), posComponent);

        ledgerPicker = new Glass_Ledger_Search().build(tf_LedgerName, frame);
        ledgerPicker.addAction(new LedgerGlass());
    }

    /**
     * Receives an inventory item chosen from either item picker and moves it into the entry layer.
     */
    class InvGlass extends Glass_Inventory_Search implements InventorySetter {

        @Override
        public void setInventory(ViewInventory inv) {
            // Opens the layer only if it is closed. showLayer loads the item inside its callback,
            // and the direct calls below load it as well, so an already open layer also switches
            // to the newly picked item.
            if (!layerIdVisible) {
                showLayer(inv);
            }
            // Focus goes to the quantity field so the amount can be typed right after picking.
            TF_Qnty.grabFocus();
            itemEntry.setInventory(inv);
            itemEntry.loadItemDetails();
            itemEntry.setComponent(posComponent);
            // Closes the popup shown on the frame's glass pane if it is still showing.
            if (frame.getGlassPane().isVisible()) {
                frame.getGlassPane().setVisible(false);
            }
        }
    }

    /**
     * Receives a ledger picked from the ledger search and writes it both to the ledger field and
     * to the master held by posComponent.
     */
    class LedgerGlass extends Glass_Ledger_Search implements LedgerSetter {

        @Override
        public void setLedger(Ledgers ledger) {
            tf_LedgerName.setText(ledger.getLedgerName());
            // Moves the user on to item search once a ledger is chosen.
            tf_ItemName.grabFocus();
            if (frame.getGlassPane().isVisible()) {
                frame.getGlassPane().setVisible(false);
            }
            // The master is fetched from posComponent at call time, so after an edit load this
            // writes to the loaded voucher, not the default one.
            posComponent.getMaster().setLedgerId(ledger.getId());
            posComponent.getMaster().setLedgerName(ledger.getLedgerName());
        }
    }

    /**
     * Shows the item entry layer over the frame. Inside the LayerManager callback it marks the
     * layer visible and loads the given item; layerIdVisible is the flag InvGlass checks before
     * opening it again.
     */
    public void showLayer(ViewInventory inventory) {
        layerManager.showLayer(() -> {
            layerIdVisible = true;
            itemEntry.setInventory(inventory);
            itemEntry.loadItemDetails();
        });
    }

    /**
     * Hides the layer, clears the flag, empties the item search field and puts focus back there
     * for the next pick. Because focus gained on tf_ItemName also calls this method, it can run
     * when the layer is already hidden and then only repeats the clearing.
     */
    private void hideLayer() {
        layerManager.hideLayer(() -> {
            layerIdVisible = false;
            tf_ItemName.setText("");
            tf_ItemName.requestFocusInWindow();
            tf_ItemName.grabFocus();
        });
    }

    /**
     * Opens the layer on an existing row of the item list, by the row index given, instead of on
     * an inventory pick. It leaves layerIdVisible unchanged.
     */
    private void showlayerToEdit(int listIndex) {
        layerManager.showLayer(() -> {
            itemEntry.LoadForEdit(listIndex);
        });
    }

    /**
     * Creates the entry layer around posComponent and takes its item code field, quantity field,
     * close label and glass panel, which prepareGlass and setActions wire up later; the
     * LayerManager places that panel on frame.
     */
    public void prepareEntryLayer() {
        itemEntry = new POS_Item_Entry3(posComponent);
        layerPanel = itemEntry.getGlassPanel();
        TF_Code = itemEntry.getTF_ItemCode();
        TF_Qnty = itemEntry.getTF_Qnty();
        L_LayerCloser = itemEntry.getL_LayerCloser();
        layerManager = new LayerManager(frame).build(layerPanel, false);
    }

    private void setActions() {
        new TField(tf_LedgerName).moveTo(tf_ItemName);
        // The item field's TField setup also carries a callback that hides the frame's glass pane
        // if it is showing.
        new TField(tf_ItemName, tf_LedgerName).moveTo(tf_ItemName, () -> {
            if (frame.getGlassPane().isVisible()) {
                frame.getGlassPane().setVisible(false);
            }
        });

        // Returning focus to the item search field, by mouse, keyboard or the focus request in
        // hideLayer, closes the entry layer.
        tf_ItemName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                hideLayer();
            }
        });

        // Clicking the layer's close label hides it.
        L_LayerCloser.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                hideLayer();
            }

        });

        // Escape is bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so it works while focus is on
        // any field inside the layer panel, not only on the panel itself.
        layerPanel.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
        layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                hideLayer();
            }
        });

        // Enter and Delete on the item table act on the selected row. With no selection,
        // getSelectedRow returns -1 and that value is passed on as it is.
        TableKeysAction tKey = new TableKeysAction(item_table);
        tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
            showlayerToEdit(item_table.getSelectedRow());
        });

        tKey.runOnKey(KeyEvent.VK_DELETE, () -> {
            // showConfirmDialog with no parent offers Yes, No and Cancel. OK_OPTION has the same
            // value as YES_OPTION, so only Yes continues, while No, Cancel or closing the dialog
            // keep the item.
            int ans = JOptionPane.showConfirmDialog(null, "Item will be removed. Proceed? ");
            if (ans != JOptionPane.OK_OPTION) {
                return;
            }
            posComponent.deleteItem(item_table.getSelectedRow());
        });

        invDate.addActionListener((e) -> {
            // Only the picker's commit command changes the voucher date. The millisecond and
            // integer forms are updated together so they always match.
            if ("datePickerCommit".equals(e.getActionCommand())) {
                posComponent.getMaster().setLongDate(invDate.getDateInMillis());
                posComponent.getMaster().setIntDate(DatePkrs.getIntDate(invDate));
                // In edit mode the saved voucher is updated at once to the new date; for a new
                // voucher the date only changes in the master.
                if (posComponent.isEditMode()) {
                    posComponent.updateAll();
                }
            }
        });
        // AutoCompleteDecorator lets the user type into the combo box to select a location.
        AutoCompleteDecorator.decorate(cbox_Godown);
        cbox_Godown.addActionListener((e) -> {
            // The location id is the list index plus one: MAIN LOCATION at index 0 gives 1 and
            // COUNTER at index 1 gives 2, so the order of the combo model entries matters. The id
            // goes to both the master and posComponent.
            posComponent.getMaster().setGoDown_id(cbox_Godown.getSelectedIndex() + 1);
            posComponent.setGodown(cbox_Godown.getSelectedIndex() + 1);
        });
    }

    /**
     * Loads the voucher for editing off the Swing thread and applies it in done, which SwingWorker
     * runs on the event thread.
     */
    private void loadForEdit() {

        SwingWorker<InvVoucherMaster, InvVoucherMaster> worker = new SwingWorker<InvVoucherMaster, InvVoucherMaster>() {

            @Override
            protected InvVoucherMaster doInBackground() throws Exception {

                // Outside edit mode a fresh master is returned so done still has a value to check;
                // done applies a master only when its id is above zero.
                if (!isEditMode) {
                    System.out.println("Not Edit mode...");
                    return new InvVoucherMaster();
                }

                // Looks up the voucher whose parent is this stock journal id, with the same
                // TRANSFER-OUT or TRANSFER-IN type setMasterDefault gives new vouchers. The
                // trailing get() runs on the worker thread, so any wait in it does not freeze the
                // form.
                String vchType = ioType.equals("O") ? "TRANSFER-OUT" : "TRANSFER-IN";
                System.out.println("Loading id: " + stockJournalId);

                return new MasterLoader().byParentId(stockJournalId, vchType).get();
            }

            @Override
            protected void done() {
                try {
                    // get rethrows a failure from doInBackground wrapped in ExecutionException. It
                    // is logged below, and the default master stays in place.
                    InvVoucherMaster master = get();
                    if (master.getId() > 0) {
                        // The loaded master replaces the default one in VchMaster and in
                        // posComponent before items are reloaded, so the item list and later edits
                        // attach to the saved voucher. The date picker and ledger field are then
                        // filled from it.
                        VchMaster = master;
                        posComponent.setMaster(VchMaster);
                        posComponent.reloadItems();
                        posComponent.getPosUI().setInvoiceDate(invDate);
                        tf_LedgerName.setText(VchMaster.getLedgerName());
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(StockJournalEntry.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };

        // The worker runs once on a private single-thread scheduler after a one-second delay.
        // Shutting down right after scheduling still lets this delayed task run under the default
        // policy, and the thread ends afterwards. The worker's own run method does the background
        // work and queues done on the event thread.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(worker, 1, TimeUnit.SECONDS);
        service.shutdown();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel4 = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        tf_LedgerName = new uistyle.tf.TextField().text();
        jLabel41 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        invDate = new uistyle.dtPiker.DatePicker();
        jLabel20 = new javax.swing.JLabel();
        cbox_Godown = new javax.swing.JComboBox<>();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        tf_ItemName = new uistyle.tf.TextField().text();
        l_subHeadline = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        item_table = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        L_ViewCategories = new javax.swing.JLabel();
        l_ItemTotal = new javax.swing.JLabel();
        L_ViewCategories2 = new javax.swing.JLabel();
        l_TaxTotal = new javax.swing.JLabel();
        L_ViewCategories4 = new javax.swing.JLabel();
        l_GrandTotal = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel18.setBackground(new java.awt.Color(204, 204, 204));
        jLabel18.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel18.setText(" Ledger Name");
        jLabel18.setOpaque(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel4.add(jLabel18, gridBagConstraints);

        tf_LedgerName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel4.add(tf_LedgerName, gridBagConstraints);

        jLabel41.setBackground(new java.awt.Color(204, 204, 204));
        jLabel41.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jLabel41.setForeground(new java.awt.Color(0, 102, 102));
        jLabel41.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel41.setText("Ledger A/c");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 1, 1);
        jPanel4.add(jLabel41, gridBagConstraints);

        jLabel19.setBackground(new java.awt.Color(204, 204, 204));
        jLabel19.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel19.setText(" Date");
        jLabel19.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 10, 1);
        jPanel4.add(jLabel19, gridBagConstraints);

        invDate.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 10, 10);
        jPanel4.add(invDate, gridBagConstraints);

        jLabel20.setBackground(new java.awt.Color(204, 204, 204));
        jLabel20.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel20.setText(" Location");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 10, 1);
        jPanel4.add(jLabel20, gridBagConstraints);

        cbox_Godown.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        // The order of these two entries fixes the location ids (index plus one) used by
        // setMasterDefault and the combo listener.
        cbox_Godown.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"MAIN LOCATION", "COUNTER"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 10, 1);
        jPanel4.add(cbox_Godown, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
        // The ledger panel takes row 0; item search, the table and the totals follow in rows 1 to
        // 3.
        add(jPanel4, gridBagConstraints);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jLabel13.setBackground(new java.awt.Color(204, 204, 204));
        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Search Item");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 5, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        tf_ItemName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 5, 10);
        jPanel3.add(tf_ItemName, gridBagConstraints);

        l_subHeadline.setBackground(new java.awt.Color(204, 204, 204));
        l_subHeadline.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        l_subHeadline.setForeground(new java.awt.Color(0, 102, 102));
        l_subHeadline.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Placeholder text; loadDefault replaces it with Outward or Inward.
        l_subHeadline.setText("Consumtion");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 1, 10);
        jPanel3.add(l_subHeadline, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
        jPanel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        add(jPanel1, gridBagConstraints);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        item_table.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        item_table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "ID", "ITEM CODE", "ITEM NAME", "SIZE", "MPR", "QNTY", "RATE", "S. VALUE", "VAT", "ADV LAVY", "TPF/IPF", "DISC%", "VALUE"
            }
        ) {
            // None of the thirteen columns can be edited in the table itself; canEdit is indexed
            // by column.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        item_table.setRowHeight(30);
        jScrollPane1.setViewportView(item_table);
        // A zero width with equal minimum and maximum hides ITEM CODE, MPR, S. VALUE, VAT, ADV
        // LAVY, TPF/IPF and DISC% (columns 1, 4 and 7 to 11) while keeping them in the model. ID,
        // SIZE, QNTY, RATE and VALUE get fixed widths, and ITEM NAME takes the rest.
        if (item_table.getColumnModel().getColumnCount() > 0) {
            item_table.getColumnModel().getColumn(0).setMinWidth(50);
            item_table.getColumnModel().getColumn(0).setPreferredWidth(50);
            item_table.getColumnModel().getColumn(0).setMaxWidth(50);
            item_table.getColumnModel().getColumn(1).setMinWidth(0);
            item_table.getColumnModel().getColumn(1).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(1).setMaxWidth(0);
            item_table.getColumnModel().getColumn(3).setMinWidth(75);
            item_table.getColumnModel().getColumn(3).setPreferredWidth(75);
            item_table.getColumnModel().getColumn(3).setMaxWidth(75);
            item_table.getColumnModel().getColumn(4).setMinWidth(0);
            item_table.getColumnModel().getColumn(4).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(4).setMaxWidth(0);
            item_table.getColumnModel().getColumn(5).setMinWidth(80);
            item_table.getColumnModel().getColumn(5).setPreferredWidth(80);
            item_table.getColumnModel().getColumn(5).setMaxWidth(80);
            item_table.getColumnModel().getColumn(6).setMinWidth(80);
            item_table.getColumnModel().getColumn(6).setPreferredWidth(80);
            item_table.getColumnModel().getColumn(6).setMaxWidth(80);
            item_table.getColumnModel().getColumn(7).setMinWidth(0);
            item_table.getColumnModel().getColumn(7).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(7).setMaxWidth(0);
            item_table.getColumnModel().getColumn(8).setMinWidth(0);
            item_table.getColumnModel().getColumn(8).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(8).setMaxWidth(0);
            item_table.getColumnModel().getColumn(9).setMinWidth(0);
            item_table.getColumnModel().getColumn(9).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(9).setMaxWidth(0);
            item_table.getColumnModel().getColumn(10).setMinWidth(0);
            item_table.getColumnModel().getColumn(10).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(10).setMaxWidth(0);
            item_table.getColumnModel().getColumn(11).setMinWidth(0);
            item_table.getColumnModel().getColumn(11).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(11).setMaxWidth(0);
            item_table.getColumnModel().getColumn(12).setMinWidth(80);
            item_table.getColumnModel().getColumn(12).setPreferredWidth(80);
            item_table.getColumnModel().getColumn(12).setMaxWidth(80);
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // The table panel is the only row with vertical weight, so it absorbs all extra height
        // when the frame grows.
        gridBagConstraints.weighty = 1.0;
        add(jPanel2, gridBagConstraints);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        L_ViewCategories.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories.setForeground(new java.awt.Color(0, 102, 102));
        L_ViewCategories.setText("ITEM TOTAL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 0);
        jPanel5.add(L_ViewCategories, gridBagConstraints);

        l_ItemTotal.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        l_ItemTotal.setForeground(new java.awt.Color(0, 102, 102));
        l_ItemTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 0);
        jPanel5.add(l_ItemTotal, gridBagConstraints);

        L_ViewCategories2.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories2.setForeground(new java.awt.Color(0, 102, 102));
        L_ViewCategories2.setText("TAX TOTAL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 0);
        jPanel5.add(L_ViewCategories2, gridBagConstraints);

        l_TaxTotal.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        l_TaxTotal.setForeground(new java.awt.Color(0, 102, 102));
        l_TaxTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 0);
        jPanel5.add(l_TaxTotal, gridBagConstraints);

        L_ViewCategories4.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories4.setForeground(new java.awt.Color(0, 102, 102));
        L_ViewCategories4.setText("GRAND TOTAL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 0);
        jPanel5.add(L_ViewCategories4, gridBagConstraints);

        l_GrandTotal.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        l_GrandTotal.setForeground(new java.awt.Color(0, 102, 102));
        l_GrandTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_GrandTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 10);
        jPanel5.add(l_GrandTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(jPanel5, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void updateUI(POS_UI pui) {
        // Hands the three total labels to POS_UI so it can write the amounts into them.
        pui.setItemTotal(l_ItemTotal);
        pui.setTaxAmount(l_TaxTotal);
        pui.setGrandTotal(l_GrandTotal);
        // The location box stays enabled only while the item list is empty. Once any item is
        // entered the location cannot change, so all items share one godown id.
        cbox_Godown.setEnabled(posComponent.getPosItems().getItemCount() == 0);
    }

    /**
     * Left empty, as are setLedger and resetVch below; ledger picks reach this panel through
     * LedgerGlass instead.
     */
    @Override
    public void notifyMaster(InvVoucherMaster master) {
    }

    @Override
    public void setLedger(Ledgers ledger) {
    }

    @Override
    public void resetVch() {
    }

    @Override
    public void onItemIO() {
        // Closes the entry layer on this observer event, which also clears and refocuses the item
        // search field.
        hideLayer();
    }

    /**
     * Creates posComponent and the default master for a new voucher. It runs before setActions
     * registers the combo listener, so selecting the default location here fires no listener that
     * would reach the not yet created posComponent.
     */
    private void setMasterDefault() {

        // Outward starts at MAIN LOCATION (id 1), inward at COUNTER (id 2).
        cbox_Godown.setSelectedIndex(ioType.equals("O") ? 0 : 1);
        posComponent = new POS_Components(frame, this);

        VchMaster = new InvVoucherMaster();
        // A new id is taken from AutoIncrement even in edit mode; loadForEdit swaps in the whole
        // saved master when one is found.
        VchMaster.setId(AutoIncrement.get().getId());
        // The parent id ties this voucher to the stock journal, and loadForEdit searches by it.
        VchMaster.setParentId(stockJournalId);
        // New vouchers default to ledger 1 named STOCK IN HAND until a ledger is picked.
        VchMaster.setLedgerId(1);
        VchMaster.setLedgerName("STOCK IN HAND");
        VchMaster.setCategory("STOCK-JOURNAL");
        VchMaster.setVchType((ioType.equals("O") ? "TRANSFER-OUT" : "TRANSFER-IN"));
        // The date is copied from the picker in both forms, matching what the date listener stores
        // later.
        VchMaster.setLongDate(invDate.getDateInMillis());
        VchMaster.setIntDate(DatePkrs.getIntDate(invDate));
        VchMaster.setTaxIo("N/A");
        VchMaster.setGoDown_id(cbox_Godown.getSelectedIndex() + 1);

        // Table, master, voucher type, TCS flag, direction and location are all handed to
        // posComponent, and later steps read them back through getMaster and getGodown.
        posComponent.setupUI(item_table);
        posComponent.setMaster(VchMaster);
        posComponent.setInvVchType(vType);
        posComponent.TCSAllowed(false);
        posComponent.setIOType(ioType);
        posComponent.setGodown(cbox_Godown.getSelectedIndex() + 1);

        // This voucher type is passed after vType above. Its voucher name follows the direction,
        // and its print name is STOCK-JOURNAL.
        InvVoucherType type = new InvVoucherType();
        type.setVoucherName("STOCK-JOURNAL");
        type.setVoucherName((ioType.equals("O") ? "TRANSFER-OUT" : "TRANSFER-IN"));
        type.setPrintName("STOCK-JOURNAL");
        posComponent.setInvVchType(type);
        System.out.println(ioType + ": Godown " + posComponent.getGodown());
    }

    /**
     * Current voucher master. It starts empty, is replaced by the default in setMasterDefault and,
     * in edit mode, by the loaded one.
     */
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    InvVoucherType vType = new InvVoucherType();

    /**
     * Shared holder of master, items, location and totals; most handlers above read or change
     * state through it.
     */
    POS_Components posComponent;
    POS_UIActions uiAction;
    /**
     * Holds the POS_Item_Entry3 made in prepareEntryLayer.
     */
    Pos_EntryUI itemEntry;
    POS_Print posPrint;
    /**
     * Parent id of the voucher; loadForEdit uses it to look up a saved voucher only when
     * isEditMode is true.
     */
    long stockJournalId = 0L;
    boolean isEditMode = false;

    TableStyle tStyle;
    /**
     * "O" means outward; any other value means inward.
     */
    String ioType = "O";

    Glass_Inventory_Search iPicker;
    Glass_Inventory_Search lPicker;
    Glass_Ledger_Search ledgerPicker;
    ViewInventory vInventory;
    JInternalFrame frame;
    /**
     * Fields taken from the entry layer: the item code search field and the quantity field.
     */
    JTextField TF_Code, TF_Qnty;

    LayerManager layerManager;
    JPanel layerPanel;
    JButton BtnSave, BtnUpdate;
    JLabel L_LayerCloser;
    /**
     * True while the entry layer is open; it is set and cleared inside the LayerManager callbacks
     * of showLayer and hideLayer.
     */
    boolean layerIdVisible = false;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel L_ViewCategories;
    private javax.swing.JLabel L_ViewCategories2;
    private javax.swing.JLabel L_ViewCategories4;
    private javax.swing.JComboBox<String> cbox_Godown;
    private org.jdesktop.swingx.JXDatePicker invDate;
    private javax.swing.JTable item_table;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel l_GrandTotal;
    private javax.swing.JLabel l_ItemTotal;
    private javax.swing.JLabel l_TaxTotal;
    private javax.swing.JLabel l_subHeadline;
    private javax.swing.JTextField tf_ItemName;
    private javax.swing.JTextField tf_LedgerName;
    // End of variables declaration//GEN-END:variables
}
