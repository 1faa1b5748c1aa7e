/*
 * Builds a sale invoice screen on Entr_Base. The no-argument constructor lays out the party, date,
 * discount options and item search. LoadDefault then creates a master with posting ids, sets up
 * the POS component for the sale voucher type, wires UIAction_S with the party-discount and
 * last-price checkboxes, and registers a tax-invoice print shortcut. The id constructor repeats
 * that setup and defers Load_for_Edit through editLater. setLedger applies a chosen party to the
 * POS component and the party fields.
 */
package px.tipple.pos.entr.ui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pos.hack.common.Pos_EntryUI;

import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.action.UIAction_S;
import px.tipple.pos.entr.parts.Add_Party;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry_S;
import px.tipple.pos.entr.parts.ShareInvoices;
import px.tipple.pos.entr.parts.XtraWin_Sales;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_LedgerV2Upgrade;
import px.tipple.pos.entr.util.POS_Print;

import styles.TF;

import uiAction.win.WindowOpener;

// Bulk sale invoice to a party: items go out of the voucher type's godown, each item is saved as it is added
// and the party, sales and receipt ledgers are posted (POS_Components / POS_Ledger).
public class Entr_Sale extends Entr_Base {

    public Entr_Sale() {
        super("Sale", "SALE", "SALE", "O", "IN");
        initComponents();
        LoadDefault();
    }

    public Entr_Sale(long masterId) {
        this();
        editLater(masterId, this::Load_for_Edit);
    }

    private void LoadDefault() {
        newMaster(inv_date.getDateInMillis());
        // Posting ids are created with true here, whereas the sale-return screen passes false.
        newPostingIds(VchMaster, true);
        setupPos(POS_Ledger.VCH_TYPE__SALE, false);
        itemEntry = new POSLayer_ItemEntry_S(posComponent);
        // itemEntry must be built first, because setupUIAction receives it along with the party
        // fields.
        setupUIAction(uiAction, TF_LedgerName, TF_Address, itemEntry);
        uiAction.setPartyDiscount(chk_PartyDisc);
        uiAction.setPickLastPrice(chk_LastPrice);
        posPrint = new POS_Print(this, posComponent);
        // The tax-invoice print is bound to a shortcut; the footer hint lists CTRL+P.
        posPrint.printWithShortcut(POS_Print.TAX_INVOICE);
        posComponent.setNextVchNo(L_InvoiceNo);
    }

    private void Load_for_Edit() {
        loadMaster();
        posComponent.reloadItems();
        // Ledger postings are loaded through POS_LedgerV2Upgrade after the items are reloaded and
        // before the date and party fields are refilled.
        new POS_LedgerV2Upgrade(posComponent).loadSale();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        POS_Ledger l = new POS_Ledger(VchMaster)
                .setLedgerDetail();
        l.setLedgerName(TF_LedgerName);
        l.setLedgerAddress(TF_Address);
        // Once a stored sale is loaded, the party name and address fields are blocked, so an
        // edited sale's party cannot be changed by typing in them.
        blockAccess(TF_LedgerName, TF_Address);
    }

    private void initComponents() {
        TF_LedgerName = new TF().TF2();
        TF_Address = new TF().TF2();
        Btn_AddParty = new JButton("ADD PARTY");
        chk_PartyDisc = new JCheckBox("Party discount");
        chk_LastPrice = new JCheckBox("Last sale price");
        L_RoundOff = new JLabel("0.00");
        btnMore = new JButton("MORE OPTIONS");
        btnPrint = new JButton("PRINT");
        btnShare = new JButton("SHARE");

        JPanel partyPanel = etched();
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

        Btn_AddParty.addActionListener(e -> addParty());
        btnMore.addActionListener(e -> new WindowOpener(this).OpenDown(new XtraWin_Sales(posComponent)));
        btnPrint.addActionListener(e -> print());
        btnShare.addActionListener(e -> share());

        layOut("SALE | INVOICE NO.", partyPanel, footPanel(
                "ENTER = EDIT ITEM   DELETE = DELETE ITEM   CTRL+SPACE = SELECT ITEM   CTRL+P = PRINT",
                btnMore, btnPrint, btnShare));
    }

    private void addParty() {
        // Focus moves to item search before the Add_Party window opens. This screen is passed as
        // the window's second argument, and SUNDRY_DEBTORS as its first.
        TF_ItemSearch.grabFocus();
        new WindowOpener(this).OpenDown(new Add_Party(SUNDRY_DEBTORS, this));
    }

    private void print() {
        // With no items in the voucher, the PRINT button does nothing.
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        posPrint.Sale(true);
    }

    private void share() {
        // With no items in the voucher, the share window is not opened.
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        new WindowOpener(this).OpenDown(new ShareInvoices(posComponent));
    }

    @Override
    public void setLedger(Ledgers ledger) {
        posComponent.setLedger(ledger);
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_Address.setText(ledger.getAddress());
        // Only an existing voucher is recomputed with updateAll; on a new one the ledger is just
        // recorded on posComponent and shown in the fields.
        if (posComponent.isEditMode()) {
            posComponent.updateAll();
        }
    }

    @Override
    public void onItemIO() {
        uiAction.hideLayer();
    }

    private JButton Btn_AddParty;
    private JTextField TF_Address;
    private JTextField TF_LedgerName;
    private JButton btnMore;
    private JButton btnPrint;
    private JButton btnShare;
    private JCheckBox chk_LastPrice;
    private JCheckBox chk_PartyDisc;

    /**
     * This is the fixed id handed to Add_Party whenever the ADD PARTY button is used.
     */
    static final long SUNDRY_DEBTORS = 26;

    UIAction_S uiAction = new UIAction_S(this);
    Pos_EntryUI itemEntry;
    POS_Print posPrint;

}
