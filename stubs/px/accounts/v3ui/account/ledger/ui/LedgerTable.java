// Stand-in for the maker's accounts library ledger list screens' common part: a table of ledgers with their group, totals and balance.
package px.accounts.v3ui.account.ledger.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.models.Ledgers;

import uistyle.table.style.TableStyle;

abstract class LedgerTable extends JInternalFrame {

    LedgerTable(String title) {
        super(title, true, true, true, true);
        initComponents();
    }

    private void initComponents() {
        table = new JTable();
        top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Btn_Refresh = new JButton("REFRESH");
        L_Count = new JLabel("0 ledgers");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "LEDGER", "GROUP", "DEBIT", "CREDIT", "BALANCE"}) {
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
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        Btn_Refresh.addActionListener(e -> load());

        top.add(Btn_Refresh);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(L_Count, BorderLayout.WEST);
        bottom.add(new JLabel("Enter: statement   Ctrl+Enter: edit ledger   U: address"), BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(850, 550);
    }

    abstract ArrayList<Ledgers> ledgers();

    public abstract void setTableKeys();

    public void load() {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        ArrayList<Ledgers> list = ledgers();
        for (Ledgers l : list) {
            model.addRow(new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(),
                df.format(l.getDebit()), df.format(l.getCredit()), df.format(l.getBalance()) + " " + l.getCrdr()});
        }
        L_Count.setText(list.size() + " ledgers");
    }

    public JTable getTable() {
        return table;
    }

    // the id of the selected ledger, 0 when none is selected
    public long getSelectedId() {
        int row = table.getSelectedRow();
        return row < 0 ? 0 : new TableStyle(table).getLong(row, 0);
    }

    JPanel top;
    private JTable table;
    private JButton Btn_Refresh;
    private JLabel L_Count;
    private final DecimalFormat df = new DecimalFormat("0.00");
}
