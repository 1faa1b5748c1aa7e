/*
 * Holds one INV_MASTER row, the item itself, and its fields match the columns SaveToFS exports.
 * The stock lists filter and group by categoryId, groupId, packing and subUnitValue, and search
 * matches name and code as case-insensitive substrings.
 */
package px.tipple.db.models;

public class InvMaster {

    private long id;
    private String code;
    private String name;
    private String invType;
    private long groupId;
    private long categoryId;
    /**
     * Bottle size in ml; StockIO_Packing lists the distinct values and reports stock per packing.
     */
    private int packing;
    private String unit;
    private String subUnit;
    /**
     * Bottles a case; every per-bottle value divides a case cost by it, and valuation skips items
     * where it is 0, leaving their closing value at 0.
     */
    private int subUnitValue;
    private double lProof;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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

    public double getlProof() {
        return lProof;
    }

    public void setlProof(double lProof) {
        this.lProof = lProof;
    }
}
