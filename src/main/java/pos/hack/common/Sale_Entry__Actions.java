/*
 * Wires keyboard, mouse and focus behaviour for a sale-entry internal frame: Enter moves focus
 * from ledger name to address and on to the godown box or search field, and an overlay panel is
 * shown in or removed from the frame's modal layer. An instance is created with the frame, then
 * setTF_Search, setLayerPanel and setL_LayerCloser fill the shared fields that setActions(),
 * hideLayerOnEscape, selectItemTable, ShowLayer and HideLayer read, so those setters must be
 * called first. Each removal of the overlay is followed by revalidate and repaint calls so the
 * frame redraws without it.
 */
package pos.hack.common;

import globals.ComboBox_KeyPress;
import globals.MoveFocus;
import globals.TextField_Action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.tipple.db.inv.godown.Godown_Loader;
import px.tipple.db.models.InvGodown;
import px.tipple.db.models.pos.InvVoucherMaster;

import styles.ComboBoxItem;

public class Sale_Entry__Actions {

    /**
     * Owner of the layered pane that holds the overlay, and of the input and action maps that
     * receive the Ctrl+Space binding.
     */
    JInternalFrame frame;
    
    private JTextField TF_Search;
    private JLabel L_LayerCloser;
    private JPanel layerPanel;
    

    
     public Sale_Entry__Actions(JInternalFrame frame) {
        this.frame=frame;
    }
    


    public void setActions()
    {

          // Clicking the closer label runs HideLayer, which also needs TF_Search. If L_LayerCloser
          // is still unset, this call throws NullPointerException.
          L_LayerCloser.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                HideLayer();
            }
        });
          
    }
    
    /**
     * The godown box and layer panel come in as parameters here, and these parameters shadow the
     * fields of the same name. Helper objects attach focus moves from ledger name to address and
     * from the godown box to search.
     */
    public void setActions(JTextField TF_LedgerName,JTextField TF_Address,JTextField TF_Search,final JComboBox CBox_Godown,final JPanel layerPanel)
      {
                  
            new TextField_Action(TF_LedgerName).setTextField(TF_Address).moveToTextField();
            new ComboBox_KeyPress(CBox_Godown).setTextField(TF_Search).Move_ToTextField();

          TF_Address.addActionListener( new ActionListener() {
               @Override
               public void actionPerformed( ActionEvent e ) { 
                   // A disabled box is skipped and focus goes straight to search. setGodown leaves
                   // the box in that disabled state.
                   if(!CBox_Godown.isEnabled()) 
                       TF_Search.grabFocus();
                   else
                    CBox_Godown.grabFocus();
               }
           });


              
              // Any route into the search field removes the overlay given as a parameter. Removing
              // it when it is not in the layered pane is harmless.
              TF_Search.addFocusListener(
                        new FocusAdapter() {
                      @Override
                      public void focusGained(FocusEvent e) {
                           frame.getLayeredPane().remove(layerPanel);
                       frame.getLayeredPane().revalidate(); 
                       frame.repaint();
                       frame.revalidate(); 
                       frame.getContentPane().repaint();
                       frame.getContentPane().revalidate();
                      }
                        } );
      }

       /**
        * Variant without a godown box: MoveFocus listeners pair ledger name with address, and
        * address with search.
        */
       public void setActions(JTextField TF_LedgerName,JTextField TF_Address,JTextField TF_Search,final JPanel layerPanel)
      {
           

          TF_LedgerName.addActionListener(new MoveFocus(TF_LedgerName,TF_Address));
          TF_Address.addActionListener(new MoveFocus(TF_Address,TF_Search));

              
              TF_Search.addFocusListener(
                        new FocusAdapter() {
                      @Override
                      public void focusGained(FocusEvent e) {
                              frame.getLayeredPane().remove(layerPanel);
                       frame.getLayeredPane().revalidate(); 
                       frame.repaint();
                       frame.revalidate(); 
                       frame.getContentPane().repaint();
                       frame.getContentPane().revalidate();
                      }
                        } );
      }
    public void setShortCuts()
     {
     }

    /**
     * Escape runs HideLayer while focus is anywhere inside the overlay panel. The string
     * key_escape joins the input-map entry to the action-map entry.
     */
    public void hideLayerOnEscape()
     {
         String key_escape = "ESCAPE";
         KeyStroke ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
         Action __escape = new AbstractAction() {
                      @Override
                      public void actionPerformed(ActionEvent e) {
                          
                          HideLayer();
                          
                      }
                     };
         layerPanel.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE, key_escape);
             layerPanel.getActionMap().put(key_escape, __escape);
     }

         public void selectItemTable(final JTable table)
     {

         // The key stroke is Ctrl+Space; "ctrl_enter" is only the name that links this input-map
         // entry to the action below.
         frame.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK, false), "ctrl_enter");

        frame. getActionMap().put("ctrl_enter", new AbstractAction() {

             @Override
             public void actionPerformed(ActionEvent e) {
                 // Acts only when the table lacks focus and has at least one row. The row check
                 // matters because setRowSelectionInterval(0, 0) throws on an empty table.
                 if(!table.isFocusOwner())
                 {
                  if(table.getRowCount()>0)
                  {
                  frame.getLayeredPane().remove(layerPanel);
                  frame.getLayeredPane().revalidate(); 
                  frame.repaint();
                  frame.getContentPane().repaint();
                  frame.getContentPane().revalidate();
                  table.grabFocus();
                      table.setRowSelectionInterval(0, 0);
                      table.scrollRectToVisible(table.getCellRect(0, 0, false));
                  }
                 }
             }
         });


     }


   
     /**
      * Adds every godown to the box as an id/code item and turns on typed auto-completion. When
      * the list is empty it returns early and leaves the box as it was.
      */
     private void LoadGodownList(JComboBox Godown)
     {
     ArrayList<InvGodown> GodownList = new ArrayList<>();

     GodownList=new Godown_Loader().getGodowns();
     if(GodownList.isEmpty()) return ;
     for(InvGodown Item:GodownList)
     { Godown.addItem(new ComboBoxItem(Item.getId(),Item.getCode()));}

     AutoCompleteDecorator.decorate(Godown);
        }

       /**
        * Keeps only the godown whose id equals the voucher's id, then locks the box. Example: with
        * a voucher godown of 3 and godowns 1, 2 and 3, the box holds only item 3. With no match
        * the box is left empty and disabled.
        */
       private void setGodown(InvVoucherMaster vchMaster,JComboBox Godown)
     {
         long gID=vchMaster.getGoDown_id();
         
         Godown.removeAllItems();
            ArrayList<InvGodown> GodownList = new Godown_Loader().getGodowns();
     for(InvGodown Item:GodownList)
     {
         if(Item.getId()==gID)
            Godown.addItem(new ComboBoxItem(Item.getId(),Item.getCode()));
         }
     Godown.setEnabled(false);
     }
          
     public void Load_AddParty(final JButton Btn_AddParty )
     {}
      
           /**
            * The overlay sits in MODAL_LAYER above the content and covers the whole frame; for an
            * 800×600 frame its bounds are (0,0,800,600).
            */
           public void ShowLayer()
          {
               frame.getLayeredPane().add(layerPanel,JLayeredPane.MODAL_LAYER);
               layerPanel.setBounds(0,0,frame.getWidth(), frame.getHeight());
               frame.getLayeredPane().revalidate();
               frame.getLayeredPane().repaint();
               frame.repaint();

          }

          /**
           * Focus goes back to the search field once the overlay is gone, which needs TF_Search to
           * be set.
           */
          public void HideLayer()
          {
              frame.getLayeredPane().remove(layerPanel);
              frame.getLayeredPane().revalidate(); 
              frame.repaint();
              frame.getContentPane().repaint();
              frame.getContentPane().revalidate();
              TF_Search.requestFocusInWindow();
              TF_Search.grabFocus();
          }
          
    /**
     * Hides the glass pane only when it is currently visible.
     */
    public void Close_Glass()
    {
        if(this.frame.getGlassPane().isVisible())
            this.frame.getGlassPane().setVisible(false);
    }

    /**
     * Ends the setter chain by returning this same instance; nothing is checked.
     */
    public Sale_Entry__Actions build()
    {
        return this;

    }


    int tfFocus=0;

    public Sale_Entry__Actions setTF_Search(JTextField TF_Search) {
        this.TF_Search = TF_Search;
        return this;
    }
    public Sale_Entry__Actions setLayerPanel(JPanel layerPanel) {
        this.layerPanel = layerPanel;
        return this;
    }
    public Sale_Entry__Actions setL_LayerCloser(JLabel L_LayerCloser) {
        this.L_LayerCloser = L_LayerCloser;
        return this;
    }
}
