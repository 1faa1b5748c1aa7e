/*
 * Works out opening and closing stock values for a period. Opening is the items' opening value
 * plus the stock statement value up to just before from; closing is opening plus the value from
 * from to to. calculateStock must run before the getters, which otherwise return 0.0.
 */
package px.tipple.acc.pl_acc;

import java.text.DecimalFormat;

import px.tipple.db.inv.stock.StockCounter;
import px.tipple.db.inv.stock_value.StockStatementCounter;

public class PL_Stock {
    double itemOpening;
    double trnsClosing;
    double trnsOpening;
    long from;
    long to;
    public PL_Stock(long from, long to){
        this.from = from;
        this.to = to;
    }
    public void calculateStock(){
        itemOpening = new StockCounter().getTotalOpeningValue();
        // Ends at from-1 so this earlier span stops one unit before the period that is counted
        // below.
        trnsOpening = new StockStatementCounter().getValue(2,from-1);
        trnsOpening += itemOpening;
        trnsClosing = new StockStatementCounter().getValue(from, to);
        // Closing builds on opening, e.g. opening 1000 plus 250 moved in the period gives 1250.
        trnsClosing += trnsOpening;
    }
    public double getOpening(){
        return trnsOpening;
    }
    public double getClosing(){
        return trnsClosing;
    }
    DecimalFormat df = new DecimalFormat("0.00");
}
