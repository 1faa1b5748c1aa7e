package px.tipple.pos.entr.glass;

import com.peasx.desktop.utils.xtra.Decimals;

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

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.util.OnItemPicked;
import px.tipple.pos.entr.util.POS_Components;

import uiAction.table.TableKeysAction;

// The item list shown on the frame's glass pane under the search field while typing; Enter picks an item.
public class Glass_ItemPicker_S {

    public Glass_ItemPicker_S(POS_Components pos, JTextField tf, JInternalFrame frame) {
        this.pos = pos;
        this.tf = tf;
        this.frame = frame;
        initComponents();
        setActions();
    }

    public void setAction(OnItemPicked action) {
        this.action = action;
    }

    private void setActions() {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        break;
                    case KeyEvent.VK_DOWN:
                        selectFirst();
                        break;
                    case KeyEvent.VK_ESCAPE:
                        hideGlass();
                        break;
                    default:
                        search();
                }
            }
        });
        tf.addActionListener(e -> {
            if (list.size() == 1) {
                pick(0);
            } else {
                selectFirst();
            }
        });

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.onENTER(() -> pick(table.getSelectedRow()));
        tKey.onBACKSPACE(() -> tf.grabFocus());
        tKey.runOnKey(KeyEvent.VK_ESCAPE, () -> {
            hideGlass();
            tf.grabFocus();
        });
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
        String text = tf.getText().trim();
        if (text.isEmpty()) {
            list = new ArrayList<>();
            hideGlass();
            return;
        }
        if (text.equals(lastText) && frame.getGlassPane() == glass && glass.isVisible()) {  // keys that did not change the text
            return;
        }
        lastText = text;
        list = new Loader_All().getItemsForSale(text.toUpperCase(), pos.getGodown(), true);
        model.setRowCount(0);
        for (ViewInventory item : list) {
            model.addRow(new Object[]{item.getItemCode(), item.getItemName(), item.getPacking(),
                Decimals.get2(item.getMRP()), item.getStrStock()});
        }
        showGlass();
    }

    private void selectFirst() {
        if (table.getRowCount() > 0) {
            table.grabFocus();
            table.setRowSelectionInterval(0, 0);
        }
    }

    private void pick(int row) {
        if (row < 0 || row >= list.size()) {
            return;
        }
        hideGlass();
        if (action != null) {
            action.processUUI(list.get(row));
        }
    }

    private void showGlass() {
        JRootPane root = frame.getRootPane();
        if (frame.getGlassPane() != glass) {
            frame.setGlassPane(glass);
        }
        glass.setBounds(0, 0, root.getWidth(), root.getHeight());
        Point p = SwingUtilities.convertPoint(tf, 0, tf.getHeight(), root);
        int width = Math.min(Math.max(tf.getWidth(), 600), Math.max(root.getWidth() - p.x, 200));
        int height = Math.max(Math.min(300, root.getHeight() - p.y - 5), 100);
        scroll.setBounds(p.x, p.y, width, height);
        glass.setVisible(true);
        glass.revalidate();
        glass.repaint();
    }

    private void hideGlass() {
        if (frame.getGlassPane() == glass) {
            glass.setVisible(false);
        }
    }

    private void initComponents() {
        model = new DefaultTableModel(new Object[]{"CODE", "ITEM NAME", "PACKING", "MRP", "STOCK"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        table.setRowHeight(24);
        table.getColumnModel().getColumn(1).setPreferredWidth(280);
        scroll = new JScrollPane(table);
        glass = new JPanel(null);
        glass.setOpaque(false);
        glass.add(scroll);
    }

    private JPanel glass;
    private JScrollPane scroll;
    private JTable table;
    private DefaultTableModel model;

    private final POS_Components pos;
    private final JTextField tf;
    private final JInternalFrame frame;
    private OnItemPicked action;
    private ArrayList<ViewInventory> list = new ArrayList<>();
    private String lastText = "";
}
