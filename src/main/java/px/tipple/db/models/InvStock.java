/*
 * Holds one INV_STOCK row, or a grouped total of such rows, as the stock lists and summaries load
 * them. A row covers one godown and batch, one item across all godowns and batches, or one
 * category, packing or MRP group. Quantities are bottles and values are money. A field that no
 * query fills stays at 0 or null.
 */
package px.tipple.db.models;

public class InvStock {

    /**
     * The stock row's id in byItem rows; in getStockByMrp rows it holds the number of distinct
     * items instead, the same figure as itemCount.
     */
    private long id;
    private long invId;
    /**
     * Only byItem rows carry a single godown; grouped lists add up all godowns.
     */
    private long godownId;
    private String godownName;
    /**
     * Stock rows are looked up with an empty batch read as "N/A", and Stock_Updater_POS creates
     * rows with "N/A" when it is given no batch.
     */
    private String batchNo;
    private String itemCode;
    private String itemName;
    /**
     * Bottle size in ml.
     */
    private int packing;
    /**
     * Bottles a case; per-bottle values divide case costs by it, and a 0 here makes those
     * divisions yield null instead of failing.
     */
    private int subUnitValue;
    /**
     * Grouped rows use 0 for an item with no price. loadAllByMrp matches within 0.005, so asking
     * for 99.996 finds the items priced 100.00.
     */
    private double mrp;
    private long groupId;
    private String groupName;
    private long categoryId;
    private String categoryName;
    /**
     * Number of distinct items behind a grouped row, e.g. 4 items of 750 ml in one category.
     */
    private int itemCount;
    /**
     * Value of one bottle. In byItem it is cost without tax over bottles a case, e.g. 1200 / 12 =
     * 100; in getOpeningList it is the MRP or the cost with tax per bottle, depending on
     * valueType.
     */
    private double itemValue;
    private double blPerBtls;
    private double lplPerBtls;
    private double vat;
    private double adv;
    private double fee;
    /**
     * Counts are in bottles. Opening stock is summed per item for the packing opening list.
     */
    private int openingStock;
    private int inwardStock;
    private int outwardStock;
    private int lostStock;
    /**
     * Stock_Updater_POS keeps this equal to opening + inward - outward - lost. It may fall below
     * zero, and loadNegative lists such items.
     */
    private int closingStock;
    private double openingValue;
    /**
     * Running sums of the entries' values. Reversing an entry subtracts its value, so they can
     * drop back to 0.
     */
    private double inwardValue;
    private double outwardValue;
    private double lostValue;
    /**
     * Closing bottles times the highest cost with tax per bottle among the item's prices for this
     * batch. With no matching price it is 0, and a negative closing stock gives a negative value.
     */
    private double closingValue;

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

    public long getGodownId() {
        return godownId;
    }

    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    public String getGodownName() {
        return godownName;
    }

    public void setGodownName(String godownName) {
        this.godownName = godownName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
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

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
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

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getItemValue() {
        return itemValue;
    }

    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public double getBlPerBtls() {
        return blPerBtls;
    }

    public void setBlPerBtls(double blPerBtls) {
        this.blPerBtls = blPerBtls;
    }

    public double getLplPerBtls() {
        return lplPerBtls;
    }

    public void setLplPerBtls(double lplPerBtls) {
        this.lplPerBtls = lplPerBtls;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public double getAdv() {
        return adv;
    }

    public void setAdv(double adv) {
        this.adv = adv;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(int openingStock) {
        this.openingStock = openingStock;
    }

    public int getInwardStock() {
        return inwardStock;
    }

    public void setInwardStock(int inwardStock) {
        this.inwardStock = inwardStock;
    }

    public int getOutwardStock() {
        return outwardStock;
    }

    public void setOutwardStock(int outwardStock) {
        this.outwardStock = outwardStock;
    }

    public int getLostStock() {
        return lostStock;
    }

    public void setLostStock(int lostStock) {
        this.lostStock = lostStock;
    }

    public int getClosingStock() {
        return closingStock;
    }

    public void setClosingStock(int closingStock) {
        this.closingStock = closingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    public void setOpeningValue(double openingValue) {
        this.openingValue = openingValue;
    }

    public double getInwardValue() {
        return inwardValue;
    }

    public void setInwardValue(double inwardValue) {
        this.inwardValue = inwardValue;
    }

    public double getOutwardValue() {
        return outwardValue;
    }

    public void setOutwardValue(double outwardValue) {
        this.outwardValue = outwardValue;
    }

    public double getLostValue() {
        return lostValue;
    }

    public void setLostValue(double lostValue) {
        this.lostValue = lostValue;
    }

    public double getClosingValue() {
        return closingValue;
    }

    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }
}
