/*
 * Holds one rebate entry: a master id, a date as a long, the voucher number, the party ledger id
 * and name, and billed and rebate amounts.
 */
package px.tipple.db.models;

public class Rebate {

    private long masterId;
    /**
     * longDate is a bare long that this class neither converts nor checks, so readers must use the
     * same scale as the writer.
     */
    private long longDate;
    private String vchNo = "";
    /**
     * Property names follow the getters, so this id is exposed as partyLegerId and the name as
     * partyLedgerName; name-based mapping must use each spelling exactly.
     */
    private long partyLegerId;
    private String partyLedgerName = "";
    /**
     * rebateAmount is stored apart from billedAmount; nothing derives one from the other or
     * compares them.
     */
    private double billedAmount;
    private double rebateAmount;

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public long getLongDate() {
        return longDate;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public String getVchNo() {
        return vchNo;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public long getPartyLegerId() {
        return partyLegerId;
    }

    public void setPartyLegerId(long partyLegerId) {
        this.partyLegerId = partyLegerId;
    }

    public String getPartyLedgerName() {
        return partyLedgerName;
    }

    public void setPartyLedgerName(String partyLedgerName) {
        this.partyLedgerName = partyLedgerName;
    }

    public double getBilledAmount() {
        return billedAmount;
    }

    public void setBilledAmount(double billedAmount) {
        this.billedAmount = billedAmount;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }
}
