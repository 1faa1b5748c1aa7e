/*
 * Gives the item-entry panel the same preference-driven setup as its sibling, but with its own
 * preference keys, per-sub-unit price scaling and background discount lookups. setPriceNStock
 * optionally divides the inventory amounts by the sub-unit value, fills the fields and labels,
 * then may queue a last-sale-price lookup and a party-discount lookup. Both lookups run on one
 * daemon thread and post their result to the Swing event thread in the discount amount field. The
 * executor runs tasks one at a time in submission order, so when both lookups are on, the party
 * discount is written last and wins.
 */
package px.tipple.pos.entr.parts;

import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.UserAccess;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.swing.SwingUtilities;

import px.tipple.db.pos.vchitem.VchItem_ColumnLoader;
import px.tipple.db.xtra.prefs.utils.AppPrefs;
import px.tipple.pos.entr.util.POS_Components;

public class POSLayer_ItemEntry_S extends POSLayer_ItemEntry0 {

    /**
     * Uses a single daemon worker so that lookups stay off the event thread, run one after
     * another, and do not keep the JVM alive at exit.
     */
    private final ExecutorService discLoader = Executors.newSingleThreadExecutor(task -> {
        Thread t = new Thread(task);
        t.setDaemon(true);
        return t;
    });

    public POSLayer_ItemEntry_S(POS_Components posComponent) {
        super(posComponent);
    }

    @Override
    public void loadConfigs() {
        isAdmin = UserAccess.isAdmin();
        discountAllowed = AppPrefs.getValue(3001).equals("YES");
        discountInP = AppPrefs.getValue(3002).equals("YES");
        allowNegative = AppPrefs.getValue(3005).equals("YES");
        userCanModifyItem = AppPrefs.getValue(3006).equals("YES");
        userCanChangePrice = AppPrefs.getValue(3007).equals("YES");
        userCanDiscount = AppPrefs.getValue(3008).equals("YES");

        if (!isAdmin) {
            getBtn_Save().setEnabled(userCanModifyItem);
            getTf_SalePrice().setEditable(userCanModifyItem);
            getTf_DiscP().setEditable(userCanDiscount);
            getTf_DiscA().setEditable(userCanDiscount);
        }
        getTf_DiscP().setEnabled(discountAllowed && discountInP);
        getTf_DiscA().setEnabled(discountAllowed && !discountInP);

    }

    @Override
    public void setPriceNStock() {

        BigDecimal subUnit = new BigDecimal(inventory.getSubUnitValue());
        BigDecimal price = new BigDecimal(inventory.getPriceWithTax());
        BigDecimal productVal = new BigDecimal(inventory.getPriceWithoutTax());
        BigDecimal vatPerUnit = new BigDecimal(inventory.getVatInUnit());
        BigDecimal advPerUnit = new BigDecimal(inventory.getAdvLavyInUnit());
        BigDecimal feesPerUnit = new BigDecimal(inventory.getFeesInUnit());
        BigDecimal wsDisc = new BigDecimal(inventory.getWholesaleDisc());

        // isBtls is true only when index 0 of the unit box is selected.
        boolean isBtls = getBox_Unit().getSelectedIndex() == 0;

        if (isBtls) {

            // Worked example: price 1200 with subUnit 12 gives 100.000000. The fixed scale of 6
            // with HALF_EVEN rounding avoids the ArithmeticException that BigDecimal throws for
            // non-terminating quotients such as 100/3. A subUnit of zero still throws. The
            // wholesale discount is not divided.
            price = price.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            productVal = productVal.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            vatPerUnit = vatPerUnit.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            advPerUnit = advPerUnit.divide(subUnit, 6, RoundingMode.HALF_EVEN);
            feesPerUnit = feesPerUnit.divide(subUnit, 6, RoundingMode.HALF_EVEN);

        }

        if (editIndex < 0) {
            getTf_SalePrice().setText(Decimals.get2(price.doubleValue()));
            getTf_DiscA().setText(Decimals.get2(wsDisc.doubleValue()));
        }

        getL_MRP().setText(Decimals.get2(inventory.getMRP()));
        getL_VatPerUnit().setText(Decimals.get2(vatPerUnit.doubleValue()));
        getL_AdvPerUnit().setText(Decimals.get2(advPerUnit.doubleValue()));
        getL_FeePerUnit().setText(Decimals.get2(feesPerUnit.doubleValue()));
        getL_ProductVal().setText(Decimals.get2(productVal.doubleValue()));
        // The stock label always takes the " BTLS" suffix, whichever unit is selected.
        getL_Stock().setText(inventory.getCurrentStock() + " BTLS");

        // Each call queues fresh lookups. Results from earlier calls that are still queued are
        // applied in order before these ones.
        pickLastPrice();
        setPartyDisc();
    }

    /**
     * Does nothing unless the POS components enable last-price picking. The loaded value is
     * written to the discount amount field.
     */
    private void pickLastPrice() {
        if (!posComponent.isPickLastPrice()) {
            return;
        }

        Runnable r = () -> {

            // Runs on the worker thread. The inventory field is read when the task runs, not when
            // it is queued, so a later item change can affect an older task.
            double discA = new VchItem_ColumnLoader().getLastSalePrice(inventory.getItemId());
            SwingUtilities.invokeLater(() -> getTf_DiscA().setText(Decimals.get2(discA)));
        };
        discLoader.submit(r);
    }

    private void setPartyDisc() {
        if (!posComponent.getDiscountByParty()) {
            return;
        }

        Runnable r = () -> {
            // The ledger id is likewise read from the current master at run time.
            double discA = new VchItem_ColumnLoader().getLastPartyDiscA(inventory.getItemId(), posComponent.getMaster().getLedgerId());
            SwingUtilities.invokeLater(() -> getTf_DiscA().setText(Decimals.get2(discA)));
        };
        discLoader.submit(r);

    }

}
