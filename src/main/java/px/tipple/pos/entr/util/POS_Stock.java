/*
 * Posts one voucher line's quantity and amount to stock through Stock_Updater_POS when the line is
 * added, edited or deleted. Each handler starts a new thread that picks the inward, outward or
 * lost updater call from the line's io type. onDelete passes the opposite direction flag to the
 * one onAdd uses, so it undoes an add. onUpdate posts only the quantity and value differences
 * between the edited line and the stored one.
 */
package px.tipple.pos.entr.util;

import px.tipple.db.inv.stock.Stock_Updater_POS;
import px.tipple.db.models.pos.InvVoucher;

public class POS_Stock {

    InvVoucher voucher;
    InvVoucher oldVoucher;

    /**
     * Codes matched against getIoType; for any other type no handler makes a stock call, and a
     * null io type throws inside the worker thread.
     */
    private final static String INWARD = "I";
    private final static String OUTWARD = "O";
    private final static String LOST = "TL";

    private final static String NOT_APPLICABLE = "N/A";

    public POS_Stock(InvVoucher voucher) {
        this.voucher = voucher;
    }

    /**
     * synchronized only covers starting the thread; the stock updates themselves run
     * unsynchronised, so two quick calls can reach Stock_Updater_POS in either order.
     */
    public synchronized void onAdd() {

        Runnable r = new Runnable() {

            @Override
            public void run() {

                if (voucher.getIoType().equals(INWARD)) {
                    Stock_Updater_POS updater = new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo());

                    // Inward adds pass true, while outward and lost pass false; onDelete passes
                    // the opposite flag for each type.
                    updater.updateInward(voucher.getQntyInBtls(), voucher.getTotalAmount(), true);

                }
                if (voucher.getIoType().equals(OUTWARD)) {

                    Stock_Updater_POS updater = new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo());
                    
                    updater.updateOutward(voucher.getQntyInBtls(), voucher.getTotalAmount(), false);

                }
                if (voucher.getIoType().equals(LOST)) {
                    
                       Stock_Updater_POS updater = new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo());
                       updater.updateLost(voucher.getQntyInBtls(), voucher.getTotalAmount(), false);
                    
                }

            }
        };

        new Thread(r).start();

    }

    /**
     * voucher is the edited line and eVch the stored original; their differences are taken into
     * final locals before the thread starts, so the runnable sees fixed values.
     */
    public synchronized void onUpdate(InvVoucher eVch) {

        final int nStock = voucher.getQntyInBtls();
        final double nValue = voucher.getTotalAmount();

        final int oStock = eVch.getQntyInBtls();
        final double oValue = eVch.getTotalAmount();

        // Apply only the difference between the edited and the original entry
        final int q = (oStock - nStock);
        // Example: old 10 bottles, new 6 gives q = 4 and qnty = 4. Inward then passes q < 0,
        // false, and outward and lost pass q > 0, true, the same flags onDelete uses. A rise flips
        // them to onAdd's flags, and q = 0 posts quantity 0.
        final int qnty = (q < 0) ? q * -1 : q;

        final double d = (oValue - nValue);
        final double value = (d < 0) ? d * -1 : d;

        System.out.println("Old Qnty: " + eVch.getQntyInBtls());
        System.out.println("New Qnty: " + voucher.getQntyInBtls());

        Runnable r = new Runnable() {

            @Override
            public void run() {
                if (voucher.getIoType().equals(INWARD)) {
                    // Quantity and value go in separate calls, each with its own direction flag
                    // from the sign of q or d.
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateInward(qnty, 0, (q < 0));
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateInward(0, value, (d < 0));
                }
                if (voucher.getIoType().equals(OUTWARD)) {
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateOutward(qnty, 0, (q > 0));
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateOutward(0, value, (d > 0));
                }
                if (voucher.getIoType().equals(LOST)) {
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateLost(qnty, 0, (q > 0));
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateLost(0, value, (d > 0));
                }
            }
        };

        new Thread(r).start();

    }

    /**
     * Uses the line's full quantity and amount, again on a background thread.
     */
    public synchronized void onDelete() {

        Runnable r = new Runnable() {

            @Override
            public void run() {
                if (voucher.getIoType().equals(INWARD)) {
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateInward(voucher.getQntyInBtls(), voucher.getTotalAmount(), false);
                }
                if (voucher.getIoType().equals(OUTWARD)) {
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateOutward(voucher.getQntyInBtls(), voucher.getTotalAmount(), true);
                }
                if (voucher.getIoType().equals(LOST)) {
                    new Stock_Updater_POS(voucher.getItemId(), voucher.getGodownId(), voucher.getBatchNo())
                            .updateLost(voucher.getQntyInBtls(), voucher.getTotalAmount(), true);
                }

            }
        };

        new Thread(r).start();

    }

}
