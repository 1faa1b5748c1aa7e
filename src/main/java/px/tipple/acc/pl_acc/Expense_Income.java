/*
 * Computes net profit or loss for a date range. Each of the four getters sums one ledger group
 * between from and to and caches the balance in a field. getNetPL combines those cached fields
 * with a gross figure, so the getters must run first; any getter not called leaves its field at
 * 0.0.
 */
package px.tipple.acc.pl_acc;

import px.accounts.v3.db.account.TransactionSummary;

public class Expense_Income {
    double dExpense;
    double iExpense;
    double dIncome;
    double iIncome;
    boolean profit;
    long from;
    long to;
    public Expense_Income(long f, long t){
        this.from = f; this.to = t;
    }
    public double getDirectExpense( ){
        TransactionSummary lt = new TransactionSummary().byGroup(29, from,to);
        dExpense = lt.getBalance(true);
        return dExpense;
    }
    public double getInDirectExpense(){
        TransactionSummary lt = new TransactionSummary().byGroup(5,from,to);
        iExpense = lt.getBalance(true);
        return iExpense;
    }
    public double getDirectIncome(){
        TransactionSummary lt = new TransactionSummary().byGroup(30,from, to);
        dIncome = lt.getBalance(true);
        return dIncome;
    }
    public double getInDirectIncome(){
        TransactionSummary lt = new TransactionSummary().byGroup(6,from,to);
        iIncome = lt.getBalance(true);
        return iIncome;
    }
    /**
     * Returns the size of the result and records its sign in profit, e.g. income 500 against
     * expense 700 gives pl -200, returned as 200 with profit false; exactly 0 counts as profit.
     */
    public double getNetPL(double grossProfit, double grossLoss){
        double t_expense = dExpense + iExpense + grossLoss;
        double t_income = iIncome + dIncome + grossProfit;
        double pl = t_income - t_expense;
        if (pl < 0){
            profit = false;
            pl = pl * -1;
        } else {
            profit = true;
        }
        return pl;
    }
    public boolean isProfit(){
        return profit;
    }
}
