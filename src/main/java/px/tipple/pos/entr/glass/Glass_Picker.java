/*
 * Shows a list on the internal frame's glass pane, under a text field: each key that changes the
 * trimmed, upper-cased text calls find, fills the table from the result and shows the pane. The
 * list field and the table rows keep the same order, so a selected row number is also the list
 * index that pick uses; no row sorter is set, so they cannot drift. The glass is a full-size,
 * see-through panel holding only the scroll pane, so a click anywhere else on the frame lands on
 * it and hides the list. Picking hides the list before the subclass's picked runs.
 */
package px.tipple.pos.entr.glass;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;

// A list shown on the frame's glass pane under a text field while typing (Glass_ItemPicker_S, Glass_LedgerPicker):
// DOWN goes into the list, ENTER or a double click picks a row, ESCAPE or a click beside the list hides it.
// The subclass finds the rows for the typed text, shows each one, and takes the picked one.
public abstract class Glass_Picker<T> {

    protected Glass_Picker(JTextField tf, JInternalFrame frame, int minWidth, int maxHeight, Object... columns) {
        this.tf = tf;
        this.frame = frame;
        this.minWidth = minWidth;
        this.maxHeight = maxHeight;
        initComponents(columns);
        setActions();
    }

    // the rows for the typed text (trimmed, in capitals, not empty)
    protected abstract ArrayList<T> find(String text);

    // the cells of a row
    protected abstract Object[] row(T t);

    /**
     * Runs after the list is hidden, with the item at the chosen row.
     */
    protected abstract void picked(T t);

    // ENTER in the text field
    protected abstract void onEnter();

    private void setActions() {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        // Enter is left to the action listener below, which calls onEnter;
                        // searching here too would run find again for the same text.
                        break;
                    case KeyEvent.VK_DOWN:
                        selectFirst();
                        break;
                    case KeyEvent.VK_ESCAPE:
                        hideGlass();
                        break;
                    default:
                        // Any other key, even one that changes nothing such as SHIFT or LEFT,
                        // comes here; search skips it when the text is unchanged and the list is
                        // still shown.
                        search();
                }
            }
        });
        tf.addActionListener(e -> onEnter());

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.onENTER(() -> pick(table.getSelectedRow()));
        // BACKSPACE in the list sends focus back to the field, where the next key edits the text.
        tKey.onBACKSPACE(() -> tf.grabFocus());
        tKey.runOnKey(KeyEvent.VK_ESCAPE, () -> {
            hideGlass();
            tf.grabFocus();
        });
        // The model is not editable, so a double click picks the row instead of opening a cell
        // editor.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    pick(table.getSelectedRow());
                }
            }
        });
        glass.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                hideGlass();
            }
        });
    }

    private void search() {
        String text = tf.getText().trim().toUpperCase();
        // Empty text clears the list as well, so a late ENTER or pick finds no row. lastText is
        // kept, but the list is hidden, so the same text typed again runs find again.
        if (text.isEmpty()) {
            list = new ArrayList<>();
            hideGlass();
            return;
        }
        if (text.equals(lastText) && isShown()) {  // keys that did not change the text
            return;
        }
        lastText = text;
        // The list is replaced, not added to, and the rows are rebuilt from it, so row n always
        // shows list element n.
        list = find(text);
        model.setRowCount(0);
        for (T t : list) {
            model.addRow(row(t));
        }
        showGlass();
    }

    protected void selectFirst() {
        // With no rows this does nothing and focus stays in the field.
        if (table.getRowCount() > 0) {
            table.grabFocus();
            table.setRowSelectionInterval(0, 0);
        }
    }

    protected void pick(int row) {
        // A row of -1, when nothing is selected, or beyond the list, is ignored.
        if (row < 0 || row >= list.size()) {
            return;
        }
        hideGlass();
        picked(list.get(row));
    }

    protected boolean isShown() {
        // Checks the pane is this picker's as well as visible, since the frame may carry another
        // glass pane.
        return frame.getGlassPane() == glass && glass.isVisible();
    }

    private void showGlass() {
        JRootPane root = frame.getRootPane();
        if (frame.getGlassPane() != glass) {
            // Installed once and left in place; later calls only resize and show it.
            frame.setGlassPane(glass);
        }
        glass.setBounds(0, 0, root.getWidth(), root.getHeight());
        // The list's top-left corner is the field's bottom-left, in root pane coordinates.
        Point p = SwingUtilities.convertPoint(tf, 0, tf.getHeight(), root);
        // At least the field's width or minWidth, whichever is larger, but no wider than the room
        // right of the field, with 200 as a floor: a 150 wide field, minWidth 600, root 900 wide
        // and x 400 gives min(600, max(500, 200)) = 500.
        int width = Math.min(Math.max(tf.getWidth(), minWidth), Math.max(root.getWidth() - p.x, 200));
        // At most maxHeight and the room below the field less 5, but never under 100: maxHeight
        // 300, root 500 high and y 450 gives max(min(300, 45), 100) = 100, so the list then runs
        // past the frame's bottom.
        int height = Math.max(Math.min(maxHeight, root.getHeight() - p.y - 5), 100);
        scroll.setBounds(p.x, p.y, width, height);
        glass.setVisible(true);
        glass.revalidate();
        glass.repaint();
    }

    private void hideGlass() {
        // Leaves a glass pane installed by other code alone.
        if (frame.getGlassPane() == glass) {
            glass.setVisible(false);
        }
    }

    private void initComponents(Object[] columns) {
        model = new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        table.setRowHeight(24);
        scroll = new JScrollPane(table);
        glass = new JPanel(null);
        // Not opaque, so the frame shows through everywhere except the list.
        glass.setOpaque(false);
        glass.add(scroll);
    }

    private JPanel glass;
    private JScrollPane scroll;
    protected JTable table;
    private DefaultTableModel model;

    private final JTextField tf;
    private final JInternalFrame frame;
    private final int minWidth;
    private final int maxHeight;
    /**
     * Starts empty so pick and subclasses reading list.size() work before any search.
     */
    protected ArrayList<T> list = new ArrayList<>();
    /**
     * The last text searched, so keys that do not change it do not search again.
     */
    private String lastText = "";
}
