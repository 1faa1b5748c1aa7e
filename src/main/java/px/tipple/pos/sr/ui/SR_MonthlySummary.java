/*
 * Sale-return monthly summary built on MonthlySummary: for each month in getFYMonths it fetches
 * that month's sale-return sums and writes the count and amounts into the matching table row.
 * loadMonthlyData runs setMonths, loadData and calculateTotal in that order on a new thread,
 * because loadData reads the months and the total is computed from the filled cells.
 */
package px.tipple.pos.sr.ui;

import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.FYMonths;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.vchmaster.VchMaster_Sum;
import px.tipple.pos.reports.monthly.MonthlySummary;

import uiAction.table.TableKeysAction;

public class SR_MonthlySummary extends MonthlySummary {

    @Override
    public void setTitleLabel() {
        getTitleLabel().setText("SALE RETURN | MONTHLY SUMMARY");
    }

    @Override
    public void loadMonthlyData() {

        Thread t = new Thread(() -> {

            setMonths();
            loadData();
            calculateTotal();

        });
        t.start();

    }

    private void loadData() {

        VchMaster_Sum sum = new VchMaster_Sum();

        // Row i is the i-th month, so the table needs at least as many rows as getFYMonths has
        // entries.
        for (int i = 0; i < getFYMonths().size(); i++) {

            FYMonths.FYDates date = getFYMonths().get(i);

            long first = date.getDatFrom();
            long last = date.getDatTo();

            // One query per month, covering the month's first to last millisecond as FYDates gives
            // them.
            InvVoucherMaster master = sum.getSaleR(first, last);

            // Only columns 2 to 7 are written here; amounts go in as two-decimal values from
            // Decimals.get2.
            getTable().setValueAt(master.getInvoiceCount(), i, 2);
            getTable().setValueAt(Decimals.get2(master.getTotalAmountBilled()), i, 3); // billed
            getTable().setValueAt(Decimals.get2(master.getDiscountAmount()), i, 4); // discount
            getTable().setValueAt(Decimals.get2(master.getAdjustment()), i, 5); // adjustment
            getTable().setValueAt(Decimals.get2(master.getChargedAmount()), i, 6); // charges
            getTable().setValueAt(Decimals.get2(master.getGrandTotal()), i, 7); // grand total
            
        }

    }

    @Override
    public void setTableKeys() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {

        });
    }

}
