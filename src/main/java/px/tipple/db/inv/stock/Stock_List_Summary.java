package px.tipple.db.inv.stock;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;

// Stock summaries from INV_STOCK: all(..) and search(..) give one row per item (all godowns and batches),
// byItem(..) one row per godown and batch of an item; get() loads them.
public class Stock_List_Summary {

    DbLoader loader;

    // withZero false leaves out the items whose closing stock is zero.
    public Stock_List_Summary all(boolean withZero) {
        loader = StockSql.query(StockSql.ITEM_STOCK + StockSql.ITEM_GROUP_BY
                + (withZero ? "" : " HAVING SUM(S.CLOSING_STOCK) <> 0") + " ORDER BY M.NAME, M.ID");
        return this;
    }

    // Items whose name or code holds the text.
    public Stock_List_Summary search(String text) {
        String like = "%" + text.trim().toUpperCase() + "%";
        loader = StockSql.query(StockSql.ITEM_STOCK + " WHERE UPPER(M.NAME) LIKE ? OR UPPER(M.CODE) LIKE ?"
                + StockSql.ITEM_GROUP_BY + " ORDER BY M.NAME, M.ID", like, like);
        return this;
    }

    public Stock_List_Summary byItem(long invId) {
        loader = StockSql.query("SELECT S.ID, S.INV_ID, S.GODOWN_ID, D.NAME AS GODOWN_NAME, S.BATCH_NO,"
                + " M.CODE AS ITEM_CODE, M.NAME AS ITEM_NAME, M.PACKING, M.SUB_UNIT_VALUE, P.MRP,"
                + " P.COST_WITHOUT_TAX / NULLIF(M.SUB_UNIT_VALUE, 0) AS ITEM_VALUE,"
                + " S.OPENING_STOCK, S.INWARD_STOCK, S.OUTWARD_STOCK, S.LOST_STOCK, S.CLOSING_STOCK,"
                + " S.OPENING_VALUE, S.INWARD_VALUE, S.OUTWARD_VALUE, S.LOST_VALUE, S.CLOSING_VALUE"
                + StockSql.STOCKS + " LEFT JOIN INV_GODOWN D ON D.ID = S.GODOWN_ID"
                + " WHERE S.INV_ID = ? ORDER BY S.GODOWN_ID, S.BATCH_NO", invId);
        return this;
    }

    public ArrayList<InvStock> get() {
        return loader.getList(InvStock.class);
    }
}
