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
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.vchtype.VchType_Loader;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry1;
import px.tipple.pos.entr.util.Breakage_UIActions;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_UI;

import styles.ComboBoxItem;
import styles.TF;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// Breakage: bottles broken or lost in the chosen godown, counted as lost stock (IO type TL) at cost and
// booked to the chosen expense ledger; each item is saved as it is added.
public class Entr_Brkgs extends JInternalFrame implements POS_Observer {

    public Entr_Brkgs() {
        initComponents();
        LoadDefault();
    }

    public Entr_Brkgs(long masterId) {
        this.masterId = masterId;
        initComponents();
        LoadDefault();
        Executors.newSingleThreadScheduledExecutor().schedule(this::Load_for_Edit, 800, TimeUnit.MILLISECONDS);
    }

    private void LoadDefault() {
        setMasterDefault();
        posComponent.setupUI(item_table);
        posComponent.setMaster(vchMaster);
        posComponent.setInvVchType(vType);
        posComponent.setLedgerVchType(POS_Ledger.VCH_TYPE__LOST);
        posComponent.TCSAllowed(false);
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);
        posComponent.setupCBoxLedger(box_Ledger, LEDGER_GROUP);
        box_Ledger.addActionListener(e -> pickLedger());
        pickLedger();

        itemEntry = new POSLayer_ItemEntry1(posComponent);

        uiAction.setPosComponent(posComponent);
        uiAction.prepareUI(box_Ledger, TF_ItemSearch, chk_Main, chk_Counter);
        uiAction.prepareEntryLayer(itemEntry);
        uiAction.prepareGlass();
        uiAction.setAction(item_table);
        uiAction.fullScreen(partyPanel);
        uiAction.changeDate(inv_date);
        uiAction.externalWindows();
        chk_Main.setSelected(GODOWN_ID == 1);
        chk_Counter.setSelected(GODOWN_ID == 2);

        posComponent.setNextVchNo(L_InvoiceNo);
    }

    private void pickLedger() {  // the ledger the loss is booked to
        if (box_Ledger.getSelectedItem() instanceof ComboBoxItem) {
            ComboBoxItem item = (ComboBoxItem) box_Ledger.getSelectedItem();
            vchMaster.setLedgerId(item.getId());
            vchMaster.setLedgerName(item.toString());
            if (posComponent.isEditMode()) {
                posComponent.updateAll();
            }
        }
    }

    private void Load_for_Edit() {
        vchMaster = new MasterLoader().byId(masterId).get();
        posComponent.setMaster(vchMaster);
        posComponent.setEditMode(true);
        posComponent.reloadItems();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        chk_Main.setSelected(vchMaster.getGoDown_id() == 1);
        chk_Counter.setSelected(vchMaster.getGoDown_id() == 2);
        for (int i = 0; i < box_Ledger.getItemCount(); i++) {
            if (((ComboBoxItem) box_Ledger.getItemAt(i)).getId() == vchMaster.getLedgerId()) {
                box_Ledger.setSelectedIndex(i);
            }
        }
    }

    private void initComponents() {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
        setTitle("Breakage");

        L_InvoiceNo = new JLabel();
        box_Ledger = new JComboBox<>();
        inv_date = new DatePicker();
        TF_ItemSearch = new TF().TF2();
        chk_Main = new JCheckBox("Main Location");
        chk_Counter = new JCheckBox("Counter");
        L_GrandTotal = new JLabel("0.00");
        item_table = new JTable();
        L_TotalItems = new JLabel("0");
        L_TotalQnty = new JLabel("0");

        JLabel title = new JLabel("BREAKAGE | INVOICE NO.");
        title.setFont(new Font("Tahoma", 0, 24));
        title.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 24));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        titlePanel.add(title);
        titlePanel.add(L_InvoiceNo);

        box_Ledger.setFont(new Font("Tahoma", 0, 16));
        inv_date.setPreferredSize(new Dimension(150, 25));
        partyPanel = new JPanel(new GridBagLayout());
        partyPanel.setBorder(BorderFactory.createEtchedBorder());
        place(partyPanel, new JLabel(" Ledger"), 0, 0, 0);
        place(partyPanel, box_Ledger, 1, 0, 1);
        place(partyPanel, new JLabel(" Date"), 2, 0, 0);
        place(partyPanel, inv_date, 3, 0, 0);

        JPanel searchPanel = new JPanel(new GridBagLayout());
        place(searchPanel, new JLabel(" Search Item"), 0, 0, 0);
        place(searchPanel, TF_ItemSearch, 1, 0, 1);
        place(searchPanel, chk_Main, 2, 0, 0);
        place(searchPanel, chk_Counter, 3, 0, 0);

        L_GrandTotal.setFont(new Font("Tahoma", 1, 20));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel totalPanel = new JPanel(new GridBagLayout());
        totalPanel.setBorder(BorderFactory.createEtchedBorder());
        totalPanel.setPreferredSize(new Dimension(180, 0));
        place(totalPanel, new JLabel("Grand Total"), 0, 0, 1);
        place(totalPanel, L_GrandTotal, 0, 1, 1);

        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.add(titlePanel, BorderLayout.NORTH);
        JPanel entryPanel = new JPanel(new BorderLayout());
        entryPanel.add(partyPanel, BorderLayout.CENTER);
        entryPanel.add(searchPanel, BorderLayout.SOUTH);
        headPanel.add(entryPanel, BorderLayout.CENTER);
        headPanel.add(totalPanel, BorderLayout.EAST);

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

        JPanel footPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        footPanel.add(new JLabel("Total items"));
        footPanel.add(L_TotalItems);
        footPanel.add(new JLabel("Quantity"));
        footPanel.add(L_TotalQnty);
        footPanel.add(new JLabel("ENTER = EDIT ITEM   DELETE = DELETE ITEM   CTRL+SPACE = SELECT ITEM   CTRL+F = FULL SCREEN"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(item_table), BorderLayout.CENTER);
        getContentPane().add(footPanel, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(1100, 650));
        pack();
    }

    private void place(JPanel panel, Component comp, int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.fill = GridBagConstraints.BOTH;
        c.ipadx = 6;
        c.ipady = 6;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    @Override
    public void updateUI(POS_UI pui) {
        pui.setItemCount(L_TotalItems);
        pui.setTotalQnty(L_TotalQnty);
        pui.setInvoiceNo(L_InvoiceNo);
        pui.setGrandTotal(L_GrandTotal);
    }

    @Override
    public void notifyMaster(InvVoucherMaster master) {
        posComponent.setMaster(master);
        updateUI(posComponent.getPosUI());
    }

    @Override
    public void setLedger(Ledgers ledger) {
    }

    @Override
    public void resetVch() {
    }

    @Override
    public void onItemIO() {
        uiAction.HideLayer();
        TF_ItemSearch.setText("");
        TF_ItemSearch.grabFocus();
    }

    private void setMasterDefault() {
        vType = VchType_Loader.getVchType(CATEGORY);
        GODOWN_ID = vType.getDefaultLocation();
        vchMaster.setLedgerId(1L);
        vchMaster.setLedgerName("CASH");
        vchMaster.setGoDown_id(GODOWN_ID);
        vchMaster.setVchType(VOUCHER_TYPE);
        vchMaster.setCategory(CATEGORY);
        vchMaster.setPerFix(vType.getVchPrefix());
        vchMaster.setLongDate(DatePkrs.getFirstMillis(inv_date));
        vchMaster.setIntDate(DatePkrs.getIntDate(inv_date));
        vchMaster.setTaxIo(TAX_IO);
        vchMaster.setId(AutoIncrement.get().getId());
        vchMaster.setAcIdParty(AutoIncrement.get().getId());
        vchMaster.setAcIdAccount(AutoIncrement.get().getId());
    }

    private JLabel L_GrandTotal;
    private JLabel L_InvoiceNo;
    private JLabel L_TotalItems;
    private JLabel L_TotalQnty;
    private JTextField TF_ItemSearch;
    private JComboBox<ComboBoxItem> box_Ledger;
    private JCheckBox chk_Counter;
    private JCheckBox chk_Main;
    private JXDatePicker inv_date;
    private JTable item_table;
    private JPanel partyPanel;

    static final long LEDGER_GROUP = 5;  // INDIRECT EXPENSES

    long masterId = 0;
    long GODOWN_ID = 1;
    String VOUCHER_TYPE = "BREAKAGE";
    String CATEGORY = "BREAKAGE";
    String IO_TYPE = "TL";
    String TAX_IO = "N/A";
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster vchMaster = new InvVoucherMaster();
    POS_Components posComponent = new POS_Components(this, this);
    Breakage_UIActions uiAction = new Breakage_UIActions(this);
    POSLayer_ItemEntry1 itemEntry;

}
