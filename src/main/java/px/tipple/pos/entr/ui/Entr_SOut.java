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

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.vchtype.VchType_Loader;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry1;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UI;
import px.tipple.pos.entr.util.UIActions_Adjstment;

import styles.TF;

import uiAction.win.AdminAccess;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// Stock adjustment out: items leave the chosen godown at cost; each item is saved as it is added.
public class Entr_SOut extends JInternalFrame implements POS_Observer {

    public Entr_SOut() {
        initComponents();
        LoadDefault();
    }

    public Entr_SOut(long masterId) {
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
        posComponent.setLedgerVchType(POS_Ledger.VCH_TYPE__NOT_APPLICABLE);
        posComponent.TCSAllowed(false);
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);

        itemEntry = new POSLayer_ItemEntry1(posComponent);

        uiAction.setPosComponent(posComponent);
        uiAction.prepareUI(TF_LedgerName, TF_GroupName, TF_ItemSearch, chk_Main, chk_Counter);
        uiAction.prepareEntryLayer(itemEntry);
        uiAction.prepareGlass();
        uiAction.setAction(item_table);
        uiAction.changeDate(inv_date);
        chk_Main.setSelected(GODOWN_ID == 1);
        chk_Counter.setSelected(GODOWN_ID == 2);

        posPrint = new POS_Print(this, posComponent);
        posComponent.setNextVchNo(L_InvoiceNo);

        AdminAccess access = new AdminAccess();
        access.requires(inv_date);
        access.requires(TF_ItemSearch);
        access.requires(TF_LedgerName);
        access.requires(item_table);
    }

    private void Load_for_Edit() {
        vchMaster = new MasterLoader().byId(masterId).get();
        posComponent.setMaster(vchMaster);
        posComponent.setEditMode(true);
        posComponent.reloadItems();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        chk_Main.setSelected(vchMaster.getGoDown_id() == 1);
        chk_Counter.setSelected(vchMaster.getGoDown_id() == 2);
        Ledgers ledger = new LedgerLoader().getLedger(vchMaster.getLedgerId());
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_GroupName.setText(ledger.getGroupName());
    }

    private void initComponents() {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
        setTitle("Stock Out");

        L_InvoiceNo = new JLabel();
        TF_LedgerName = new TF().TF2();
        TF_GroupName = new TF().TF2();
        inv_date = new DatePicker();
        TF_ItemSearch = new TF().TF2();
        chk_Main = new JCheckBox("Main Location");
        chk_Counter = new JCheckBox("Counter");
        L_GrandTotal = new JLabel("0.00");
        item_table = new JTable();
        L_TotalItems = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        btnPrint = new JButton("PRINT");

        JLabel title = new JLabel("STOCK ADJUSTMENT OUT | INVOICE NO.");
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
        place(partyPanel, new JLabel(" Stock Ledger"), 0, 0, 0);
        place(partyPanel, TF_LedgerName, 1, 0, 1);
        place(partyPanel, new JLabel(" Date"), 2, 0, 0);
        place(partyPanel, inv_date, 3, 0, 0);
        place(partyPanel, new JLabel(" Ledger Group"), 0, 1, 0);
        place(partyPanel, TF_GroupName, 1, 1, 1);
        place(partyPanel, new JLabel(" Search Item"), 0, 2, 0);
        place(partyPanel, TF_ItemSearch, 1, 2, 1);
        place(partyPanel, chk_Main, 2, 2, 0);
        place(partyPanel, chk_Counter, 3, 2, 0);

        L_GrandTotal.setFont(new Font("Tahoma", 1, 20));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel totalPanel = new JPanel(new GridBagLayout());
        totalPanel.setBorder(BorderFactory.createEtchedBorder());
        totalPanel.setPreferredSize(new Dimension(180, 0));
        place(totalPanel, new JLabel("Grand Total"), 0, 0, 1);
        place(totalPanel, L_GrandTotal, 0, 1, 1);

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
        footPanel.add(btnPrint);
        footPanel.add(new JLabel("ENTER = EDIT ITEM   DELETE = DELETE ITEM   CTRL+SPACE = SELECT ITEM"));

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
        posPrint.Sale(true);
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
    }

    private JLabel L_GrandTotal;
    private JLabel L_InvoiceNo;
    private JLabel L_TotalItems;
    private JLabel L_TotalQnty;
    private JTextField TF_GroupName;
    private JTextField TF_ItemSearch;
    private JTextField TF_LedgerName;
    private JButton btnPrint;
    private JCheckBox chk_Counter;
    private JCheckBox chk_Main;
    private JXDatePicker inv_date;
    private JTable item_table;

    long masterId = 0;
    long GODOWN_ID = 1;
    String VOUCHER_TYPE = "ADJUSTMENT";
    String CATEGORY = "ADJUSTMENT-OUT";
    String IO_TYPE = "O";
    String TAX_IO = "OUT";
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster vchMaster = new InvVoucherMaster();
    POS_Components posComponent = new POS_Components(this, this);
    UIActions_Adjstment uiAction = new UIActions_Adjstment(this);
    POSLayer_ItemEntry1 itemEntry;
    POS_Print posPrint;

}
