/*
 * Sets up Enter-key navigation for a party entry form. A JTextField fires its action listener on
 * Enter, and each field gets a MoveFocus built from itself and the next control: name, address,
 * phone, city, state, opening balance, then the button.
 */
package pos.hack.extra;

import globals.MoveFocus;

import javax.swing.JButton;
import javax.swing.JTextField;

public class Add__Party {
    
    public void AddFocus(JTextField TF_LedgerName,
            JTextField TF_Address,
            JTextField TF_Phone,
            JTextField TF_City,
            JTextField TF_State,
            JTextField TF_OpeningBalance,
            JButton jButton11){

     TF_LedgerName.addActionListener(new MoveFocus(TF_LedgerName,TF_Address));
     TF_Address.addActionListener(new MoveFocus(TF_Address, TF_Phone));
     TF_Phone.addActionListener(new MoveFocus(TF_Phone, TF_City));
     TF_City.addActionListener(new MoveFocus(TF_City, TF_State));
     TF_State.addActionListener(new MoveFocus(TF_State, TF_OpeningBalance));
     // The last field points at the button rather than another field, which ends the chain.
     TF_OpeningBalance.addActionListener(new MoveFocus(TF_OpeningBalance, jButton11));
     
    }

}
