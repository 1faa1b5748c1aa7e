package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.StockIO;

// Active voucher lines of a type and IO type in a period, summed by category, group or item (with the item's
// current category and group). ITEM_TOTAL and TOTAL_AMOUNT (after discount) include the taxes ADV_LAVY, FEE, VAT.
public class VchItem_Summary {

    private static final String SUMS = " SUM(V.IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT, SUM(V.ITEM_TOTAL) AS ITEM_TOTAL,"
            + " SUM(V.TREAD_DISCOUNT) AS DISCOUNT_AMOUNT, SUM(V.TOTAL_AMOUNT) AS TOTAL_AMOUNT,"
            + " SUM(V.ADV_LAVY_AMOUNT) AS ADV_LAVY, SUM(V.FEES) AS FEE, SUM(V.VAT_AMOUNT) AS VAT"
            + " FROM INV_VOUCHER V JOIN INV_MASTER I ON I.ID = V.ITEM_ID"
            + " LEFT JOIN INV_CATEGORY C ON C.ID = I.CATEGORY_ID LEFT JOIN INV_CATEGORY G ON G.ID = I.GROUP_ID"
            + " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.IO_TYPE = ? AND V.LONG_DATE BETWEEN ? AND ?";

    // one row per category, packing and bottles a case
    public ArrayList<StockIO> byCategory(String vchType, String ioType, long from, long to) {
        return load("SELECT I.CATEGORY_ID, C.CATEGORY_NAME, G.CATEGORY_NAME AS GROUP_NAME, I.PACKING,"
                + " I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE," + SUMS
                + " GROUP BY I.CATEGORY_ID, C.CATEGORY_NAME, G.CATEGORY_NAME, I.PACKING, I.SUB_UNIT_VALUE"
                + " ORDER BY C.CATEGORY_NAME, I.CATEGORY_ID, I.PACKING, I.SUB_UNIT_VALUE", vchType, ioType, from, to);
    }

    // one row per group, packing and bottles a case
    public ArrayList<StockIO> byGroup(String vchType, String ioType, long from, long to) {
        return load("SELECT I.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME, I.PACKING, I.SUB_UNIT_VALUE AS ITEM_UNIT_VALUE,"
                + SUMS + " GROUP BY I.GROUP_ID, G.CATEGORY_NAME, I.PACKING, I.SUB_UNIT_VALUE"
                + " ORDER BY G.CATEGORY_NAME, I.GROUP_ID, I.PACKING, I.SUB_UNIT_VALUE", vchType, ioType, from, to);
    }

    // one row per item
    public ArrayList<StockIO> byItem(String vchType, String ioType, long from, long to) {
        return load("SELECT V.ITEM_ID, I.CODE, I.NAME AS ITEM_NAME, I.PACKING," + SUMS
                + " GROUP BY V.ITEM_ID, I.CODE, I.NAME, I.PACKING ORDER BY I.NAME, V.ITEM_ID",
                vchType, ioType, from, to);
    }

    private ArrayList<StockIO> load(String sql, String vchType, String ioType, long from, long to) {
        return new DbLoader()
                .setQuery(sql)
                .bindParam(1, vchType)
                .bindParam(2, ioType)
                .bindParam(3, from)
                .bindParam(4, to)
                .getList(StockIO.class);
    }
}
