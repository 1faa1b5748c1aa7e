package px.tipple.db.inv.stock;

import java.util.ArrayList;
import java.util.Arrays;

import px.tipple.db.models.StockIO;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;

// Active voucher rows of a period [from, to] (LONG_DATE, millis) for the stock, sale, purchase, breakage and
// excise reports. A godown of 0 means every godown.
public class Stock_IO_Loader {

    // Each item's total of one voucher type in the period.
    public ArrayList<InvVoucher> loadByVchType(long from, long to, String vchType) {
        return StockSql.query("SELECT V.ITEM_ID, MAX(V.ITEM_NAME) AS ITEM_NAME, MAX(I.PACKING) AS PACKING,"
                + " MAX(I.SUB_UNIT_VALUE) AS ITEM_UNIT_VALUE, " + StockSql.IO_SUMS + StockSql.VOUCHERS
                + " WHERE V.IS_ACTIVE = 'YES' AND V.VCH_TYPE = ? AND V.LONG_DATE BETWEEN ? AND ?"
                + " GROUP BY V.ITEM_ID ORDER BY ITEM_NAME", vchType, from, to)
                .getList(InvVoucher.class);
    }

    // The rows of one IO type (I, O or TL).
    public ArrayList<StockIO> loadBy_Date(long from, long to, String ioType) {
        return rows(from, to, " AND V.IO_TYPE = ?", 0, ioType);
    }

    // Each item's inward bottles from one party in the period.
    public ArrayList<StockIO> loadBy_Date_And_Ledger_Id_Summary(long ledgerId, long from, long to) {
        return StockSql.query("SELECT V.ITEM_ID, MAX(V.ITEM_NAME) AS ITEM_NAME, MAX(I.PACKING) AS PACKING,"
                + " MAX(I.SUB_UNIT_VALUE) AS ITEM_UNIT_VALUE, " + StockSql.IO_SUMS + StockSql.VOUCHERS
                + " WHERE V.IS_ACTIVE = 'YES' AND V.IO_TYPE = 'I' AND M.LEDGER_ID = ? AND V.LONG_DATE BETWEEN ? AND ?"
                + " GROUP BY V.ITEM_ID ORDER BY ITEM_NAME", ledgerId, from, to)
                .getList(StockIO.class);
    }

    // One item's stock movements (I, O, TL) of a batch in a godown.
    public ArrayList<InvVoucher> loadItemIOBy_Date(long from, long to, long itemId, String batchNo, long godown) {
        String sql = VoucherLoader.SELECT + " AND" + StockSql.MOVES + " AND V.ITEM_ID = ?"
                + " AND COALESCE(NULLIF(V.BATCH_NO, ''), 'N/A') = ? AND V.LONG_DATE BETWEEN ? AND ?"
                + (godown > 0 ? " AND V.GODOWN_ID = ?" : "") + " ORDER BY V.LONG_DATE, V.ID";
        return StockSql.query(sql, withGodown(godown, itemId, StockSql.batch(batchNo), from, to))
                .getList(InvVoucher.class);
    }

    // The rows of a voucher type for the items of a category, packing (ml) and bottles a case.
    public ArrayList<StockIO> loadItem_IO_By_Category(long from, long to, long categoryId, int packing, int unitValue,
            long godown, String vchType) {
        return rows(from, to, " AND V.VCH_TYPE = ? AND I.CATEGORY_ID = ? AND I.PACKING = ? AND I.SUB_UNIT_VALUE = ?",
                godown, vchType, categoryId, packing, unitValue);
    }

    // The rows of a voucher type for the items of a group, packing (ml) and bottles a case.
    public ArrayList<StockIO> loadItem_IO_By_Group(long from, long to, long groupId, int packing, int unitValue,
            long godown, String vchType) {
        return rows(from, to, " AND V.VCH_TYPE = ? AND I.GROUP_ID = ? AND I.PACKING = ? AND I.SUB_UNIT_VALUE = ?",
                godown, vchType, groupId, packing, unitValue);
    }

    // The rows of a voucher type for the items of a packing (ml) and bottles a case.
    public ArrayList<StockIO> loadItem_IO_By_ML(long from, long to, int packing, int unitValue, long godown,
            String vchType) {
        return rows(from, to, " AND V.VCH_TYPE = ? AND I.PACKING = ? AND I.SUB_UNIT_VALUE = ?",
                godown, vchType, packing, unitValue);
    }

    // One item's rows of a voucher type; ioType "N/A" takes every IO type.
    public ArrayList<StockIO> loadItem_IO_By_VchType(long from, long to, long itemId, String ioType, long godown,
            String vchType) {
        if (ioType == null || ioType.equals("N/A")) {
            return rows(from, to, " AND V.VCH_TYPE = ? AND V.ITEM_ID = ?", godown, vchType, itemId);
        }
        return rows(from, to, " AND V.VCH_TYPE = ? AND V.ITEM_ID = ? AND V.IO_TYPE = ?",
                godown, vchType, itemId, ioType);
    }

    private ArrayList<StockIO> rows(long from, long to, String where, long godown, Object... params) {
        ArrayList<Object> all = new ArrayList<>(Arrays.asList(from, to));
        all.addAll(Arrays.asList(params));
        String sql = StockSql.IO_ROW + " WHERE V.IS_ACTIVE = 'YES' AND V.LONG_DATE BETWEEN ? AND ?" + where
                + (godown > 0 ? " AND V.GODOWN_ID = ?" : "") + " ORDER BY V.LONG_DATE, V.ID";
        return StockSql.query(sql, withGodown(godown, all.toArray())).getList(StockIO.class);
    }

    private Object[] withGodown(long godown, Object... params) {
        ArrayList<Object> all = new ArrayList<>(Arrays.asList(params));
        if (godown > 0) {
            all.add(godown);
        }
        return all.toArray();
    }
}
