/*
 * Writes items to INV_MASTER, INV_PRICE and INV_STOCK through DbUpdater. createNew inserts a whole
 * new item in one pass, taking its ids from the beans the caller fills. The update methods each
 * change their own set of INV_MASTER columns by item id, through the shared updateItem helper.
 */
package px.tipple.db.inv.entr;

import com.peasx.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;

public class Save_Inventory {

    // A new item with its first price batch and its stock rows in the main godown and the counter.
    public void createNew(InvMaster master, InvPrice price, InvStock stock, InvStock counterStock) {
        // This runs before anything is written because insertStock copies the price's batch number
        // into both stock rows, so a blank batch becomes "N/A" everywhere.
        if (price.getBatchNo() == null || price.getBatchNo().isEmpty()) {
            price.setBatchNo("N/A");
        }
        // Links the price batch to the item, so INV_PRICE.INV_ID matches the master row inserted
        // below.
        price.setInvId(master.getId());

        Map<String, Object> m = new HashMap<>();
        m.put("ID", master.getId());
        m.put("CODE", master.getCode());
        m.put("NAME", master.getName());
        m.put("INV_TYPE", master.getInvType());
        m.put("GROUP_ID", master.getGroupId());
        m.put("CATEGORY_ID", master.getCategoryId());
        m.put("PACKING", master.getPacking());
        m.put("UNIT", master.getUnit());
        m.put("SUB_UNIT", master.getSubUnit());
        m.put("SUB_UNIT_VALUE", master.getSubUnitValue());
        m.put("L_PROOF", master.getlProof());
        new DbUpdater().insert("INV_MASTER", m);

        Map<String, Object> p = new HashMap<>();
        p.put("ID", price.getId());
        p.put("INV_ID", price.getInvId());
        p.put("BATCH_NO", price.getBatchNo());
        p.put("EXP_DATE", price.getExpDate());
        p.put("MRP", price.getMrp());
        p.put("STANDARD_COST", price.getStandardCost());
        p.put("SELLING_PRICE", price.getSellingPrice());
        p.put("PRICE_WITH_TAX", price.getPriceWithTax());
        p.put("COST_WITH_TAX", price.getCostWithTax());
        p.put("COST_WITHOUT_TAX", price.getCostWithoutTax());
        p.put("PRICE_WITHOUT_TAX", price.getPriceWithoutTax());
        p.put("VAT_PERCENTAGE", price.getVatPercentage());
        p.put("VAT_IN_UNIT", price.getVatInUnit());
        p.put("VAT_IN_SUB_UNIT", price.getVatInSubUnit());
        p.put("ADV_LAVY_IN_UNIT", price.getAdvLavyInUnit());
        p.put("ADV_LAVY_IN_SUB_UNIT", price.getAdvLavyInSubUnit());
        p.put("FEES_IN_UNIT", price.getFeesInUnit());
        p.put("FEES_IN_SUBUNIT", price.getFeesInSubunit());
        new DbUpdater().insert("INV_PRICE", p);

        // Both stock rows share the item and the batch, and differ in their godown id and
        // quantities.
        insertStock(master, price, stock);
        insertStock(master, price, counterStock);
    }

    // The item's own columns, as Inventory_Master edits them.
    public void update(InvMaster master) {
        Map<String, Object> m = new HashMap<>();
        m.put("CODE", master.getCode());
        m.put("NAME", master.getName());
        m.put("INV_TYPE", master.getInvType());
        m.put("GROUP_ID", master.getGroupId());
        m.put("CATEGORY_ID", master.getCategoryId());
        m.put("PACKING", master.getPacking());
        m.put("UNIT", master.getUnit());
        m.put("SUB_UNIT", master.getSubUnit());
        m.put("SUB_UNIT_VALUE", master.getSubUnitValue());
        // Only the columns put into the map change, on the row matched by master.getId().
        updateItem(master.getId(), m);
    }

    // Reorder level: minimum and maximum bottles, and the days the maximum lasts.
    public void updateROL(long itemId, int minQnty, int maxQnty, int days) {
        // The item's other columns keep their values.
        Map<String, Object> m = new HashMap<>();
        m.put("ROL_MIN_QNTY", minQnty);
        m.put("ROL_MAX_QNTY", maxQnty);
        m.put("ROL_DAYS", days);
        updateItem(itemId, m);
    }

    // BL and LPL come from the packing (ml per bottle) and L_PROOF (LPL per BL).
    public void updateBlNLpl(long itemId, int packing, double lProof) {
        // Only the inputs are stored. The statement loaders derive per bottle BL = PACKING / 1000
        // and LPL = BL × L_PROOF, so 750 ml at 0.428 gives 0.75 BL and 0.321 LPL.
        Map<String, Object> m = new HashMap<>();
        m.put("PACKING", packing);
        m.put("L_PROOF", lProof);
        updateItem(itemId, m);
    }

    /**
     * Shared by the update methods: sets the given columns on the INV_MASTER row with that ID.
     */
    private void updateItem(long itemId, Map<String, Object> set) {
        Map<String, Object> where = new HashMap<>();
        where.put("ID", itemId);
        new DbUpdater().update("INV_MASTER", set, where);
    }

    private void insertStock(InvMaster master, InvPrice price, InvStock stock) {
        Map<String, Object> s = new HashMap<>();
        s.put("ID", stock.getId());
        s.put("INV_ID", master.getId());
        s.put("GODOWN_ID", stock.getGodownId());
        s.put("BATCH_NO", price.getBatchNo());
        s.put("OPENING_STOCK", stock.getOpeningStock());
        s.put("INWARD_STOCK", stock.getInwardStock());
        s.put("OUTWARD_STOCK", stock.getOutwardStock());
        s.put("LOST_STOCK", stock.getLostStock());
        // Closing stock is derived here, not read from the bean: opening 24 + inward 12 − outward
        // 6 − lost 1 gives 29 bottles.
        s.put("CLOSING_STOCK", stock.getOpeningStock() + stock.getInwardStock() - stock.getOutwardStock() - stock.getLostStock());
        // Unlike the closing quantity, the values are copied from the bean as they are.
        s.put("OPENING_VALUE", stock.getOpeningValue());
        s.put("CLOSING_VALUE", stock.getClosingValue());
        new DbUpdater().insert("INV_STOCK", s);
    }
}
