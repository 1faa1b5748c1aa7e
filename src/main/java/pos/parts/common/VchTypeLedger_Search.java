/*
 * A panel with a search field over a two-column table of ledgers. The table is rebuilt from the
 * database each time the panel is shown and on each key released in the field. search() keeps the
 * loaded ledgers in list, in the same order as the table rows. pick(row) uses that order to turn a
 * row back into a ledger id, hides the panel and passes the id to the callback. Enter in the field
 * picks the first match, Enter or a double click in the table picks the selected row, and Down
 * moves focus into the table.
 */
package pos.parts.common;

import com.peasx.desktop.db2.query.DbLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.function.LongConsumer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.models.Ledgers;

import uiAction.table.TableKeysAction;

// The party search a partywise report shows on its frame's glass pane: the ledgers that have active vouchers of the
// report's voucher type, whose name holds the typed text. Enter (or a double click) hides it and hands the picked
// ledger's id to the report.
public class VchTypeLedger_Search extends JPanel {

    public VchTypeLedger_Search(String vchType, LongConsumer onPick) {
        this.vchType = vchType;
        this.onPick = onPick;
        initComponents();
        setActions();
    }

    public JTextField getTF_Search() {
        return TF_Search;
    }

    @Override
    public void setVisible(boolean visible) {
        // Showing the panel re-runs the query first, so the rows match the current text; hiding it
        // runs no query.
        if (visible) {
            search();
        }
        super.setVisible(visible);
    }

    private void search() {
        // The typed text is trimmed, upper-cased and wrapped in %, so it matches anywhere in the
        // upper-cased name. For example, ' ram ' binds '%RAM%'. An empty field lists every ledger
        // with an active voucher of this type, and a typed % or _ acts as a wildcard.
        list = new DbLoader()
                .setQuery("SELECT L.ID, L.LEDGER_NAME, L.ADDRESS FROM LEDGERS L WHERE UPPER(L.LEDGER_NAME) LIKE ?"
                        + " AND EXISTS (SELECT 1 FROM INV_VOUCHER_MASTER M WHERE M.LEDGER_ID = L.ID"
                        + " AND M.IS_ACTIVE = 'YES' AND M.VCH_TYPE = ?) ORDER BY L.LEDGER_NAME")
                .bindParam(1, "%" + TF_Search.getText().trim().toUpperCase() + "%")
                .bindParam(2, vchType)
                .getList(Ledgers.class);
        // Rows are cleared only after the new list arrives and are added in list order, so row k
        // always shows list.get(k).
        model.setRowCount(0);
        for (Ledgers l : list) {
            model.addRow(new Object[]{l.getLedgerName(), l.getAddress()});
        }
    }

    private void pick(int row) {
        // Out-of-range rows are ignored and the panel stays open. Examples are -1 when nothing is
        // selected, or 0 after a search that found nothing.
        if (row < 0 || row >= list.size()) {
            return;
        }
        // Hidden before the callback, so the report does its loading with the panel already gone;
        // hiding runs no query.
        setVisible(false);
        onPick.accept(list.get(row).getId());
    }

    private void setActions() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down with results moves focus to the table and selects the first row. Enter is
                // skipped because the action listener handles it. Every other key, including
                // arrows and Shift, re-queries.
                if (e.getKeyCode() == KeyEvent.VK_DOWN && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                } else if (e.getKeyCode() != KeyEvent.VK_ENTER) {
                    search();
                }
            }
        });
        // Enter searches again and picks row 0, the first by name, whatever row was highlighted.
        TF_Search.addActionListener(e -> {
            search();
            pick(0);
        });
        new TableKeysAction(table).onENTER(() -> pick(table.getSelectedRow()));
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    pick(table.getSelectedRow());
                }
            }
        });
        // Registering any mouse listener, even an empty one, makes Swing deliver the clicks to
        // this panel and not to the report beneath.
        addMouseListener(new MouseAdapter() {  // the glass takes the clicks meant for the report below it
        });
    }

    private void initComponents() {
        TF_Search = new JTextField(30);
        model = new DefaultTableModel(new Object[]{"PARTY", "ADDRESS"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        table.setRowHeight(24);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(450, 250));

        JPanel box = new JPanel(new BorderLayout(5, 5));
        box.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2),
                BorderFactory.createEmptyBorder(8, 8, 8, 8)));
        box.add(new JLabel("SEARCH PARTY (Enter picks, Esc closes)"), BorderLayout.NORTH);
        JPanel center = new JPanel(new BorderLayout(5, 5));
        center.add(TF_Search, BorderLayout.NORTH);
        center.add(scroll, BorderLayout.CENTER);
        box.add(center, BorderLayout.CENTER);

        // The grid centres the box at its preferred size. Because the panel is not opaque, the
        // report stays visible around the box.
        setLayout(new GridBagLayout());
        setOpaque(false);
        add(box);
    }

    private final String vchType;
    private final LongConsumer onPick;
    /**
     * Starts empty, so a pick before any search finds no row instead of failing.
     */
    private ArrayList<Ledgers> list = new ArrayList<>();
    private JTextField TF_Search;
    private JTable table;
    private DefaultTableModel model;
}
