/*
 * Fills ledger form controls from two sources: setDetail copies name, address and phone from the
 * selected row of the table given to the constructor, and setLedgerBalance loads a ledger by id
 * and shows its balance in a label.
 */
package pos.hack.globalActions;

import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;

public class LedgerDetail_Setter {
    
    JTable table;
    
    public LedgerDetail_Setter(JTable table){
        this.table= table;
    }
    
    /**
     * This leaves table null, so only setLedgerBalance can be used on an instance built this way.
     */
    public LedgerDetail_Setter(){}

    public void setDetail(JTextField TF_LedgerName , JTextField TF_Address, JTextField TF_Phone){
    
        // Needs a selected row, and columns 1 to 3 must hold name, address and phone in that
        // order.
        TF_LedgerName.setText(table.getValueAt(table.getSelectedRow(), 1).toString());
        TF_Address.setText(table.getValueAt(table.getSelectedRow(), 2).toString());
        TF_Phone.setText(table.getValueAt(table.getSelectedRow(), 3).toString());
    }
    
    public void setLedgerBalance(long ledgerId, JLabel AcBalance){
        Ledgers ledger = new LedgerLoader().getLedger(ledgerId);
        AcBalance.setText("A/c Balance: " + new DecimalFormat("0.00").format(ledger.getBalance()) + " " + ledger.getCrdr());
    }
}
