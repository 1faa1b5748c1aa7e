/*
 * Builds a stock journal frame from two StockJournalEntry panels that share one journal id: the
 * outward panel ("O") on the left and the inward panel ("I") on the right. The id is either taken
 * new from AutoIncrement or passed in to reopen a journal in edit mode. RECONCILE INWARD calls
 * reconcile. It reads the outward master back from the database, gets or creates the matching
 * inward master through Transfer_Reconcile, and rebuilds that master's items. It then loads the
 * stored inward master into the right panel. Transfer_UIActions is given the outward panel's POS
 * component, so setActions has to run after initComponents.
 */
package px.tipple.pos.entr.ui;

import com.peasx.desktop.db2.query.AutoIncrement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;
import px.tipple.db.pos.loaders.voucher.VoucherLoader;
import px.tipple.pos.entr.util.AutoReconcile;
import px.tipple.pos.entr.util.Transfer_Reconcile;
import px.tipple.pos.entr.util.Transfer_UIActions;

// Stock journal: a transfer from the main godown (outward side, TRANSFER-OUT) to the counter (inward side,
// TRANSFER-IN), both masters carrying the journal id as PARENT_ID. The outward items are entered on the left;
// RECONCILE INWARD copies them to the inward side in the other godown (Transfer_Reconcile) and totals it
// (AutoReconcile). Reports open a saved journal by its id.
public class Entr_StockJournal extends JInternalFrame {

    public Entr_StockJournal() {
        // The id is taken before initComponents because both panels receive journalId when they
        // are constructed.
        this.journalId = AutoIncrement.get().getId();
        initComponents();
        setActions();
    }

    public Entr_StockJournal(long journalId) {
        this.journalId = journalId;
        // This must be set before initComponents, because each panel reads isEditMode in its
        // constructor; a new journal leaves the field's default false.
        this.isEditMode = true;
        initComponents();
        setActions();
    }

    private void setActions() {
        // This needs outward to exist already, which is why the constructors call setActions only
        // after initComponents.
        uiAction.setPosComponent(outward.posComponent);
        uiAction.fullScreen(headPanel);
        uiAction.externalWindows();
    }

    public void reconcile() {
        // The outward master is read back by its id rather than used as held in the panel, so the
        // check below sees what is actually stored.
        InvVoucherMaster out = new MasterLoader().byId(outward.posComponent.getMaster().getId()).get();
        if (out.getId() == 0) {
            return;  // no outward item saved yet
        }
        Transfer_Reconcile rec = new Transfer_Reconcile(out);
        rec.setMaster();
        InvVoucherMaster in = rec.getMaster();
        in.setParentId(journalId);
        // The inward items are read before reconcileInward rewrites them. Afterwards every one of
        // them gets its stock reconciled again by item id, whether or not the outward side still
        // holds it.
        ArrayList<InvVoucher> before = new VoucherLoader().byMasterId(in.getId(), "I").getList();
        // The inward master is inserted only when no stored row has its id yet, so pressing
        // RECONCILE again does not add a second master.
        if (new MasterLoader().byId(in.getId()).get().getId() == 0) {
            rec.addMaster();
        }
        rec.reconcileInward(new VoucherLoader().byMasterId(out.getId(), "O").getList());
        // This runs after the inward items have been written, so the totals cover the new item
        // list.
        new AutoReconcile(in.getId()).run();
        for (InvVoucher vch : before) {  // items the outward side no longer holds
            new Stock_Reconciler().reconcile(vch.getItemId());
        }

        // The stored inward master replaces the panel's master, and the panel is switched to edit
        // mode on it before its items are reloaded.
        InvVoucherMaster saved = new MasterLoader().byId(in.getId()).get();
        inward.VchMaster = saved;
        inward.posComponent.setMaster(saved);
        inward.posComponent.setEditMode(true);
        inward.posComponent.reloadItems();
    }

    private void initComponents() {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
        setTitle("Stock Journal");

        // Both panels get the same journalId and isEditMode; only the "O" or "I" side differs.
        outward = new StockJournalEntry(this, "O", journalId, isEditMode);
        inward = new StockJournalEntry(this, "I", journalId, isEditMode);
        btnReconcile = new JButton("RECONCILE INWARD");
        btnReconcile.addActionListener(e -> reconcile());

        JLabel title = new JLabel("STOCK JOURNAL | MAIN LOCATION TO COUNTER");
        title.setFont(new Font("Tahoma", 0, 24));
        title.setForeground(new Color(0, 102, 102));
        headPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        headPanel.add(title);
        headPanel.add(btnReconcile);

        JPanel sides = new JPanel(new GridLayout(1, 2, 10, 0));
        sides.add(outward);
        sides.add(inward);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headPanel, BorderLayout.NORTH);
        getContentPane().add(sides, BorderLayout.CENTER);
        setPreferredSize(new Dimension(1300, 650));
        pack();
    }

    private JPanel headPanel;
    private JButton btnReconcile;
    StockJournalEntry outward;
    StockJournalEntry inward;

    long journalId;
    boolean isEditMode = false;
    /**
     * A field initializer runs before the constructor body, so uiAction already exists when
     * setActions uses it.
     */
    Transfer_UIActions uiAction = new Transfer_UIActions(this);

}
