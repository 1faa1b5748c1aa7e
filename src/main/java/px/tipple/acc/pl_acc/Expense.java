/*
 * Writes expense totals into fixed cells of a profit and loss table. Each load method sums one
 * ledger group through TransactionSummary and puts a label in column 1 and the balance in column
 * 3, on row 4 or row 5.
 */
package px.tipple.acc.pl_acc;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.account.TransactionSummary;

public class Expense {
    JTable table;
    DefaultTableModel model;
    public Expense(JTable table){
        this.table = table;
        // The cast needs the table model to be a DefaultTableModel, or it throws
        // ClassCastException.
        model = (DefaultTableModel) table.getModel();
    }
    public void loadDirectExpenses(){
        TransactionSummary lt = new TransactionSummary().byGroup(29);
        table.setValueAt("DIRECT EXPENSES",4,1);
        table.setValueAt(df.format(lt.getBalance(true)), 4, 3);
    }
    public void loadIndirectExpenses(){
        TransactionSummary lt = new TransactionSummary().byGroup(5);
        table.setValueAt("INDIRECT EXPENSES",5,1);
        table.setValueAt(df.format(lt.getBalance(true)), 5,3);
    }

    /**
     * The 0.00 pattern gives two decimals, e.g. 1234.5 prints as 1234.50.
     */
    DecimalFormat df =new DecimalFormat("0.00");
}
