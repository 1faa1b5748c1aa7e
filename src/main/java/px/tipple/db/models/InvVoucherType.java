/*
 * Holds one voucher type's names, prefix and two linked ids as independent fields with getters and
 * setters, and no validation.
 */
package px.tipple.db.models;

public class InvVoucherType {

    private long id;
    /**
     * The three strings start as empty text, so their getters return "" rather than null unless a
     * setter is given null.
     */
    private String voucherName = "";
    private String printName = "";
    private String vchPrefix = "";
    /**
     * defaultLocation and rebateLedgerId default to 0 when never set; nothing here checks that
     * they point at existing records.
     */
    private long defaultLocation;
    private long rebateLedgerId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getVchPrefix() {
        return vchPrefix;
    }

    public void setVchPrefix(String vchPrefix) {
        this.vchPrefix = vchPrefix;
    }

    public long getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(long defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public long getRebateLedgerId() {
        return rebateLedgerId;
    }

    public void setRebateLedgerId(long rebateLedgerId) {
        this.rebateLedgerId = rebateLedgerId;
    }
}
