/*
 * Wires Enter-key navigation through the challan fields: each text field gets a MoveFocus action
 * listener built with the field and its successor. The order is Adv challan, its date, Tpf
 * challan, its date, Vat challan, its date, the note, and then the save button.
 */
package pos.hack.purchase;

import globals.MoveFocus;

import javax.swing.JButton;
import javax.swing.JTextField;

public class Challan__Details {
	
	/**
	 * addActionListener adds rather than replaces, so calling this twice registers each pair
	 * twice.
	 */
	public void AddFocus(
		JTextField TF_Adv_Challan, 
		JTextField TF_Adv_Challan_Date,
		JTextField TF_Tpf_Challan,
		JTextField TF_Tpf_Challan_Date,
		JTextField TF_Vat_Challan,
		JTextField TF_Vat_Challan_Date,
		JTextField TF_Note,
		JButton Btn_Save) {
		
		TF_Adv_Challan.addActionListener(new MoveFocus(TF_Adv_Challan, TF_Adv_Challan_Date));
		TF_Adv_Challan_Date.addActionListener(new MoveFocus(TF_Adv_Challan_Date, TF_Tpf_Challan));
		
		TF_Tpf_Challan.addActionListener(new MoveFocus(TF_Tpf_Challan, TF_Tpf_Challan_Date));
		TF_Tpf_Challan_Date.addActionListener(new MoveFocus(TF_Tpf_Challan_Date, TF_Vat_Challan));
		
		TF_Vat_Challan.addActionListener(new MoveFocus(TF_Vat_Challan, TF_Vat_Challan_Date));
		TF_Vat_Challan_Date.addActionListener(new MoveFocus(TF_Vat_Challan_Date, TF_Note));
		TF_Note.addActionListener(new MoveFocus(TF_Note, Btn_Save));
	
	}
}
