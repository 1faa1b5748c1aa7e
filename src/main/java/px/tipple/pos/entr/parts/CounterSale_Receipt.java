package px.tipple.pos.entr.parts;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.tipple.db.models.pos.InvVoucherMaster;

// The receipt of a counter sale: how the cash and bank amounts handed over settle the grand total.
// The bank amount is taken first (never more than the total), the cash only up to what is left;
// the cash beyond that is the change, what is still unpaid the balance.
public class CounterSale_Receipt {

    public CounterSale_Receipt(double grandTotal) {
        this.grandTotal = money(Math.max(grandTotal, 0));
        setTendered(0, 0);
    }

    public CounterSale_Receipt setTendered(double cash, double bank) {
        BigDecimal cashGiven = money(Math.max(cash, 0));
        BigDecimal bankGiven = money(Math.max(bank, 0));

        toBank = bankGiven.min(grandTotal);
        toCash = cashGiven.min(grandTotal.subtract(toBank));
        change = cashGiven.subtract(toCash);
        balance = grandTotal.subtract(toCash).subtract(toBank);
        return this;
    }

    public void applyTo(InvVoucherMaster master, long cashLedgerId, long bankLedgerId) {
        master.setRcptToCash(toCash.doubleValue());
        master.setRcptToBank(toBank.doubleValue());
        master.setRcptTotal(toCash.add(toBank).doubleValue());
        master.setRcptCashLedgerId(cashLedgerId);
        master.setRcptBankLedgerId(bankLedgerId);
    }

    public double getToCash() {
        return toCash.doubleValue();
    }

    public double getToBank() {
        return toBank.doubleValue();
    }

    public double getChange() {
        return change.doubleValue();
    }

    public double getBalance() {
        return balance.doubleValue();
    }

    private BigDecimal money(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_EVEN);
    }

    BigDecimal grandTotal;
    BigDecimal toCash = BigDecimal.ZERO;
    BigDecimal toBank = BigDecimal.ZERO;
    BigDecimal change = BigDecimal.ZERO;
    BigDecimal balance = BigDecimal.ZERO;

}
