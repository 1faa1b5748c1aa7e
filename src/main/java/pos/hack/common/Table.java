/*
 * Wraps a JTable so its rows can be emptied. ClearRows casts the model to DefaultTableModel, so a
 * table with any other model makes the cast throw ClassCastException.
 */
package pos.hack.common;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Table {

    public Table(JTable table) {
        this.table = table;
    }

    public void ClearRows() {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
    }

    JTable table;
}
