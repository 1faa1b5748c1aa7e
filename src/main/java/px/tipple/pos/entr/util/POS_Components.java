/*
 * Holds the state of one POS entry screen: the master header, the in-memory item list in
 * POS_Items, the POS_UI table helper, and mode flags. Adding, updating or deleting an item changes
 * the list, redraws the table, recomputes the master totals, notifies the observer and, only while
 * autoSave is on, writes the change through POS_to_Db. setMaster must be called before setLedger,
 * calculateMaster or any item operation, because each reads master. With autoSave off, items stay
 * in memory until addAll writes them in one batch; addAll then switches on both autoSave and edit
 * mode.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.conf.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;
import px.tipple.db.pos.pos.VchNoUtils;
import px.tipple.db.pos.vchmaster.Vch_Master__Updater;

public class POS_Components {

    /**
     * master starts null and the ledger starts as an empty Ledgers until the setters run.
     */
    public POS_Components(JInternalFrame frame, POS_Observer observer) {
        this.frame = frame;
        this.observer = observer;
        posUI = new POS_UI(frame);
        posItems = new POS_Items();
    }

    public void setMaster(InvVoucherMaster master) {
        this.master = master;
    }

    public InvVoucherMaster getMaster() {
        return master;
    }

    public void setInvVchType(InvVoucherType vType) {
        this.vType = vType;
    }

    public InvVoucherType getInvVchType() {
        return this.vType;
    }

    public POS_UI getPosUI() {
        return posUI;
    }

    public POS_Items getPosItems() {
        return posItems;
    }

    public void setLedgerVchType(int type) {
        LEDGER_VCH_TYPE = type;
    }

    public int getLedgerVchType() {
        return LEDGER_VCH_TYPE;
    }

    public boolean TCSAllowed() {
        return calculateTCS;
    }

    public void TCSAllowed(boolean allowed) {
        calculateTCS = allowed;
    }

    public void setDiscountByParty(boolean yes) {
        discountByParty = yes;
    }

    public boolean getDiscountByParty() {
        return discountByParty;
    }

    public boolean isPickLastPrice() {
        return pickLastPrice;
    }

    public void setPickLastPrice(boolean pickLastPrice) {
        this.pickLastPrice = pickLastPrice;
    }

    public void setIOType(String io) {
        IO_TYPE = io;
    }

    public String getIOType() {
        return IO_TYPE;
    }

    public void setGodown(long i) {
        godown = i;
    }

    public long getGodown() {
        return godown;
    }

    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;

    }

    public boolean isEditMode() {
        return editMode;
    }

    public Ledgers getLedger() {
        return ledger;
    }

    /**
     * Copies the ledger's id, name, address and phone onto master, so master must already be set.
     */
    public void setLedger(Ledgers ledger) {
        this.ledger = ledger;
        master.setLedgerId(ledger.getId());
        master.setLedgerName(ledger.getLedgerName());
        master.setAddress(ledger.getAddress());
        master.setPhoneNo(ledger.getPhoneNo());
    }

    public void setupUI(JTable table) {
        item_table = table;
        posUI.setupTable(item_table);
    }

    public void setupCBoxLedger(JComboBox cBoxLedger, long ledgerGroup) {
        this.cBoxLedger = cBoxLedger;
        posUI.setupCBoxLedger(cBoxLedger, ledgerGroup);
    }

    public void setupCBoxGodowns(JComboBox cBoxGodown) {
        this.cBoxGodown1 = cBoxGodown;
        posUI.setupGodown(cBoxGodown);
    }

    public void addItem(InvVoucher vch) {
        // The list is updated before calculateMaster so the totals include the new line; the
        // database insert comes last and only in autoSave mode.
        posItems.addItem(vch);
        posUI.AddToTable(vch);
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);
        observer.onItemIO();
        if (autoSave) {
            POS_to_Db ptDb = new POS_to_Db(this, observer);
            ptDb.insert(vch);
        }
    }

    public void updateItem(InvVoucher vch, int index) {
        InvVoucher oldVch = posItems.getVoucher(index);
        // The new line takes the id of the one it replaces, so the database update targets the
        // same row; the old line is passed along too.
        vch.setId(oldVch.getId());
        posItems.updateItem(vch, index);
        posUI.updateTable(posItems);
        calculateMaster();
        observer.updateUI(posUI);
        observer.onItemIO();
        if (autoSave) {
            POS_to_Db ptDb = new POS_to_Db(this, observer);
            ptDb.update(vch, oldVch);
        }
    }

    public void deleteItem(int index) {
        // The old line is read before removal, because after removal the index refers to a
        // different line or none.
        InvVoucher oldVch = posItems.getVoucher(index);
        posItems.removeItem(index);
        posUI.updateTable(posItems);
        calculateMaster();
        observer.updateUI(posUI);
        observer.onItemIO();
        if (autoSave) {
            POS_to_Db ptDb = new POS_to_Db(this, observer);
            ptDb.delete(oldVch);
        }
    }

    public void addAll() {  // saves all collected items at once
        if (editMode || autoSave) {   // do nothing if it is already in edit or auto save mode
            return;
        } else {
            if (posItems.getItemList().isEmpty()) {  // no items 
                return;
            }

            // Totals are recomputed first so the saved header matches the batch of items.
            calculateMaster();
            POS_to_Db ptDb = new POS_to_Db(this, observer);
            ptDb.insertAll(posItems.getItemList());
            observer.updateUI(posUI);

            autoSave = true;    // changes to auto save mode
            editMode = true;    // changes from save mode to edit mode, 
        }
    }

    public void calculateMaster() {
        // Plain totals are copied from the item list; discount, TCS, round-off and grand total are
        // then derived with BigDecimal from the double values.
        master.setItemQnty(posItems.getIOQnty());
        master.setBlTotal(posItems.getQntyBL());
        master.setLplTotal(posItems.getQntyLPL());
        master.setMRPTotal(posItems.getMRPTotal());
        master.setItemTotal(posItems.getItemTotal());
        master.setProductTotal(posItems.getItemTotalExclTax());
        master.setTotalAmountBilled(posItems.getBilledAmount());
        master.setTotalAmountShipped(posItems.getShippedAmount());
        master.setTotalAmountUnbilled(posItems.getUnbilledAmount());
        master.setItemDiscount(posItems.getTreadDiscount());
        master.setTaxAmount(posItems.getTaxAmount());
        master.setVat(posItems.getVatAmount());
        master.setAdvLevy(posItems.getAdvAmount());
        master.setFees(posItems.getFeesAmount());
        master.setWeight(posItems.getTotalQnty());

        BigDecimal totalItemTax = new BigDecimal(posItems.getTotalTaxAmount());

        BigDecimal discP = new BigDecimal(master.getDiscountPercentage());
        BigDecimal billedAmount = new BigDecimal(master.getTotalAmountBilled());
        // For example, a 5 percent discount on a billed 1234.50 gives 0.050000 × 1234.50 = 61.725,
        // which HALF_EVEN rounds to 61.72.
        BigDecimal disc = discP.divide(new BigDecimal("100"), 6, RoundingMode.HALF_EVEN).multiply(billedAmount).setScale(2, RoundingMode.HALF_EVEN);
        master.setDiscountAmount(disc.doubleValue());
        master.setAmountAfterDiscount(billedAmount.subtract(disc).doubleValue());

        // The total is the billed amount plus delivery and charged amounts, less the discount just
        // stored and the adjustment.
        BigDecimal total = billedAmount
                .add(new BigDecimal(master.getDeliveryCharge()))
                .add(new BigDecimal(master.getChargedAmount()))
                .subtract(new BigDecimal(master.getDiscountAmount()))
                .subtract(new BigDecimal(master.getAdjustment()));

        BigDecimal tcs = new BigDecimal("0");
        if (TCSAllowed()) {
            // When TCS is enabled it is a flat 1 percent of this total; it is added both to the
            // total and to the total tax.
            tcs = total.multiply(new BigDecimal("0.01"));
            total = total.add(tcs);
        }
        totalItemTax = totalItemTax.add(tcs);
        // The grand total is rounded to whole units with HALF_EVEN; for example, a total of about
        // 1172.78 gives a grand total of 1173 and a roundOff of about -0.22, so roundOff is
        // negative when rounding goes up.
        BigDecimal grandTotal = (total).setScale(0, RoundingMode.HALF_EVEN);
        BigDecimal roundOff = total.subtract(grandTotal);

        master.setTotalTax(totalItemTax.doubleValue());
        master.setTcs(tcs.doubleValue());
        master.setRoundOff(roundOff.doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
    }

    public void reloadItems() {  // reloads to the posItem list.
        System.out.println("master: " + master.getLedgerName());
        VoucherLoader loader = new VoucherLoader();
        // Replaces the item list with rows loaded by master id and IO type; master itself is not
        // reloaded.
        posItems.setItemList(loader.byMasterId(master.getId(), getIOType()).getList());
        posUI.setMaster(master);
        posUI.updateTable(posItems);
        observer.updateUI(posUI);
    }

    public void deleteInvoice() {
        // The invoice is marked inactive rather than removed; the ledger is reposted only if the
        // updater reports success.
        master.setIsActive("N");
        Vch_Master__Updater del = new Vch_Master__Updater(master);
        if (del.delete()) {
            new POS_Ledger(master).updateLedger(LEDGER_VCH_TYPE);
        }
    }

    public void updateRebate() {
        new POS_to_Db(this, observer).saveRebate();
        posUI.setMaster(master);
        observer.updateUI(posUI);
    }

    public void updateAll() {
        // The rebate ledger comes from the voucher type, so setInvVchType must have been called.
        master.setRebateLedger(vType.getRebateLedgerId());
        new Vch_Master__Updater(master).update();
        new POS_Ledger(master).updateLedger(LEDGER_VCH_TYPE);

    }

    public void setNextVchNo(JLabel lbl) {
        // The number lookup runs on a new thread, and the label text is set from that thread.
        Runnable r = () -> {
            String nextVch = new VchNoUtils().getNewVchNo(master.getVchType());
            lbl.setText(nextVch);
        };
        new Thread(r).start();
    }

    public void resetVoucher() {
        observer.resetVch();
    }

    public void reloadMasterUI() {
        posUI.setMaster(master);
        observer.updateUI(posUI);
    }

    public boolean isRestricted() {
        // Any access value other than exactly "ADMIN" counts as restricted.
        if (!Application.ACCESS.equals("ADMIN")) {
            return true;
        }
        return false;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public boolean isAutoSave() {
        return autoSave;
    }
    /**
     * Defaults: the ledger voucher type is 0, the godown is 1, and autoSave is true, so items are
     * written as they are entered unless autoSave is switched off.
     */
    int LEDGER_VCH_TYPE = 0;
    boolean calculateTCS = false;
    boolean discountByParty = false;
    boolean pickLastPrice = false;
    String IO_TYPE = "N/A";
    long godown = 1;
    boolean editMode = false;
    boolean autoSave = true;
    POS_UI posUI;
    POS_Items posItems;
    POS_Observer observer;
    JInternalFrame frame;
    JTable item_table;
    JComboBox cBoxLedger;
    JComboBox cBoxGodown1, cBoxGodown2;
    InvVoucherMaster master;
    InvVoucherType vType;
    InvVoucherTaxSummary taxSummary;
    Ledgers ledger = new Ledgers();

}
