// Stand-in for the maker's accounts library AcOpener: posts a ledger's opening balance as its OPENING row of LEDGER_ACCOUNT, dated 0.
package px.accounts.v3.db.account;

public class AcOpener {

    private final long ledgerId;

    public AcOpener(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    // the ledger's own id stands as the voucher id, so a new opening replaces the old one
    public int create(double debit, double credit) {
        return new AcUpdater()
                .setLedger(ledgerId)
                .setDate(0, true)
                .setVoucher(0, ledgerId, "OPENING", "")
                .setParticulars("OPENING BALANCE")
                .setDebit(debit)
                .setCredit(credit)
                .save();
    }
}
