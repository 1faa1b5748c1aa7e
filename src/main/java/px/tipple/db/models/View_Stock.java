/*
 * Wraps one int, opening_stock, which starts at 0 until set.
 */
package px.tipple.db.models;

public class View_Stock {

    private int opening_stock;

    public int getOpening_stock() {
        return opening_stock;
    }

    public void setOpening_stock(int opening_stock) {
        this.opening_stock = opening_stock;
    }
}
