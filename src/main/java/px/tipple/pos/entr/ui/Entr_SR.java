/*
 * Builds a sale-return voucher screen on Entr_Base. The no-argument constructor lays out the
 * party, date and address controls. LoadDefault then creates a master with posting ids, sets up
 * the POS component for the sale-return voucher type, and wires POS_UIActions, full-screen
 * toggling, external windows and printing. The id constructor repeats that setup and defers
 * Load_for_Edit through editLater, which restores the godown, items, date and party from the
 * stored voucher.
 */
package px.tipple.pos.entr.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.tipple.pos.entr.parts.POSLayer_ItemEntry_S;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.POS_UIActions;

import styles.TF;

import uistyle.dtPiker.DatePkrs;

// Sale return: items a party brings back come into the voucher type's godown at the sale price; each item is
// saved as it is added, and the party is credited against sales (POS_Ledger).
public class Entr_SR extends Entr_Base {

    public Entr_SR() {
        super("Sale Return", "SALE RETURN", "SALE RETURN", "I", "OUT");
        initComponents();
        LoadDefault();
    }

    public Entr_SR(long masterId) {
        this();
        editLater(masterId, this::Load_for_Edit);
    }

    private void LoadDefault() {
        newMaster(DatePkrs.getFirstMillis(inv_date));
        // Posting ids are created with false here, whereas the sale screen passes true.
        newPostingIds(VchMaster, false);
        setupPos(POS_Ledger.VCH_TYPE__SALE_RETURN, false);

        itemEntry = new POSLayer_ItemEntry_S(posComponent);

        uiAction.setPosComponent(posComponent);
        uiAction.prepareTextField(TF_LedgerName, TF_Address, TF_ItemSearch);
        uiAction.prepareEntryLayer(itemEntry);
        uiAction.prepareGlass();
        uiAction.setAction(item_table);
        // partyPanel must already exist here, which is why initComponents runs before LoadDefault
        // and partyPanel is kept as a field.
        uiAction.fullScreen(partyPanel);
        uiAction.changeDate(inv_date);
        uiAction.externalWindows();

        posPrint = new POS_Print(this, posComponent);
        posComponent.setNextVchNo(L_InvoiceNo);
    }

    private void Load_for_Edit() {
        loadMaster();
        // The godown is set before reloadItems, so the reload runs with the voucher's stored
        // godown already in place.
        posComponent.setGodown(VchMaster.getGoDown_id());
        posComponent.reloadItems();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        // setLedgerDetail returns the POS_Ledger that then fills the party name and address
        // fields.
        POS_Ledger l = new POS_Ledger(VchMaster).setLedgerDetail();
        l.setLedgerName(TF_LedgerName);
        l.setLedgerAddress(TF_Address);
    }

    private void initComponents() {
        TF_LedgerName = new TF().TF2();
        TF_Address = new TF().TF2();
        btnPrint = new JButton("PRINT");

        partyPanel = etched();
        place(partyPanel, new JLabel(" Ledger Name/Party"), 0, 0, 0);
        place(partyPanel, TF_LedgerName, 1, 0, 1);
        place(partyPanel, new JLabel(" Date"), 2, 0, 0);
        place(partyPanel, inv_date, 3, 0, 0);
        place(partyPanel, new JLabel(" Address"), 0, 1, 0);
        place(partyPanel, TF_Address, 1, 1, 1);

        btnPrint.addActionListener(e -> print());

        layOut("SALE RETURN | INVOICE NO.", withSearch(partyPanel), footPanel(
                "ENTER = EDIT   DELETE = DELETE   CTRL+SPACE = SELECT ITEM   CTRL+F = FULL SCREEN   F12 = PREFERENCES",
                btnPrint));
    }

    private void print() {
        // With no items in the voucher, the PRINT button does nothing.
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        posPrint.SaleReturn(true);
    }

    @Override
    public void onItemIO() {
        // After an item goes in or out, the entry layer is hidden and the search field is emptied
        // and focused for the next item.
        uiAction.HideLayer();
        TF_ItemSearch.setText("");
        TF_ItemSearch.grabFocus();
    }

    private JTextField TF_Address;
    private JTextField TF_LedgerName;
    private JButton btnPrint;
    private JPanel partyPanel;

    POS_UIActions uiAction = new POS_UIActions(this);
    POSLayer_ItemEntry_S itemEntry;
    POS_Print posPrint;

}
