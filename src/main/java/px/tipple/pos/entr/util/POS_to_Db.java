/*
 * Applies item voucher changes for the current POS master. Each operation builds a POSEntry from
 * the shared components and observer to do the record work, refreshes the master UI and then
 * adjusts stock through POS_Stock. Every public method is synchronized on the instance, so calls
 * run one at a time. The no-argument constructor leaves component and observer null.
 */
package px.tipple.pos.entr.util;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.vchitem.InvVoucher_Save;

public class POS_to_Db {

    public POS_to_Db() {

    }
  
    public POS_to_Db(POS_Components component, POS_Observer observer) {

        this.component = component;
        this.observer = observer;
        master = component.getMaster();

    }

    public synchronized void insert(InvVoucher vch) {
        long start = System.currentTimeMillis();
        POSEntry entry = new POSEntry(component, observer).setVoucher(vch);
        entry.addItem();
        component.reloadMasterUI();
        new POS_Stock(vch).onAdd();
        long end = System.currentTimeMillis();
        System.out.println("Time taken: " + (end - start));

    }

    /**
     * Items are added one by one with their stock, then the master is updated once by a POSEntry
     * with no voucher; an empty list still updates the master.
     */
    public synchronized void insertAll(ArrayList<InvVoucher> vchList) {
        
        long start = System.currentTimeMillis();

        for (InvVoucher item : vchList) {

            POSEntry entry = new POSEntry(component, observer).setVoucher(item);
            entry.addItems();

            new POS_Stock(item).onAdd();

        }

        POSEntry entry = new POSEntry(component, observer);
        entry.updateMaster();
        long end = System.currentTimeMillis();
        System.out.println("Time taken: " + (end - start));

    }

    /**
     * The old voucher goes to POS_Stock alongside the new one so stock can be adjusted against the
     * previous values.
     */
    public synchronized void update(InvVoucher vch, InvVoucher oldVoucher) {
        long start = System.currentTimeMillis();
        POSEntry entry = new POSEntry(component, observer).setVoucher(vch);
        entry.updateItem();
        component.reloadMasterUI();
        new POS_Stock(vch).onUpdate(oldVoucher);
        long end = System.currentTimeMillis();
        System.out.println("Time taken: " + (end - start));

    }

    public synchronized void delete(InvVoucher vch) {
        long start = System.currentTimeMillis();
        // The line is flagged inactive before POSEntry processes the deletion.
        vch.setIsActive("NO");
        POSEntry entry = new POSEntry(component, observer)
                .setVoucher(vch);
        entry.deleteItem();
        component.reloadMasterUI();
        new POS_Stock(vch).onDelete();
        long end = System.currentTimeMillis();
        System.out.println("Time taken: " + (end - start));
    }

    /**
     * The item list is read before the database delete so stock can still be reversed for each
     * line from memory.
     */
    public synchronized void deleteItems() {

        ArrayList<InvVoucher> vchList = component.getPosItems().getItemList();
        new InvVoucher_Save().deleteAll(component.getMaster().getId());

        for (InvVoucher v : vchList) {
            new POS_Stock(v).onDelete();
        }

    }

    public synchronized void saveRebate() {
        POSEntry entry = new POSEntry(component, observer);
        entry.updateRebate();
    }

    volatile boolean canEdit = false;
    InvVoucherMaster master;
    POS_Components component;
    POS_Observer observer;

}
