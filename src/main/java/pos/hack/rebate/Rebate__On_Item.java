/*
 * Holds a voucher item list and offers a discount import from one text field into another.
 */
package pos.hack.rebate;

import java.util.ArrayList;

import javax.swing.JTextField;

import px.tipple.db.models.pos.InvVoucher;

public class Rebate__On_Item {

    ArrayList<InvVoucher> itemList;

    public Rebate__On_Item() {

    }
    
    
    public void importDiscount(JTextField TF_Import, JTextField TF_DiscAmount){
    
    
    
    } 

}
