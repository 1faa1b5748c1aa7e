package px.tipple.acc.pl_acc;

import px.accounts.v3.db.account.TransactionSummary;

// The trading account of a period: purchases (debits less credits of Purchase Accounts), sales (credits less debits
// of Sales Accounts) and the gross profit or loss they leave with the opening and closing stock.
public class Purchase_Sale {

    private static final int SALES_ACCOUNTS = 7;
    private static final int PURCHASE_ACCOUNTS = 8;

    private final double purchaseTotal;
    private final double saleTotal;
    private boolean profit;

    public Purchase_Sale(long from, long to) {
        purchaseTotal = new TransactionSummary().byGroup(PURCHASE_ACCOUNTS, from, to).getBalance(false);
        saleTotal = -new TransactionSummary().byGroup(SALES_ACCOUNTS, from, to).getBalance(false);
    }

    public double getPurchaseTotal() {
        return purchaseTotal;
    }

    public double getSaleTotal() {
        return saleTotal;
    }

    // the gross amount (always >= 0); isProfit() tells whether it is a profit or a loss
    public double getTrading(double openingStock, double closingStock) {
        double gross = saleTotal + closingStock - openingStock - purchaseTotal;
        profit = gross >= 0;
        return Math.abs(gross);
    }

    public boolean isProfit() {
        return profit;
    }
}
