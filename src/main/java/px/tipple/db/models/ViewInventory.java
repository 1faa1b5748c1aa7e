/*
 * Holds one inventory row: item and pricing ids, names, unit setup, group and category, batch,
 * prices and costs, per-unit and per-sub-unit tax amounts, discounts, reorder limits and current
 * stock. All fields are plain get/set pairs except getStrStock, which builds display text on each
 * call by handing currentStock, subUnitValue, unit and subUnit to a new StockFactory. Because
 * getStrStock reads those four fields at call time, they must be set before it is used, and its
 * result is never cached. Unlike the voucher models, the String fields here have no initializer
 * and start as null.
 */
package px.tipple.db.models;

import px.tipple.db.inv.stock.StockFactory;

public class ViewInventory {

    /**
     * id, itemId and pricingId are three independent longs, each 0 until set; this class does not
     * check that they refer to one another.
     */
    private long id;
    private long itemId;
    private long pricingId;
    /**
     * Every String field here starts as null, not "", so a getter called before its setter returns
     * null, and callers must allow for that.
     */
    private String itemCode;
    private String itemName;
    private String itemShortName;
    private String invType;
    /**
     * packing and subUnitValue are separate ints. Only subUnitValue feeds getStrStock, as its
     * second argument after currentStock, and packing is read by no method here.
     */
    private int packing;
    private String unit;
    private String subUnit;
    private int subUnitValue;
    private long groupId;
    private String groupName;
    private long categoryId;
    private String categoryName;
    private String batchNo;
    /**
     * expDate is kept as a String, so no date parsing happens here and comparing two values
     * compares text.
     */
    private String expDate;
    /**
     * Property names come from the getters, and JavaBeans introspection keeps names that begin
     * with two capitals as written, so this field is exposed as MRP and the quantity fields as
     * BLInUnit, BLInSubUnit, LPLInUnit and LPLInSubUnit.
     */
    private double MRP;
    private double standardCost;
    private double sellingPrice;
    /**
     * The with-tax and without-tax prices and costs are stored as given; nothing here derives one
     * from the other using vatPercentage.
     */
    private double priceWithTax;
    private double priceWithoutTax;
    private double costWithTax;
    private double costWithoutTax;
    /**
     * vatPercentage sits beside separate per-unit and per-sub-unit amounts that no method keeps
     * consistent; for example, setting vatInUnit to 12.0 does not change vatInSubUnit.
     */
    private double vatPercentage;
    private double vatInUnit;
    private double vatInSubUnit;
    private double advLavyInUnit;
    private double advLavyInSubUnit;
    private double feesInUnit;
    private double feesInSubUnit;
    private double BLInUnit;
    private double BLInSubUnit;
    private double LPLInUnit;
    private double LPLInSubUnit;
    /**
     * retailDisc and wholesaleDisc accept any double, negatives included, with no range check.
     */
    private double retailDisc;
    private double wholesaleDisc;
    /**
     * The three rol values are ints, and nothing checks that rolMinQnty is at most rolMaxQnty; a
     * pair such as 50 and 10 is accepted.
     */
    private int rolMinQnty;
    private int rolMaxQnty;
    private int rolDays;
    /**
     * currentStock is the only stock figure in this class, starts at 0, and is passed first to
     * getStockInString.
     */
    private int currentStock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getPricingId() {
        return pricingId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemShortName() {
        return itemShortName;
    }

    public void setItemShortName(String itemShortName) {
        this.itemShortName = itemShortName;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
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

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public double getMRP() {
        return MRP;
    }

    public void setMRP(double MRP) {
        this.MRP = MRP;
    }

    public double getStandardCost() {
        return standardCost;
    }

    public void setStandardCost(double standardCost) {
        this.standardCost = standardCost;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public double getCostWithTax() {
        return costWithTax;
    }

    public void setCostWithTax(double costWithTax) {
        this.costWithTax = costWithTax;
    }

    public double getCostWithoutTax() {
        return costWithoutTax;
    }

    public void setCostWithoutTax(double costWithoutTax) {
        this.costWithoutTax = costWithoutTax;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public double getVatInUnit() {
        return vatInUnit;
    }

    public void setVatInUnit(double vatInUnit) {
        this.vatInUnit = vatInUnit;
    }

    public double getVatInSubUnit() {
        return vatInSubUnit;
    }

    public void setVatInSubUnit(double vatInSubUnit) {
        this.vatInSubUnit = vatInSubUnit;
    }

    public double getAdvLavyInUnit() {
        return advLavyInUnit;
    }

    public void setAdvLavyInUnit(double advLavyInUnit) {
        this.advLavyInUnit = advLavyInUnit;
    }

    public double getAdvLavyInSubUnit() {
        return advLavyInSubUnit;
    }

    public void setAdvLavyInSubUnit(double advLavyInSubUnit) {
        this.advLavyInSubUnit = advLavyInSubUnit;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    public double getFeesInSubUnit() {
        return feesInSubUnit;
    }

    public void setFeesInSubUnit(double feesInSubUnit) {
        this.feesInSubUnit = feesInSubUnit;
    }

    public double getBLInUnit() {
        return BLInUnit;
    }

    public void setBLInUnit(double BLInUnit) {
        this.BLInUnit = BLInUnit;
    }

    public double getBLInSubUnit() {
        return BLInSubUnit;
    }

    public void setBLInSubUnit(double BLInSubUnit) {
        this.BLInSubUnit = BLInSubUnit;
    }

    public double getLPLInUnit() {
        return LPLInUnit;
    }

    public void setLPLInUnit(double LPLInUnit) {
        this.LPLInUnit = LPLInUnit;
    }

    public double getLPLInSubUnit() {
        return LPLInSubUnit;
    }

    public void setLPLInSubUnit(double LPLInSubUnit) {
        this.LPLInSubUnit = LPLInSubUnit;
    }

    public double getRetailDisc() {
        return retailDisc;
    }

    public void setRetailDisc(double retailDisc) {
        this.retailDisc = retailDisc;
    }

    public double getWholesaleDisc() {
        return wholesaleDisc;
    }

    public void setWholesaleDisc(double wholesaleDisc) {
        this.wholesaleDisc = wholesaleDisc;
    }

    public int getRolMinQnty() {
        return rolMinQnty;
    }

    public void setRolMinQnty(int rolMinQnty) {
        this.rolMinQnty = rolMinQnty;
    }

    public int getRolMaxQnty() {
        return rolMaxQnty;
    }

    public void setRolMaxQnty(int rolMaxQnty) {
        this.rolMaxQnty = rolMaxQnty;
    }

    public int getRolDays() {
        return rolDays;
    }

    public void setRolDays(int rolDays) {
        this.rolDays = rolDays;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    /**
     * Builds the text anew on every call: it creates a StockFactory each time and gives it
     * currentStock, subUnitValue, unit and subUnit, in that order. There is no setStrStock, so a
     * bean mapper sees strStock as read-only. For example, after setCurrentStock(25),
     * setSubUnitValue(12), setUnit("CASE") and setSubUnit("BTL"), the call passes 25, 12, "CASE"
     * and "BTL".
     */
    public String getStrStock() {
        // The arguments are read at call time, so changing any of the four fields changes the next
        // result.
        return new StockFactory().getStockInString(currentStock, subUnitValue, unit, subUnit);
    }
}
