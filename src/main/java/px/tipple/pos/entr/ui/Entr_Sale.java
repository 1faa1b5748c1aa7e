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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
import px.tipple.pos.entr.action.UIAction_S;
import px.tipple.pos.entr.parts.Add_Party;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry_S;
import px.tipple.pos.entr.parts.ShareInvoices;
import px.tipple.pos.entr.parts.XtraWin_Sales;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_LedgerV2Upgrade;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;

import styles.TF;

import uiAction.win.AdminAccess;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// Bulk sale invoice to a party: items go out of the voucher type's godown, each item is saved as it is added
// and the party, sales and receipt ledgers are posted (POS_Components / POS_Ledger).
public class Entr_Sale extends JInternalFrame implements POS_Observer {

    public Entr_Sale() {
        initComponents();
        LoadDefault();
    }

    public Entr_Sale(long masterId) {
        this.masterId = masterId;
        initComponents();
        LoadDefault();
        // load the saved voucher shortly after the frame has been set up
        Executors.newSingleThreadScheduledExecutor().schedule(load_to_edit, 800, TimeUnit.MILLISECONDS);
    }

    private void LoadDefault() {
        setMasterDefault();
        posComponent.setupUI(item_table);
        posComponent.setMaster(VchMaster);
        posComponent.setInvVchType(vType);
        posComponent.setLedgerVchType(POS_Ledger.VCH_TYPE__SALE);
        posComponent.TCSAllowed(false);
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);
        itemEntry = new POSLayer_ItemEntry_S(posComponent);
        uiAction.setTf_LedgerName(TF_LedgerName);
        uiAction.setTf_Address(TF_Address);
        uiAction.setTf_ItemSearch(TF_ItemSearch);
        uiAction.setDatPicker(inv_date);
        uiAction.setObserver(posComponent, this);
        uiAction.setEntryLayer(itemEntry);
        uiAction.setItemTable(item_table);
        uiAction.setFocus();
        uiAction.setLezerPicker();
        uiAction.setItemPicker();
        uiAction.setLayerActions();
        uiAction.setActions();
        uiAction.setActions2();
        uiAction.setPartyDiscount(chk_PartyDisc);
        uiAction.setPickLastPrice(chk_LastPrice);
        posPrint = new POS_Print(this, posComponent);
        posPrint.printWithShortcut(POS_Print.TAX_INVOICE);
        posComponent.setNextVchNo(L_InvoiceNo);
    }

    Runnable load_to_edit = new Runnable() {
        @Override
        public void run() {
            Load_for_Edit();
        }
    };

    private void Load_for_Edit() {
        VchMaster = new MasterLoader().byId(masterId).get();
        posComponent.setMaster(VchMaster);
        posComponent.setEditMode(true);
        posComponent.reloadItems();
        new POS_LedgerV2Upgrade(posComponent).loadSale();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        POS_Ledger l = new POS_Ledger(VchMaster)
                .setLedgerDetail();
        l.setLedgerName(TF_LedgerName);
        l.setLedgerAddress(TF_Address);
        blockAccess();
    }

    private void blockAccess() {
        if (posComponent.isRestricted()) {
            AdminAccess acces = new AdminAccess();
            acces.requires(inv_date);
            acces.requires(TF_ItemSearch);
            acces.requires(TF_LedgerName);
            acces.requires(TF_Address);
            acces.requires(item_table);
        }
    }

    private void initComponents() {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
        setTitle("Sale");

        L_InvoiceNo = new JLabel();
        TF_LedgerName = new TF().TF2();
        TF_Address = new TF().TF2();
        inv_date = new DatePicker();
        Btn_AddParty = new JButton("ADD PARTY");
        chk_PartyDisc = new JCheckBox("Party discount");
        chk_LastPrice = new JCheckBox("Last sale price");
        L_GrandTotal = new JLabel("0.00");
        L_RoundOff = new JLabel("0.00");
        TF_ItemSearch = new TF().TF2();
        item_table = new JTable();
        L_TotalItems = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        btnMore = new JButton("MORE OPTIONS");
        btnPrint = new JButton("PRINT");
        btnShare = new JButton("SHARE");

        JLabel title = new JLabel("SALE | INVOICE NO.");
        title.setFont(new Font("Tahoma", 0, 24));
        title.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 24));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        titlePanel.add(title);
        titlePanel.add(L_InvoiceNo);

        inv_date.setPreferredSize(new Dimension(150, 25));
        JPanel partyPanel = new JPanel(new GridBagLayout());
        partyPanel.setBorder(BorderFactory.createEtchedBorder());
        place(partyPanel, new JLabel(" Ledger Name/Party"), 0, 0, 0);
        place(partyPanel, TF_LedgerName, 1, 0, 1);
        place(partyPanel, Btn_AddParty, 2, 0, 0);
        place(partyPanel, new JLabel(" Date"), 3, 0, 0);
        place(partyPanel, inv_date, 4, 0, 0);
        place(partyPanel, new JLabel(" Address"), 0, 1, 0);
        place(partyPanel, TF_Address, 1, 1, 1);
        place(partyPanel, chk_PartyDisc, 3, 1, 0);
        place(partyPanel, chk_LastPrice, 4, 1, 0);
        place(partyPanel, new JLabel(" Search Item"), 0, 2, 0);
        place(partyPanel, TF_ItemSearch, 1, 2, 1);

        L_GrandTotal.setFont(new Font("Tahoma", 1, 20));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel totalPanel = new JPanel(new GridBagLayout());
        totalPanel.setBorder(BorderFactory.createEtchedBorder());
        totalPanel.setPreferredSize(new Dimension(180, 0));
        place(totalPanel, new JLabel("Grand Total"), 0, 0, 1);
        place(totalPanel, L_GrandTotal, 0, 1, 1);
        place(totalPanel, L_RoundOff, 0, 2, 1);

        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.add(titlePanel, BorderLayout.NORTH);
        headPanel.add(partyPanel, BorderLayout.CENTER);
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
        footPanel.add(btnMore);
        footPanel.add(btnPrint);
        footPanel.add(btnShare);
        footPanel.add(new JLabel("ENTER = EDIT ITEM   DELETE = DELETE ITEM   CTRL+SPACE = SELECT ITEM   CTRL+P = PRINT"));

        Btn_AddParty.addActionListener(e -> addParty());
        btnMore.addActionListener(e -> new WindowOpener(this).OpenDown(new XtraWin_Sales(posComponent)));
        btnPrint.addActionListener(e -> print());
        btnShare.addActionListener(e -> share());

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

    private void addParty() {
        TF_ItemSearch.grabFocus();
        new WindowOpener(this).OpenDown(new Add_Party(SUNDRY_DEBTORS, this));
    }

    private void print() {
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        posPrint.Sale(true);
    }

    private void share() {
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        new WindowOpener(this).OpenDown(new ShareInvoices(posComponent));
    }

    @Override
    public void updateUI(POS_UI pui) {
        pui.setItemCount(L_TotalItems);
        pui.setTotalQnty(L_TotalQnty);
        pui.setInvoiceNo(L_InvoiceNo);
        pui.setRoundOff(L_RoundOff);
        pui.setGrandTotal(L_GrandTotal);
    }

    @Override
    public void notifyMaster(InvVoucherMaster master) {
        posComponent.setMaster(master);
        updateUI(posComponent.getPosUI());
    }

    @Override
    public void setLedger(Ledgers ledger) {
        posComponent.setLedger(ledger);
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_Address.setText(ledger.getAddress());
        if (posComponent.isEditMode()) {
            posComponent.updateAll();
        }
    }

    @Override
    public void resetVch() {
    }

    @Override
    public void onItemIO() {
        uiAction.hideLayer();
    }

    private void setMasterDefault() {
        vType = VchType_Loader.getVchType(CATEGORY);
        GODOWN_ID = vType.getDefaultLocation();
        VchMaster.setLedgerId(1L);
        VchMaster.setLedgerName("CASH");
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setCategory(CATEGORY);
        VchMaster.setPerFix(vType.getVchPrefix());
        VchMaster.setLongDate(inv_date.getDateInMillis());
        VchMaster.setIntDate(DatePkrs.getIntDate(inv_date));
        VchMaster.setGoDown_id(GODOWN_ID);
        VchMaster.setTaxIo(TAX_IO);
        VchMaster.setId(AutoIncrement.get().getId());
        VchMaster.setAcIdParty(AutoIncrement.get().getId());
        VchMaster.setAcIdAccount(AutoIncrement.get().getId());
        VchMaster.setAcIdCashRcpt(AutoIncrement.get().getId());
        VchMaster.setAcIdBankRcpt(AutoIncrement.get().getId());
        VchMaster.setAcIdPartyRcpt(AutoIncrement.get().getId());
    }

    private JButton Btn_AddParty;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceNo;
    private JLabel L_RoundOff;
    private JLabel L_TotalItems;
    private JLabel L_TotalQnty;
    private JTextField TF_Address;
    private JTextField TF_ItemSearch;
    private JTextField TF_LedgerName;
    private JButton btnMore;
    private JButton btnPrint;
    private JButton btnShare;
    private JCheckBox chk_LastPrice;
    private JCheckBox chk_PartyDisc;
    private JXDatePicker inv_date;
    private JTable item_table;

    static final long SUNDRY_DEBTORS = 26;

    long masterId = 0;
    long GODOWN_ID = 1;
    String VOUCHER_TYPE = "SALE";
    String CATEGORY = "SALE";
    String IO_TYPE = "O";
    String TAX_IO = "IN";
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    POS_Components posComponent = new POS_Components(this, this);
    UIAction_S uiAction = new UIAction_S(this);
    Pos_EntryUI itemEntry;
    POS_Print posPrint;

}
