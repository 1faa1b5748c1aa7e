/*
 * Writes income totals into fixed cells of a profit and loss table. Each load method sums one
 * ledger group through TransactionSummary and puts a label in column 5 and the balance in column
 * 7, on row 4 or row 5.
 */
package px.tipple.acc.pl_acc;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.account.TransactionSummary;

public class Income {
    JTable table;
    DefaultTableModel model;
    public Income(JTable table){
        this.table = table;
        // The cast needs the table model to be a DefaultTableModel, or it throws
        // ClassCastException.
        model = (DefaultTableModel) table.getModel();
    }
    public void loadDirectIncome(){
        TransactionSummary lt = new TransactionSummary().byGroup(30);
        table.setValueAt("DIRECT INCOME",4,5);
        table.setValueAt(df.format(lt.getBalance(true)), 4, 7);
    }
    public void loadIndirectIncome(){
        TransactionSummary lt = new TransactionSummary().byGroup(6);
        table.setValueAt("INDIRECT INCOME",5,5);
        table.setValueAt(df.format(lt.getBalance(true)), 5, 7);
    }
    DecimalFormat df =new DecimalFormat("0.00");
}
