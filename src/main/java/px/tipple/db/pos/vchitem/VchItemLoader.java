/*
 * Returns the lines VoucherLoader loads for a master id, wrapped in a JSONArray.
 */
package px.tipple.db.pos.vchitem;

import org.json.JSONArray;

import px.tipple.db.pos.loaders.voucher.VoucherLoader;

public class VchItemLoader {

    public JSONArray getJByMasterId(long masterId) {
        return new JSONArray(new VoucherLoader().byMasterId(masterId).getList());
    }
}
