/*
 * Entry-screen behaviour for a UIActions subclass that registers itself as the callback of both
 * the ledger picker and the item picker. A picked ledger is stored on pos and shown as its name
 * plus group and nature. A picked item opens the entry layer. Date commits and ledger changes call
 * pos.updateAll only in edit mode. setGodown keeps two location checkboxes mutually exclusive.
 */
package px.tipple.pos.entr.action;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.glass.Glass_ItemPicker_S;
import px.tipple.pos.entr.parts.Glass_LedgerPicker;
import px.tipple.pos.entr.util.OnItemPicked;
import px.tipple.pos.entr.util.OnLedgerPicked;

import uiAction.tfield.TFieldKeys;

import uistyle.dtPiker.DatePkrs;

public class UIAction_Adj extends UIActions implements OnItemPicked, OnLedgerPicked {

    public UIAction_Adj(JInternalFrame frame) {
        super(frame);
    }

    @Override
    public void setPrefs() {
    }

    @Override
    public void setFocus() {
        // Enter chains focus from ledger name to address to item search.
        new TFieldKeys(tf_LedgerName).setENTER(() -> {
            tf_Address.grabFocus();
        });
        new TFieldKeys(tf_Address).setENTER(() -> {
            tf_ItemSearch.grabFocus();
        });
    }

    @Override
    public void setLezerPicker() {
        Glass_LedgerPicker ledger = new Glass_LedgerPicker(tf_LedgerName, frame);
        ledger.AddAction(this);
    }

    @Override
    public void setItemPicker() {
        Glass_ItemPicker_S iPicker = new Glass_ItemPicker_S(pos, tf_ItemSearch, frame);
        iPicker.setAction(this);
    }

    @Override
    public void setItemPicker(JTable table) {

    }

    @Override
    public void openMoreOptions() {

    }

    @Override
    public void addParty() {

    }

    @Override
    public void setActions2() {

        dtPkr.addActionListener((ActionEvent e) -> {
            // Only the commit command updates the voucher, writing both the millis date and the
            // integer date.
            if ("datePickerCommit".equals(e.getActionCommand())) {
                pos.getMaster().setLongDate(dtPkr.getDateInMillis());
                pos.getMaster().setIntDate(DatePkrs.getIntDate(dtPkr));
                if (pos.isEditMode()) {
                    pos.updateAll();
                }
            }
        });

    }

    public void setGodown(JCheckBox chkMain, JCheckBox chkCounter) {

        chkMain.addItemListener((ItemEvent e) -> {
            if (e.getSource() == chkMain) {
                // Godown 1 pairs with chkMain and 2 with chkCounter. Checking chkMain sets 1 and
                // unchecks chkCounter. That box's listener then sets 1 again and re-selects
                // chkMain, which is already selected, so no further event follows.
                pos.setGodown(chkMain.isSelected() ? 1L : 2L);
                chkCounter.setSelected(!chkMain.isSelected());
            }
        });
        chkCounter.addItemListener((ItemEvent e) -> {
            if (e.getSource() == chkCounter) {
                pos.setGodown(chkCounter.isSelected() ? 2L : 1L);
                chkMain.setSelected(!chkCounter.isSelected());
            }

        });

    }

    @Override
    public void process(ViewInventory inv) {
    }

    @Override
    public void processUUI(ViewInventory inv) {
        showLayer(inv);
    }

    @Override
    public void process(Ledgers ledger) {
        pos.setLedger(ledger);
        tf_LedgerName.setText(ledger.getLedgerName());
        // The address field shows group and nature as group [ nature ] rather than an address.
        tf_Address.setText(ledger.getGroupName() + " [ " + ledger.getNature() + " ]");
        tf_Address.grabFocus();

        if (pos.isEditMode()) {
            pos.updateAll();
        }

    }

    public void setPartyDiscount(JCheckBox box) {
        // Runs on both select and deselect, passing the box's current state.
        box.addItemListener((ItemEvent e) -> {
            pos.setDiscountByParty(box.isSelected());
        });
    }

}
