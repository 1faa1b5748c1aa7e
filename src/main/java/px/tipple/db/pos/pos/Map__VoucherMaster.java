/*
 * Turns one InvVoucherMaster into column maps for writing a voucher head: a full insert row, a
 * full update pair and a rebate-only update pair. Update pairs are {set, where}, with the where
 * map built from the bean's id; every map is rebuilt from the bean on each call, keeping
 * LinkedHashMap put order.
 */
package px.tipple.db.pos.pos;

import java.util.LinkedHashMap;
import java.util.Map;

import px.tipple.db.models.pos.InvVoucherMaster;

// Column maps of an INV_VOUCHER_MASTER row.
public class Map__VoucherMaster {

    public Map__VoucherMaster(InvVoucherMaster master) {
        this.master = master;
    }

    /**
     * ID first, then all columns of getColumns; the row gets the bean's own id, so that id must be
     * set before this call.
     */
    public Map<String, Object> getInsert() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ID", master.getId());
        map.putAll(getColumns());
        return map;
    }

    /**
     * Rewrites every column but ID, IS_ACTIVE and the rebate fields included, from the bean's
     * current values.
     */
    public Map[] getUpdate() {
        return new Map[]{getColumns(), byId()};
    }

    /**
     * Writes only the four rebate columns, leaving totals, ledger and every other stored value as
     * it is; e.g. a head with rebate 150 gives {REBATE_AMOUNT=150, REBATE_LEDGER, AC_ID_REBATE_DR,
     * AC_ID_REBATE_CR} where {ID}.
     */
    public Map[] getRebateUpdate() {
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("REBATE_AMOUNT", master.getRebateAmount());
        set.put("REBATE_LEDGER", master.getRebateLedger());
        set.put("AC_ID_REBATE_DR", master.getAcIdRebateDr());
        set.put("AC_ID_REBATE_CR", master.getAcIdRebateCr());
        return new Map[]{set, byId()};
    }

    /**
     * Shared WHERE of both update pairs, matching rows whose ID equals the bean's id.
     */
    private Map<String, Object> byId() {
        Map<String, Object> where = new LinkedHashMap<>();
        where.put("ID", master.getId());
        return where;
    }

    /**
     * Every persisted head column except ID; the rebate fields appear here too, so a full update
     * also overwrites them with the bean's values. Keys must match the column names character for
     * character, spelling included.
     */
    private Map<String, Object> getColumns() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("PARENT_ID", master.getParentId());
        map.put("F_YEAR", master.getfYear());
        map.put("VCH_TYPE", master.getVchType());
        map.put("CATEGORY", master.getCategory());
        map.put("SL_NO", master.getSlNo());
        map.put("PER_FIX", master.getPerFix());
        map.put("VOUCHER_NO", master.getVoucherNo());
        map.put("LONG_DATE", master.getLongDate());
        map.put("INT_DATE", master.getIntDate());
        map.put("GODOWN_ID", master.getGoDown_id());
        map.put("LEDGER_ID", master.getLedgerId());
        map.put("LEDGER_NAME", master.getLedgerName());
        map.put("NAME", master.getName());
        map.put("ADDRESS", master.getAddress());
        map.put("PHONE_NO", master.getPhoneNo());
        map.put("ORDER_NO", master.getOrderNo());
        map.put("ORDER_DATE", master.getOrderDate());
        map.put("BILL_NO", master.getBillNo());
        map.put("BILL_DATE", master.getBillDate());
        map.put("WEIGHT", master.getWeight());
        map.put("PKT", master.getPkt());
        map.put("DELIVERY_MODE", master.getDeliveryMode());
        map.put("DELIVERY_ADDERSS", master.getDeliveryAdderss());
        map.put("DELIVERY_NOTE", master.getDeliveryNote());
        map.put("OTHER_NOTE", master.getOtherNote());
        map.put("ITEM_QNTY", master.getItemQnty());
        map.put("BL_TOTAL", master.getBlTotal());
        map.put("LPL_TOTAL", master.getLplTotal());
        map.put("MRP_TOTAL", master.getMRPTotal());
        map.put("PRODUCT_TOTAL", master.getProductTotal());
        map.put("ITEM_TOTAL", master.getItemTotal());
        map.put("ITEM_DISCOUNT", master.getItemDiscount());
        map.put("TOTAL_AMOUNT_BILLED", master.getTotalAmountBilled());
        map.put("TOTAL_AMOUNT_SHIPPED", master.getTotalAmountShipped());
        map.put("TOTAL_AMOUNT_UNBILLED", master.getTotalAmountUnbilled());
        map.put("AMOUNT_AFTER_DISCOUNT", master.getAmountAfterDiscount());
        map.put("ADV_LEVY", master.getAdvLevy());
        map.put("FEES", master.getFees());
        map.put("VAT", master.getVat());
        map.put("TCS", master.getTcs());
        map.put("TOTAL_TAX", master.getTotalTax());
        map.put("TAX_AMOUNT", master.getTaxAmount());
        map.put("TAX_IO", master.getTaxIo());
        map.put("DISCOUNT_PERCENTAGE", master.getDiscountPercentage());
        map.put("DISCOUNT_AMOUNT", master.getDiscountAmount());
        map.put("DELIVERY_CHARGE", master.getDeliveryCharge());
        map.put("OTHER_CHARGE", master.getOtherCharge());
        map.put("CHARGED_AMOUNT", master.getChargedAmount());
        map.put("ADJUSTMENT", master.getAdjustment());
        map.put("ROUND_OFF", master.getRoundOff());
        map.put("GRAND_TOTAL", master.getGrandTotal());
        map.put("RCPT_TO_CASH", master.getRcptToCash());
        map.put("RCPT_TO_BANK", master.getRcptToBank());
        map.put("RCPT_TOTAL", master.getRcptTotal());
        map.put("RCPT_CASH_LEDGER_ID", master.getRcptCashLedgerId());
        map.put("RCPT_BANK_LEDGER_ID", master.getRcptBankLedgerId());
        map.put("REBATE_AMOUNT", master.getRebateAmount());
        map.put("REBATE_LEDGER", master.getRebateLedger());
        map.put("AC_ID_PARTY", master.getAcIdParty());
        map.put("AC_ID_ACCOUNT", master.getAcIdAccount());
        map.put("AC_ID_TAX", master.getAcIdTax());
        map.put("AC_ID_REBATE_DR", master.getAcIdRebateDr());
        map.put("AC_ID_REBATE_CR", master.getAcIdRebateCr());
        map.put("AC_ID_CASH_RCPT", master.getAcIdCashRcpt());
        map.put("AC_ID_BANK_RCPT", master.getAcIdBankRcpt());
        map.put("AC_ID_PARTY_RCPT", master.getAcIdPartyRcpt());
        map.put("IS_ACTIVE", master.getIsActive());
        return map;
    }

    /**
     * Read on every call; changes to it show in the next map built.
     */
    private final InvVoucherMaster master;
}
