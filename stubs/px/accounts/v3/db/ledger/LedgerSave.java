// Stand-in for the maker's accounts library LedgerSave: writes a new ledger into LEDGERS or updates one (its opening balance is posted by AcOpener).
package px.accounts.v3.db.ledger;

import com.peasx.desktop.db2.query.DbUpdater;

import java.util.LinkedHashMap;
import java.util.Map;

import px.accounts.v3.models.Ledgers;

public class LedgerSave {

    private final Ledgers ledger;

    public LedgerSave(Ledgers ledger) {
        this.ledger = ledger;
    }

    public int create() {
        Map<String, Object> cols = columns();
        cols.put("ID", ledger.getId());
        return new DbUpdater().insert("LEDGERS", cols);
    }

    public int update() {
        Map<String, Object> where = new LinkedHashMap<>();
        where.put("ID", ledger.getId());
        return new DbUpdater().update("LEDGERS", columns(), where);
    }

    private Map<String, Object> columns() {
        Map<String, Object> cols = new LinkedHashMap<>();
        cols.put("LEDGER_NAME", ledger.getLedgerName());
        cols.put("LEDGER_ALIAS", ledger.getLedgerAlias());
        cols.put("PARENT_GROUP_ID", ledger.getParentGroupId());
        cols.put("CHILD_GROUP_ID", ledger.getChildGroupId());
        cols.put("NATURE", ledger.getNature());
        cols.put("INVENTORY_VALUE", ledger.getInventoryValue());
        cols.put("COST_CENTER", ledger.getCostCenter());
        cols.put("MAINTAIN_OUTSTANDING", ledger.getMaintainOutstanding());
        cols.put("SHOW_IN_SALE", ledger.getShowInSale());
        cols.put("TAX_RATE", ledger.getTaxRate());
        cols.put("INTEREST_RATE", ledger.getInterestRate());
        cols.put("ADDRESS", ledger.getAddress());
        cols.put("CITY", ledger.getCity());
        cols.put("STATE", ledger.getState());
        cols.put("STATE_CODE", ledger.getStateCode());
        cols.put("ZIP", ledger.getZip());
        cols.put("PHONE_NO", ledger.getPhoneNo());
        cols.put("EMAIL", ledger.getEmail());
        cols.put("GSTN", ledger.getGstn());
        cols.put("PAN_IT_NO", ledger.getPanItNo());
        cols.put("SALES_TAX_NO", ledger.getSalesTaxNo());
        cols.put("CST_NO", ledger.getCstNo());
        return cols;
    }
}
