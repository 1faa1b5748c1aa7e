/*
 * Holds a voucher's item list and master record given at construction, plus a godown id that
 * setGodown changes, returning this for chaining. Save and Delete both return false.
 */
package pos.hack.common;

import java.util.ArrayList;

import javax.swing.JTable;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;

public class SaveToLost {

    ArrayList<InvVoucher> itemList;
    InvVoucherMaster master;

    public SaveToLost(ArrayList<InvVoucher> itemList, InvVoucherMaster master) {
        this.itemList = itemList;
        this.master = master;
    }
    public boolean Save(JTable table)
    {
        return false;
    }

    public boolean Delete(JTable table,int index)
    {
        boolean success=false;
      
        

      return success;
    }
    public  InvVoucherMaster getMaster() {
        return master;
    }
    /**
     * godownId stays 1 until setGodown is called.
     */
    long id=0,godownId=1;

    public SaveToLost setGodown(long godownId) {
        this.godownId = godownId;

        return this;
    }
}
