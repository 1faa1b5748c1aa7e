/*
 * Posts the double-entry account rows for one inventory voucher. Each handler builds AcUpdater
 * entries from the voucher master held since construction and saves them one after another,
 * debiting one side and crediting the other with matching totals. A voucher reaches its handler
 * either by its type text or by one of the VCH_TYPE__ codes, which getLedgerType derives from that
 * text. Each row takes its id from its own id field on the master. Separately, setLedgerDetail
 * loads the party ledger so that the three setters can copy its name, address and phone into text
 * fields.
 */
package px.tipple.pos.entr.util;

import java.math.BigDecimal;

import javax.swing.JTextField;

import px.accounts.v3.db.account.AcUpdater;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.pos.InvVoucherMaster;

public class POS_Ledger {

    /**
     * Codes accepted by updateLedger(int). getLedgerType produces 1 to 4, or 0, from type text, so
     * LOST (5) is reached only when a caller passes it directly.
     */
    public static final int VCH_TYPE__SALE = 1;
    public static final int VCH_TYPE__PURCHASE = 2;
    public static final int VCH_TYPE__SALE_RETURN = 3;
    public static final int VCH_TYPE__PURCHASE_RETURN = 4;
    public static final int VCH_TYPE__LOST = 5;
    public static final int VCH_TYPE__NOT_APPLICABLE = 0;

    /**
     * Of these ids only TCS_LEDGER's value appears in this class, written as the literal 12L in
     * the purchase and purchase-return entries.
     */
    public static final long VAT_LEDGER = 9;
    public static final long ADV_LAVY_LEDGER = 10;
    public static final long FEES_LEDGER = 11;
    public static final long TCS_LEDGER = 12;
    POS_Components pos;

    InvVoucherMaster vchMaster;
    InvVoucherTaxSummary taxSummary;
    /**
     * Party ledger loaded by setLedgerDetail. It is null until then, so setLedgerName,
     * setLedgerAddress and setLedgerPhone depend on that call coming first.
     */
    Ledgers ledgerMaster;

    public POS_Ledger(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
    }

    /**
     * Dispatches on the master's type text. The checks are separate ifs, but the four strings are
     * distinct, so at most one handler runs. Any other text, including breakage, posts nothing
     * here, and a null type throws NullPointerException on equals.
     */
    public void updateLedger() {
        if (vchMaster.getVchType().equals("SALE")) {
            Update_OnSale();
        }
        if (vchMaster.getVchType().equals("PURCHASE")) {
            Update_OnPurchase();
        }
        if (vchMaster.getVchType().equals("SALE RETURN")) {
            Update_OnSaleReturn();
        }
        if (vchMaster.getVchType().equals("PURCHASE RETURN")) {
            Update_OnPurchaseReturn();
        }
    }

    /**
     * Dispatches on a numeric code, usually one from getLedgerType. Code 0 only logs, and any code
     * outside 0 to 5 matches no case and posts nothing.
     */
    public void updateLedger(int vchtype) {
        switch (vchtype) {
            case VCH_TYPE__NOT_APPLICABLE:
                System.out.println("Ledger update not required");
                break;
            case VCH_TYPE__SALE:
                Update_OnSale();
                break;
            case VCH_TYPE__PURCHASE:
                Update_OnPurchase();
                break;

            case VCH_TYPE__SALE_RETURN:
                Update_OnSaleReturn();
                break;

            case VCH_TYPE__PURCHASE_RETURN:
                Update_OnPurchaseReturn();
                break;

            case VCH_TYPE__LOST:
                Update_OnBreakage();
                break;
        }

    }

    /**
     * Posts five rows: party debit and ledger 2 credit for the grand total, cash and bank debits
     * for the amounts received, and a party credit for the receipt total. Example: grand total
     * 1000, cash 600, bank 400 and receipt total 1000 give debits of 1000 + 600 + 400 and credits
     * of 1000 + 1000, both 2000. The sides match only when the receipt total equals cash plus
     * bank.
     */
    private void Update_OnSale() {
        AcUpdater party = new AcUpdater()
                .setId(vchMaster.getAcIdParty())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate(), true)
                .setVoucher(1, vchMaster.getId(), "SALE", vchMaster.getVoucherNo())
                .setParticulars("SALES")
                .setDebit(vchMaster.getGrandTotal());
        party.save();

        //Updating Sale account
        AcUpdater account = new AcUpdater()
                .setId(vchMaster.getAcIdAccount())
                .setLedger(2L)
                .setDate(vchMaster.getLongDate(), true)
                .setVoucher(1, vchMaster.getId(), "SALE", vchMaster.getVoucherNo())
                .setParticulars("SALES: " + vchMaster.getLedgerName())
                .setCredit(vchMaster.getGrandTotal());
        account.save();

        /*
        ==========================
        UPDATING PAYMENT RECEIPTS
        ==========================
         */
        //Updating Cash Receipt
        AcUpdater cashReceipt = new AcUpdater()
                .setId(vchMaster.getAcIdCashRcpt())
                .setLedger(vchMaster.getRcptCashLedgerId())
                .setDate(vchMaster.getLongDate(), true)
                .setVoucher(1, vchMaster.getId(), "SALE", vchMaster.getVoucherNo())
                .setParticulars("RECEIVED FROM " + vchMaster.getLedgerName())
                .setDebit(vchMaster.getRcptToCash());
        cashReceipt.save();

        //Updating Bank Receipt
        AcUpdater bankReceipt = new AcUpdater()
                .setId(vchMaster.getAcIdBankRcpt())
                .setLedger(vchMaster.getRcptBankLedgerId())
                .setDate(vchMaster.getLongDate(), true)
                .setVoucher(1, vchMaster.getId(), "SALE", vchMaster.getVoucherNo())
                .setParticulars("RECEIVED FROM " + vchMaster.getLedgerName())
                .setDebit(vchMaster.getRcptToBank());
        bankReceipt.save();

        //Updating Party for Rcpt on Sale
        AcUpdater partyReceipt = new AcUpdater()
                .setId(vchMaster.getAcIdPartyRcpt())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate(), true)
                .setVoucher(1, vchMaster.getId(), "SALE", vchMaster.getVoucherNo())
                .setParticulars("RECEIVED AGAINST " + vchMaster.getVoucherNo())
                .setCredit(vchMaster.getRcptTotal());
        partyReceipt.save();

    }

    private void Update_OnPurchase() {
        // The purchase account takes the grand total minus TCS, and TCS is posted on its own row,
        // so the party credit equals the two debits. Example: grand total 1050 with TCS 50 gives a
        // party credit of 1050, a purchase debit of 1000 and a TCS debit of 50. The subtraction is
        // done in BigDecimal before converting back to double.
        BigDecimal tcs = new BigDecimal(vchMaster.getTcs());
        BigDecimal gt = new BigDecimal(vchMaster.getGrandTotal());
        BigDecimal purchase = gt.subtract(tcs);

        //This part text will be added to party ledger description if any Purchase Order is available
        StringBuilder prtclrs = new StringBuilder();
        prtclrs.append("PURCHASE ");
        // The order reference is appended only when an order number is present, giving "PURCHASE :
        // P. No: <no> / Dt.<date>". Otherwise the text is just "PURCHASE ".
        if (!vchMaster.getOrderNo().isEmpty()) {
            prtclrs.append(": P. No: ").append(vchMaster.getOrderNo())
                    .append(" / Dt.").append(vchMaster.getOrderDate());
        }

        //Updating Party
        AcUpdater party = new AcUpdater()
                .setId(vchMaster.getAcIdParty())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate())
                .setVoucher(3, vchMaster.getId(), "PURCHASE", vchMaster.getVoucherNo())
                .setParticulars(prtclrs.toString())
                .setCredit(vchMaster.getGrandTotal());
        party.save();

        //Updating Purchase account
        AcUpdater account = new AcUpdater()
                .setId(vchMaster.getAcIdAccount())
                .setLedger(3L)
                .setDate(vchMaster.getLongDate())
                .setVoucher(3, vchMaster.getId(), "PURCHASE", vchMaster.getVoucherNo())
                .setParticulars("PURCHASE:" + vchMaster.getLedgerName())
                .setDebit(purchase.doubleValue());
        account.save();

        //Updating Advance Levy / TCS
        AcUpdater tax = new AcUpdater()
                .setId(vchMaster.getAcIdTax())
                .setLedger(12L)
                .setDate(vchMaster.getLongDate())
                .setVoucher(3, vchMaster.getId(), "PURCHASE", vchMaster.getVoucherNo())
                .setParticulars("PURCHASE:" + vchMaster.getLedgerName())
                .setDebit(vchMaster.getTcs());
        tax.save();
    }

    /**
     * Reverses a sale with two rows on the opposite sides from Update_OnSale: the party is
     * credited and ledger 2 is debited with the grand total. No receipt rows are posted here.
     */
    private void Update_OnSaleReturn() {
        AcUpdater party = new AcUpdater()
                .setId(vchMaster.getAcIdParty())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate())
                .setVoucher(2, vchMaster.getId(), "SALE RETURN", vchMaster.getVoucherNo())
                .setParticulars("SALE RETURN")
                .setCredit(vchMaster.getGrandTotal());
        party.save();

        //Updating Sale account
        AcUpdater account = new AcUpdater()
                .setId(vchMaster.getAcIdAccount())
                .setLedger(2L)
                .setDate(vchMaster.getLongDate())
                .setVoucher(2, vchMaster.getId(), "SALE RETURN", vchMaster.getVoucherNo())
                .setParticulars("SALE RTRN: " + vchMaster.getLedgerName())
                .setDebit(vchMaster.getGrandTotal());
        account.save();
    }

    /**
     * Mirrors Update_OnPurchase with debit and credit swapped. The party is debited with the grand
     * total, ledger 3 is credited with the grand total minus TCS, and the TCS ledger is credited
     * with TCS. The 1050 / 1000 / 50 split works out the same way.
     */
    private void Update_OnPurchaseReturn() {
        BigDecimal tcs = new BigDecimal(vchMaster.getTcs());
        BigDecimal gt = new BigDecimal(vchMaster.getGrandTotal());
        BigDecimal purchase = gt.subtract(tcs);
        //Updating Party
        AcUpdater party = new AcUpdater()
                .setId(vchMaster.getAcIdParty())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate())
                .setVoucher(5, vchMaster.getId(), "PURCHASE RETURN", vchMaster.getVoucherNo())
                .setParticulars("PURCHASE RETURN")
                .setDebit(vchMaster.getGrandTotal());
        party.save();

        //Updating Purchase account
        AcUpdater account = new AcUpdater()
                .setId(vchMaster.getAcIdAccount())
                .setLedger(3L)
                .setDate(vchMaster.getLongDate())
                .setVoucher(5, vchMaster.getId(), "PURCHASE RETURN", vchMaster.getVoucherNo())
                .setParticulars("RETURN:" + vchMaster.getLedgerName())
                .setCredit(purchase.doubleValue());
        account.save();

        //Updating Advance Levy / TCS
        AcUpdater tax = new AcUpdater()
                .setId(vchMaster.getAcIdTax())
                .setLedger(12L)
                .setDate(vchMaster.getLongDate())
                .setVoucher(5, vchMaster.getId(), "PURCHASE RETURN", vchMaster.getVoucherNo())
                .setParticulars("PURCHASE:" + vchMaster.getLedgerName())
                .setCredit(vchMaster.getTcs());
        tax.save();
    }

    /**
     * Reached only through updateLedger(int) with VCH_TYPE__LOST. It debits the party and credits
     * ledger 3 with the full grand total, and unlike a purchase it makes no TCS split.
     */
    private void Update_OnBreakage() {
        //Updating Party
        AcUpdater party = new AcUpdater()
                .setId(vchMaster.getAcIdParty())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate())
                .setVoucher(15, vchMaster.getId(), "BREAKAGE/LOST", vchMaster.getVoucherNo())
                .setParticulars("BREAKAGE/TRANSIT LOST")
                .setDebit(vchMaster.getGrandTotal());
        party.save();

        //Updating Purchase account
        AcUpdater account = new AcUpdater()
                .setId(vchMaster.getAcIdAccount())
                .setLedger(3L)
                .setDate(vchMaster.getLongDate())
                .setVoucher(15, vchMaster.getId(), "BREAKAGE/LOST", vchMaster.getVoucherNo())
                .setParticulars("BREAKAGE/TRANSIT LOST: " + vchMaster.getLedgerName())
                .setCredit(vchMaster.getGrandTotal());
        account.save();
    }

    /**
     * Neither updateLedger calls this, so callers must post the rebate themselves. It debits the
     * party ledger and credits the master's rebate ledger with the same rebate amount. It uses the
     * two rebate id fields rather than the purchase ones.
     */
    public void Update_PurchaseRebate() {
        //Updating Party
        AcUpdater party = new AcUpdater()
                .setId(vchMaster.getAcIdRebateDr())
                .setLedger(vchMaster.getLedgerId())
                .setDate(vchMaster.getLongDate())
                .setVoucher(99, vchMaster.getId(), "REBATE", vchMaster.getVoucherNo())
                .setParticulars("REBATE AGAINST INVOICE : " + vchMaster.getBillNo())
                .setNote("PERMIT NO. " + vchMaster.getOrderNo() + " DT. " + vchMaster.getOrderDate())
                .setDebit(vchMaster.getRebateAmount());
        party.save();
        AcUpdater rbtLezer = new AcUpdater()
                .setId(vchMaster.getAcIdRebateCr())
                .setLedger(vchMaster.getRebateLedger())
                .setDate(vchMaster.getLongDate())
                .setVoucher(99, vchMaster.getId(), "REBATE", vchMaster.getVoucherNo())
                .setParticulars("REBATE AGAINST PURCHASE INVOICE : " + vchMaster.getVoucherNo())
                .setNote(vchMaster.getLedgerName() + " SUPPL. INV: " + vchMaster.getBillNo())
                .setCredit(vchMaster.getRebateAmount());
        rbtLezer.save();
    }

    /**
     * Reads the ledger id from the master at call time. It returns this so the load can be chained
     * before the setters.
     */
    public POS_Ledger setLedgerDetail() {
        ledgerMaster = new LedgerLoader().getLedger(vchMaster.getLedgerId());
        return this;
    }

    /**
     * Maps type text to the VCH_TYPE__ codes. Unknown text yields 0, which updateLedger(int)
     * treats as not applicable, and no text maps to 5. A null argument throws
     * NullPointerException, as a switch on a String does.
     */
    public static int getLedgerType(String vchType) {

        int t = 0;
        switch (vchType) {
            case "SALE":
                t = 1;
                break;
            case "PURCHASE":
                t = 2;
                break;
            case "SALE RETURN":
                t = 3;
                break;
            case "PURCHASE RETURN":
                t = 4;
                break;
        }
        return t;

    }

    /**
     * Requires setLedgerDetail first. Each of these setters copies one field of the loaded ledger
     * into the given text field.
     */
    public void setLedgerName(JTextField tf) {
        tf.setText(ledgerMaster.getLedgerName());
    }

    public void setLedgerAddress(JTextField tf) {
        tf.setText(ledgerMaster.getAddress());
    }

    public void setLedgerPhone(JTextField tf) {
        tf.setText(ledgerMaster.getPhoneNo());
    }

}
