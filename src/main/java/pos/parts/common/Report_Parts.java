package pos.parts.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

// The pieces the report screens are built of: a read-only table, a row of captions and components, a button, and
// the frame's layout (a bar on top, the table, a bar of totals below).
public final class Report_Parts {

    private Report_Parts() {
    }

    public static JTable table(String... columns) {
        JTable table = new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        return table;
    }

    // Text parts become captions.
    public static JPanel row(Object... parts) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
        for (Object part : parts) {
            row.add(part instanceof JComponent ? (JComponent) part : new JLabel(part.toString()));
        }
        return row;
    }

    // Rows one above the other.
    public static JPanel stack(JComponent... rows) {
        JPanel stack = new JPanel(new GridLayout(0, 1));
        for (JComponent row : rows) {
            stack.add(row);
        }
        return stack;
    }

    public static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    public static void arrange(JInternalFrame frame, JComponent top, JComponent center, JComponent bottom) {
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(top, BorderLayout.NORTH);
        content.add(center instanceof JTable ? new JScrollPane(center) : center, BorderLayout.CENTER);
        if (bottom != null) {
            content.add(bottom, BorderLayout.SOUTH);
        }
        frame.setContentPane(content);
        frame.setSize(1000, 560);
    }
}
