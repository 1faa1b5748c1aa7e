// Stand-in for the maker's accounts library AcUpdater: writes one posting (a debit or a credit to a ledger) as a row of LEDGER_ACCOUNT.
package px.accounts.v3.db.account;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.Calendar;

public class AcUpdater {

    private long id;
    private long ledgerId;
    private long longDate;
    private int voucherTypeId;
    private long voucherId;
    private String voucherType = "";
    private String voucherNo = "";
    private String particulars = "";
    private String note = "";
    private double debit;
    private double credit;

    public AcUpdater setId(long id) {
        this.id = id;
        return this;
    }

    public AcUpdater setLedger(long ledgerId) {
        this.ledgerId = ledgerId;
        return this;
    }

    // the posting's day (the voucher's time of day is dropped)
    public AcUpdater setDate(long longDate) {
        return setDate(longDate, false);
    }

    public AcUpdater setDate(long longDate, boolean keepTime) {
        if (keepTime) {
            this.longDate = longDate;
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(longDate);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            this.longDate = c.getTimeInMillis();
        }
        return this;
    }

    public AcUpdater setVoucher(int voucherTypeId, long voucherId, String voucherType, String voucherNo) {
        this.voucherTypeId = voucherTypeId;
        this.voucherId = voucherId;
        this.voucherType = voucherType;
        this.voucherNo = voucherNo;
        return this;
    }

    public AcUpdater setParticulars(String particulars) {
        this.particulars = particulars;
        return this;
    }

    public AcUpdater setNote(String note) {
        this.note = note;
        return this;
    }

    public AcUpdater setDebit(double debit) {
        this.debit = debit;
        return this;
    }

    public AcUpdater setCredit(double credit) {
        this.credit = credit;
        return this;
    }

    // Saving again with the same id replaces the posting; a posting of 0 removes it.
    public int save() {
        if (id == 0) {
            id = new DbLoader().setQuery("SELECT ID FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ? AND VOUCHER_TYPE = ? AND PARTICULARS = ?")
                    .bindParam(1, voucherId).bindParam(2, voucherType).bindParam(3, particulars).getLongValue(1);
        }
        if (debit == 0 && credit == 0) {
            return new DbUpdater().setQuery("DELETE FROM LEDGER_ACCOUNT WHERE ID = ?").bindParam(1, id).execute();
        }
        if (id == 0) {
            id = AutoIncrement.get().getId();
        }
        return new DbUpdater().setQuery("MERGE INTO LEDGER_ACCOUNT (ID, LEDGER_ID, LONG_DATE, VOUCHER_TYPE_ID, VOUCHER_ID, "
                + "VOUCHER_TYPE, VOUCHER_NO, PARTICULARS, NOTE, DEBIT, CREDIT) KEY (ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                .bindParam(1, id).bindParam(2, ledgerId).bindParam(3, longDate).bindParam(4, voucherTypeId)
                .bindParam(5, voucherId).bindParam(6, voucherType).bindParam(7, voucherNo).bindParam(8, particulars)
                .bindParam(9, note).bindParam(10, debit).bindParam(11, credit).execute();
    }
}
