/*
 * Turns one InvVoucher into the column maps a writer needs: a full insert row, and {set, where}
 * pairs for an update or a soft delete. Each call builds new LinkedHashMaps from the bean's
 * current values, so key order follows the put order and a change to the bean shows in the next
 * call.
 */
package px.tipple.db.pos.pos;

import java.util.LinkedHashMap;
import java.util.Map;

import px.tipple.db.models.pos.InvVoucher;

// Column maps of an INV_VOUCHER row. Deleting a row sets IS_ACTIVE to NO; the loaders read IS_ACTIVE = 'YES'.
public class Map__Voucher {

    /**
     * getDeleteByMasterId reads nothing from the bean, so it works from this constructor and its
     * fresh InvVoucher.
     */
    public Map__Voucher() {
        this(new InvVoucher());
    }

    public Map__Voucher(InvVoucher vch) {
        this.vch = vch;
    }

    /**
     * ID comes first, then every column of getColumns; the update pairs never carry ID in their
     * set map, so an id is only written here.
     */
    public Map<String, Object> getInsert() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ID", vch.getId());
        map.putAll(getColumns());
        return map;
    }

    /**
     * Element 0 holds the columns to set and element 1 the WHERE on ID; the update rewrites every
     * column, IS_ACTIVE included, from the bean.
     */
    public Map[] getVchMap() {
        return new Map[]{getColumns(), byId()};
    }

    /**
     * Sets only IS_ACTIVE, so every other column of the row keeps its stored value.
     */
    public Map[] getDeleteById() {
        return new Map[]{inactive(), byId()};
    }

    /**
     * Deactivates all item rows of one head in a single update, whatever this bean holds; for
     * example masterId 42 gives {IS_ACTIVE=NO} where {MASTER_ID=42}.
     */
    public Map[] getDeleteByMasterId(long masterId) {
        Map<String, Object> where = new LinkedHashMap<>();
        where.put("MASTER_ID", masterId);
        return new Map[]{inactive(), where};
    }

    private Map<String, Object> byId() {
        Map<String, Object> where = new LinkedHashMap<>();
        where.put("ID", vch.getId());
        return where;
    }

    private Map<String, Object> inactive() {
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("IS_ACTIVE", "NO");
        return set;
    }

    /**
     * Every persisted column except ID, in one fixed order shared by insert and update; adding a
     * key here adds it to both.
     */
    private Map<String, Object> getColumns() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("MASTER_ID", vch.getMasterId());
        map.put("LONG_DATE", vch.getLongDate());
        map.put("VCH_TYPE", vch.getVchType());
        map.put("VCH_NO", vch.getVchNo());
        map.put("GODOWN_ID", vch.getGodownId());
        map.put("IO_TYPE", vch.getIoType());
        map.put("ITEM_ID", vch.getItemId());
        map.put("STOCK_ID", vch.getStockId());
        map.put("PRICING_ID", vch.getPricingId());
        map.put("CODE", vch.getCode());
        map.put("ITEM_NAME", vch.getItemName());
        map.put("SHORT_NAME", vch.getShortName());
        map.put("INV_TYPE", vch.getInvType());
        map.put("CATEGORY_NAME", vch.getCategoryName());
        map.put("GROUP_NAME", vch.getGroupName());
        map.put("BATCH_NO", vch.getBatchNo());
        map.put("UNIT", vch.getUnit());
        map.put("PACKING", vch.getPacking());
        map.put("MRP", vch.getMrp());
        map.put("IO_QNTY_SUB_UNIT", vch.getIoQntySubUnit());
        map.put("QNTY_BILLEDD", vch.getQntyBilledd());
        map.put("QNTY_SHIPPED", vch.getQntyShipped());
        map.put("QNTY_UNBILLED", vch.getQntyUnbilled());
        map.put("QNTY_IN_BTLS", vch.getQntyInBtls());
        map.put("QNTY_BL", vch.getQntyBl());
        map.put("QNTY_LPL", vch.getQntyLpl());
        map.put("PRICE_PER_UNIT", vch.getPricePerUnit());
        map.put("PRODUCT_VALUE", vch.getProductValue());
        map.put("MRP_TOTAL", vch.getMrpTotal());
        map.put("ITEM_TOTAL", vch.getItemTotal());
        map.put("ITEM_TOTAL_EXCL_TAX", vch.getItemTotalExclTax());
        map.put("DISC_PERCENTAGE", vch.getDiscPercentage());
        map.put("DISC_AMOUNT", vch.getDiscAmount());
        map.put("TREAD_DISCOUNT", vch.getTreadDiscount());
        map.put("CASH_DISCOUNT", vch.getCashDiscount());
        map.put("AMOUNT_AFTER_DISCOUNT", vch.getAmountAfterDiscount());
        map.put("BILLED_AMOUNT", vch.getBilledAmount());
        map.put("SHIPPED_AMOUNT", vch.getShippedAmount());
        map.put("UNBILLED_AMOUNT", vch.getUnbilledAmount());
        map.put("TOTAL_AMOUNT", vch.getTotalAmount());
        map.put("VAT_PERCENTAGE", vch.getVatPercentage());
        map.put("VAT_PER_UNIT", vch.getVatPerUnit());
        map.put("VAT_AMOUNT", vch.getVatAmount());
        map.put("ADV_LAVY_PER_UNIT", vch.getAdvLavyPerUnit());
        map.put("ADV_LAVY_AMOUNT", vch.getAdvLavyAmount());
        map.put("FEES_PER_UNIT", vch.getFeesPerUnit());
        map.put("FEES", vch.getFees());
        map.put("G_FEES_PER_UNIT", vch.getgFeesPerUnit());
        map.put("G_FEES", vch.getgFees());
        map.put("TAX_AMOUNT", vch.getTaxAmount());
        map.put("IS_ACTIVE", vch.getIsActive());
        return map;
    }

    /**
     * Read on every call; the maps hold its values at call time, not a link to it.
     */
    private final InvVoucher vch;
}
