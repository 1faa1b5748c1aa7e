/*
 * Builds a seven-item right-click menu for a proforma list window and keeps the frame and table it
 * is handed. The constructor runs init before actions because actions attaches listeners to the
 * items that init creates; in the other order those fields would still be null. The Edit and
 * Convert items react by constructing a WindowOpen.
 */
package pos.parts.proforma;

import globals.WindowOpen;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class Popup__Proforma_Datewise extends JPopupMenu {

    /**
     * Window and table supplied by the caller; they are held for the lifetime of the menu.
     */
    JInternalFrame frame;
    JTable table;

    /**
     * Created in init and wired in actions, so these stay null until the constructor has run init.
     */
    JMenuItem Edit, TaxDetail, LedgerDetail, LedgerStatement, Convert, Print, Delete;

    public Popup__Proforma_Datewise(JInternalFrame frame, JTable table) {
        this.frame = frame;
        this.table = table;
        init();
        actions();
    }

    private void init() { //<editor-fold defaultstate="collapsed" desc="Init">
        Edit = new JMenuItem("Edit");
        TaxDetail = new JMenuItem("Tax Detail");
        LedgerDetail = new JMenuItem("Ledger Detail");
        LedgerStatement = new JMenuItem("Ledger Statement");
        Convert = new JMenuItem("Convert To Invoice");
        Print = new JMenuItem("Print Invoice");
        Delete = new JMenuItem("Delete");

        // One Font and one Insets instance are shared by all seven items, so every entry renders
        // with the same size and padding.
        Font f = new Font("Tahoma", Font.PLAIN, 14);
        Insets i = new Insets(5, 5, 5, 5);

        Edit.setFont(f);
        TaxDetail.setFont(f);
        LedgerDetail.setFont(f);
        LedgerStatement.setFont(f);
        Convert.setFont(f);
        Print.setFont(f);
        Delete.setFont(f);

        Edit.setMargin(i);
        TaxDetail.setMargin(i);
        LedgerDetail.setMargin(i);
        LedgerStatement.setMargin(i);
        Convert.setMargin(i);
        Print.setMargin(i);
        Delete.setMargin(i);

        // Add order fixes the top-to-bottom order of the menu.
        add(Edit);
        add(TaxDetail);
        add(LedgerDetail);
        add(LedgerStatement);
        add(Convert);
        add(Print);
        add(Delete);
    }//</editor-fold> 

    private void actions() { //<editor-fold defaultstate="collapsed" desc="Actions">
        // The handler works only through WindowOpen's constructor and passes nothing from the
        // table or the frame.
        Edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen();
            }
        });

        Print.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        // Converting takes the same path as Edit, a new WindowOpen with no arguments.
        Convert.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen();
            }
        });
    }//</editor-fold> 
}
