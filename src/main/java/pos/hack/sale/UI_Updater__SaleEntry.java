/*
 * Copies a sale voucher master onto Swing labels, text fields and a date picker, and works the
 * other way for totals. setGrandTotal sums the item lines, derives discount, round-off and grand
 * total, shows them, and then writes the label values back into the same master. The levy, fee and
 * VAT sums from that pass stay in instance fields, so getTaxSummary returns real figures only
 * after setGrandTotal has run; before that they are zero. setTotalItem likewise stores its
 * per-unit quantity string in the master as the weight.
 */
package pos.hack.sale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;

public class UI_Updater__SaleEntry {

    InvVoucherMaster master;
    /**
     * Tax totals captured by the last setGrandTotal call and read by getTaxSummary; setGrandTotal
     * always resets TCS to zero.
     */
    double AdvLavy, Fee, Vat, TCS;
    /**
     * Locale.ROOT keeps a dot decimal separator, so text written by this format parses back with
     * BigDecimal and Double.parseDouble whatever the default locale; DecimalFormat rounds
     * HALF_EVEN to the two places.
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    BigDecimal ONE_HUNDRED = new BigDecimal("100");

    private UI_Updater__SaleEntry() {
    }

    public UI_Updater__SaleEntry(InvVoucherMaster master) {
        this.master = master;
    }

    public void setInvoiceNo(JLabel l) {
        l.setText(master.getVoucherNo());
    }

    public void setDate(JXDatePicker dt) {
        dt.setDateInMillis(master.getLongDate());
    }

    /**
     * Shows the line count and a string that groups billed quantities by unit: lines of 2 BTL, 3
     * BTL and 1 CS give "5 BTL 1 CS " in some order. The units come from a HashSet, so their order
     * is not the item order. With no items the method returns after setting the count and leaves
     * the quantity label and the master's weight untouched.
     */
    public void setTotalItem(JLabel item_total, JLabel item_qntyStr, ArrayList<InvVoucher> itemList) {
        item_total.setText("" + itemList.size());
        int totalRow = itemList.size();
        StringBuilder builder = new StringBuilder("");
        List<String> unitList = new ArrayList<>();

        for (int i = 0; i < totalRow; i++) {
            unitList.add(itemList.get(i).getUnit());
        }
        Set<String> itemUnits = new HashSet<>(unitList);
        unitList = new ArrayList<>(itemUnits);
        List<Integer> qnty = new ArrayList<>();
        if (totalRow == 0) {
            return;
        } else {

            for (int i = 0; i < totalRow; i++) {
                itemUnits.add(itemList.get(i).getUnit());
            }
            int totalItemUnit = itemUnits.size();
            for (int i = 0; i < totalItemUnit; i++) {
                qnty.add(0);
            }

            //Adding qnty with same unit to build the qnty string
            for (int i = 0; i < unitList.size(); i++) {
                // Q starts from the zero placeholder and adds every line whose unit equals unit i;
                // a line with a null unit would make equals throw NullPointerException.
                int Q = qnty.get(i);
                for (int j = 0; j < totalRow; j++) {
                    int int__qnty = itemList.get(j).getQntyBilledd();
                    String str__unit = itemList.get(j).getUnit();
                    if (str__unit.equals(unitList.get(i))) {
                        Q += int__qnty;
                    }
                }

                // remove(int) drops the placeholder at index i and add(i, Q) puts the sum back
                // there, so qnty stays index-aligned with unitList.
                qnty.remove(i);
                qnty.add(i, Q);
            }
            //Adding qnty with same unit finished

            for (int i = 0; i < unitList.size(); i++) {
                String _unit = unitList.get(i);
                int Q = qnty.get(i);
                builder.append(Q).append(" ").append(_unit).append(" ");
            }
        }
        String totalQnty = builder.toString();
        master.setWeight(totalQnty);
        item_qntyStr.setText("Total Qnty.: " + totalQnty);
    }

    /**
     * The adjustment and other-charge labels must already hold numeric text, because empty or
     * non-numeric text makes new BigDecimal throw NumberFormatException.
     */
    public InvVoucherMaster setGrandTotal(ArrayList<InvVoucher> itemList, JLabel L_TotalAmount, JLabel L_ItemTotal, JLabel L_Discount, JLabel L_Adjustment, JLabel L_OtherChargeAmount, JLabel L_RoundOff, JLabel L_GrandTotal) {

        BigDecimal itemTotal = new BigDecimal("0");
        BigDecimal billedAmount = new BigDecimal("0");
        BigDecimal taxAmount = new BigDecimal("0");

        BigDecimal advLavy = new BigDecimal("0");
        BigDecimal totalFee = new BigDecimal("0");

        for (InvVoucher i : itemList) {
            itemTotal = itemTotal.add(new BigDecimal(i.getItemTotal()));
            billedAmount = billedAmount.add(new BigDecimal(i.getBilledAmount()));
            taxAmount = taxAmount.add(new BigDecimal(i.getVatAmount()));
            advLavy = advLavy.add(new BigDecimal(i.getAdvLavyAmount()));
            totalFee = totalFee.add(new BigDecimal(i.getFees()));
        }

        this.AdvLavy = advLavy.doubleValue();
        this.Vat = taxAmount.doubleValue();
        this.Fee = totalFee.doubleValue();
        this.TCS = 0;
        L_TotalAmount.setText(df.format(billedAmount.doubleValue()));
        L_ItemTotal.setText(df.format(itemTotal.doubleValue()));

        // Discount is a percentage of the billed amount: billed is divided by 100 to six places
        // and then multiplied, so 10% of 1234.50 gives 12.345000 × 10 = 123.450000.
        final BigDecimal _disc = new BigDecimal(master.getDiscountPercentage());
        BigDecimal _discountAmount = _disc.multiply(
                billedAmount.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN)
        );
        BigDecimal _adjustment = new BigDecimal(L_Adjustment.getText());
        BigDecimal _otherCharge = new BigDecimal(L_OtherChargeAmount.getText());
        BigDecimal gt = billedAmount.add(_otherCharge).subtract(_discountAmount).subtract(_adjustment);
        // The grand total is rounded to whole units with HALF_EVEN, and the round-off is the part
        // removed. With 1234.50 billed, 50 other charge, a 123.45 discount and no adjustment, gt
        // is 1161.05, the grand total is 1161 and the round-off is 0.05.
        BigDecimal grandTotal = gt.setScale(0, RoundingMode.HALF_EVEN);
        BigDecimal roundOff = gt.subtract(grandTotal);
        L_RoundOff.setText(df.format(roundOff.doubleValue()));
        L_GrandTotal.setText(df.format(grandTotal.doubleValue()));
        L_Discount.setText(df.format(_discountAmount.doubleValue()));

        //SAVING DATA TO MASTER OBJECT
        this.master.setTotalAmountBilled(Double.parseDouble(L_TotalAmount.getText()));
        // Master values are parsed back from the two-decimal label text, so the stored numbers
        // match what is shown. Billed and shipped both take the total amount, while unbilled and
        // tax amount are stored as zero.
        this.master.setTotalAmountShipped(Double.parseDouble(L_TotalAmount.getText()));
        this.master.setTotalAmountUnbilled(0);
        this.master.setItemTotal(Double.parseDouble(L_ItemTotal.getText()));
        this.master.setDiscountAmount(Double.parseDouble(L_Discount.getText()));
        // Amount after discount subtracts the discount from the item total label, not from the
        // billed amount the discount was derived from.
        this.master.setAmountAfterDiscount(Double.parseDouble(L_ItemTotal.getText()) - Double.parseDouble(L_Discount.getText()));
        this.master.setTaxAmount(0);
        this.master.setChargedAmount(Double.parseDouble(L_OtherChargeAmount.getText()));
        this.master.setAdjustment(Double.parseDouble(L_Adjustment.getText()));
        this.master.setRoundOff(Double.parseDouble(L_RoundOff.getText()));
        this.master.setGrandTotal(Double.parseDouble(L_GrandTotal.getText()));

        return master;
    }

    public void setOrderNo(JTextField TF_OrderNo, JTextField TF_OrderDate) {
        TF_OrderNo.setText("" + master.getOrderNo());
        TF_OrderDate.setText("" + master.getOrderDate());

    }

    public void setBillNo(JTextField TF_InvoiceNo, JTextField TF_InvoiceDate) {
        TF_InvoiceNo.setText("" + master.getBillNo());
        TF_InvoiceDate.setText("" + master.getBillDate());
    }

    public void setDiscAmount(JLabel label) {
        label.setText(df.format(master.getDiscountAmount()));
    }

    public void setAdjustment(JLabel label) {
        label.setText(df.format(master.getAdjustment()));
    }

    public void setOtherCharge(JLabel label) {
        label.setText(df.format(master.getChargedAmount()));
    }

    /**
     * Builds a new summary for the master's id from the fields set by setGrandTotal; total tax is
     * the plain double sum of levy, fees, VAT and TCS.
     */
    public InvVoucherTaxSummary getTaxSummary() {
        InvVoucherTaxSummary taxSummary = new InvVoucherTaxSummary();
        taxSummary.setMasterId(master.getId());
        taxSummary.setAdvLevy(this.AdvLavy);
        taxSummary.setFees(this.Fee);
        taxSummary.setVat(this.Vat);
        taxSummary.setTcs(this.TCS);
        taxSummary.setTotalTax(this.AdvLavy + this.Fee + this.Vat + this.TCS);

        return taxSummary;
    }
}
