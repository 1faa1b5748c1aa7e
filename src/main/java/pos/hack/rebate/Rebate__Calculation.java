package pos.hack.rebate;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

/**
 * Steps of a rebate calculation: set the items, calculate, update the table, set the amount and
 * close the glass pane.
 */
public interface Rebate__Calculation {

    public void setItemList(ArrayList<InvVoucher> list);

    public void calculateRebate();

    public void updateTableUI();

    public void setRebateAmount(double amount);

    public void closeGlass();

}
