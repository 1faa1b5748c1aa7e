/*
 * Registers keyboard shortcuts on one internal frame through WinKeys, one binding per method, each
 * handled by an anonymous action. The Ctrl+D and Escape bindings share the frame's glass pane:
 * Ctrl+D installs a duration selector overlay, Escape first hides it, and a second Escape closes
 * the frame.
 */
package pos.hack.globalActions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import uiAction.win.WinKeys;

import uistyle.glass.ui.DurationSelector;
import uistyle.glass.util.DurationLoader;

public class WinActions {
    
    JInternalFrame frame;
    
    public WinActions(JInternalFrame frame){
        
        this.frame = frame;
        
    }
    
    public void setFocusOnSearch(JTextField tf_Search){
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tf_Search.grabFocus();
            }
        });
    }
    
    public void setFocusOnTable(JTable table){
        new WinKeys(frame).setKey(KeyEvent.VK_SPACE,KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Acts only when rows exist, because selecting row 0 of an empty table throws; it
                // then selects the first row so arrow keys start from the top.
                if (table.getRowCount()>0){  table.grabFocus();
                                             table.setRowSelectionAllowed(true);
                                             table.setRowSelectionInterval( 0, 0);
                }
            }
        });
    }
    
    public void DurationSelector(DurationLoader loader){
       new WinKeys(frame).setKey(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, "CTRL_D").setAction(new AbstractAction() {
           @Override
           public void actionPerformed(ActionEvent e) {
               
               // A visible glass pane means an overlay is already open, so a repeated Ctrl+D
               // leaves it in place instead of replacing it.
               if (frame.getGlassPane().isVisible()) return;
               frame.setGlassPane(new DurationSelector(loader));
               frame.getGlassPane().setVisible(true);
           }
       });
    }
    
    public void glassCloser(){
       new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {
           @Override
           public void actionPerformed(ActionEvent e) {
               if (frame.getGlassPane().isVisible()){
                   frame.getGlassPane().setVisible(false);
               }else{
                   frame.doDefaultCloseAction();
               }
           }
       });
    }

}
