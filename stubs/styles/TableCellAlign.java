// Stand-in for the maker's styles TableCellAlign: right- or centre-aligns the cells of a table column.
package styles;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCellAlign {

    public void alignRight(JTable table, int column) {
        align(table, column, SwingConstants.RIGHT);
    }

    public void alignCenter(JTable table, int column) {
        align(table, column, SwingConstants.CENTER);
    }

    private void align(JTable table, int column, int alignment) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(alignment);
        table.getColumnModel().getColumn(column).setCellRenderer(renderer);
    }
}
