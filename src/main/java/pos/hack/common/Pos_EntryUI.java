/*
 * Contract for the item-entry panel driven by POS_UIActions. It exposes its panel, quantity and
 * code fields and closer label, takes a picked inventory item and the POS components, and loads a
 * table row for editing.
 */
package pos.hack.common;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.pos.entr.util.POS_Components;

public interface Pos_EntryUI {
    public JPanel getGlassPanel();
    public JTextField getTF_Qnty();
    public JTextField getTF_ItemCode();
    public JLabel getL_LayerCloser();
    
    public void setInventory(ViewInventory inv);
    
    public void loadItemDetails();
    public void setComponent(POS_Components po);
    
    public InvVoucher getInvVoucher();
    public void resetFields();
    
    public void LoadForEdit(int rowId);
    
   
}
