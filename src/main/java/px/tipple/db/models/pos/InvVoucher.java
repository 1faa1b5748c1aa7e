/*
 * Holds one inventory voucher record: voucher fields (master id, date, type, number, category),
 * the godown, the item with its stock, pricing, category and group, unit setup, several quantity
 * measures, and the money, discount and tax figures. Every field is a plain get/set pair, and no
 * method derives one figure from another, so totals, per-unit tax amounts and discounts stay
 * consistent only if the caller sets them so. Strings default to empty text, isActive defaults to
 * YES, and numbers default to 0.
 */
package px.tipple.db.models.pos;

public class InvVoucher {

    /**
     * id and masterId are independent longs, both 0 until set; nothing here checks that masterId
     * names an existing voucher.
     */
    private long id;
    private long masterId;
    /**
     * longDate is a bare long with no conversion here, so it must be read on the same scale the
     * writer used.
     */
    private long longDate;
    /**
     * String fields start as "", so an unset string reads as empty text rather than null; only a
     * setter called with null can make one null.
     */
    private String vchType = "";
    private String vchNo = "";
    private String vchCategory = "";
    private long godownId;
    /**
     * ioType and vchCategory are free text with no allowed values checked here, so comparisons
     * must match the stored spelling and case exactly.
     */
    private String ioType = "";
    /**
     * itemId, stockId and pricingId are separate keys set one by one; changing itemId does not
     * clear or refresh the other two.
     */
    private long itemId;
    private long stockId;
    private long pricingId;
    private String code = "";
    private String itemName = "";
    private String shortName = "";
    private String invType = "";
    private long categoryId;
    private String categoryName = "";
    private long groupId;
    private String groupName = "";
    private String batchNo = "";
    /**
     * unit, itemUnit and itemSubUnit are three separate strings; none is filled from another, so
     * each one that is needed must be set.
     */
    private String unit = "";
    private String itemUnit = "";
    private String itemSubUnit = "";
    /**
     * itemUnitValue and packing are ints stored apart; no method here multiplies or divides
     * quantities by them.
     */
    private int itemUnitValue;
    private int packing;
    private double mrp;
    /**
     * The quantity counts ioQntySubUnit, qntyBilledd, qntyShipped, qntyUnbilled and qntyInBtls are
     * ints, and nothing here relates them to one another. Setting qntyShipped to 10 leaves
     * qntyBilledd and qntyUnbilled at their own values, which are 0 on a fresh object.
     */
    private int ioQntySubUnit;
    /**
     * The getter is getQntyBilledd, so the bean property keeps that spelling and name-based
     * mapping must match it.
     */
    private int qntyBilledd;
    private int qntyShipped;
    private int qntyUnbilled;
    private int qntyInBtls;
    /**
     * qntyBl and qntyLpl are doubles set independently of the int counts, so updating a count does
     * not update them.
     */
    private double qntyBl;
    private double qntyLpl;
    /**
     * pricePerUnit, productValue, mrpTotal, itemTotal and itemTotalExclTax are stored as given;
     * for example, 6 units at pricePerUnit 50.0 do not make itemTotal 300.0 unless a caller sets
     * it.
     */
    private double pricePerUnit;
    private double productValue;
    private double mrpTotal;
    private double itemTotal;
    private double itemTotalExclTax;
    /**
     * discPercentage and discAmount are independent: setting discPercentage to 10 on an itemTotal
     * of 300 leaves discAmount unchanged rather than making it 30.
     */
    private double discPercentage;
    private double discAmount;
    /**
     * The property name follows getTreadDiscount, so mappers must use treadDiscount as spelled.
     */
    private double treadDiscount;
    private double cashDiscount;
    /**
     * amountAfterDiscount, billedAmount, shippedAmount, unbilledAmount and totalAmount are all
     * doubles set by callers. Repeated double sums can drift, as 0.1 + 0.2 gives
     * 0.30000000000000004, so round before comparing.
     */
    private double amountAfterDiscount;
    private double billedAmount;
    private double shippedAmount;
    private double unbilledAmount;
    private double totalAmount;
    /**
     * Each tax has a per-unit field and a total field: vatPerUnit and vatAmount, advLavyPerUnit
     * and advLavyAmount, feesPerUnit and fees, gFeesPerUnit and gFees. None of the totals is
     * computed from its per-unit value here.
     */
    private double vatPercentage;
    private double vatPerUnit;
    private double vatAmount;
    private double advLavyPerUnit;
    private double advLavyAmount;
    private double feesPerUnit;
    private double fees;
    /**
     * The accessors keep the lower-case g, as in getgFeesPerUnit and getgFees, so name-based
     * mapping must use gFeesPerUnit and gFees as written.
     */
    private double gFeesPerUnit;
    private double gFees;
    /**
     * taxAmount is its own field; it equals the sum of vatAmount, advLavyAmount, fees and gFees
     * only if the caller stores it that way.
     */
    private double taxAmount;
    private String ledgerName = "";
    /**
     * isActive is a String, not a boolean, and defaults to "YES"; setIsActive accepts any other
     * text, so checks must compare the exact string.
     */
    private String isActive = "YES";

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

    public String getVchType() {
        return vchType;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getVchNo() {
        return vchNo;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public String getVchCategory() {
        return vchCategory;
    }

    public void setVchCategory(String vchCategory) {
        this.vchCategory = vchCategory;
    }

    public long getGodownId() {
        return godownId;
    }

    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getStockId() {
        return stockId;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public long getPricingId() {
        return pricingId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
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

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemSubUnit() {
        return itemSubUnit;
    }

    public void setItemSubUnit(String itemSubUnit) {
        this.itemSubUnit = itemSubUnit;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public int getIoQntySubUnit() {
        return ioQntySubUnit;
    }

    public void setIoQntySubUnit(int ioQntySubUnit) {
        this.ioQntySubUnit = ioQntySubUnit;
    }

    public int getQntyBilledd() {
        return qntyBilledd;
    }

    public void setQntyBilledd(int qntyBilledd) {
        this.qntyBilledd = qntyBilledd;
    }

    public int getQntyShipped() {
        return qntyShipped;
    }

    public void setQntyShipped(int qntyShipped) {
        this.qntyShipped = qntyShipped;
    }

    public int getQntyUnbilled() {
        return qntyUnbilled;
    }

    public void setQntyUnbilled(int qntyUnbilled) {
        this.qntyUnbilled = qntyUnbilled;
    }

    public int getQntyInBtls() {
        return qntyInBtls;
    }

    public void setQntyInBtls(int qntyInBtls) {
        this.qntyInBtls = qntyInBtls;
    }

    public double getQntyBl() {
        return qntyBl;
    }

    public void setQntyBl(double qntyBl) {
        this.qntyBl = qntyBl;
    }

    public double getQntyLpl() {
        return qntyLpl;
    }

    public void setQntyLpl(double qntyLpl) {
        this.qntyLpl = qntyLpl;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public double getProductValue() {
        return productValue;
    }

    public void setProductValue(double productValue) {
        this.productValue = productValue;
    }

    public double getMrpTotal() {
        return mrpTotal;
    }

    public void setMrpTotal(double mrpTotal) {
        this.mrpTotal = mrpTotal;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public double getItemTotalExclTax() {
        return itemTotalExclTax;
    }

    public void setItemTotalExclTax(double itemTotalExclTax) {
        this.itemTotalExclTax = itemTotalExclTax;
    }

    public double getDiscPercentage() {
        return discPercentage;
    }

    public void setDiscPercentage(double discPercentage) {
        this.discPercentage = discPercentage;
    }

    public double getDiscAmount() {
        return discAmount;
    }

    public void setDiscAmount(double discAmount) {
        this.discAmount = discAmount;
    }

    public double getTreadDiscount() {
        return treadDiscount;
    }

    public void setTreadDiscount(double treadDiscount) {
        this.treadDiscount = treadDiscount;
    }

    public double getCashDiscount() {
        return cashDiscount;
    }

    public void setCashDiscount(double cashDiscount) {
        this.cashDiscount = cashDiscount;
    }

    public double getAmountAfterDiscount() {
        return amountAfterDiscount;
    }

    public void setAmountAfterDiscount(double amountAfterDiscount) {
        this.amountAfterDiscount = amountAfterDiscount;
    }

    public double getBilledAmount() {
        return billedAmount;
    }

    public void setBilledAmount(double billedAmount) {
        this.billedAmount = billedAmount;
    }

    public double getShippedAmount() {
        return shippedAmount;
    }

    public void setShippedAmount(double shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    public double getUnbilledAmount() {
        return unbilledAmount;
    }

    public void setUnbilledAmount(double unbilledAmount) {
        this.unbilledAmount = unbilledAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public double getVatPerUnit() {
        return vatPerUnit;
    }

    public void setVatPerUnit(double vatPerUnit) {
        this.vatPerUnit = vatPerUnit;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public double getAdvLavyPerUnit() {
        return advLavyPerUnit;
    }

    public void setAdvLavyPerUnit(double advLavyPerUnit) {
        this.advLavyPerUnit = advLavyPerUnit;
    }

    public double getAdvLavyAmount() {
        return advLavyAmount;
    }

    public void setAdvLavyAmount(double advLavyAmount) {
        this.advLavyAmount = advLavyAmount;
    }

    public double getFeesPerUnit() {
        return feesPerUnit;
    }

    public void setFeesPerUnit(double feesPerUnit) {
        this.feesPerUnit = feesPerUnit;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getgFeesPerUnit() {
        return gFeesPerUnit;
    }

    public void setgFeesPerUnit(double gFeesPerUnit) {
        this.gFeesPerUnit = gFeesPerUnit;
    }

    public double getgFees() {
        return gFees;
    }

    public void setgFees(double gFees) {
        this.gFees = gFees;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
