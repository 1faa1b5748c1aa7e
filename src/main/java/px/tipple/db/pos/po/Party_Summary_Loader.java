package px.tipple.db.pos.po;

// One row per party: its active purchase orders of a period, counted and summed.
public class Party_Summary_Loader extends px.tipple.db.pos.purchase.Party_Summary_Loader {

    public Party_Summary_Loader() {
        super("PURCHASE ORDER");
    }
}
