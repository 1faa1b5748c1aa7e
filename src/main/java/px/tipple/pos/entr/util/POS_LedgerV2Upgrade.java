/*
 * Fills in the account-row ids on the POS master that POS_Ledger posts under, so a voucher already
 * saved reuses its existing LEDGER_ACCOUNT rows. For each id still zero, it queries for a row with
 * a given voucher type text and the master's voucher number. A positive result is reused;
 * otherwise a new id comes from AutoIncrement. loadPurchase covers the five ids used by the
 * purchase and rebate postings, and loadSale covers only the party and account ids.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.pos.InvVoucherMaster;

public class POS_LedgerV2Upgrade {

    POS_Components pos;
    InvVoucherMaster master;

    /**
     * The master is captured here, so the zero checks read this object while the setters go
     * through pos.getMaster() again.
     */
    public POS_LedgerV2Upgrade(POS_Components pos) {
        this.pos = pos;
        master = pos.getMaster();
    }

    public void loadPurchase() {
        System.out.println("ACID: " + pos.getMaster().getAcIdParty());
        // The type strings bound below differ per id: "PURCHASES" for the party, "PURCHASE" for
        // the account, and so on. They must match the type text of the stored rows for the lookup
        // to find them.
        String query = "SELECT ID FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";
        // An id that is already set is left alone; only zero counts as unassigned.
        if (master.getAcIdParty() == 0) {
            DbLoader party = new DbLoader().setQuery(query).bindParam(1, "PURCHASES").bindParam(2, master.getVoucherNo());
            long acIdParty = party.getLongValue(1);
            // A result of zero or less counts as no match, so a fresh id is drawn instead.
            if (acIdParty > 0) {
                pos.getMaster().setAcIdParty(acIdParty);
            } else {
                pos.getMaster().setAcIdParty(AutoIncrement.get().getId());
            }
        }

        if (master.getAcIdAccount() == 0) {
            DbLoader account = new DbLoader().setQuery(query).bindParam(1, "PURCHASE").bindParam(2, master.getVoucherNo());
            long acIdAccount = account.getLongValue(1);
            if (acIdAccount > 0) {
                pos.getMaster().setAcIdAccount(acIdAccount);
            } else {
                pos.getMaster().setAcIdAccount(AutoIncrement.get().getId());
            }
        }

        if (master.getAcIdTax() == 0) {
            DbLoader tax = new DbLoader().setQuery(query).bindParam(1, "TCS").bindParam(2, master.getVoucherNo());
            long acIdTax = tax.getLongValue(1);
            if (acIdTax > 0) {
                pos.getMaster().setAcIdTax(acIdTax);
            } else {
                pos.getMaster().setAcIdTax(AutoIncrement.get().getId());
            }
        }

        if (master.getAcIdRebateDr() == 0) {
            DbLoader rebateDr = new DbLoader().setQuery(query).bindParam(1, "REBATE ON PURCHASE").bindParam(2, master.getVoucherNo());
            long acIdRebateDr = rebateDr.getLongValue(1);
            if (acIdRebateDr > 0) {
                pos.getMaster().setAcIdRebateDr(acIdRebateDr);
            } else {
                pos.getMaster().setAcIdRebateDr(AutoIncrement.get().getId());
            }
        }

        if (master.getAcIdRebateCr() == 0) {
            DbLoader rebateCr = new DbLoader().setQuery(query).bindParam(1, "RBT PURCHASE").bindParam(2, master.getVoucherNo());
            long acIdRebateCr = rebateCr.getLongValue(1);
            if (acIdRebateCr > 0) {
                pos.getMaster().setAcIdRebateCr(acIdRebateCr);
            } else {
                pos.getMaster().setAcIdRebateCr(AutoIncrement.get().getId());
            }
        }

    }

    /**
     * Uses the same lookup as loadPurchase with the type strings reversed: "SALE" for the party
     * and "SALES" for the account. Receipt and tax ids are not filled here.
     */
    public void loadSale() {
        String query = "SELECT ID FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";
        System.out.println("ACID: " + pos.getMaster().getAcIdParty());
        if (master.getAcIdParty() == 0) {
            DbLoader party = new DbLoader().setQuery(query).bindParam(1, "SALE").bindParam(2, master.getVoucherNo());
            long acIdParty = party.getLongValue(1);
            if (acIdParty > 0) {
                pos.getMaster().setAcIdParty(acIdParty);
            } else {
                pos.getMaster().setAcIdParty(AutoIncrement.get().getId());
            }
        }

        if (master.getAcIdAccount() == 0) {
            DbLoader account = new DbLoader().setQuery(query).bindParam(1, "SALES").bindParam(2, master.getVoucherNo());
            long acIdAccount = account.getLongValue(1);
            if (acIdAccount > 0) {
                pos.getMaster().setAcIdAccount(acIdAccount);
            } else {
                pos.getMaster().setAcIdAccount(AutoIncrement.get().getId());
            }
        }
    }
}
