/*
 * Keeps one selected inventory item and a sale or purchase setting, copies its details into entry
 * fields, and works out the per-unit price, pre-tax value, tax amounts and default discount for
 * the chosen unit. Call LoadItem and setConfig first, then LoadUnits, because LoadPriceNStock
 * reads the unit combo's selected index, where 0 is the sub-unit. The getters return the
 * BigDecimal values from the last LoadPriceNStock call, which are all zero before it.
 */
package pos.hack.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.inv.pricing.DiscountLoader;
import px.tipple.db.models.InvCategory;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.pos.vchitem.InvVoucher_DiscountLoader;

public class Pos_EntryUI_Util {

    DecimalFormat df = new DecimalFormat("0.00");

    //product Details
    long inventoryId = 0;
    String batchNo = "";

    ViewInventory inv = new ViewInventory();
    InvCategory invCategory = new InvCategory();

    //in case of sale or purchase
    boolean isSale = true;
    /**
     * When true, sale discounts use the last discount for ledgerId and this item. Otherwise they
     * come from DiscountLoader keyed by item and batch.
     */
    boolean discByParty = true;
    long ledgerId = 1;
    /**
     * "SALE" selects disc[0]; any other value selects disc[1].
     */
    String category = "SALE";

    //values for entry to content
    BigDecimal price = new BigDecimal("0");
    BigDecimal productVal = new BigDecimal("0");;
    BigDecimal vatPerUnit = new BigDecimal("0");;
    BigDecimal advPerUnit = new BigDecimal("0");;
    BigDecimal feesPerUnit = new BigDecimal("0");;
    BigDecimal blPerUnit = new BigDecimal("0");;
    BigDecimal lplPerUnit = new BigDecimal("0");;

    public void LoadItem(ViewInventory inv) {
        this.inv = inv;
    }

    public void LoadUI(JTextField tf_code, JTextField tf_name, JTextField tf_mrp, JTextField TF_StandardPrice, JComboBox Box_Batch) {
        tf_code.setText(inv.getItemCode());
        tf_name.setText(inv.getItemName() + " | " + inv.getPacking() + " ML");
        tf_mrp.setText(df.format(inv.getMRP()));

        // Sale shows price with tax and purchase shows cost with tax, both at the full unit before
        // any sub-unit division.
        double standardPrice= isSale?inv.getPriceWithTax():inv.getCostWithTax();
        TF_StandardPrice.setText(df.format(standardPrice));

        if (Box_Batch.getItemCount() > 0) {
            Box_Batch.removeAllItems();
        }
        Box_Batch.addItem(inv.getBatchNo());
        Box_Batch.setSelectedIndex(0);
    }

    public void LoadPriceNStock(JComboBox Box_Unit, JTextField tf_price, JTextField tf_discAmount, JLabel L_ProductVal, JLabel L_Stock) {
        // Starts with per-unit components, which are replaced by sub-unit values when index 0 is
        // selected.
        vatPerUnit=new BigDecimal(inv.getVatInUnit());
        advPerUnit=new BigDecimal(inv.getAdvLavyInUnit());
        feesPerUnit=new BigDecimal(inv.getFeesInUnit());
        lplPerUnit=new BigDecimal(inv.getLPLInUnit());
        blPerUnit=new BigDecimal(inv.getBLInUnit());
            
        // Stays {0, 0} for purchases, so the discount field shows 0.00 then.
        double disc[] = {0, 0};

        if(isSale){
            price=new BigDecimal(inv.getPriceWithTax());
            productVal=new BigDecimal(inv.getPriceWithoutTax());
            if (Box_Unit.getSelectedIndex() == 0) {
                // Scale 6, HALF_EVEN: a price of 300 with a sub-unit value of 12 gives 25.000000.
                // A sub-unit value of 0 makes divide throw ArithmeticException.
                price=price.divide(new BigDecimal(inv.getSubUnitValue()),6,RoundingMode.HALF_EVEN);
                productVal=productVal.divide(new BigDecimal(inv.getSubUnitValue()),6,RoundingMode.HALF_EVEN);
                vatPerUnit=new BigDecimal(inv.getVatInSubUnit());
                advPerUnit=new BigDecimal(inv.getAdvLavyInSubUnit());
                feesPerUnit=new BigDecimal(inv.getFeesInSubUnit());
                lplPerUnit=new BigDecimal(inv.getLPLInSubUnit());
                blPerUnit=new BigDecimal(inv.getBLInSubUnit());
            }
            //calculating discount 
            if (discByParty) {
                disc = new InvVoucher_DiscountLoader().getLastDiscount(ledgerId, inv.getItemId());
            } else {
                disc = new DiscountLoader().getDiscount(inv.getItemId(), inv.getBatchNo(), 1L);
            }
        }else{
            price=new BigDecimal(inv.getCostWithTax());
            productVal=new BigDecimal(inv.getCostWithoutTax());
            if (Box_Unit.getSelectedIndex() == 0) {
                price=price.divide(new BigDecimal(inv.getSubUnitValue()),6,RoundingMode.HALF_EVEN);
                productVal=productVal.divide(new BigDecimal(inv.getSubUnitValue()),6,RoundingMode.HALF_EVEN);
                vatPerUnit=new BigDecimal(inv.getVatInSubUnit());
                advPerUnit=new BigDecimal(inv.getAdvLavyInSubUnit());
                feesPerUnit=new BigDecimal(inv.getFeesInSubUnit());
                lplPerUnit=new BigDecimal(inv.getLPLInSubUnit());
                blPerUnit=new BigDecimal(inv.getBLInSubUnit());
            }
        }

        // new BigDecimal(double) keeps the exact binary value, so df rounds the displayed text to
        // two places.
        tf_price.setText(df.format(price.doubleValue()));
        L_ProductVal.setText(df.format(productVal));
        L_Stock.setText(inv.getStrStock());

        //calculating discount 
        if (Box_Unit.getSelectedIndex() == 0) {
            // The fetched discount is shown as is for the sub-unit and multiplied by the sub-unit
            // value for the larger unit, e.g. 1.5 with 12 gives 18.00.
            double fixedDisc = category.equals("SALE") ? disc[0] : disc[1];
            tf_discAmount.setText(df.format(fixedDisc));
        } else {
            double fixedDisc = category.equals("SALE") ? (disc[0] * inv.getSubUnitValue()) : (disc[1] * inv.getSubUnitValue());
            tf_discAmount.setText(df.format(fixedDisc));
        }
    }

    public void LoadUnits(JComboBox Box_Unit) {
        if (Box_Unit.getItemCount() > 0) {
            Box_Unit.removeAllItems();
        }
        // The sub-unit always goes first, so index 0 means the sub-unit. The unit is added only
        // when the two names differ, leaving one entry when they match.
        Box_Unit.addItem(inv.getSubUnit());
        if (!inv.getUnit().equals(inv.getSubUnit())) {
            Box_Unit.addItem(inv.getUnit());
        }
        Box_Unit.setSelectedIndex(0);//default select subUnit
    }

    /**
     * Until this is called the defaults apply: sale, discount by party, ledger 1 and "SALE".
     * LoadUI and LoadPriceNStock read these values.
     */
    public void setConfig(boolean isSale, boolean discByParty, long ledgerId, String category) {
        this.isSale = isSale;
        this.discByParty = discByParty;
        this.ledgerId = ledgerId;
        this.category = category;
    }
    
    /**
     * Returns values from the last LoadPriceNStock, per sub-unit when index 0 was selected and per
     * unit otherwise.
     */
    public BigDecimal getPrice(){ return price;}
    public BigDecimal getProductVal(){ return productVal;}
    public BigDecimal getVatPerUnit(){ return vatPerUnit;}
    public BigDecimal getAdvPerUnit(){ return advPerUnit;}
    public BigDecimal getFeePerUnit(){ return feesPerUnit;}
    public BigDecimal getBlPerUnit(){ return blPerUnit;}
    public BigDecimal getLPLPerUnit(){ return lplPerUnit;}
    
}
