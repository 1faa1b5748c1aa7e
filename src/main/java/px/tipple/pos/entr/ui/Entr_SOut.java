/*
 * Builds a stock-adjustment-out voucher screen on Entr_Base. initComponents lays out the ledger,
 * date, search and godown controls. LoadDefault then creates a new master, sets up the POS
 * component with the not-applicable voucher type, and wires the adjustment UI actions and the
 * print helper. The id constructor runs the same setup first and then hands Load_for_Edit to
 * editLater, which refills the form from the stored voucher.
 */
package px.tipple.pos.entr.ui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry1;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Print;
import px.tipple.pos.entr.util.UIActions_Adjstment;

import styles.TF;

import uiAction.win.AdminAccess;

import uistyle.dtPiker.DatePkrs;

// Stock adjustment out: items leave the chosen godown at cost; each item is saved as it is added.
public class Entr_SOut extends Entr_Base {

    public Entr_SOut() {
        super("Stock Out", "ADJUSTMENT", "ADJUSTMENT-OUT", "O", "OUT");
        initComponents();
        LoadDefault();
    }

    public Entr_SOut(long masterId) {
        // this() must come first, because Load_for_Edit overwrites the defaults that LoadDefault
        // writes into the same fields and checkboxes.
        this();
        editLater(masterId, this::Load_for_Edit);
    }

    private void LoadDefault() {
        // The new master is dated at the first millisecond of the picked day.
        newMaster(DatePkrs.getFirstMillis(inv_date));
        setupPos(POS_Ledger.VCH_TYPE__NOT_APPLICABLE, false);

        itemEntry = new POSLayer_ItemEntry1(posComponent);

        // This wiring runs after setupPos and after itemEntry is built, since both posComponent
        // and itemEntry are handed to uiAction here.
        uiAction.setPosComponent(posComponent);
        uiAction.prepareUI(TF_LedgerName, TF_GroupName, TF_ItemSearch, chk_Main, chk_Counter);
        uiAction.prepareEntryLayer(itemEntry);
        uiAction.prepareGlass();
        uiAction.setAction(item_table);
        uiAction.changeDate(inv_date);
        // The checkbox states follow GODOWN_ID: 1 ticks Main, 2 ticks Counter, and any other value
        // leaves both clear.
        chk_Main.setSelected(GODOWN_ID == 1);
        chk_Counter.setSelected(GODOWN_ID == 2);

        posPrint = new POS_Print(this, posComponent);
        posComponent.setNextVchNo(L_InvoiceNo);

        // Each listed control is registered on the same AdminAccess instance: the date picker,
        // item search, ledger field and item table.
        AdminAccess access = new AdminAccess();
        access.requires(inv_date);
        access.requires(TF_ItemSearch);
        access.requires(TF_LedgerName);
        access.requires(item_table);
    }

    private void Load_for_Edit() {
        loadMaster();
        posComponent.reloadItems();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        // The same 1/2 mapping applies, but it is read from the stored voucher's godown rather
        // than GODOWN_ID.
        chk_Main.setSelected(VchMaster.getGoDown_id() == 1);
        chk_Counter.setSelected(VchMaster.getGoDown_id() == 2);
        // The ledger is looked up by the stored id to fill both the ledger name and its group
        // name.
        Ledgers ledger = new LedgerLoader().getLedger(VchMaster.getLedgerId());
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_GroupName.setText(ledger.getGroupName());
    }

    private void initComponents() {
        TF_LedgerName = new TF().TF2();
        TF_GroupName = new TF().TF2();
        chk_Main = new JCheckBox("Main Location");
        chk_Counter = new JCheckBox("Counter");
        btnPrint = new JButton("PRINT");

        JPanel partyPanel = etched();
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

        btnPrint.addActionListener(e -> print());

        layOut("STOCK ADJUSTMENT OUT | INVOICE NO.", partyPanel,
                footPanel("ENTER = EDIT ITEM   DELETE = DELETE ITEM   CTRL+SPACE = SELECT ITEM", btnPrint));
    }

    private void print() {
        // With no items in the voucher, the PRINT button does nothing.
        if (posComponent.getPosItems().getItemList().isEmpty()) {
            return;
        }
        posPrint.Sale(true);
    }

    @Override
    public void onItemIO() {
        // After an item goes in or out, the entry layer is hidden and the search field is emptied
        // and focused for the next item.
        uiAction.HideLayer();
        TF_ItemSearch.setText("");
        TF_ItemSearch.grabFocus();
    }

    private JTextField TF_GroupName;
    private JTextField TF_LedgerName;
    private JButton btnPrint;
    private JCheckBox chk_Counter;
    private JCheckBox chk_Main;

    UIActions_Adjstment uiAction = new UIActions_Adjstment(this);
    POSLayer_ItemEntry1 itemEntry;
    POS_Print posPrint;

}
