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
import px.tipple.pos.entr.parts.POSLayer_ItemEntry_S;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;
import px.tipple.pos.entr.util.POS_UIActions;

import styles.TF;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// Sale return: items a party brings back come into the voucher type's godown at the sale price; each item is
// saved as it is added, and the party is credited against sales (POS_Ledger).
public class Entr_SR extends JInternalFrame implements POS_Observer {

    public Entr_SR() {
        initComponents();
        LoadDefault();
    }

    public Entr_SR(long masterId) {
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
        posComponent.setLedgerVchType(POS_Ledger.VCH_TYPE__SALE_RETURN);
        posComponent.TCSAllowed(false);
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);

        itemEntry = new POSLayer_ItemEntry_S(posComponent);

        uiAction.setPosComponent(posComponent);
        uiAction.prepareTextField(TF_LedgerName, TF_Address, TF_ItemSearch);
        uiAction.prepareEntryLayer(itemEntry);
        uiAction.prepareGlass();
        uiAction.setAction(item_table);
        uiAction.fullScreen(partyPanel);
        uiAction.changeDate(inv_date);
        uiAction.externalWindows();

        posPrint = new POS_Print(this, posComponent);
        posComponent.setNextVchNo(L_InvoiceNo);
    }

    private void Load_for_Edit() {
        vchMaster = new MasterLoader().byId(masterId).get();
        posComponent.setMaster(vchMaster);
        posComponent.setGodown(vchMaster.getGoDown_id());
        posComponent.setEditMode(true);
        posComponent.reloadItems();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        POS_Ledger l = new POS_Ledger(vchMaster).setLedgerDetail();
        l.setLedgerName(TF_LedgerName);
        l.setLedgerAddress(TF_Address);
    }

    private void initComponents() {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
        setTitle("Sale Return");

        L_InvoiceNo = new JLabel();
        TF_LedgerName = new TF().TF2();
        TF_Address = new TF().TF2();
        inv_date = new DatePicker();
        TF_ItemSearch = new TF().TF2();
        L_GrandTotal = new JLabel("0.00");
        item_table = new JTable();
        L_TotalItems = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        btnPrint = new JButton("PRINT");

        JLabel title = new JLabel("SALE RETURN | INVOICE NO.");
        title.setFont(new Font("Tahoma", 0, 24));
        title.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 24));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        titlePanel.add(title);
        titlePanel.add(L_InvoiceNo);

        inv_date.setPreferredSize(new Dimension(150, 25));
        partyPanel = new JPanel(new GridBagLayout());
        partyPanel.setBorder(BorderFactory.createEtchedBorder());
        place(partyPanel, new JLabel(" Ledger Name/Party"), 0, 0, 0);
        place(partyPanel, TF_LedgerName, 1, 0, 1);
        place(partyPanel, new JLabel(" Date"), 2, 0, 0);
        place(partyPanel, inv_date, 3, 0, 0);
        place(partyPanel, new JLabel(" Address"), 0, 1, 0);
        place(partyPanel, TF_Address, 1, 1, 1);

        L_GrandTotal.setFont(new Font("Tahoma", 1, 20));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel totalPanel = new JPanel(new GridBagLayout());
        totalPanel.setBorder(BorderFactory.createEtchedBorder());
        totalPanel.setPreferredSize(new Dimension(180, 0));
        place(totalPanel, new JLabel("Grand Total"), 0, 0, 1);
        place(totalPanel, L_GrandTotal, 0, 1, 1);

        JPanel searchPanel = new JPanel(new GridBagLayout());
        place(searchPanel, new JLabel(" Search Item"), 0, 0, 0);
        place(searchPanel, TF_ItemSearch, 1, 0, 1);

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
        footPanel.add(btnPrint);
        footPanel.add(new JLabel("ENTER = EDIT   DELETE = DELETE   CTRL+SPACE = SELECT ITEM   CTRL+F = FULL SCREEN   F12 = PREFERENCES"));

        btnPrint.addActionListener(e -> print());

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

    private void print() {
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        posPrint.SaleReturn(true);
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
    private JTextField TF_Address;
    private JTextField TF_ItemSearch;
    private JTextField TF_LedgerName;
    private JButton btnPrint;
    private JXDatePicker inv_date;
    private JTable item_table;
    private JPanel partyPanel;

    long masterId = 0;
    long GODOWN_ID = 1;
    String VOUCHER_TYPE = "SALE RETURN";
    String CATEGORY = "SALE RETURN";
    String IO_TYPE = "I";
    String TAX_IO = "OUT";
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster vchMaster = new InvVoucherMaster();
    POS_Components posComponent = new POS_Components(this, this);
    POS_UIActions uiAction = new POS_UIActions(this);
    POSLayer_ItemEntry_S itemEntry;
    POS_Print posPrint;

}
