// Stand-in for the maker's uiAction.table TableRowFilter: shows only the rows containing the typed text (case-insensitive regexFilter).
package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableRowFilter {

    private final JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    public void filter(String text) {
        TableRowSorter<TableModel> sorter = sorter();
        if (text == null || text.trim().isEmpty()) {
            sorter.setRowFilter(null);
        } else {
            sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text.trim())));
        }
    }

    public void filterOnKeyPress(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                filter(tf.getText());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private TableRowSorter<TableModel> sorter() {
        if (table.getRowSorter() instanceof TableRowSorter
                && table.getRowSorter().getModel() == table.getModel()) {
            return (TableRowSorter<TableModel>) table.getRowSorter();
        }
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(table.getModel());
        table.setRowSorter(sorter);
        return sorter;
    }
}
