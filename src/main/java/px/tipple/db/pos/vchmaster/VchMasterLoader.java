/*
 * Loads one voucher head by id through MasterLoader and wraps it in a JSONObject.
 */
package px.tipple.db.pos.vchmaster;

import org.json.JSONObject;

import px.tipple.db.pos.loaders.vchMaster.MasterLoader;

public class VchMasterLoader {

    public JSONObject getJById(long id) {
        return new JSONObject(new MasterLoader().byId(id).get());
    }
}
