/*
 * Fills a combo box with two fixed locations keyed 1 and 2 and turns on autocomplete typing; both
 * methods add the same entries to the box passed in.
 */
package px.tipple.inv.entr.utils;

import com.peasx.desktop.utils.xtra.KeyValue;

import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class GodownLoader {
    JComboBox box;

    public GodownLoader() {
    }

    
    
    public void loadGodowns(JComboBox box) {
        // Keys 1 and 2 match the godown ids that the Excel import writes its two stock records to.
        box.addItem(new KeyValue(1, "MAIN LOCATION"));
        box.addItem(new KeyValue(2, "COUNTER"));
        AutoCompleteDecorator.decorate(box);
    }

    
    public void loadActiveGodowns(JComboBox box) {
        box.addItem(new KeyValue(1, "MAIN LOCATION"));
        box.addItem(new KeyValue(2, "COUNTER"));
        AutoCompleteDecorator.decorate(box);
    }
    
    
}
