/*
 * Holds one stock movement row: voucher identity, the ledger, the item with its category and
 * group, quantities, and money and tax amounts. Each field has a plain getter and setter, and no
 * method derives one value from another, so totals such as totalAmount hold whatever the caller
 * stored. Strings start empty and numbers start at 0.
 */
package px.tipple.db.models;

public class StockIO {

    /**
     * id and masterId are independent longs, both 0 until set; nothing here links or checks them.
     */
    private long id;
    private long masterId;
    private long longDate;
    /**
     * The string fields default to "", so a row built from partial data returns empty text, not
     * null, for any string it never set.
     */
    private String vchNo = "";
    private String vchType = "";
    private String category = "";
    /**
     * ioType is free text with no allowed values checked here, so comparisons must match the
     * stored spelling and case exactly.
     */
    private String ioType = "";
    private long ledgerId;
    private String ledgerName = "";
    private long itemId;
    private String code = "";
    private String itemName = "";
    private long categoryId;
    private String categoryName = "";
    private long groupId;
    private String groupName = "";
    /**
     * packing, itemUnitValue, qntySubUnit and ioQntySubUnit are ints, so they hold whole counts,
     * and sums of them in int arithmetic wrap past 2147483647 without any error.
     */
    private int packing;
    private int itemUnitValue;
    private int qntySubUnit;
    private int ioQntySubUnit;
    /**
     * qntyBL and qntyLPL are doubles kept apart from the int counts above; this class does not
     * recompute them when a count changes.
     */
    private double qntyBL;
    private double qntyLPL;
    /**
     * itemTotal, discountAmount and totalAmount are independent: setting itemTotal to 100 and
     * discountAmount to 10 leaves totalAmount at its old value, which is 0 on a fresh object.
     */
    private double itemTotal;
    private double discountAmount;
    private double totalAmount;
    private double shippedAmount;
    /**
     * Amounts are doubles, so adding many of them can drift; for example 0.1 + 0.2 gives
     * 0.30000000000000004. Round before comparing or printing.
     */
    private double advLavy;
    private double fee;
    private double vat;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getVchType() {
        return vchType;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public int getQntySubUnit() {
        return qntySubUnit;
    }

    public void setQntySubUnit(int qntySubUnit) {
        this.qntySubUnit = qntySubUnit;
    }

    public int getIoQntySubUnit() {
        return ioQntySubUnit;
    }

    public void setIoQntySubUnit(int ioQntySubUnit) {
        this.ioQntySubUnit = ioQntySubUnit;
    }

    public double getQntyBL() {
        return qntyBL;
    }

    public void setQntyBL(double qntyBL) {
        this.qntyBL = qntyBL;
    }

    public double getQntyLPL() {
        return qntyLPL;
    }

    public void setQntyLPL(double qntyLPL) {
        this.qntyLPL = qntyLPL;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getShippedAmount() {
        return shippedAmount;
    }

    public void setShippedAmount(double shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    /**
     * The bean property follows this getter, advLavy, so name-based mapping must use that
     * spelling.
     */
    public double getAdvLavy() {
        return advLavy;
    }

    public void setAdvLavy(double advLavy) {
        this.advLavy = advLavy;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }
}
