/*
 * Lists the cash, bank, sundry creditor and sundry debtor ledgers under a ledger field, on
 * Glass_Picker. On each search it loads the three lists afresh, joins them in that order and keeps
 * those whose upper-cased name holds the text, which Glass_Picker has already trimmed and
 * upper-cased, so the match ignores case. A picked ledger goes to the action set by AddAction, if
 * any.
 */
package px.tipple.pos.entr.parts;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.glass.Glass_Picker;
import px.tipple.pos.entr.util.OnLedgerPicked;

// The party ledgers (cash, bank, sundry creditors and debtors) whose name holds the typed text, listed under the
// ledger field (Glass_Picker); Enter on the field takes the first one listed.
public class Glass_LedgerPicker extends Glass_Picker<Ledgers> {

    /**
     * Group ids passed to LedgerList.getByGroup.
     */
    private static final long SUNDRY_CREDITORS = 25;
    private static final long SUNDRY_DEBTORS = 26;

    public Glass_LedgerPicker(JTextField tf, JInternalFrame frame) {
        super(tf, frame, 500, 250, "LEDGER NAME", "GROUP", "ADDRESS");
    }

    public void AddAction(OnLedgerPicked action) {
        this.action = action;
    }

    @Override
    protected ArrayList<Ledgers> find(String text) {
        // Copied into a new list so the other two lists can be added to it.
        ArrayList<Ledgers> all = new ArrayList<>(new LedgerList().getCashNBank().get());
        all.addAll(new LedgerList().getByGroup(SUNDRY_CREDITORS).get());
        all.addAll(new LedgerList().getByGroup(SUNDRY_DEBTORS).get());
        ArrayList<Ledgers> found = new ArrayList<>();
        for (Ledgers l : all) {
            if (l.getLedgerName().toUpperCase().contains(text)) {
                found.add(l);
            }
        }
        return found;
    }

    @Override
    protected Object[] row(Ledgers l) {
        return new Object[]{l.getLedgerName(), l.getGroupName(), l.getAddress()};
    }

    @Override
    protected void picked(Ledgers ledger) {
        if (action != null) {
            action.process(ledger);
        }
    }

    @Override
    protected void onEnter() {
        // Only while the list is shown; with no rows, pick's bounds check makes Enter do nothing.
        if (isShown()) {
            pick(0);
        }
    }

    /**
     * Stays null until AddAction is called, in which case picking only hides the list.
     */
    private OnLedgerPicked action;
}
