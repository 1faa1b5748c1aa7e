package px.tipple.db.pos.pos;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.pos.InvVoucherMaster;

// Voucher numbers: a serial per voucher type (and per financial year when the voucher has one),
// shown as the voucher type's prefix followed by the serial.
public class VchNoUtils {

    public void checkNumber(InvVoucherMaster master) {
        slNo = nextSlNo(master.getVchType(), master.getfYear());
        vchNo = master.getPerFix() + slNo;
    }

    public long getSlNo() {
        return slNo;
    }

    public String getVchNo() {
        return vchNo;
    }

    public String getNewVchNo(String vchType) {
        String prefix = new DbLoader()
                .setQuery("SELECT VCH_PREFIX FROM INV_VOUCHER_TYPE WHERE VOUCHER_NAME = ?")
                .bindParam(1, vchType)
                .getStringValue(1);
        return prefix + nextSlNo(vchType, "");
    }

    private long nextSlNo(String vchType, String fYear) {
        String query = "SELECT COALESCE(MAX(SL_NO), 0) + 1 FROM INV_VOUCHER_MASTER WHERE VCH_TYPE = ?";
        DbLoader loader = new DbLoader();
        if (fYear == null || fYear.isEmpty()) {
            loader.setQuery(query).bindParam(1, vchType);
        } else {
            loader.setQuery(query + " AND F_YEAR = ?").bindParam(1, vchType).bindParam(2, fYear);
        }
        return loader.getLongValue(1);
    }

    private long slNo;
    private String vchNo = "";
}
