/*
 * Works out the tax breakdown of one price batch from the entry fields and writes that batch to
 * the database. CalculateCost reads MRP, VAT %, adv. levy, fees, cost and price. It shows the VAT
 * and the pre-tax cost and price, and keeps every figure in the fields at the bottom. getPrice
 * turns those figures into an InvPrice, so CalculateCost has to run first; before that every
 * figure is ZERO. saveBatch inserts a new INV_PRICE row and stock rows, and updateBatch rewrites
 * an existing one, both through columns.
 */
package inventory.hack.pricing;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import globals.MoveFocus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.inv.data.Godowns;
import px.tipple.db.inv.pricing.Price_Loader;
import px.tipple.db.models.InvGodown;
import px.tipple.db.models.InvPrice;

import uiAction.tfield.TFieldValue;

// Prices of a batch: MRP per bottle, purchase and sale price per unit (case), all inclusive of taxes.
// The VAT is the part of the MRP at the VAT rate; cost and price without tax = the price less
// the adv. levy, the fees and the VAT of a unit.
public class Price__n__Stock__Entry {

    public void CalculateCost(JTextField tf_Mrp, JTextField tf_VatPercentage, JTextField tf_VatAmount,
            JTextField tf_AdvLavy, JTextField tf_Fees, JTextField tf_Cost, JTextField tf_Price,
            JLabel l_CostWithoutTax, JLabel l_PriceWithoutTax, int unitValue) {

        // A unit value of zero or less counts as 1, so the divisions below never divide by zero.
        BigDecimal units = new BigDecimal(unitValue <= 0 ? 1 : unitValue);
        mrp = TFieldValue.getBigDecimal(tf_Mrp);
        vatPercentage = TFieldValue.getBigDecimal(tf_VatPercentage);
        advInUnit = TFieldValue.getBigDecimal(tf_AdvLavy);
        feesInUnit = TFieldValue.getBigDecimal(tf_Fees);
        cost = TFieldValue.getBigDecimal(tf_Cost);
        price = TFieldValue.getBigDecimal(tf_Price);

        // The MRP already includes VAT, so the VAT part of a bottle is mrp × rate / (rate + 100),
        // kept to 6 places with HALF_EVEN. For MRP 118 at 18 %: 118 × 18 / 118 = 18.000000.
        vatInSubUnit = mrp.multiply(vatPercentage)
                .divide(vatPercentage.add(new BigDecimal(100)), 6, RoundingMode.HALF_EVEN);
        // A unit is units bottles, so 18 VAT a bottle with 12 bottles gives 216 a unit.
        vatInUnit = vatInSubUnit.multiply(units);
        // Adv. levy and fees are entered per unit and split per bottle: a levy of 120 over 12
        // bottles is 10.000000.
        advInSubUnit = advInUnit.divide(units, 6, RoundingMode.HALF_EVEN);
        feesInSubUnit = feesInUnit.divide(units, 6, RoundingMode.HALF_EVEN);

        // The same unit taxes come off both cost and price. Cost 2000 with levy 120, fees 60 and
        // VAT 216 gives taxes 396 and a cost without tax of 1604.
        BigDecimal taxes = advInUnit.add(feesInUnit).add(vatInUnit);
        costWithoutTax = cost.subtract(taxes);
        priceWithoutTax = price.subtract(taxes);

        // Only the shown text is rounded to two places; the fields keep the full 6-place values
        // for getPrice.
        tf_VatAmount.setText(df.format(vatInUnit));
        l_CostWithoutTax.setText(df.format(costWithoutTax));
        l_PriceWithoutTax.setText(df.format(priceWithoutTax));
    }

    /**
     * Hooks a MoveFocus action listener onto each field, chaining batch no, MRP, cost, price, VAT
     * %, adv. levy, fees, WS disc and RE disc, and ending at the save button.
     */
    public void MoveFocus(JTextField tf_BatchNo, JTextField tf_Mrp, JTextField tf_Cost, JTextField tf_Price,
            JTextField tf_VatPercentage, JTextField tf_AdvLavy, JTextField tf_Fees, JTextField tf_WSDisc,
            JTextField tf_REDisc, JButton btnSave) {

        tf_BatchNo.addActionListener(new MoveFocus(tf_BatchNo, tf_Mrp));
        tf_Mrp.addActionListener(new MoveFocus(tf_Mrp, tf_Cost));
        tf_Cost.addActionListener(new MoveFocus(tf_Cost, tf_Price));
        tf_Price.addActionListener(new MoveFocus(tf_Price, tf_VatPercentage));
        tf_VatPercentage.addActionListener(new MoveFocus(tf_VatPercentage, tf_AdvLavy));
        tf_AdvLavy.addActionListener(new MoveFocus(tf_AdvLavy, tf_Fees));
        tf_Fees.addActionListener(new MoveFocus(tf_Fees, tf_WSDisc));
        tf_WSDisc.addActionListener(new MoveFocus(tf_WSDisc, tf_REDisc));
        tf_REDisc.addActionListener(new MoveFocus(tf_REDisc, btnSave));
    }

    /**
     * The four getters return the values from the last CalculateCost, or ZERO if it has not run.
     */
    public BigDecimal getVatInUnit() {
        return vatInUnit;
    }

    public BigDecimal getVatInSubUnit() {
        return vatInSubUnit;
    }

    public BigDecimal getAdvInSubUnit() {
        return advInSubUnit;
    }

    public BigDecimal getFeesInSubUnit() {
        return feesInSubUnit;
    }

    // The batch's price as last calculated, with a new id.
    public InvPrice getPrice(long invId, String batchNo) {
        InvPrice p = new InvPrice();
        // Each call draws a fresh id from AutoIncrement, so two calls give two different ids for
        // the same figures.
        p.setId(AutoIncrement.get().getId());
        p.setInvId(invId);
        // A null or blank batch number is stored as "N/A"; any other is trimmed, so " B1 " and
        // "B1" become the same batch.
        p.setBatchNo(batchNo == null || batchNo.trim().isEmpty() ? "N/A" : batchNo.trim());
        p.setExpDate("");
        // The BigDecimal figures become doubles here; cost and price fill both their standard and
        // with-tax columns.
        p.setMrp(mrp.doubleValue());
        p.setStandardCost(cost.doubleValue());
        p.setSellingPrice(price.doubleValue());
        p.setCostWithTax(cost.doubleValue());
        p.setPriceWithTax(price.doubleValue());
        p.setCostWithoutTax(costWithoutTax.doubleValue());
        p.setPriceWithoutTax(priceWithoutTax.doubleValue());
        p.setVatPercentage(vatPercentage.doubleValue());
        p.setVatInUnit(vatInUnit.doubleValue());
        p.setVatInSubUnit(vatInSubUnit.doubleValue());
        p.setAdvLavyInUnit(advInUnit.doubleValue());
        p.setAdvLavyInSubUnit(advInSubUnit.doubleValue());
        p.setFeesInUnit(feesInUnit.doubleValue());
        p.setFeesInSubunit(feesInSubUnit.doubleValue());
        return p;
    }

    // A new batch of the item with an empty stock row in every godown; false when the batch no. exists.
    public boolean saveBatch(InvPrice p, double wsDisc, double retailDisc) {
        // An existing batch number for the item returns false before any row is written.
        if (new Price_Loader().batchNoAlreadyExist(p.getInvId(), p.getBatchNo())) {
            return false;
        }
        // The key columns are added only here, so an insert sets ID, INV_ID and BATCH_NO while an
        // update leaves them untouched.
        Map<String, Object> row = columns(p, wsDisc, retailDisc);
        row.put("ID", p.getId());
        row.put("INV_ID", p.getInvId());
        row.put("BATCH_NO", p.getBatchNo());
        new DbUpdater().insert("INV_PRICE", row);

        // Each godown gets a stock row holding only its ids, and only when no row for that item,
        // godown and batch exists yet, so running this again adds no duplicates.
        for (InvGodown godown : Godowns.getLocations()) {
            long rows = new DbLoader().setQuery("SELECT COUNT(*) FROM INV_STOCK WHERE INV_ID = ? AND GODOWN_ID = ? AND BATCH_NO = ?")
                    .bindParam(1, p.getInvId()).bindParam(2, godown.getId()).bindParam(3, p.getBatchNo())
                    .getLongValue(1);
            if (rows == 0) {
                Map<String, Object> stock = new HashMap<>();
                stock.put("ID", AutoIncrement.get().getId());
                stock.put("INV_ID", p.getInvId());
                stock.put("GODOWN_ID", godown.getId());
                stock.put("BATCH_NO", p.getBatchNo());
                new DbUpdater().insert("INV_STOCK", stock);
            }
        }
        return true;
    }

    // New prices of an existing batch.
    public void updateBatch(InvPrice p, double wsDisc, double retailDisc) {
        // The update finds its row by item id and batch number, not by the InvPrice id.
        Map<String, Object> where = new HashMap<>();
        where.put("INV_ID", p.getInvId());
        where.put("BATCH_NO", p.getBatchNo());
        new DbUpdater().update("INV_PRICE", columns(p, wsDisc, retailDisc), where);
    }

    /**
     * Holds the columns insert and update share; the two discounts come from the caller, not from
     * the InvPrice.
     */
    private Map<String, Object> columns(InvPrice p, double wsDisc, double retailDisc) {
        Map<String, Object> m = new HashMap<>();
        m.put("MRP", p.getMrp());
        m.put("STANDARD_COST", p.getStandardCost());
        m.put("SELLING_PRICE", p.getSellingPrice());
        m.put("PRICE_WITH_TAX", p.getPriceWithTax());
        m.put("PRICE_WITHOUT_TAX", p.getPriceWithoutTax());
        m.put("COST_WITH_TAX", p.getCostWithTax());
        m.put("COST_WITHOUT_TAX", p.getCostWithoutTax());
        m.put("VAT_PERCENTAGE", p.getVatPercentage());
        m.put("VAT_IN_UNIT", p.getVatInUnit());
        m.put("VAT_IN_SUB_UNIT", p.getVatInSubUnit());
        m.put("ADV_LAVY_IN_UNIT", p.getAdvLavyInUnit());
        m.put("ADV_LAVY_IN_SUB_UNIT", p.getAdvLavyInSubUnit());
        m.put("FEES_IN_UNIT", p.getFeesInUnit());
        m.put("FEES_IN_SUBUNIT", p.getFeesInSubunit());
        m.put("WS_DISC", wsDisc);
        m.put("RETAIL_DISC", retailDisc);
        return m;
    }

    /**
     * Two-decimal pattern, used only for the shown text.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * State shared between CalculateCost, the getters and getPrice; it starts at ZERO and is
     * overwritten by each CalculateCost.
     */
    BigDecimal mrp = BigDecimal.ZERO, vatPercentage = BigDecimal.ZERO, cost = BigDecimal.ZERO, price = BigDecimal.ZERO;
    BigDecimal advInUnit = BigDecimal.ZERO, feesInUnit = BigDecimal.ZERO;
    BigDecimal vatInUnit = BigDecimal.ZERO, vatInSubUnit = BigDecimal.ZERO;
    BigDecimal advInSubUnit = BigDecimal.ZERO, feesInSubUnit = BigDecimal.ZERO;
    BigDecimal costWithoutTax = BigDecimal.ZERO, priceWithoutTax = BigDecimal.ZERO;
}
