// Stand-in for the maker's styles TableHead: a Runnable that styles a table's header (bold, not reorderable).
package styles;

import java.awt.Font;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

public class TableHead implements Runnable {

    private final JTable table;

    public TableHead(JTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(() -> {
            JTableHeader header = table.getTableHeader();
            header.setFont(header.getFont().deriveFont(Font.BOLD));
            header.setReorderingAllowed(false);
        });
    }
}
