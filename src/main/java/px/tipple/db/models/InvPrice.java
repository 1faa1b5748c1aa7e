/*
 * Holds one INV_PRICE row: an item's prices, costs and per-unit charges for one batch. The stock
 * code treats costWithTax and costWithoutTax as per case and divides them by the item's bottles a
 * case, while it takes the MRP directly as a bottle's value. SaveToFS writes most fields, but not
 * invId or the three sub-unit fields.
 */
package px.tipple.db.models;

public class InvPrice {

    private long id;
    private long invId;
    /**
     * Stock valuation matches this to the stock row's batch exactly, and stock rows use "N/A" for
     * no batch. Stock whose batch matches no price is valued at 0.
     */
    private String batchNo;
    private String expDate;
    /**
     * The lists use it as a bottle's value; getStockByMrp groups items by it and uses 0 for an
     * item with no price.
     */
    private double mrp;
    private double standardCost;
    private double sellingPrice;
    private double priceWithTax;
    /**
     * Per case: a cost of 1200 for a 12-bottle case values each closing bottle at 100. Where one
     * batch has several prices, the highest per-bottle cost is used.
     */
    private double costWithTax;
    /**
     * byItem divides this by bottles a case to get itemValue.
     */
    private double costWithoutTax;
    private double priceWithoutTax;
    private double vatPercentage;
    private double vatInUnit;
    private double vatInSubUnit;
    private double advLavyInUnit;
    private double advLavyInSubUnit;
    private double feesInUnit;
    private double feesInSubunit;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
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

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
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

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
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

    public double getFeesInSubunit() {
        return feesInSubunit;
    }

    public void setFeesInSubunit(double feesInSubunit) {
        this.feesInSubunit = feesInSubunit;
    }
}
