package px.tipple.pos.entr.parts;

import px.tipple.pos.entr.util.POS_Components;

// Item layer of the stock journal (StockJournalEntry): items move between godowns at cost, as on a stock entry.
public class POS_Item_Entry3 extends POSLayer_ItemEntry1 {

    public POS_Item_Entry3(POS_Components posComponent) {
        super(posComponent);
    }

}
