package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

// A party's active voucher lines of a period. PRODUCT_VALUE is the line's amount without tax; VCH_NO the
// voucher's number (the first line of a voucher is saved before the voucher is numbered).
public class VchItem_ByParty {

    private static final String FROM = " FROM INV_VOUCHER V JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
            + " LEFT JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
            + " WHERE V.IS_ACTIVE = 'YES' AND M.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND M.LEDGER_ID = ?"
            + " AND V.LONG_DATE BETWEEN ? AND ?";

    private static final String LINES = "SELECT V.ID, V.MASTER_ID, V.LONG_DATE, M.VOUCHER_NO AS VCH_NO, V.IO_TYPE,"
            + " V.ITEM_ID, V.ITEM_NAME, V.PACKING, M.LEDGER_NAME, I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE,"
            + " V.PRICE_PER_UNIT, V.IO_QNTY_SUB_UNIT, V.ITEM_TOTAL_EXCL_TAX AS PRODUCT_VALUE, V.ADV_LAVY_AMOUNT,"
            + " V.FEES, V.VAT_AMOUNT, V.TOTAL_AMOUNT" + FROM;

    // the lines of one IO type, by item then date
    public ArrayList<InvVoucher> byLedger(String vchType, String ioType, long ledgerId, long from, long to) {
        return new DbLoader()
                .setQuery(LINES + " AND V.IO_TYPE = ? ORDER BY V.ITEM_NAME, V.ITEM_ID, V.LONG_DATE, V.ID")
                .bindParam(1, vchType)
                .bindParam(2, ledgerId)
                .bindParam(3, from)
                .bindParam(4, to)
                .bindParam(5, ioType)
                .getList(InvVoucher.class);
    }

    // the lines of one item, by date
    public ArrayList<InvVoucher> byItemAndLedger(String vchType, long itemId, long ledgerId, long from, long to) {
        return new DbLoader()
                .setQuery(LINES + " AND V.ITEM_ID = ? ORDER BY V.LONG_DATE, V.ID")
                .bindParam(1, vchType)
                .bindParam(2, ledgerId)
                .bindParam(3, from)
                .bindParam(4, to)
                .bindParam(5, itemId)
                .getList(InvVoucher.class);
    }

    // one row per item: quantity and amounts summed
    public ArrayList<InvVoucher> itemSummary(String vchType, String ioType, long ledgerId, long from, long to) {
        return new DbLoader()
                .setQuery("SELECT V.ITEM_ID, MAX(V.ITEM_NAME) AS ITEM_NAME, MAX(V.PACKING) AS PACKING,"
                        + " SUM(V.IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT, SUM(V.ITEM_TOTAL_EXCL_TAX) AS PRODUCT_VALUE,"
                        + " SUM(V.ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, SUM(V.FEES) AS FEES,"
                        + " SUM(V.VAT_AMOUNT) AS VAT_AMOUNT, SUM(V.TOTAL_AMOUNT) AS TOTAL_AMOUNT"
                        + FROM + " AND V.IO_TYPE = ? GROUP BY V.ITEM_ID ORDER BY 2, 1")
                .bindParam(1, vchType)
                .bindParam(2, ledgerId)
                .bindParam(3, from)
                .bindParam(4, to)
                .bindParam(5, ioType)
                .getList(InvVoucher.class);
    }
}
