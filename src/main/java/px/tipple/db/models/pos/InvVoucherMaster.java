/*
 * Holds one voucher's header as a plain mutable record: its type and category, numbering, dates,
 * party and ledger, delivery and note texts, quantity and amount totals, taxes, discounts,
 * receipts and a set of account ids. Each field has a plain getter and setter that read or store
 * it as given, with no checks and no link between fields. Totals, receipts and discounts therefore
 * agree only if the caller sets each one. AdjustmentLoader and BrkgLoader return lists of these
 * for a voucher type and period through MasterList.byVchType.
 */
package px.tipple.db.models.pos;

/**
 * There is only the implicit no-argument constructor. A fresh instance starts with every String
 * field empty, except isActive, and every number at 0. A reader that fills only some fields leaves
 * the rest at those defaults.
 */
public class InvVoucherMaster {

    private long id;
    private long parentId;
    /**
     * String fields start as empty text rather than null, so getters return "" until a setter is
     * called. Passing null to a setter stores null, since no setter checks its argument.
     */
    private String fYear = "";
    /**
     * Holds the voucher type text, such as the "ADJUSTMENT" and "BREAKAGE" values the shown
     * loaders pass to MasterList.byVchType. category splits a type further; under ADJUSTMENT, for
     * example, it is ADJUSTMENT-IN or ADJUSTMENT-OUT.
     */
    private String vchType = "";
    private String category = "";
    /**
     * slNo, perFix and voucherNo are stored separately. Nothing here builds voucherNo from the
     * other two, so changing one leaves the others as they were.
     */
    private long slNo;
    private String perFix = "";
    private String voucherNo = "";
    /**
     * longDate and intDate are two independent date values. Setting one leaves the other
     * unchanged, so whoever fills the object must keep them in step.
     */
    private long longDate;
    private int intDate;
    private long goDown_id;
    private long ledgerId;
    /**
     * ledgerName is held beside ledgerId rather than looked up from it. ItemSummary.byItemId reads
     * LEDGER_NAME and VOUCHER_NO straight from INV_VOUCHER_MASTER to show an item row's party and
     * voucher number. Those are the same two names held here as ledgerName and voucherNo.
     */
    private String ledgerName = "";
    private String name = "";
    private String address = "";
    private String phoneNo = "";
    private String orderNo = "";
    /**
     * orderDate and billDate are free text, unlike longDate, so nothing here parses or compares
     * them as dates.
     */
    private String orderDate = "";
    private String billNo = "";
    private String billDate = "";
    /**
     * weight and pkt are kept as text, so they are neither summed nor checked as numbers.
     */
    private String weight = "";
    private String pkt = "";
    private String deliveryMode = "";
    private String deliveryAdderss = "";
    private String deliveryNote = "";
    private String otherNote = "";
    /**
     * itemQnty is an int, while the shown summaries add bottle counts in SQL as sums;
     * ItemSummary.getTotalQnty likewise narrows its sum to int.
     */
    private int itemQnty;
    /**
     * The totals below are independent doubles. Setting itemTotal, discountAmount or taxAmount
     * leaves amountAfterDiscount and grandTotal as they were, so whoever fills this object
     * computes and sets each derived amount itself.
     */
    private double blTotal;
    private double lplTotal;
    private double MRPTotal;
    private double productTotal;
    private double itemTotal;
    private double itemDiscount;
    private double totalAmountBilled;
    private double totalAmountShipped;
    private double totalAmountUnbilled;
    private double amountAfterDiscount;
    private double advLevy;
    private double fees;
    private double vat;
    private double tcs;
    private double totalTax;
    private double taxAmount;
    private String taxIo = "";
    /**
     * discountPercentage is not applied to anything here. With itemTotal 500 and
     * discountPercentage 10, the object still holds whatever discountAmount was last set, not 50,
     * until the caller stores 50 there.
     */
    private double discountPercentage;
    private double discountAmount;
    private double deliveryCharge;
    /**
     * otherCharge is text, while deliveryCharge and chargedAmount are doubles, so otherCharge
     * cannot enter a total without being parsed first.
     */
    private String otherCharge = "";
    private double chargedAmount;
    private double adjustment;
    private double roundOff;
    private double grandTotal;
    /**
     * rcptTotal is not computed from rcptToCash and rcptToBank. With 300 in cash and 200 in bank,
     * it keeps its last set value, 0 by default, until it is set to 500.
     */
    private double rcptToCash;
    private double rcptToBank;
    private double rcptTotal;
    /**
     * Ledger and account ids are longs that start at 0, and the class does not tell that default
     * apart from a real id.
     */
    private long rcptCashLedgerId;
    private long rcptBankLedgerId;
    private double rebateAmount;
    private long rebateLedger;
    private long acIdParty;
    private long acIdAccount;
    private long acIdTax;
    private long acIdRebateDr;
    private long acIdRebateCr;
    private long acIdCashRcpt;
    private long acIdBankRcpt;
    private long acIdPartyRcpt;
    /**
     * Starts as "YES", the literal the shown item queries compare IS_ACTIVE against, so a new
     * voucher counts as active until other text is set.
     */
    private String isActive = "YES";
    /**
     * Like the rest, invoiceCount, fromDate and toDate start at 0 and are only read back as set.
     */
    private int invoiceCount;
    private long fromDate;
    private long toDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Keeps the field's lower-case f. Under JavaBeans naming, getfYear and setfYear give the
     * property fYear, whereas getFYear would give FYear. Renaming them therefore changes the
     * property name that any name-based mapping sees.
     */
    public String getfYear() {
        return fYear;
    }

    public void setfYear(String fYear) {
        this.fYear = fYear;
    }

    public String getVchType() {
        return vchType;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getSlNo() {
        return slNo;
    }

    public void setSlNo(long slNo) {
        this.slNo = slNo;
    }

    public String getPerFix() {
        return perFix;
    }

    public void setPerFix(String perFix) {
        this.perFix = perFix;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public long getLongDate() {
        return longDate;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public int getIntDate() {
        return intDate;
    }

    public void setIntDate(int intDate) {
        this.intDate = intDate;
    }

    public long getGoDown_id() {
        return goDown_id;
    }

    public void setGoDown_id(long goDown_id) {
        this.goDown_id = goDown_id;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPkt() {
        return pkt;
    }

    public void setPkt(String pkt) {
        this.pkt = pkt;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryAdderss() {
        return deliveryAdderss;
    }

    public void setDeliveryAdderss(String deliveryAdderss) {
        this.deliveryAdderss = deliveryAdderss;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    public String getOtherNote() {
        return otherNote;
    }

    public void setOtherNote(String otherNote) {
        this.otherNote = otherNote;
    }

    public int getItemQnty() {
        return itemQnty;
    }

    public void setItemQnty(int itemQnty) {
        this.itemQnty = itemQnty;
    }

    public double getBlTotal() {
        return blTotal;
    }

    public void setBlTotal(double blTotal) {
        this.blTotal = blTotal;
    }

    public double getLplTotal() {
        return lplTotal;
    }

    public void setLplTotal(double lplTotal) {
        this.lplTotal = lplTotal;
    }

    public double getMRPTotal() {
        return MRPTotal;
    }

    public void setMRPTotal(double MRPTotal) {
        this.MRPTotal = MRPTotal;
    }

    public double getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(double productTotal) {
        this.productTotal = productTotal;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public double getItemDiscount() {
        return itemDiscount;
    }

    public void setItemDiscount(double itemDiscount) {
        this.itemDiscount = itemDiscount;
    }

    public double getTotalAmountBilled() {
        return totalAmountBilled;
    }

    public void setTotalAmountBilled(double totalAmountBilled) {
        this.totalAmountBilled = totalAmountBilled;
    }

    public double getTotalAmountShipped() {
        return totalAmountShipped;
    }

    public void setTotalAmountShipped(double totalAmountShipped) {
        this.totalAmountShipped = totalAmountShipped;
    }

    public double getTotalAmountUnbilled() {
        return totalAmountUnbilled;
    }

    public void setTotalAmountUnbilled(double totalAmountUnbilled) {
        this.totalAmountUnbilled = totalAmountUnbilled;
    }

    public double getAmountAfterDiscount() {
        return amountAfterDiscount;
    }

    public void setAmountAfterDiscount(double amountAfterDiscount) {
        this.amountAfterDiscount = amountAfterDiscount;
    }

    public double getAdvLevy() {
        return advLevy;
    }

    public void setAdvLevy(double advLevy) {
        this.advLevy = advLevy;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public double getTcs() {
        return tcs;
    }

    public void setTcs(double tcs) {
        this.tcs = tcs;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxIo() {
        return taxIo;
    }

    public void setTaxIo(String taxIo) {
        this.taxIo = taxIo;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public double getChargedAmount() {
        return chargedAmount;
    }

    public void setChargedAmount(double chargedAmount) {
        this.chargedAmount = chargedAmount;
    }

    public double getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }

    public double getRoundOff() {
        return roundOff;
    }

    public void setRoundOff(double roundOff) {
        this.roundOff = roundOff;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    /**
     * Stores the value as passed; nothing here checks it against the other totals or applies
     * roundOff.
     */
    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public double getRcptToCash() {
        return rcptToCash;
    }

    public void setRcptToCash(double rcptToCash) {
        this.rcptToCash = rcptToCash;
    }

    public double getRcptToBank() {
        return rcptToBank;
    }

    public void setRcptToBank(double rcptToBank) {
        this.rcptToBank = rcptToBank;
    }

    public double getRcptTotal() {
        return rcptTotal;
    }

    public void setRcptTotal(double rcptTotal) {
        this.rcptTotal = rcptTotal;
    }

    public long getRcptCashLedgerId() {
        return rcptCashLedgerId;
    }

    public void setRcptCashLedgerId(long rcptCashLedgerId) {
        this.rcptCashLedgerId = rcptCashLedgerId;
    }

    public long getRcptBankLedgerId() {
        return rcptBankLedgerId;
    }

    public void setRcptBankLedgerId(long rcptBankLedgerId) {
        this.rcptBankLedgerId = rcptBankLedgerId;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public long getRebateLedger() {
        return rebateLedger;
    }

    public void setRebateLedger(long rebateLedger) {
        this.rebateLedger = rebateLedger;
    }

    public long getAcIdParty() {
        return acIdParty;
    }

    public void setAcIdParty(long acIdParty) {
        this.acIdParty = acIdParty;
    }

    public long getAcIdAccount() {
        return acIdAccount;
    }

    public void setAcIdAccount(long acIdAccount) {
        this.acIdAccount = acIdAccount;
    }

    public long getAcIdTax() {
        return acIdTax;
    }

    public void setAcIdTax(long acIdTax) {
        this.acIdTax = acIdTax;
    }

    public long getAcIdRebateDr() {
        return acIdRebateDr;
    }

    public void setAcIdRebateDr(long acIdRebateDr) {
        this.acIdRebateDr = acIdRebateDr;
    }

    public long getAcIdRebateCr() {
        return acIdRebateCr;
    }

    public void setAcIdRebateCr(long acIdRebateCr) {
        this.acIdRebateCr = acIdRebateCr;
    }

    public long getAcIdCashRcpt() {
        return acIdCashRcpt;
    }

    public void setAcIdCashRcpt(long acIdCashRcpt) {
        this.acIdCashRcpt = acIdCashRcpt;
    }

    public long getAcIdBankRcpt() {
        return acIdBankRcpt;
    }

    public void setAcIdBankRcpt(long acIdBankRcpt) {
        this.acIdBankRcpt = acIdBankRcpt;
    }

    public long getAcIdPartyRcpt() {
        return acIdPartyRcpt;
    }

    public void setAcIdPartyRcpt(long acIdPartyRcpt) {
        this.acIdPartyRcpt = acIdPartyRcpt;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * Accepts any text, including null; only the exact text "YES" equals the literal the shown
     * queries filter on.
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    public void setInvoiceCount(int invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }
}
