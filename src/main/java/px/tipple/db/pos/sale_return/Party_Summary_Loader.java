package px.tipple.db.pos.sale_return;

// One row per party of the active sale returns of a period.
public class Party_Summary_Loader extends px.tipple.db.pos.sale.Party_Summary_Loader {

    public Party_Summary_Loader() {
        super("SALE RETURN");
    }
}
