package px.tipple.pos.entr.ui;

import com.peasx.desktop.db2.query.AutoIncrement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.common.Pos_EntryUI;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.vchtype.VchType_Loader;
import px.tipple.pos.entr.action.UIActions;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_UI;

import styles.TF;

import uiAction.win.AdminAccess;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// What the entries built on POS_Components share (Entr_Sale, Entr_CSale, Entr_SOut, Entr_SR, Entr_Brkgs and the
// orders' Entr_Order): the new voucher's master, POS_Components set up for it, the saved voucher loaded to edit, the
// totals the observer calls refresh, and the title, totals, item table and footer the entry screens lay out.
abstract class Entr_Base extends JInternalFrame implements POS_Observer {

    /**
     * The four codes are fixed for the life of the screen.
     */
    Entr_Base(String title, String voucherType, String category, String ioType, String taxIo) {
        super(title, true, true, true, true);
        VOUCHER_TYPE = voucherType;
        CATEGORY = category;
        IO_TYPE = ioType;
        TAX_IO = taxIo;
    }

    // the master of a new voucher: CASH, the voucher type's godown and prefix, the date, a new id
    void newMaster(long longDate) {
        // vType is loaded before setupPos, which hands it to posComponent. GODOWN_ID changes from
        // its default of 1 to the type's default location.
        vType = VchType_Loader.getVchType(CATEGORY);
        GODOWN_ID = vType.getDefaultLocation();
        VchMaster.setLedgerId(1L);
        VchMaster.setLedgerName("CASH");
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setCategory(CATEGORY);
        VchMaster.setPerFix(vType.getVchPrefix());
        VchMaster.setLongDate(longDate);
        // The int date is read from inv_date, not from longDate, so the picker has to show the
        // voucher's date before this runs.
        VchMaster.setIntDate(DatePkrs.getIntDate(inv_date));
        VchMaster.setGoDown_id(GODOWN_ID);
        VchMaster.setTaxIo(TAX_IO);
        // Each call draws a new id, so calling this twice uses up two ids.
        VchMaster.setId(AutoIncrement.get().getId());
    }

    // ids of the postings: the party's and the account's; with a receipt also the cash, bank and party receipts
    static void newPostingIds(InvVoucherMaster master, boolean receipt) {
        // Every call draws new ids. With receipt false, the three receipt ids are left as they
        // were.
        master.setAcIdParty(AutoIncrement.get().getId());
        master.setAcIdAccount(AutoIncrement.get().getId());
        if (receipt) {
            master.setAcIdCashRcpt(AutoIncrement.get().getId());
            master.setAcIdBankRcpt(AutoIncrement.get().getId());
            master.setAcIdPartyRcpt(AutoIncrement.get().getId());
        }
    }

    // POS_Components for the new voucher
    void setupPos(int ledgerVchType, boolean tcs) {
        // Call this after newMaster, since it passes on VchMaster, vType and GODOWN_ID.
        posComponent.setupUI(item_table);
        posComponent.setMaster(VchMaster);
        posComponent.setInvVchType(vType);
        posComponent.setLedgerVchType(ledgerVchType);
        posComponent.TCSAllowed(tcs);
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);
    }

    // a saved voucher is loaded (by load) shortly after the frame has been set up
    void editLater(long masterId, Runnable load) {
        this.masterId = masterId;
        // There is one thread per call. shutdown stops new tasks, but the delayed load still runs,
        // and then the thread ends.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // load runs on the Swing event thread. It relies on the 800 ms delay to find the frame
        // already set up.
        executor.schedule(() -> SwingUtilities.invokeLater(load), 800, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    // the saved voucher (masterId), in edit mode
    void loadMaster() {
        // This replaces the new voucher's master, so posComponent is given the loaded one before
        // edit mode is switched on.
        VchMaster = new MasterLoader().byId(masterId).get();
        posComponent.setMaster(VchMaster);
        posComponent.setEditMode(true);
    }

    // a voucher the user may not change: its date, item search, items and the given components need an admin
    void blockAccess(JComponent... more) {
        // Unrestricted vouchers stay editable without an admin.
        if (posComponent.isRestricted()) {
            AdminAccess acces = new AdminAccess();
            acces.requires(inv_date);
            acces.requires(TF_ItemSearch);
            for (JComponent c : more) {
                acces.requires(c);
            }
            acces.requires(item_table);
        }
    }

    // the components the entry's UIActions works on, in the order it expects, then its pickers and keys
    void setupUIAction(UIActions ui, JTextField ledgerName, JTextField address, Pos_EntryUI entry) {
        // The components are all handed over before the pickers and actions are set up, because
        // those calls work on them.
        ui.setTf_LedgerName(ledgerName);
        ui.setTf_Address(address);
        ui.setTf_ItemSearch(TF_ItemSearch);
        ui.setDatPicker(inv_date);
        ui.setObserver(posComponent, this);
        ui.setEntryLayer(entry);
        ui.setItemTable(item_table);
        ui.setFocus();
        ui.setLezerPicker();
        ui.setItemPicker();
        ui.setLayerActions();
        ui.setActions();
        ui.setActions2();
    }

    @Override
    public void updateUI(POS_UI pui) {
        pui.setItemCount(L_TotalItems);
        pui.setTotalQnty(L_TotalQnty);
        pui.setInvoiceNo(L_InvoiceNo);
        // L_RoundOff is null on screens that show no round off.
        if (L_RoundOff != null) {
            pui.setRoundOff(L_RoundOff);
        }
        pui.setGrandTotal(L_GrandTotal);
    }

    @Override
    public void notifyMaster(InvVoucherMaster master) {
        // posComponent takes the new master before the labels are refreshed from its POS_UI.
        posComponent.setMaster(master);
        updateUI(posComponent.getPosUI());
    }

    @Override
    public void setLedger(Ledgers ledger) {
    }

    @Override
    public void resetVch() {
    }

    // the title, then the entry with the grand total beside it, above the items; the footer below
    void layOut(String title, JComponent entry, JComponent foot) {
        L_GrandTotal.setFont(new Font("Tahoma", 1, 20));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel totalPanel = etched();
        // The height of 0 is ignored in the EAST slot, where BorderLayout stretches the panel to
        // the height of the head.
        totalPanel.setPreferredSize(new Dimension(180, 0));
        place(totalPanel, new JLabel("Grand Total"), 0, 0, 1);
        place(totalPanel, L_GrandTotal, 0, 1, 1);
        if (L_RoundOff != null) {
            place(totalPanel, L_RoundOff, 0, 2, 1);
        }

        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.add(titlePanel(title), BorderLayout.NORTH);
        headPanel.add(entry, BorderLayout.CENTER);
        headPanel.add(totalPanel, BorderLayout.EAST);
        // The head goes above the item table and the footer below, through the overload that packs
        // the frame.
        layOut(headPanel, itemPane(), foot);
    }

    void layOut(JComponent head, JComponent center, JComponent foot) {
        inv_date.setPreferredSize(new Dimension(150, 25));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(head, BorderLayout.NORTH);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(foot, BorderLayout.SOUTH);
        // pack sizes the frame to 1100 × 650 unless the content needs more.
        setPreferredSize(new Dimension(1100, 650));
        pack();
    }

    // the title and the voucher number
    JPanel titlePanel(String title) {
        JLabel label = new JLabel(title);
        label.setFont(new Font("Tahoma", 0, 24));
        label.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 24));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        panel.add(label);
        panel.add(L_InvoiceNo);
        return panel;
    }

    // the party panel with the item search row (and the given components after it) under it
    JPanel withSearch(JPanel party, Component... more) {
        JPanel searchPanel = new JPanel(new GridBagLayout());
        place(searchPanel, new JLabel(" Search Item"), 0, 0, 0);
        // Weight 1 lets the search field take the spare width, while the labels and extra
        // components keep their natural size.
        place(searchPanel, TF_ItemSearch, 1, 0, 1);
        for (int i = 0; i < more.length; i++) {
            // The extra components follow the field from column 2, in the order given.
            place(searchPanel, more[i], 2 + i, 0, 0);
        }
        JPanel entryPanel = new JPanel(new BorderLayout());
        entryPanel.add(party, BorderLayout.CENTER);
        entryPanel.add(searchPanel, BorderLayout.SOUTH);
        return entryPanel;
    }

    // the voucher's lines as POS_UI fills them
    JScrollPane itemPane() {
        item_table.setFont(new Font("Tahoma", 0, 16));
        item_table.setRowHeight(30);
        item_table.setFillsViewportHeight(true);
        item_table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL", "CODE", "ITEM / DESCRIPTION", "SIZE", "MRP", "QUANTITY", "PRICE", "P. VALUE", "VAT", "ADV LEVY",
            "TPF/IPF", "DISC%", "TOTAL"
        }) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        return new JScrollPane(item_table);
    }

    // the item count and quantity, the screen's own components, and the keys it answers
    JPanel footPanel(String keys, Component... more) {
        JPanel footPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        footPanel.add(new JLabel("Total items"));
        footPanel.add(L_TotalItems);
        footPanel.add(new JLabel("Quantity"));
        footPanel.add(L_TotalQnty);
        for (Component c : more) {
            footPanel.add(c);
        }
        footPanel.add(new JLabel(keys));
        return footPanel;
    }

    static JPanel etched() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEtchedBorder());
        return panel;
    }

    /**
     * The default padding of 6 px is added to both the width and the height.
     */
    static void place(JPanel panel, Component comp, int x, int y, double weightx) {
        place(panel, comp, x, y, weightx, 6);
    }

    static void place(JPanel panel, Component comp, int x, int y, double weightx, int ipad) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.fill = GridBagConstraints.BOTH;
        c.ipadx = ipad;
        c.ipady = ipad;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    JLabel L_InvoiceNo = new JLabel();
    JLabel L_TotalItems = new JLabel("0");
    JLabel L_TotalQnty = new JLabel("0");
    JLabel L_GrandTotal = new JLabel("0.00");
    /**
     * Stays null unless a subclass creates it. updateUI and layOut check for null before using it.
     */
    JLabel L_RoundOff;  // on the screens that show the round off
    JTextField TF_ItemSearch = new TF().TF2();
    JXDatePicker inv_date = new DatePicker();
    JTable item_table = new JTable();

    long masterId = 0;
    /**
     * Replaced by the voucher type's default location in newMaster.
     */
    long GODOWN_ID = 1;
    final String VOUCHER_TYPE;
    final String CATEGORY;
    final String IO_TYPE;
    final String TAX_IO;
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    /**
     * This is built during field initialisation, before the constructor body sets VOUCHER_TYPE and
     * the other codes, and before any subclass fields exist.
     */
    POS_Components posComponent = new POS_Components(this, this);
}
