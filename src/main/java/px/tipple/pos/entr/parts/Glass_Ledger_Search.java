package px.tipple.pos.entr.parts;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.tipple.pos.entr.util.LedgerSetter;

// Ledger search on the frame's glass pane for the stock, return and transfer entries (Glass_LedgerPicker);
// the picked ledger goes to the LedgerSetter.
public class Glass_Ledger_Search {

    public Glass_Ledger_Search build(JTextField tf, JInternalFrame frame) {
        this.tf = tf;
        this.frame = frame;
        return this;
    }

    public void addAction(LedgerSetter setter) {
        new Glass_LedgerPicker(tf, frame).AddAction(ledger -> setter.setLedger(ledger));
    }

    JTextField tf;
    JInternalFrame frame;
}
