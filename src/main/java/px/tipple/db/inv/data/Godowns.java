package px.tipple.db.inv.data;

import java.util.ArrayList;

import px.tipple.db.inv.godown.Godown_Loader;
import px.tipple.db.models.InvGodown;

public class Godowns {

    // The stock locations (godowns) the shop keeps.
    public static ArrayList<InvGodown> getLocations() {
        return new Godown_Loader().getGodowns();
    }
}
