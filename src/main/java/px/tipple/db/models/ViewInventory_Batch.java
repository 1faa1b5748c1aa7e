/*
 * Holds one item's catalogue and pricing row under snake_case field names: identity and names,
 * unit setup, group and category names, prices, VAT, and per-unit and per-sub-unit amounts. It is
 * a plain bean with no derived values and no reference to other classes. Compared with
 * ViewInventory, it carries group and category names but not their ids, and has no stock count.
 */
package px.tipple.db.models;

public class ViewInventory_Batch {

    /**
     * id is the only key field; the strings have no initializer and start as null, and the numbers
     * start at 0.
     */
    private long id;
    private String code;
    private String name;
    /**
     * Getter names keep the underscores, as in getShort_name, so introspection exposes the
     * properties short_name, inv_type, group_name and so on, and name-based mapping must use these
     * exact spellings.
     */
    private String short_name;
    private String inv_type;
    private String group_name;
    private String category_name;
    /**
     * packing and sub_unit_value are ints stored separately; this class does not compute one from
     * the other.
     */
    private int packing;
    private String unit;
    private String sub_unit;
    private int sub_unit_value;
    /**
     * mrp, standard_cost, selling_price and cost_without_tax are doubles set independently;
     * changing vat_percentage does not update any of them.
     */
    private double mrp;
    private double standard_cost;
    private double selling_price;
    private double cost_without_tax;
    /**
     * VAT, adv_lavy, fees, bl and lpl each have an in-unit and an in-sub-unit value, and nothing
     * here divides by sub_unit_value to fill the sub-unit one, so both must be set. For example,
     * setting vat_in_unit to 24.0 with sub_unit_value 12 leaves vat_in_sub_unit at 0 until it is
     * set.
     */
    private double vat_percentage;
    private double vat_in_unit;
    private double vat_in_sub_unit;
    private double adv_lavy_in_unit;
    private double adv_lavy_in_sub_unit;
    private double fees_in_unit;
    /**
     * Its getter is getFees_in_subunit, so the property is fees_in_subunit, with no underscore
     * between sub and unit as there is in vat_in_sub_unit; name-based mapping must match that.
     */
    private double fees_in_subunit;
    private double bl_in_unit;
    private double bl_in_sub_unit;
    private double lpl_in_unit;
    private double lpl_in_sub_unit;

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

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getInv_type() {
        return inv_type;
    }

    public void setInv_type(String inv_type) {
        this.inv_type = inv_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public String getSub_unit() {
        return sub_unit;
    }

    public void setSub_unit(String sub_unit) {
        this.sub_unit = sub_unit;
    }

    public int getSub_unit_value() {
        return sub_unit_value;
    }

    public void setSub_unit_value(int sub_unit_value) {
        this.sub_unit_value = sub_unit_value;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getStandard_cost() {
        return standard_cost;
    }

    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public double getCost_without_tax() {
        return cost_without_tax;
    }

    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public double getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public double getVat_in_unit() {
        return vat_in_unit;
    }

    public void setVat_in_unit(double vat_in_unit) {
        this.vat_in_unit = vat_in_unit;
    }

    public double getVat_in_sub_unit() {
        return vat_in_sub_unit;
    }

    public void setVat_in_sub_unit(double vat_in_sub_unit) {
        this.vat_in_sub_unit = vat_in_sub_unit;
    }

    public double getAdv_lavy_in_unit() {
        return adv_lavy_in_unit;
    }

    public void setAdv_lavy_in_unit(double adv_lavy_in_unit) {
        this.adv_lavy_in_unit = adv_lavy_in_unit;
    }

    public double getAdv_lavy_in_sub_unit() {
        return adv_lavy_in_sub_unit;
    }

    public void setAdv_lavy_in_sub_unit(double adv_lavy_in_sub_unit) {
        this.adv_lavy_in_sub_unit = adv_lavy_in_sub_unit;
    }

    public double getFees_in_unit() {
        return fees_in_unit;
    }

    public void setFees_in_unit(double fees_in_unit) {
        this.fees_in_unit = fees_in_unit;
    }

    public double getFees_in_subunit() {
        return fees_in_subunit;
    }

    public void setFees_in_subunit(double fees_in_subunit) {
        this.fees_in_subunit = fees_in_subunit;
    }

    public double getBl_in_unit() {
        return bl_in_unit;
    }

    public void setBl_in_unit(double bl_in_unit) {
        this.bl_in_unit = bl_in_unit;
    }

    public double getBl_in_sub_unit() {
        return bl_in_sub_unit;
    }

    public void setBl_in_sub_unit(double bl_in_sub_unit) {
        this.bl_in_sub_unit = bl_in_sub_unit;
    }

    public double getLpl_in_unit() {
        return lpl_in_unit;
    }

    public void setLpl_in_unit(double lpl_in_unit) {
        this.lpl_in_unit = lpl_in_unit;
    }

    public double getLpl_in_sub_unit() {
        return lpl_in_sub_unit;
    }

    public void setLpl_in_sub_unit(double lpl_in_sub_unit) {
        this.lpl_in_sub_unit = lpl_in_sub_unit;
    }
}
