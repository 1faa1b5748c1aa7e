/*
 * The breakage screen is built on Entr_Base. LoadDefault creates a new master dated from the date
 * picker, sets up the POS for lost stock, and fills the ledger combo from group LEDGER_GROUP. It
 * then wires Breakage_UIActions to the search field, table and godown boxes. The ledger chosen in
 * the combo is written into the master, and in edit mode it is saved at once. The edit constructor
 * builds the new-voucher screen and then, through editLater, reloads the saved voucher on top of
 * it.
 */
package px.tipple.pos.entr.ui;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.tipple.pos.entr.parts.POSLayer_ItemEntry1;
import px.tipple.pos.entr.util.Breakage_UIActions;
import px.tipple.pos.entr.util.POS_Ledger;

import styles.ComboBoxItem;

import uistyle.dtPiker.DatePkrs;

// Breakage: bottles broken or lost in the chosen godown, counted as lost stock (IO type TL) at cost and
// booked to the chosen expense ledger; each item is saved as it is added.
public class Entr_Brkgs extends Entr_Base {

    public Entr_Brkgs() {
        super("Breakage", "BREAKAGE", "BREAKAGE", "TL", "N/A");
        initComponents();
        LoadDefault();
    }

    public Entr_Brkgs(long masterId) {
        // this() builds the complete new-voucher screen first; editLater then runs Load_for_Edit
        // for the given id.
        this();
        editLater(masterId, this::Load_for_Edit);
    }

    private void LoadDefault() {
        // The master takes the date picker's day through DatePkrs.getFirstMillis.
        newMaster(DatePkrs.getFirstMillis(inv_date));
        newPostingIds(VchMaster, false);
        setupPos(POS_Ledger.VCH_TYPE__LOST, false);
        posComponent.setupCBoxLedger(box_Ledger, LEDGER_GROUP);
        // The listener is attached only after setupCBoxLedger has filled the combo, so the
        // explicit pickLedger call below puts the initially selected ledger into the master.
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
        // GODOWN_ID 1 ticks Main Location and 2 ticks Counter; any other value leaves both boxes
        // clear.
        chk_Main.setSelected(GODOWN_ID == 1);
        chk_Counter.setSelected(GODOWN_ID == 2);

        posComponent.setNextVchNo(L_InvoiceNo);
    }

    private void pickLedger() {  // the ledger the loss is booked to
        // The instanceof test also skips the case where nothing is selected, since getSelectedItem
        // then gives null.
        if (box_Ledger.getSelectedItem() instanceof ComboBoxItem) {
            ComboBoxItem item = (ComboBoxItem) box_Ledger.getSelectedItem();
            VchMaster.setLedgerId(item.getId());
            VchMaster.setLedgerName(item.toString());
            // A voucher being edited is rewritten as soon as its ledger changes; a new one only
            // keeps the ledger in the master.
            if (posComponent.isEditMode()) {
                posComponent.updateAll();
            }
        }
    }

    private void Load_for_Edit() {
        loadMaster();
        posComponent.reloadItems();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        chk_Main.setSelected(VchMaster.getGoDown_id() == 1);
        chk_Counter.setSelected(VchMaster.getGoDown_id() == 2);
        // The loop has no break, so if two items had the same id the last one would be selected.
        // The cast assumes every combo item is a ComboBoxItem, and changing the selection runs
        // pickLedger through the action listener.
        for (int i = 0; i < box_Ledger.getItemCount(); i++) {
            if (((ComboBoxItem) box_Ledger.getItemAt(i)).getId() == VchMaster.getLedgerId()) {
                box_Ledger.setSelectedIndex(i);
            }
        }
    }

    private void initComponents() {
        box_Ledger = new JComboBox<>();
        chk_Main = new JCheckBox("Main Location");
        chk_Counter = new JCheckBox("Counter");

        box_Ledger.setFont(new Font("Tahoma", 0, 16));
        partyPanel = etched();
        place(partyPanel, new JLabel(" Ledger"), 0, 0, 0);
        place(partyPanel, box_Ledger, 1, 0, 1);
        place(partyPanel, new JLabel(" Date"), 2, 0, 0);
        place(partyPanel, inv_date, 3, 0, 0);

        layOut("BREAKAGE | INVOICE NO.", withSearch(partyPanel, chk_Main, chk_Counter), footPanel(
                "ENTER = EDIT ITEM   DELETE = DELETE ITEM   CTRL+SPACE = SELECT ITEM   CTRL+F = FULL SCREEN"));
    }

    /**
     * After an item is added or changed, the entry layer hides and focus returns to an empty
     * search field for the next item.
     */
    @Override
    public void onItemIO() {
        uiAction.HideLayer();
        TF_ItemSearch.setText("");
        TF_ItemSearch.grabFocus();
    }

    private JComboBox<ComboBoxItem> box_Ledger;
    private JCheckBox chk_Counter;
    private JCheckBox chk_Main;
    private JPanel partyPanel;

    static final long LEDGER_GROUP = 5;  // INDIRECT EXPENSES

    /**
     * Field initializers run before the constructor body, so uiAction already exists when
     * LoadDefault configures it.
     */
    Breakage_UIActions uiAction = new Breakage_UIActions(this);
    POSLayer_ItemEntry1 itemEntry;

}
