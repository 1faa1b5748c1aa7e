// Stand-in for the maker's uistyle.table.style TableStyle: clears rows, hides/aligns columns, styles the header, reads typed cell values.
package uistyle.table.style;

import java.awt.Font;
import java.math.BigDecimal;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TableStyle {

    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;
    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;

    private final JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void clearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    public void ClearRows() {
        clearRows();
    }

    public void HideColumn(int column) {
        TableColumn col = table.getColumnModel().getColumn(column);
        col.setMinWidth(0);
        col.setMaxWidth(0);
        col.setPreferredWidth(0);
    }

    public void cellAlign(int column, int align) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(align);
        table.getColumnModel().getColumn(column).setCellRenderer(renderer);
    }

    public void changeHeader() {
        table.getTableHeader().setFont(table.getTableHeader().getFont().deriveFont(Font.BOLD));
        table.getTableHeader().setReorderingAllowed(false);
    }

    public void autoResize() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    public String getString(int column) {
        return getString(table.getSelectedRow(), column);
    }

    public String getString(int row, int column) {
        Object value = table.getModel().getValueAt(table.convertRowIndexToModel(row), column);
        return value == null ? "" : value.toString().trim();
    }

    public long getLong(int column) {
        return getLong(table.getSelectedRow(), column);
    }

    public long getLong(int row, int column) {
        return getBigDecimal(row, column).longValue();
    }

    public int getInt(int row, int column) {
        return getBigDecimal(row, column).intValue();
    }

    public double getDouble(int row, int column) {
        return getBigDecimal(row, column).doubleValue();
    }

    public BigDecimal getBigDecimal(int row, int column) {
        String text = getString(row, column).replace(",", "");
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }
}
