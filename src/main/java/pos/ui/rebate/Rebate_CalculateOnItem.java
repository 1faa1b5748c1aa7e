/*
 * Edits a per-case rebate for each item of a voucher in an internal frame. The
 * Rebate__CalculateOnItem helper owns the item list and fills the table from it. APPLY, or Enter
 * in the field, writes the field's value into the selected item's disc amount. DONE passes the
 * list back to the Rebate__Calculation caller, which recalculates and closes its glass pane.
 */
package pos.ui.rebate;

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
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.hack.rebate.Rebate__CalculateOnItem;
import pos.hack.rebate.Rebate__Calculation;

import px.tipple.db.models.pos.InvVoucher;

import styles.TF;

import uiAction.tfield.TFieldValue;

// The rebate of a voucher item by item: a rebate per case on each item; DONE hands the items back to the caller.
public class Rebate_CalculateOnItem extends JInternalFrame {

    public Rebate_CalculateOnItem(Rebate__Calculation calc, String vchType, ArrayList<InvVoucher> items) {
        super("Rebate | On Items", true, true, true, true);
        this.calc = calc;
        // The widgets must exist before the helper gets the table, and before showTotal reads the
        // table's rows.
        initComponents();
        hack = new Rebate__CalculateOnItem(this, vchType);
        hack.setupUI(table);
        hack.setItemList(items);
        hack.populateTable();
        showTotal();
    }

    private void apply() {
        // The table row is used as an index into the helper's list, so table rows and list items
        // must stay in the same order.
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        hack.getItemList().get(row).setDiscAmount(TFieldValue.getDouble(TF_RebatePerCase));
        hack.populateTable();
        // Re-selects the edited row after the refill. The selection listener then writes the
        // stored value back into the field in "0.00" form.
        table.setRowSelectionInterval(row, row);
        showTotal();
    }

    private void showTotal() {
        double total = 0;
        for (int row = 0; row < table.getRowCount(); row++) {
            // Adds up column 8, REBATE, from the model. For example, 12.5 and 7.5 give "20.00". A
            // cell that is not a Number would make the cast fail.
            total += ((Number) table.getModel().getValueAt(row, 8)).doubleValue();
        }
        L_Total.setText(df.format(total));
    }

    private void done() {
        // The list is handed over before calculateRebate, so the caller's totals include every
        // value applied here.
        calc.setItemList(hack.getItemList());
        calc.calculateRebate();
        calc.updateTableUI();
        calc.closeGlass();
    }

    private void initComponents() {
        table = new JTable();
        TF_RebatePerCase = new TF().AMOUNT();
        TF_RebatePerCase.setColumns(8);
        Btn_Apply = new JButton("APPLY");
        Btn_Done = new JButton("DONE");
        L_Total = new JLabel("0.00");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM ID", "ITEM", "QNTY", "PRICE", "TOTAL", "DISC %", "REBATE/CASE", "REBATE", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            if (row >= 0) {
                // Shows the selected item's current value, so APPLY can change it rather than
                // enter it from scratch.
                TF_RebatePerCase.setText(df.format(hack.getItemList().get(row).getDiscAmount()));
            }
        });
        TF_RebatePerCase.addActionListener(e -> apply());
        Btn_Apply.addActionListener(e -> apply());
        Btn_Done.addActionListener(e -> done());

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(new JLabel("Rebate / Case"));
        bottom.add(TF_RebatePerCase);
        bottom.add(Btn_Apply);
        bottom.add(new JLabel("   Total Rebate:"));
        bottom.add(L_Total);
        bottom.add(Btn_Done);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(900, 450);
    }

    private JTable table;
    private JTextField TF_RebatePerCase;
    private JButton Btn_Apply;
    private JButton Btn_Done;
    private JLabel L_Total;
    Rebate__Calculation calc;
    Rebate__CalculateOnItem hack;
    /**
     * Two decimals, as in 3.456 to "3.46". It is used for both the total label and the rebate
     * field.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
