/*
 * Builds and drives an internal-frame screen for entering or editing a purchase voucher, with a
 * party section, an item search box, a read-only item table and running totals. Both constructors
 * lay out the Swing components. LoadDefault then fills a fresh InvVoucherMaster with purchase
 * defaults and wires the shared POS_Components instance, the item-entry layer, the UIAction_P
 * handlers and the printer to those same controls. When a voucher id is given, the frame later
 * replaces those defaults with the stored master on the event thread and may hand the editable
 * controls to AdminAccess. After that the class acts as a POS_Observer: posComponent and uiAction
 * both hold this frame and call back through notifyMaster, setLedger, updateUI and onItemIO to
 * refresh labels and fields, while the toolbar buttons open windows that share posComponent.
 */
package px.tipple.pos.entr.ui;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.AutoIncrement;

import globals.WindowOpen;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.common.Pos_EntryUI;
import pos.hack.globalActions.LedgerDetail_Setter;
import pos.ui.trLoss.Transit_Loss;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.vchtype.VchType_Loader;
import px.tipple.db.xtra.prefs.utils.AppPrefs;
import px.tipple.pos.entr.action.UIAction_P;
import px.tipple.pos.entr.parts.Add_Party;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry_P;
import px.tipple.pos.entr.parts.Purchase_Rebate;
import px.tipple.pos.entr.parts.XtraWin_Purchase;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_LedgerV2Upgrade;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;
import px.tipple.xtra.pref.PrefSetup_P;

import styles.TF;

import uiAction.win.AdminAccess;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

/**
 * Keeps one voucher's state in VchMaster and posComponent. The non-generated fields at the end are
 * initialized before any constructor body runs, so posComponent and uiAction already exist, each
 * holding this frame, when initComponents starts.
 */
public class Entr_P extends JInternalFrame implements POS_Observer {

    /**
     * Opens a blank purchase voucher: masterId keeps its initializer value 0, so no stored voucher
     * is loaded and the transit-loss handler returns at once.
     */
    public Entr_P() {
        initComponents();
        LoadDefault();
    }

    /**
     * Opens an existing voucher for editing. The id is stored before initComponents and
     * LoadDefault, so the frame first gets the same defaults as a new voucher, including freshly
     * drawn ids, and only later has them replaced by the stored master.
     */
    public Entr_P(long masterId) {
        this.masterId = masterId;
        initComponents();
        LoadDefault();
        // load the saved voucher shortly after the frame has been set up
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // The scheduled task runs on the executor's own thread, so it only hands load_to_edit to
        // SwingUtilities.invokeLater; Load_for_Edit therefore touches the Swing fields on the
        // event dispatch thread, roughly 800 ms after scheduling.
        executor.schedule(() -> SwingUtilities.invokeLater(load_to_edit), 800, TimeUnit.MILLISECONDS);
        // Shutting down right after scheduling refuses further tasks, but under the
        // ScheduledThreadPoolExecutor default policy the already delayed task still fires; the
        // worker thread then ends, and no executor is kept.
        executor.shutdown();
    }

    /**
     * Prepares a new voucher and connects the helper objects to the components built by
     * initComponents, so it must run after initComponents: setMasterDefault reads inv_date, and
     * every setter below is handed a control that is null before layout.
     */
    private void LoadDefault() {
        // Runs first because it sets vType and GODOWN_ID, which the posComponent setters on the
        // following lines pass on.
        setMasterDefault();
        posComponent.setupUI(item_table);
        posComponent.setMaster(VchMaster);
        posComponent.setInvVchType(vType);
        posComponent.setLedgerVchType(2);
        // TCS is enabled only when preference 4001 holds exactly the string YES; the comparison is
        // case-sensitive, so yes or Yes leave it off. The value is read once here, so a later
        // change does not reach a frame that is already open.
        posComponent.TCSAllowed(AppPrefs.getValue(4001).equals("YES"));
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);
        // The item-entry layer is built only now, after posComponent has its table, master,
        // voucher type, IO type and godown. It is then passed to uiAction through setEntryLayer.
        itemEntry = new POSLayer_ItemEntry_P(posComponent);
        uiAction.setTf_LedgerName(TF_LedgerName);
        uiAction.setTf_Address(TF_Address);
        uiAction.setTf_ItemSearch(TF_ItemSearch);
        uiAction.L_LedgerBalance = L_AcBalance;
        uiAction.setDatPicker(inv_date);
        // Registers both posComponent and this frame with uiAction, so the observer that
        // posComponent received at field initialization can also be reached from the UI actions.
        uiAction.setObserver(posComponent, this);
        uiAction.setEntryLayer(itemEntry);
        uiAction.setItemTable(item_table);
        // These calls come after all the setters above, so uiAction already holds the text fields,
        // balance label, date picker, observer, entry layer and table when focus handling, the
        // ledger and item pickers and the key actions are installed.
        uiAction.setFocus();
        uiAction.setLezerPicker();
        uiAction.setItemPicker();
        uiAction.setLayerActions();
        uiAction.setActions();
        uiAction.setActions2();
        // The printer takes this frame and the same posComponent, so printing works on whatever
        // posComponent holds when PRINT is pressed.
        posPrint = new POS_Print(this, posComponent);
        // Called last, after the master and voucher type have reached posComponent, and given the
        // invoice-number label from the header.
        posComponent.setNextVchNo(L_InvoiceNo);
    }

    /**
     * Wraps Load_for_Edit for the delayed invokeLater call in the editing constructor. As a field
     * initializer, it exists before any constructor body runs.
     */
    Runnable load_to_edit = new Runnable() {
        @Override
        public void run() {
            Load_for_Edit();
        }
    };

    /**
     * Swaps the default master for the stored one and redraws the screen from it. It is reached
     * only through load_to_edit, so it runs once, on the event thread, and only for frames opened
     * with a voucher id.
     */
    private void Load_for_Edit() {
        // Replaces the object built in setMasterDefault; nothing here carries the default ids
        // drawn there into the loaded master.
        VchMaster = new MasterLoader().byId(masterId).get();
        // posComponent is handed the loaded master before items, ledger data and the invoice date
        // are refreshed on the following lines.
        posComponent.setMaster(VchMaster);
        posComponent.reloadItems();
        // A new POS_LedgerV2Upgrade is built around the same posComponent, and loadPurchase is
        // called on it for the loaded voucher.
        new POS_LedgerV2Upgrade(posComponent).loadPurchase();
        // Writes the voucher date through posComponent's POS_UI helper into inv_date, replacing
        // whatever date the picker showed from construction.
        posComponent.getPosUI().setInvoiceDate(inv_date);
        // POS_Ledger is built from VchMaster, which is now the loaded master. setLedgerDetail
        // returns the instance used on the next two lines to fill the party name and address
        // fields.
        POS_Ledger l = new POS_Ledger(VchMaster)
                .setLedgerDetail();
        l.setLedgerName(TF_LedgerName);
        l.setLedgerAddress(TF_Address);
        // Fills the balance label from the stored master's ledger id, using the same helper that
        // setLedger uses when a party is picked.
        new LedgerDetail_Setter().setLedgerBalance(VchMaster.getLedgerId(), L_AcBalance);
        // Restriction is checked last, after every field has been filled, so the controls handed
        // to AdminAccess already show the stored values.
        blockAccess();
    }

    /**
     * When posComponent reports the voucher as restricted, passes the date picker, the item search
     * field, the party name and address fields, the item table and the rebate button to a new
     * AdminAccess through requires. Nothing happens otherwise. In this class it is called only
     * from Load_for_Edit, so new vouchers never pass through it.
     */
    private void blockAccess() {
        if (posComponent.isRestricted()) {
            AdminAccess acces = new AdminAccess();
            acces.requires(inv_date);
            acces.requires(TF_ItemSearch);
            acces.requires(TF_LedgerName);
            acces.requires(TF_Address);
            acces.requires(item_table);
            acces.requires(btnRebate);
        }
    }

    /**
     * Builds the layout: a header with the close link, title and invoice number; a separator; the
     * party panel with the grand-total box; and an item area with a search row, table, toolbar and
     * key-shortcut legend. All of these are nested GridBagLayouts inside jPanel1, sized by pack at
     * the end.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new JPanel();
        jSeparator1 = new JSeparator();
        Panel_Party = new JPanel();
        jPanel4 = new JPanel();
        jLabel40 = new JLabel();
        jLabel13 = new JLabel();
        TF_LedgerName = new TF().TF2();
        Btn_AddParty = new JButton();
        jLabel14 = new JLabel();
        TF_Address = new TF().TF2();
        inv_date = new DatePicker();
        jLabel16 = new JLabel();
        L_AcBalance = new JLabel();
        jPanel6 = new JPanel();
        jLabel42 = new JLabel();
        L_GrandTotal = new JLabel();
        L_RoundOff = new JLabel();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        item_table = new JTable();
        jPanel7 = new JPanel();
        jLabel45 = new JLabel();
        jLabel19 = new JLabel();
        TF_ItemSearch = new TF().TF2();
        jPanel8 = new JPanel();
        jPanel9 = new JPanel();
        jLabel46 = new JLabel();
        L_TotalItems = new JLabel();
        btnMore = new JButton();
        jButton12 = new JButton();
        btnRebate = new JButton();
        L_TotalQnty = new JLabel();
        jButton15 = new JButton();
        jButton14 = new JButton();
        jPanel11 = new JPanel();
        jLabel7 = new JLabel();
        L_ViewCategories = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel8 = new JLabel();
        L_ViewCategories1 = new JLabel();
        jPanel12 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        L_InvoiceNo = new JLabel();

        // The content pane holds only jPanel1, which is stretched over the whole frame near the
        // end of this method.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        // jPanel1 stacks its children in one column: header jPanel12 at row 0, this separator at
        // row 1, Panel_Party at row 2 and the item area jPanel3 at row 3.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jSeparator1, gridBagConstraints);

        Panel_Party.setLayout(new GridBagLayout());

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        jLabel40.setBackground(new Color(204, 204, 204));
        jLabel40.setFont(new Font("Tahoma", 1, 16));
        jLabel40.setForeground(new Color(0, 102, 102));
        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel40.setText("Ledger A/c");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel4.add(jLabel40, gridBagConstraints);

        // Caption labels are made opaque so their grey background paints; a JLabel is not opaque
        // by default.
        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16));
        jLabel13.setText(" Ledger Name/Party");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel13, gridBagConstraints);

        TF_LedgerName.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(TF_LedgerName, gridBagConstraints);

        // Mnemonic A lets Alt+A press the Add button from the keyboard.
        Btn_AddParty.setFont(new Font("Tahoma", 0, 14));
        Btn_AddParty.setIcon(new ImageIcon(getClass().getResource("/pos/assets/add.png"))); // NOI18N
        Btn_AddParty.setMnemonic('A');
        Btn_AddParty.setText("Add");
        Btn_AddParty.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        Btn_AddParty.setContentAreaFilled(false);
        Btn_AddParty.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Btn_AddPartyActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(Btn_AddParty, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16));
        jLabel14.setText(" Address");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel4.add(jLabel14, gridBagConstraints);

        TF_Address.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel4.add(TF_Address, gridBagConstraints);

        // Minimum, preferred and maximum sizes are all 150 by 25, so the date picker keeps that
        // size while the name and address fields take the spare width.
        inv_date.setFont(new Font("Tahoma", 0, 14));
        inv_date.setMaximumSize(new Dimension(150, 25));
        inv_date.setMinimumSize(new Dimension(150, 25));
        inv_date.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(inv_date, gridBagConstraints);
        // The date is shown and parsed in Application.DATE_FORMAT only.
        inv_date.setFormats(new String[] {Application.DATE_FORMAT});

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16));
        jLabel16.setText(" Date");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(jLabel16, gridBagConstraints);

        // This is design-time text; LedgerDetail_Setter rewrites the label when a ledger is set or
        // a stored voucher is loaded.
        L_AcBalance.setBackground(new Color(204, 204, 204));
        L_AcBalance.setFont(new Font("Tahoma", 1, 14));
        L_AcBalance.setForeground(new Color(0, 102, 102));
        L_AcBalance.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AcBalance.setText("A/c Balance: 0.00 Dr");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel4.add(L_AcBalance, gridBagConstraints);

        // The ledger panel takes all extra width in Panel_Party (weightx 1), while the grand-total
        // box beside it keeps its own width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        Panel_Party.add(jPanel4, gridBagConstraints);

        // Preferred width 180 with height 0, and a minimum of 180 by 127, keep the totals box a
        // fixed-width column; its height follows the row it shares with the ledger panel.
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setMinimumSize(new Dimension(180, 127));
        jPanel6.setPreferredSize(new Dimension(180, 0));
        jPanel6.setLayout(new GridBagLayout());

        jLabel42.setBackground(new Color(204, 204, 204));
        jLabel42.setFont(new Font("Tahoma", 1, 16));
        jLabel42.setForeground(new Color(0, 102, 102));
        jLabel42.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel42.setText("Grand Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(jLabel42, gridBagConstraints);

        L_GrandTotal.setBackground(new Color(204, 204, 204));
        L_GrandTotal.setFont(new Font("Tahoma", 0, 20));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        L_GrandTotal.setHorizontalAlignment(SwingConstants.CENTER);
        L_GrandTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        jPanel6.add(L_GrandTotal, gridBagConstraints);

        // Round-off sits at the bottom right of the totals box under the grand total. Both start
        // at 0.00 until updateUI hands the labels to POS_UI.
        L_RoundOff.setBackground(new Color(204, 204, 204));
        L_RoundOff.setFont(new Font("Tahoma", 1, 12));
        L_RoundOff.setForeground(new Color(0, 102, 102));
        L_RoundOff.setHorizontalAlignment(SwingConstants.RIGHT);
        L_RoundOff.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(L_RoundOff, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);
        Panel_Party.add(jPanel6, gridBagConstraints);

        // The party panel spans the full width at row 2 but gets no extra height; the item area
        // below has weighty 1 and takes it instead.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(Panel_Party, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        item_table.setFont(new Font("Tahoma", 0, 16));
        // Thirteen columns, starting with no rows. In LoadDefault the table is passed to
        // posComponent.setupUI and uiAction.setItemTable.
        item_table.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String [] {
                    "ID", "ITEM ID", "ITEM / DESCRIPTION", "SIZE", "MRP", "QUANTITY", "PRICE", "P. VALUE", "VAT", "ADV LEVY", "TPF/IPF", "DISC%", "TOTAL"
                }
        ) {
            // One flag per column, all false, so no cell can be edited in place. The array length
            // must match the 13 columns or isCellEditable would index past its end.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            // Receives a model column index and returns its flag. For example, column 5 QUANTITY
            // returns false, as does every other column.
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Fills the viewport height so the table paints over the whole scroll area even with few
        // or no rows.
        item_table.setFillsViewportHeight(true);
        item_table.setRowHeight(30);
        jScrollPane1.setViewportView(item_table);
        // The model defines 13 columns, so this check is true and the widths below always apply.
        // Column 2, the description, is the only one without a fixed width and takes whatever
        // space is left.
        if (item_table.getColumnModel().getColumnCount() > 0) {
            item_table.getColumnModel().getColumn(0).setMinWidth(60);
            item_table.getColumnModel().getColumn(0).setPreferredWidth(60);
            item_table.getColumnModel().getColumn(0).setMaxWidth(60);
            // Min, preferred and max width 0 hide ITEM ID on screen while it stays in the model.
            item_table.getColumnModel().getColumn(1).setMinWidth(0);
            item_table.getColumnModel().getColumn(1).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(1).setMaxWidth(0);
            item_table.getColumnModel().getColumn(3).setMinWidth(80);
            item_table.getColumnModel().getColumn(3).setPreferredWidth(80);
            item_table.getColumnModel().getColumn(3).setMaxWidth(80);
            item_table.getColumnModel().getColumn(4).setMinWidth(100);
            item_table.getColumnModel().getColumn(4).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(4).setMaxWidth(100);
            item_table.getColumnModel().getColumn(5).setMinWidth(100);
            item_table.getColumnModel().getColumn(5).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(5).setMaxWidth(100);
            item_table.getColumnModel().getColumn(6).setMinWidth(100);
            item_table.getColumnModel().getColumn(6).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(6).setMaxWidth(100);
            item_table.getColumnModel().getColumn(7).setMinWidth(100);
            item_table.getColumnModel().getColumn(7).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(7).setMaxWidth(100);
            item_table.getColumnModel().getColumn(8).setMinWidth(100);
            item_table.getColumnModel().getColumn(8).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(8).setMaxWidth(100);
            item_table.getColumnModel().getColumn(9).setMinWidth(100);
            item_table.getColumnModel().getColumn(9).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(9).setMaxWidth(100);
            item_table.getColumnModel().getColumn(10).setMinWidth(100);
            item_table.getColumnModel().getColumn(10).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(10).setMaxWidth(100);
            // DISC% is hidden the same way, with width 0.
            item_table.getColumnModel().getColumn(11).setMinWidth(0);
            item_table.getColumnModel().getColumn(11).setPreferredWidth(0);
            item_table.getColumnModel().getColumn(11).setMaxWidth(0);
            item_table.getColumnModel().getColumn(12).setMinWidth(100);
            item_table.getColumnModel().getColumn(12).setPreferredWidth(100);
            item_table.getColumnModel().getColumn(12).setMaxWidth(100);
        }

        // The table's scroll pane at row 1 gets all spare height and width (both weights 1),
        // between the search panel above and the toolbar below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 10, 0, 10);
        jPanel3.add(jScrollPane1, gridBagConstraints);

        // A pale yellow background marks the item search panel.
        jPanel7.setBackground(new Color(255, 255, 204));
        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.setLayout(new GridBagLayout());

        jLabel45.setBackground(new Color(204, 204, 204));
        jLabel45.setFont(new Font("Tahoma", 1, 16));
        jLabel45.setForeground(new Color(0, 102, 102));
        jLabel45.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel45.setText("Add Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel7.add(jLabel45, gridBagConstraints);

        jLabel19.setBackground(new Color(204, 204, 204));
        jLabel19.setFont(new Font("Tahoma", 0, 16));
        jLabel19.setText(" Search Here");
        jLabel19.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel7.add(jLabel19, gridBagConstraints);

        TF_ItemSearch.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel7.add(TF_ItemSearch, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel3.add(jPanel7, gridBagConstraints);

        // jPanel8 holds the toolbar row at row 0 and the shortcut legend at row 4.
        jPanel8.setLayout(new GridBagLayout());

        jPanel9.setLayout(new GridBagLayout());

        jLabel46.setBackground(new Color(204, 204, 204));
        jLabel46.setFont(new Font("Tahoma", 1, 16));
        jLabel46.setForeground(new Color(0, 102, 102));
        jLabel46.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel46.setText("Total items");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        jPanel9.add(jLabel46, gridBagConstraints);

        L_TotalItems.setBackground(new Color(204, 204, 204));
        L_TotalItems.setFont(new Font("Tahoma", 1, 16));
        L_TotalItems.setForeground(new Color(0, 102, 102));
        L_TotalItems.setHorizontalAlignment(SwingConstants.LEFT);
        L_TotalItems.setText("0");
        L_TotalItems.setMaximumSize(new Dimension(80, 20));
        L_TotalItems.setMinimumSize(new Dimension(80, 20));
        L_TotalItems.setPreferredSize(new Dimension(80, 20));
        // Fixed at 80 by 20, so a growing item count does not shift the other toolbar controls.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel9.add(L_TotalItems, gridBagConstraints);

        btnMore.setFont(new Font("Tahoma", 0, 14));
        btnMore.setIcon(new ImageIcon(getClass().getResource("/pos/assets/more.png"))); // NOI18N
        btnMore.setText("MORE OPTIONS");
        btnMore.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        btnMore.setContentAreaFilled(false);
        btnMore.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnMoreActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel9.add(btnMore, gridBagConstraints);

        jButton12.setFont(new Font("Tahoma", 0, 14));
        jButton12.setIcon(new ImageIcon(getClass().getResource("/pos/assets/print.png"))); // NOI18N
        jButton12.setText("PRINT");
        jButton12.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        jButton12.setContentAreaFilled(false);
        jButton12.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel9.add(jButton12, gridBagConstraints);

        btnRebate.setFont(new Font("Tahoma", 0, 14));
        btnRebate.setIcon(new ImageIcon(getClass().getResource("/pos/assets/discount.png"))); // NOI18N
        btnRebate.setText("REBATE");
        btnRebate.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        btnRebate.setContentAreaFilled(false);
        btnRebate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRebateActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        jPanel9.add(btnRebate, gridBagConstraints);

        L_TotalQnty.setBackground(new Color(204, 204, 204));
        L_TotalQnty.setFont(new Font("Tahoma", 1, 16));
        L_TotalQnty.setForeground(new Color(0, 102, 102));
        L_TotalQnty.setHorizontalAlignment(SwingConstants.LEFT);
        L_TotalQnty.setText("0 CASE");
        // The quantity label has weightx 1 and absorbs the spare width, pushing the buttons after
        // it to the right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel9.add(L_TotalQnty, gridBagConstraints);

        jButton15.setFont(new Font("Tahoma", 0, 14));
        jButton15.setText("TRANSIT LOSS");
        jButton15.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        jButton15.setContentAreaFilled(false);
        // Transit loss starts disabled, and nothing in this class enables it.
        jButton15.setEnabled(false);
        jButton15.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        jPanel9.add(jButton15, gridBagConstraints);

        jButton14.setFont(new Font("Tahoma", 0, 14));
        jButton14.setIcon(new ImageIcon(getClass().getResource("/px/tipple/pos/assets/settings.png"))); // NOI18N
        jButton14.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        jButton14.setContentAreaFilled(false);
        jButton14.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });
        // The settings button sits at gridx 8; no component in this panel uses gridx 7, so that
        // column has no width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        jPanel9.add(jButton14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel8.add(jPanel9, gridBagConstraints);

        // The legend pairs a red key label with a teal action label on one row: ENTER edit,
        // CTRL+SPACE select, DELETE delete and CTRL+P print, at gridx 0 to 7. It is text only and
        // binds no keys itself.
        jPanel11.setBackground(new Color(255, 255, 153));
        jPanel11.setLayout(new GridBagLayout());

        jLabel7.setFont(new Font("Tahoma", 1, 16));
        jLabel7.setForeground(new Color(204, 51, 0));
        jLabel7.setText("ENTER =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel7, gridBagConstraints);

        L_ViewCategories.setFont(new Font("Tahoma", 1, 16));
        L_ViewCategories.setForeground(new Color(0, 102, 102));
        L_ViewCategories.setText("EDIT ITEM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(L_ViewCategories, gridBagConstraints);

        jLabel20.setFont(new Font("Tahoma", 1, 16));
        jLabel20.setForeground(new Color(204, 51, 0));
        jLabel20.setText("DELETE =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel20, gridBagConstraints);

        jLabel21.setFont(new Font("Tahoma", 1, 16));
        jLabel21.setForeground(new Color(0, 102, 102));
        jLabel21.setText("DELETE ITEM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel21, gridBagConstraints);

        jLabel22.setFont(new Font("Tahoma", 1, 16));
        jLabel22.setForeground(new Color(204, 51, 0));
        jLabel22.setText("CTRL+P =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel22, gridBagConstraints);

        jLabel23.setFont(new Font("Tahoma", 1, 16));
        jLabel23.setForeground(new Color(0, 102, 102));
        jLabel23.setText("PRINT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel23, gridBagConstraints);

        jLabel8.setFont(new Font("Tahoma", 1, 16));
        jLabel8.setForeground(new Color(204, 51, 0));
        jLabel8.setText("CTRL+SPACE =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel8, gridBagConstraints);

        L_ViewCategories1.setFont(new Font("Tahoma", 1, 16));
        L_ViewCategories1.setForeground(new Color(0, 102, 102));
        L_ViewCategories1.setText("SELECT ITEM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(L_ViewCategories1, gridBagConstraints);

        // The legend sits at row 4 of jPanel8; rows 1 to 3 hold nothing and take no space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel8.add(jPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jPanel3, gridBagConstraints);

        jPanel12.setLayout(new GridBagLayout());

        // A clickable [x] label with a hand cursor serves as the close control.
        jLabel1.setFont(new Font("Tahoma", 0, 14));
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel12.add(jLabel1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", 0, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("PURCHASE | INVOICE NO.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel12.add(jLabel2, gridBagConstraints);

        L_InvoiceNo.setBackground(new Color(204, 204, 204));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 24));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        // Placeholder text. LoadDefault hands this label to posComponent.setNextVchNo, and
        // updateUI passes it to POS_UI.setInvoiceNo.
        L_InvoiceNo.setText("2018-19/1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel12.add(L_InvoiceNo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // Sizes the frame to the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs the internal frame's default close operation, which this class leaves unchanged; for
     * JInternalFrame that default disposes the frame.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * Focus moves to item search before the party window opens. Add_Party receives 25L and this
     * frame, and WindowOpener places it on the same desktop pane.
     */
    private void Btn_AddPartyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Btn_AddPartyActionPerformed
        TF_ItemSearch.grabFocus();
        new WindowOpener().openDown(getDesktopPane(),
                new Add_Party(25L, this));
    }//GEN-LAST:event_Btn_AddPartyActionPerformed

    /**
     * Opens XtraWin_Purchase on the same desktop, passing it the shared posComponent instance.
     */
    private void btnMoreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMoreActionPerformed
        new WindowOpener().openDown(getDesktopPane(),
                new XtraWin_Purchase(posComponent));
    }//GEN-LAST:event_btnMoreActionPerformed

    /**
     * Returns without opening anything while the master held by posComponent has id 0; otherwise
     * it opens Purchase_Rebate on the shared posComponent. The check reads posComponent's master,
     * not masterId, so a master installed through notifyMaster is the one tested.
     */
    private void btnRebateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRebateActionPerformed
        if (posComponent.getMaster().getId() == 0) {
            return;
        }
        new WindowOpener(this)
                .OpenDown(new Purchase_Rebate(posComponent));
    }//GEN-LAST:event_btnRebateActionPerformed

    /**
     * Needs a voucher id from the editing constructor: with masterId 0 it returns at once.
     * Otherwise it opens Transit_Loss from the right with that id and itemList.
     */
    private void jButton15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
        if (masterId == 0) {
            return;
        }
        new WindowOpen().openFromRight(
                new Transit_Loss(masterId, itemList),
                getDesktopPane());
    }//GEN-LAST:event_jButton15ActionPerformed

    /**
     * Prints the purchase through POS_Print with the flag true; the same posPrint object built in
     * LoadDefault serves every click.
     */
    private void jButton12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
        posPrint.Purchase(true);
    }//GEN-LAST:event_jButton12ActionPerformed

    /**
     * Opens PrefSetup_P below this frame. Preference 4001 is read only once in LoadDefault, so a
     * changed value does not reach an already open frame through this class.
     */
    private void jButton14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed
        new WindowOpener(this).OpenDown(new PrefSetup_P());
    }//GEN-LAST:event_jButton14ActionPerformed

    /**
     * Hands each summary label to its POS_UI setter. It is called from notifyMaster with
     * posComponent's POS_UI, and other holders of this POS_Observer can call it too.
     */
    @Override
    public void updateUI(POS_UI pui) {
        pui.setItemCount(L_TotalItems);
        pui.setTotalQnty(L_TotalQnty);
        pui.setInvoiceNo(L_InvoiceNo);
        pui.setRoundOff(L_RoundOff);
        pui.setGrandTotal(L_GrandTotal);
    }

    /**
     * Installs a new master in posComponent and refreshes the five summary labels. Only
     * posComponent changes; the VchMaster field keeps its earlier object.
     */
    @Override
    public void notifyMaster(InvVoucherMaster master) {
        posComponent.setMaster(master);
        updateUI(posComponent.getPosUI());
    }

    /**
     * Applies a picked ledger: posComponent records it, the balance label is refreshed by the
     * ledger's id, and the name and address fields are overwritten with the ledger's values,
     * replacing anything typed there.
     */
    @Override
    public void setLedger(Ledgers ledger) {
        posComponent.setLedger(ledger);
        new LedgerDetail_Setter().setLedgerBalance(ledger.getId(), L_AcBalance);
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_Address.setText(ledger.getAddress());
    }

    @Override
    public void resetVch() {
    }

    /**
     * After an item goes in or out, hides the item-entry layer through uiAction.
     */
    @Override
    public void onItemIO() {
        uiAction.hideLayer();
    }

    /**
     * Fills VchMaster with purchase defaults: ledger id 1 named CASH, PURCHASE as type and
     * category, the voucher type's prefix and default location, the picker's date in two forms,
     * tax direction OUT and six new ids. Because it reads inv_date, it only works after
     * initComponents.
     */
    private void setMasterDefault() {
        // Loads the voucher type by the name PURCHASE; its prefix and default location are copied
        // into the master below.
        vType = VchType_Loader.getVchType(VOUCHER_TYPE);
        // Overrides the field default of 1 with the type's default location before it is written
        // to the master and to posComponent.
        GODOWN_ID = vType.getDefaultLocation();
        // initialize defaults in master
        VchMaster.setLedgerId(1L);
        VchMaster.setLedgerName("CASH");
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setCategory(VOUCHER_TYPE);
        VchMaster.setPerFix(vType.getVchPrefix());
        // The same picker date is stored twice: as milliseconds, and as the integer form that
        // DatePkrs.getIntDate derives from the picker.
        VchMaster.setLongDate(inv_date.getDateInMillis());
        VchMaster.setIntDate(DatePkrs.getIntDate(inv_date));
        VchMaster.setGoDown_id(GODOWN_ID);
        VchMaster.setTaxIo(TAX_IO);
        // posComponent receives the godown here and again in LoadDefault; both calls pass the same
        // GODOWN_ID.
        posComponent.setGodown(GODOWN_ID);
        // Each id comes from its own AutoIncrement.get().getId() call: one for the master, and one
        // each for the party, account, tax and the two rebate entries.
        VchMaster.setId(AutoIncrement.get().getId());
        VchMaster.setAcIdParty(AutoIncrement.get().getId());
        VchMaster.setAcIdAccount(AutoIncrement.get().getId());
        VchMaster.setAcIdTax(AutoIncrement.get().getId());
        VchMaster.setAcIdRebateCr(AutoIncrement.get().getId());
        VchMaster.setAcIdRebateDr(AutoIncrement.get().getId());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton Btn_AddParty;
    /**
     * Balance of the selected ledger; LoadDefault also hands this label to uiAction as
     * L_LedgerBalance.
     */
    private JLabel L_AcBalance;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceNo;
    private JLabel L_RoundOff;
    private JLabel L_TotalItems;
    private JLabel L_TotalQnty;
    private JLabel L_ViewCategories;
    private JLabel L_ViewCategories1;
    private JPanel Panel_Party;
    private JTextField TF_Address;
    private JTextField TF_ItemSearch;
    private JTextField TF_LedgerName;
    private JButton btnMore;
    private JButton btnRebate;
    /**
     * Declared as JXDatePicker but built as a DatePicker in initComponents. setMasterDefault reads
     * the voucher date from it, and Load_for_Edit writes the stored date into it.
     */
    private JXDatePicker inv_date;
    /**
     * Read-only item table, shared with posComponent and uiAction.
     */
    private JTable item_table;
    private JButton jButton12;
    private JButton jButton14;
    private JButton jButton15;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel16;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel40;
    private JLabel jLabel42;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables

    long masterId = 0;
    /**
     * Default godown until setMasterDefault replaces it with the voucher type's default location.
     */
    long GODOWN_ID = 1;
    /**
     * Voucher type name, used both to look up vType and as the master's type and category.
     */
    String VOUCHER_TYPE = "PURCHASE";
    String VOUCHER_NO = "";
    /**
     * Passed to posComponent.setIOType in LoadDefault.
     */
    String IO_TYPE = "I";
    /**
     * Written into the master as its tax direction by setMasterDefault.
     */
    String TAX_IO = "OUT";
    /**
     * Placeholder object, replaced in setMasterDefault by the loaded PURCHASE type.
     */
    InvVoucherType vType = new InvVoucherType();
    /**
     * Master of the voucher on screen: filled with defaults at construction and replaced by the
     * stored master in Load_for_Edit.
     */
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    /**
     * Passed to Transit_Loss together with masterId.
     */
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    /**
     * Created before initComponents, with this frame as both arguments, so the frame's Swing
     * fields are still null at that point; the table, master and settings reach it later through
     * LoadDefault.
     */
    POS_Components posComponent = new POS_Components(this, this);
    /**
     * Also built before the components exist; it receives them through the setters in LoadDefault.
     */
    UIAction_P uiAction = new UIAction_P(this);
    /**
     * Item-entry layer built in LoadDefault from posComponent and handed to uiAction.
     */
    Pos_EntryUI itemEntry;
    /**
     * Assigned in LoadDefault and used by the PRINT button handler.
     */
    POS_Print posPrint;

}
