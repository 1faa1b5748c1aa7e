package pos.hack.globalActions;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class LedgerDetail_Setter {
    
    JTable table;
    
    public LedgerDetail_Setter(JTable table){
        this.table= table;
    }
    
    public LedgerDetail_Setter(){}

    public void setDetail(JTextField TF_LedgerName , JTextField TF_Address, JTextField TF_Phone){
    
        TF_LedgerName.setText(table.getValueAt(table.getSelectedRow(), 1).toString());
        TF_Address.setText(table.getValueAt(table.getSelectedRow(), 2).toString());
        TF_Phone.setText(table.getValueAt(table.getSelectedRow(), 3).toString());
    }
    
    public void setLedgerBalance(long ledgerId, JLabel AcBalance){
    }
}
