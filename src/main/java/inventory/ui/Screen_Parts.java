package inventory.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

// The pieces the stock and inventory screens are laid out with: a read-only table, bars of captions and components
// (GridBag or flow), captions over their totals, a total field, and the frame's layout (a bar on top, the table, a
// bar below). Text parts become captions; gap is the space left and right of each GridBag cell.
public final class Screen_Parts {

    private Screen_Parts() {
    }

    public static JTable table(String... columns) {
        JTable table = new JTable(new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        return table;
    }

    public static void cell(JPanel panel, JComponent comp, int x, int y, int gap) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, gap, 2, gap);
        panel.add(comp, c);
    }

    // One GridBag row.
    public static JPanel bar(int gap, Object... parts) {
        JPanel bar = new JPanel(new GridBagLayout());
        for (int x = 0; x < parts.length; x++) {
            cell(bar, component(parts[x]), x, 0, gap);
        }
        return bar;
    }

    public static JPanel flow(int align, Object... parts) {
        JPanel flow = new JPanel(new FlowLayout(align));
        for (Object part : parts) {
            flow.add(component(part));
        }
        return flow;
    }

    // Each caption over its value.
    public static JPanel columns(int gap, String[] names, JComponent[] values) {
        JComponent[][] columns = new JComponent[values.length][];
        for (int i = 0; i < values.length; i++) {
            columns[i] = new JComponent[]{values[i]};
        }
        return columns(gap, names, columns);
    }

    // Each caption over its column of values.
    public static JPanel columns(int gap, String[] names, JComponent[][] values) {
        JPanel panel = new JPanel(new GridBagLayout());
        for (int i = 0; i < names.length; i++) {
            cell(panel, new JLabel(names[i]), i, 0, gap);
            for (int y = 0; y < values[i].length; y++) {
                cell(panel, values[i][y], i, y + 1, gap);
            }
        }
        return panel;
    }

    public static JTextField totalField() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    // bottom may be null.
    public static void arrange(JInternalFrame frame, JComponent top, JComponent center, JComponent bottom, int width,
            int height) {
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(center), BorderLayout.CENTER);
        if (bottom != null) {
            content.add(bottom, BorderLayout.SOUTH);
        }
        frame.getContentPane().add(content);
        frame.setSize(width, height);
    }

    private static JComponent component(Object part) {
        return part instanceof JComponent ? (JComponent) part : new JLabel(part.toString());
    }
}
