package px.tipple.db.pos.vchitem;

import com.peasx.desktop.db2.query.DbLoader;

// Columns of an item's last active sale row. The sale entry puts the result in its discount field,
// so both give the per-unit discount (DISC_AMOUNT) of that row.
public class VchItem_ColumnLoader {

    private static final String LAST_SALE = "SELECT V.DISC_AMOUNT FROM INV_VOUCHER V"
            + " JOIN INV_VOUCHER_MASTER M ON M.ID = V.MASTER_ID"
            + " WHERE V.VCH_TYPE = 'SALE' AND V.IS_ACTIVE = 'YES' AND M.IS_ACTIVE = 'YES' AND V.ITEM_ID = ?";

    public double getLastSalePrice(long itemId) {
        return new DbLoader()
                .setQuery(LAST_SALE + " ORDER BY V.LONG_DATE DESC, V.ID DESC LIMIT 1")
                .bindParam(1, itemId)
                .getDoubleValue(1);
    }

    public double getLastPartyDiscA(long itemId, long ledgerId) {
        return new DbLoader()
                .setQuery(LAST_SALE + " AND M.LEDGER_ID = ? ORDER BY V.LONG_DATE DESC, V.ID DESC LIMIT 1")
                .bindParam(1, itemId)
                .bindParam(2, ledgerId)
                .getDoubleValue(1);
    }
}
