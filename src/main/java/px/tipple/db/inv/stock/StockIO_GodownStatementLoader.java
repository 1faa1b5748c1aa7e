package px.tipple.db.inv.stock;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

// The statement with godown stock: every item's opening stock in one godown and the movements per voucher type.
public class StockIO_GodownStatementLoader {

    // Every item (the same items in the same order for each godown) with its opening stock in the godown.
    public ArrayList<InvStock> getOpeningList(long godownId) {
        return StockSql.query("SELECT M.ID AS INV_ID, C.CATEGORY_NAME, M.NAME AS ITEM_NAME, M.PACKING, M.SUB_UNIT_VALUE,"
                + " (SELECT MAX(MRP) FROM INV_PRICE WHERE INV_ID = M.ID) AS MRP,"
                + " COALESCE((SELECT SUM(OPENING_STOCK) FROM INV_STOCK WHERE INV_ID = M.ID AND GODOWN_ID = ?), 0)"
                + " AS OPENING_STOCK FROM INV_MASTER M LEFT JOIN INV_CATEGORY C ON C.ID = M.CATEGORY_ID"
                + " ORDER BY C.CATEGORY_NAME, M.NAME, M.ID", godownId)
                .getList(InvStock.class);
    }

    // Each item's movements in the period per voucher type.
    public ArrayList<InvVoucher> statementSummary(long from, long to) {
        return StockSql.query("SELECT V.ITEM_ID, V.VCH_TYPE, " + StockSql.IO_SUMS + " FROM INV_VOUCHER V WHERE"
                + StockSql.MOVES + " AND V.LONG_DATE BETWEEN ? AND ? GROUP BY V.ITEM_ID, V.VCH_TYPE", from, to)
                .getList(InvVoucher.class);
    }
}
