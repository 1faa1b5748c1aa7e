/*
 * Lists each godown's ID and CODE as InvGodown beans, ordered by ID.
 */
package px.tipple.db.inv.godown;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.InvGodown;

public class Godown_Loader {

    public ArrayList<InvGodown> getGodowns() {
        return new DbLoader().setQuery("SELECT ID, CODE FROM INV_GODOWN ORDER BY ID")
                .getList(InvGodown.class);
    }
}
