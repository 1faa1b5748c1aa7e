/*
 * Fills and selects entries in the group, category and type combo boxes of an inventory form, and
 * fills a code field when Enter is pressed. setCBoxs must run before the load methods, since they
 * add to the fields it sets.
 */
package px.tipple.inv.entr.utils;

import com.peasx.desktop.utils.xtra.KeyValue;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import px.tipple.db.models.InvCategory;

import uiAction.tfield.TFieldKeys;

public class Utils__Inventory_Master {
    
    JComboBox cbxGroups;
    JComboBox cbxCategory;
    JComboBox cbxTypes;
    
    /**
     * Each group becomes a KeyValue of id and name, so setCbxValu can later find it by id; an
     * empty list adds nothing.
     */
    public void loadGroups(ArrayList<InvCategory> grpList) {
        if(grpList.isEmpty())return;
        for(InvCategory cat:grpList)
        cbxGroups.addItem(new KeyValue(cat.getId(), cat.getCategoryName()));
    }
    
    
    public void loadCategori(ArrayList<InvCategory> catList) {
        if(catList.isEmpty())return;
        for(InvCategory cat:catList)
        cbxCategory.addItem(new KeyValue(cat.getId(), cat.getCategoryName()));
    }
    
    public void loadTypes() {
        
        cbxTypes.addItem("WHISKY");
        cbxTypes.addItem("RUM");
        cbxTypes.addItem("WINE");
        cbxTypes.addItem("BRANDY");
        cbxTypes.addItem("VODKA");
        cbxTypes.addItem("LIQUEURS");
        cbxTypes.addItem("GIN");
        cbxTypes.addItem("CHAMPAGNE");
        cbxTypes.addItem("BEER");
        cbxTypes.addItem("RTD");
        cbxTypes.addItem("TEQUILA");
        cbxTypes.addItem("COUNTRY SPIRIT");
        cbxTypes.addItem("SINGLE MALT");
        cbxTypes.addItem("SCOTCH WHISKY");
        
        
    }
    
    
    /**
     * Enter fills the field with the current milliseconds divided by 10000, e.g. 1700000000000
     * becomes 170000000, so presses within the same ten-second span give the same code.
     */
    public void autoCodeGen(JTextField tf_code) {
        new TFieldKeys(tf_code).setENTER(() -> {
            long time = (System.currentTimeMillis()/10000);
            tf_code.setText(""+time); 
        });
    }
    
    public void setCBoxs(JComboBox cbxGroups, JComboBox cbxCategory, JComboBox cbxTypes) {
        this.cbxGroups = cbxGroups;
        this.cbxCategory = cbxCategory;
        this.cbxTypes = cbxTypes;
        
    }

    /**
     * Selects the first entry whose key equals groupId and leaves the selection unchanged if none
     * matches. Every entry must be a KeyValue or the cast throws.
     */
    public void setCbxValu(JComboBox cbxGroups, long groupId) {
        
        for (int i = 0; i < cbxGroups.getItemCount(); i++) {
            KeyValue item = (KeyValue) cbxGroups.getItemAt(i);
            if(item.getLong() == groupId)
            {
                cbxGroups.setSelectedIndex(i);
                break;
            }
        }
        
        
    }
    
    
    
    
    
}
