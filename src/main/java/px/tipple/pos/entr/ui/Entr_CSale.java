package px.tipple.pos.entr.ui;

import com.peasx.desktop.db2.query.AutoIncrement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.common.Pos_EntryUI;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.vchtype.VchType_Loader;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry_CS;
import px.tipple.pos.entr.util.Counter_UIActions;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_LedgerV2Upgrade;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;

import styles.TF;

import uiAction.win.AdminAccess;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// Counter sale: bottles sold to CASH from the counter godown. Typing a name or code and ENTER adds the item
// (one match) or lists the matches; each ENTER on a listed item adds one bottle more. F8 / RECEIPT takes the
// payment (Sale_Receipt2) and starts the next bill.
public class Entr_CSale extends JInternalFrame implements POS_Observer {

    public Entr_CSale() {
        initComponents();
        LoadDefault();
    }

    public Entr_CSale(long masterId) {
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
        itemEntry = new POSLayer_ItemEntry_CS(posComponent);
        counterActions.setPosComponent(posComponent);
        counterActions.prepareTextField(TF_ItemSearch, BtnReceipt);
        counterActions.prepareEntryLayer(itemEntry);
        counterActions.prepareCounterSale(inv_table);
        counterActions.setAction(item_table, inv_table);
        counterActions.changeDate(inv_date);
        counterActions.setNewVchNo(L_InvoiceNo);
        posPrint = new POS_Print(this, posComponent);
        posPrint.printWithShortcut(POS_Print.POS_INVOICE);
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
        posComponent.setGodown(VchMaster.getGoDown_id());
        posComponent.reloadItems();
        new POS_LedgerV2Upgrade(posComponent).loadSale();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        blockAccess();
    }

    private void blockAccess() {
        if (posComponent.isRestricted()) {
            AdminAccess acces = new AdminAccess();
            acces.requires(inv_date);
            acces.requires(TF_ItemSearch);
            acces.requires(item_table);
        }
    }

    private void initComponents() {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
        setTitle("Counter Sale");

        L_InvoiceNo = new JLabel();
        inv_date = new DatePicker();
        TF_ItemSearch = new TF().TF2();
        inv_table = new JTable();
        item_table = new JTable();
        L_TotalItems = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        L_RoundOff = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        BtnReceipt = new JButton("RECEIPT (F8)");

        JLabel title = new JLabel("COUNTER SALE | INVOICE NO.");
        title.setFont(new Font("Tahoma", 0, 24));
        title.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 0, 24));
        L_InvoiceNo.setForeground(new Color(204, 0, 0));
        inv_date.setPreferredSize(new Dimension(150, 25));
        JPanel headPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        headPanel.add(title);
        headPanel.add(L_InvoiceNo);
        headPanel.add(new JLabel("Date"));
        headPanel.add(inv_date);

        inv_table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM", "SIZE", "MRP"}) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        inv_table.setRowHeight(26);
        inv_table.setFillsViewportHeight(true);
        TF_ItemSearch.setFont(new Font("Tahoma", 0, 16));
        JPanel searchPanel = new JPanel(new BorderLayout(5, 5));
        searchPanel.setBorder(BorderFactory.createTitledBorder("Search item (ENTER)"));
        searchPanel.add(TF_ItemSearch, BorderLayout.NORTH);
        searchPanel.add(new JScrollPane(inv_table), BorderLayout.CENTER);
        searchPanel.setPreferredSize(new Dimension(340, 0));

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

        L_GrandTotal.setFont(new Font("Tahoma", 1, 24));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel footPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        footPanel.add(new JLabel("Total items"));
        footPanel.add(L_TotalItems);
        footPanel.add(new JLabel("Quantity"));
        footPanel.add(L_TotalQnty);
        footPanel.add(new JLabel("Round off"));
        footPanel.add(L_RoundOff);
        footPanel.add(new JLabel("Grand Total"));
        footPanel.add(L_GrandTotal);
        footPanel.add(BtnReceipt);
        footPanel.add(new JLabel("CTRL+SPACE = ITEMS   ENTER = EDIT   DELETE = DELETE   CTRL+P = PRINT   F12 = SETTINGS"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headPanel, BorderLayout.NORTH);
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, searchPanel, new JScrollPane(item_table)),
                BorderLayout.CENTER);
        getContentPane().add(footPanel, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(1100, 650));
        pack();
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
    }

    // the bill is paid: a new voucher on the same screen
    @Override
    public void resetVch() {
        masterId = 0;
        VchMaster = new InvVoucherMaster();
        setMasterDefault();
        posComponent.setMaster(VchMaster);
        posComponent.setEditMode(false);
        posComponent.getPosItems().setItemList(new ArrayList<>());
        posComponent.getPosUI().updateTable(posComponent.getPosItems());
        posComponent.reloadMasterUI();
        counterActions.setNewVchNo(L_InvoiceNo);
        TF_ItemSearch.grabFocus();
    }

    @Override
    public void onItemIO() {
        SwingUtilities.invokeLater(() -> {
            counterActions.HideLayer();
            TF_ItemSearch.requestFocusInWindow();
        });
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

    private JButton BtnReceipt;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceNo;
    private JLabel L_RoundOff;
    private JLabel L_TotalItems;
    private JLabel L_TotalQnty;
    private JTextField TF_ItemSearch;
    private JXDatePicker inv_date;
    private JTable inv_table;
    private JTable item_table;

    long masterId = 0;
    long GODOWN_ID = 2;
    String VOUCHER_TYPE = "SALE";
    String CATEGORY = "COUNTER SALE";
    String IO_TYPE = "O";
    String TAX_IO = "IN";
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    POS_Components posComponent = new POS_Components(this, this);
    Counter_UIActions counterActions = new Counter_UIActions(this);
    Pos_EntryUI itemEntry;
    POS_Print posPrint;

}
