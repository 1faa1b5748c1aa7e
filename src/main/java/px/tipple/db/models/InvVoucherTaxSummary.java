/*
 * Holds tax amounts for one master id as plain fields read and written through getters and
 * setters, with no logic tying them together.
 */
package px.tipple.db.models;

public class InvVoucherTaxSummary {

    /**
     * Defaults to 0 until setMasterId runs, so an unset summary reads as master id 0.
     */
    private long masterId;
    private double vat;
    private double advLevy;
    private double fees;
    private double tcs;
    /**
     * Nothing here sums vat, advLevy, fees and tcs into totalTax; it equals their sum only if the
     * caller sets it that way.
     */
    private double totalTax;

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public double getAdvLevy() {
        return advLevy;
    }

    public void setAdvLevy(double advLevy) {
        this.advLevy = advLevy;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getTcs() {
        return tcs;
    }

    public void setTcs(double tcs) {
        this.tcs = tcs;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
