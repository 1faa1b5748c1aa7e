/*
 * Wires a search text field and an item JTable into a keyboard-driven item picker for counter
 * sales. Enter in the field loads the matching items for the current godown into itemList and the
 * table. A single match is picked at once; otherwise Down moves to the table, where Enter picks
 * the selected row and Backspace returns to the field. Each pick stores the item in viewInventory
 * and calls GlassData.setData(), and getInventory() returns that stored item.
 */
package px.tipple.pos.entr.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import preference.models.Preference;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.util.GlassData;
import px.tipple.pos.entr.util.POS_Components;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class CounterSale_InvTable {

    /**
     * Holds the last search result; rows are added in list order, so a table row index equals its
     * list index, which the Enter handler relies on.
     */
    private ArrayList<ViewInventory> itemList = new ArrayList<>();
    private ViewInventory viewInventory;
    private TableStyle ts;
    private JTable table;
    private DefaultTableModel tblModel;
    private POS_Components pos;

    public CounterSale_InvTable(JTable table, POS_Components pos) {
        this.table = table;
        // The table's model must be a DefaultTableModel, or this cast throws ClassCastException.
        this.tblModel = (DefaultTableModel) this.table.getModel();
        this.pos = pos;
        prepare();
    }

    private void prepare() {
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(1, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.clearRows();
    }

    public void setActions(JTextField tf, GlassData data) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }

        });

        tf.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An empty field does nothing, so the previous results and rows stay in place.
                if (!tf.getText().isEmpty()) {
                    // Preference 2005: whether items may be sold with negative stock
                    boolean allowNegative = Preference.getValue(2005).equals("YES");
                    itemList = new Loader_All().getItemsForSale(tf.getText().toUpperCase(),pos.getGodown(), allowNegative);
                    // With exactly one match the item is picked without going through the table;
                    // with none or several matches the user chooses from the table.
                    if (itemList.size() == 1) {
                        viewInventory = itemList.get(0);
                        data.setData();
                    }
                    PopulateTable();
                }

            }
        });

        new TableKeysAction(table).runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

            @Override
            public void run() {
                // Inventory value set
                viewInventory = itemList.get(table.getSelectedRow());
                data.setData();
            }
        });
        new TableKeysAction(table).runOnKey(KeyEvent.VK_BACK_SPACE, new OnTableKey() {

            @Override
            public void run() {
                tf.grabFocus();
            }
        });

    }

    public void PopulateTable() {
        // Clears the old rows first, so each search replaces the table contents instead of adding
        // to them.
        new TableStyle(table).ClearRows();
        if (itemList.size() > 0) {
            for (ViewInventory item : itemList) {
                tblModel.addRow(new Object[]{item.getItemName(),
                    String.valueOf(item.getPacking()), String.valueOf(item.getMRP())});
            }
        }

    }

    public ViewInventory getInventory() {
        return viewInventory;
    }

}
