package px.tipple.pos.entr.parts;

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

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;
import px.tipple.pos.entr.util.OnLedgerPicked;

import uiAction.table.TableKeysAction;

// The party ledgers (cash, bank, sundry creditors and debtors) whose name holds the typed text, shown on the
// frame's glass pane under the ledger field; Enter picks one.
public class Glass_LedgerPicker {

    private static final long SUNDRY_CREDITORS = 25;
    private static final long SUNDRY_DEBTORS = 26;

    public Glass_LedgerPicker(JTextField tf, JInternalFrame frame) {
        this.tf = tf;
        this.frame = frame;
        initComponents();
        setActions();
    }

    public void AddAction(OnLedgerPicked action) {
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
        tf.addActionListener(e -> {  // Enter takes the first ledger listed
            if (frame.getGlassPane() == glass && glass.isVisible()) {
                pick(0);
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
        String text = tf.getText().trim().toUpperCase();
        if (text.isEmpty()) {
            list = new ArrayList<>();
            hideGlass();
            return;
        }
        if (text.equals(lastText) && frame.getGlassPane() == glass && glass.isVisible()) {  // keys that did not change the text
            return;
        }
        lastText = text;
        ArrayList<Ledgers> all = new ArrayList<>(new LedgerList().getCashNBank().get());
        all.addAll(new LedgerList().getByGroup(SUNDRY_CREDITORS).get());
        all.addAll(new LedgerList().getByGroup(SUNDRY_DEBTORS).get());
        list = new ArrayList<>();
        model.setRowCount(0);
        for (Ledgers l : all) {
            if (l.getLedgerName().toUpperCase().contains(text)) {
                list.add(l);
                model.addRow(new Object[]{l.getLedgerName(), l.getGroupName(), l.getAddress()});
            }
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
            action.process(list.get(row));
        }
    }

    private void showGlass() {
        JRootPane root = frame.getRootPane();
        if (frame.getGlassPane() != glass) {
            frame.setGlassPane(glass);
        }
        glass.setBounds(0, 0, root.getWidth(), root.getHeight());
        Point p = SwingUtilities.convertPoint(tf, 0, tf.getHeight(), root);
        int width = Math.min(Math.max(tf.getWidth(), 500), Math.max(root.getWidth() - p.x, 200));
        int height = Math.max(Math.min(250, root.getHeight() - p.y - 5), 100);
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
        model = new DefaultTableModel(new Object[]{"LEDGER NAME", "GROUP", "ADDRESS"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        table.setRowHeight(24);
        scroll = new JScrollPane(table);
        glass = new JPanel(null);
        glass.setOpaque(false);
        glass.add(scroll);
    }

    private JPanel glass;
    private JScrollPane scroll;
    private JTable table;
    private DefaultTableModel model;

    private final JTextField tf;
    private final JInternalFrame frame;
    private OnLedgerPicked action;
    private ArrayList<Ledgers> list = new ArrayList<>();
    private String lastText = "";
}
