/*
 * Recomputes and stores the totals of one saved inventory voucher master from its line items. run
 * loads the master and its lines by the id, sums the lines with VchListSum, and copies those sums
 * onto the master. It then derives the discount, tcs, round-off and grand total, writes the master
 * back and, if a row changed, refreshes its ledger. The steps share the master, itemList and sum
 * fields, so loadData must run before calculateMaster.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.db2.query.DbUpdater;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

import pos.utils.VchListSum;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;
import px.tipple.db.pos.pos.Map__VoucherMaster;

public class AutoReconcile {

    long id;
    ArrayList<InvVoucher> itemList;
    InvVoucher voucher;
    InvVoucherMaster master;
    VchListSum sum;

    public AutoReconcile(long id) {
        this.id = id;
    }
    
    public void run(){
        loadData();
        calculateMaster();
        saveMaster();
    }

    private void loadData() {
        master = new MasterLoader().byId(id).get();
        itemList = new VoucherLoader().byMasterId(id).getList();
        
        sum = new VchListSum(itemList);
        sum.calculate();

    }

    private void calculateVch() {
        for (InvVoucher vch : itemList) {

            reconcileStock(vch);
            
        }
    }

    private void calculateMaster() {

        // Line sums overwrite the stored totals. The discount percentage, charged amount,
        // adjustment and voucher type are kept from the loaded master and read below.
        master.setMRPTotal(sum.getMrpTotal().doubleValue());
        master.setProductTotal(sum.getProductValue().doubleValue());
        master.setItemTotal(sum.getItemTotal().doubleValue());
        master.setItemDiscount(sum.getTreadDiscount().doubleValue());
        master.setTotalAmountBilled(sum.getBilledAmount().doubleValue());
        master.setTotalAmountShipped(sum.getShippedAmount().doubleValue());
        master.setTotalAmountUnbilled(sum.getUnbilledAmount().doubleValue());
        master.setTaxAmount(sum.getTotalTax().doubleValue());
        master.setVat(sum.getVat().doubleValue());
        master.setAdvLevy(sum.getAdv().doubleValue());
        master.setFees(sum.getFees().doubleValue());

        master.setWeight(sum.getIOQnty() + " BTLS");
        master.setItemQnty(sum.getIOQnty());

        BigDecimal totalItemTax = sum.getTotalTax();

        // The billed amount is read back from the master, so it must be set above first. Example:
        // 5 percent on 1234.56 gives 0.050000 × 1234.56 = 61.728, rounded half-even to 61.73,
        // which leaves 1172.83.
        BigDecimal discP = new BigDecimal(master.getDiscountPercentage());
        BigDecimal billedAmount = new BigDecimal(master.getTotalAmountBilled());
        BigDecimal disc = discP.divide(new BigDecimal("100"), 6, RoundingMode.HALF_EVEN).
                multiply(billedAmount).
                setScale(2, RoundingMode.HALF_EVEN);

        master.setDiscountAmount(disc.doubleValue()); // calculating discount

        master.setAmountAfterDiscount(billedAmount.subtract(disc).doubleValue());

        // Total after charges, discount and tcs
        BigDecimal total = new BigDecimal(master.getTotalAmountBilled())
                .add(new BigDecimal(master.getChargedAmount()))
                .subtract(new BigDecimal(master.getDiscountAmount())).subtract(new BigDecimal(master.getAdjustment()));

        // Tcs stays zero unless the type is PURCHASE. getVchType must be non-null, because equals
        // is called on it.
        BigDecimal tcs = new BigDecimal("0");  // calculating related to tcs

        if (master.getVchType().equals("PURCHASE")) { // adding tcs to the total and tax sum
            // Tcs is one percent of the total after charges, discount and adjustment, kept to six
            // places: 1172.83 adds 11.7283, giving 1184.5583.
            tcs = total.divide(new BigDecimal("100"), 6, RoundingMode.HALF_EVEN);
            total = total.add(tcs);
        }

        totalItemTax = totalItemTax.add(tcs);

        // 1184.5583 becomes a grand total of 1185 with a round-off of -0.4417.
        BigDecimal grandTotal = total.setScale(0, BigDecimal.ROUND_HALF_EVEN);
        BigDecimal roundOff = total.subtract(grandTotal);

        master.setTotalTax(totalItemTax.doubleValue());
        master.setTcs(tcs.doubleValue());
        master.setRoundOff(roundOff.doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
    }

    private void saveMaster() {
        
        Map__VoucherMaster vchMaster = new Map__VoucherMaster(master);
        Map[] maps = vchMaster.getUpdate();
        
        DbUpdater updater = new DbUpdater();
        int rows = updater.update("INV_VOUCHER_MASTER", maps[0], maps[1]);
        
        // A zero-row update leaves the ledger untouched.
        if(rows > 0){
            System.out.println("Master Updated : "+ master.getId());
            new POS_Ledger(master).updateLedger();
        }
    }

    private void reconcileStock(InvVoucher inv) {
        new Stock_Reconciler().reconcile(inv.getItemId(), inv.getGodownId());
    }
}
