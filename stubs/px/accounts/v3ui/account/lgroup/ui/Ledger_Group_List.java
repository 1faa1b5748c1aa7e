// Stand-in for the maker's accounts library Ledger_Group_List: the ledger groups, what each is under, and the totals and balance of its ledgers.
package px.accounts.v3ui.account.lgroup.ui;

import com.peasx.desktop.db2.query.DbLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;

public abstract class Ledger_Group_List extends JInternalFrame {

    // a group's ledgers: those of the group itself and those whose primary group it is
    private static final String GROUPS = "SELECT G.ID, G.NAME, COALESCE(P.NAME, 'PRIMARY'), G.NATURE, "
            + "COALESCE(SUM(A.DEBIT), 0), COALESCE(SUM(A.CREDIT), 0) "
            + "FROM LEDGER_GROUP G LEFT JOIN LEDGER_GROUP P ON P.ID = G.PARENT "
            + "LEFT JOIN LEDGERS L ON L.CHILD_GROUP_ID = G.ID OR L.PARENT_GROUP_ID = G.ID "
            + "LEFT JOIN LEDGER_ACCOUNT A ON A.LEDGER_ID = L.ID "
            + "GROUP BY G.ID, G.NAME, P.NAME, G.NATURE ORDER BY G.NAME";

    public Ledger_Group_List() {
        super("Ledger Groups", true, true, true, true);
        initComponents();
        setActions();
        load();
    }

    private void initComponents() {
        table = new JTable();
        Btn_New = new JButton("NEW GROUP");
        Btn_Refresh = new JButton("REFRESH");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "GROUP", "UNDER", "NATURE", "DEBIT", "CREDIT", "BALANCE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        Btn_New.addActionListener(e -> new WindowOpener(this).OpenDown(new Ledger_Group_Create()));
        Btn_Refresh.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(Btn_New);
        top.add(Btn_Refresh);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(new JLabel("Enter: ledgers of the group   Ctrl+Enter: edit group"), BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(850, 550);
    }

    public abstract void setActions();

    public void load() {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        for (Object[] r : new DbLoader().setQuery(GROUPS).getRows()) {
            double debit = ((Number) r[4]).doubleValue();
            double credit = ((Number) r[5]).doubleValue();
            double balance = debit - credit;
            model.addRow(new Object[]{r[0], r[1], r[2], r[3], df.format(debit), df.format(credit),
                df.format(Math.abs(balance)) + (balance >= 0 ? " Dr" : " Cr")});
        }
    }

    public JTable getTable() {
        return table;
    }

    // the id of the selected group, 0 when none is selected
    public long getSelectedId() {
        int row = table.getSelectedRow();
        return row < 0 ? 0 : new TableStyle(table).getLong(row, 0);
    }

    private JTable table;
    private JButton Btn_New;
    private JButton Btn_Refresh;
    private final DecimalFormat df = new DecimalFormat("0.00");
}
