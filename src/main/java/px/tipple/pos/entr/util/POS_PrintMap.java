/*
 * Flattens one stored voucher master and the ledger it points to into a single key-value map.
 * getMap loads the master by the id given to the constructor, then loads the ledger whose id that
 * master carries. It copies their fields under upper-case string keys: MASTER_ keys for the
 * voucher header and LEDGER_ keys for the party ledger. Each call reloads both records, so the map
 * reflects the stored data at call time, not at construction.
 */
package px.tipple.pos.entr.util;

import java.util.HashMap;
import java.util.Map;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;

public class POS_PrintMap {

    /**
     * Only stores the id; nothing is loaded until getMap runs.
     */
    public POS_PrintMap(long masterId) {
        this.masterId = masterId;
    }

    /**
     * Returns a raw HashMap whose values keep whatever type each getter returns, unconverted, so
     * consumers must cast; HashMap accepts null values, so an unset field appears as a present key
     * mapped to null.
     */
    public Map getMap() {

        // The ledger lookup below needs this record's ledger id, so the master must be loaded
        // first.
        master = new MasterLoader().byId(masterId).get();
        ledgers = new LedgerLoader().getLedger(master.getLedgerId());

        Map map = new HashMap();

        // ID is the only key without a MASTER_ or LEDGER_ prefix, although it also comes from the
        // master record.
        map.put("ID", master.getId());
        map.put("MASTER_FYEAR", master.getfYear());
        map.put("MASTER_VCH_TYPE", master.getVchType());
        map.put("MASTER_SL_NO", master.getSlNo());
        map.put("MASTER_PREFIX", master.getPerFix());
        map.put("MASTER_CATEGORY", master.getCategory());
        map.put("MASTER_GODOWN_ID", master.getGoDown_id());
        map.put("MASTER_VOUCHER_NO", master.getVoucherNo());
        // Left as the master's millisecond value, the same value POS_UI hands to a date picker;
        // any formatting is up to the map's consumer.
        map.put("MASTER_LONGDATE", master.getLongDate());
        map.put("MASTER_LEDGER_ID", master.getLedgerId());

        map.put("MASTER_ORDER_NO", master.getOrderNo());
        map.put("MASTER_ORDER_DATE", master.getOrderDate());

        map.put("MASTER_NAME", master.getName());
        map.put("MASTER_ADDRESS", master.getAddress());
        map.put("MASTER_PHONE_NO", master.getPhoneNo());

        map.put("MASTER_BILL_NO", master.getBillNo());
        map.put("MASTER_BILL_DATE", master.getBillDate());

        map.put("MASTER_WEIGHT", master.getWeight());
        map.put("MASTER_PKT", master.getPkt());
        map.put("MASTER_DELIVERY_MODE", master.getDeliveryMode());
        map.put("MASTER_DELIVERY_ADDRESS", master.getDeliveryAdderss());
        map.put("MASTER_OTHER_NOTE", master.getOtherNote());
        map.put("MASTER_ITEM_QNTY", master.getItemQnty());

        map.put("MASTER_BL_TOTAL", master.getBlTotal());
        map.put("MASTER_LPL_TOTAL", master.getLplTotal());
        map.put("MASTER_MRP_TOTAL", master.getMRPTotal());
        
        map.put("MASTER_PRODUCT_TOTAL", master.getProductTotal());
        map.put("MASTER_ITEM_TOTAL", master.getItemTotal());
        map.put("MASTER_ITEM_DISCOUNT", master.getItemDiscount());
        map.put("MASTER_TOTAL_AMOUNT_BILLED", master.getTotalAmountBilled());

        map.put("MASTER_ADV_LEVY", master.getAdvLevy());
        map.put("MASTER_FEES", master.getFees());
        map.put("MASTER_VAT", master.getVat());
        map.put("MASTER_TCS", master.getTcs());
        map.put("MASTER_TOTAL_TAX", master.getTotalTax());
        
        map.put("MASTER_TAX_IO", master.getTaxIo());

        map.put("MASTER_DISCOUNT_PERCENTAGE", master.getDiscountPercentage());
        map.put("MASTER_DISCOUNT_AMOUNT", master.getDiscountAmount());
        
        map.put("MASTER_DELIVERY_CHARGE", master.getDeliveryCharge());
        map.put("MASTER_OTHER_CHARGE", master.getOtherCharge());
        
        map.put("MASTER_CHARGED_AMOUNT", master.getChargedAmount());
        map.put("MASTER_TAX_AMOUNT", master.getTaxAmount());
        
        map.put("MASTER_ADJUSTMENT", master.getAdjustment());
        
        map.put("MASTER_ROUND_OFF", master.getRoundOff());
        map.put("MASTER_GRAND_TOTAL", master.getGrandTotal());
          
        map.put("MASTER_RECEIPT_BANK", master.getRcptToBank());
        map.put("MASTER_RECEIPT_CASH", master.getRcptToCash());
        map.put("MASTER_RECEIPT_TOTAL", master.getRcptTotal());
        map.put("MASTER_REBATE_AMOUNT", master.getRebateAmount());
        // MASTER_LEDGER_NAME is the name stored on the voucher, while LEDGER_LEDGER_NAME below is
        // read from the loaded ledger; both are kept and are not checked against each other.
        map.put("MASTER_LEDGER_NAME", master.getLedgerName());

        map.put("LEDGER_LEDGER_NAME", ledgers.getLedgerName());
        map.put("LEDGER_LEDGER_ALIAS", ledgers.getLedgerAlias());
        
        map.put("LEDGER_ADDRESS", ledgers.getAddress());
        map.put("LEDGER_STATE", ledgers.getState());
        map.put("LEDGER_CITY", ledgers.getCity());
        map.put("LEDGER_ZIP", ledgers.getZip());
        
        map.put("LEDGER_PHONE_NO", ledgers.getPhoneNo());
        map.put("LEDGER_EMAIL", ledgers.getEmail());
        
        map.put("LEDGER_GSTN", ledgers.getGstn());
        map.put("LEDGER_PAN_IT_NO", ledgers.getPanItNo());
        map.put("LEDGER_SALES_TAX_NO", ledgers.getSalesTaxNo());
        map.put("LEDGER_CST_NO", ledgers.getCstNo());
        map.put("LEDGER_LICENCE_NO", "");


        return map;
    }

    /**
     * master and ledgers are filled only by getMap, so they stay null until it runs and are
     * replaced on every call.
     */
    long masterId = 0;
    InvVoucherMaster master;
    Ledgers ledgers;

}
