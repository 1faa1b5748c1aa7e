/*
 * The counter-sale screen is built on Entr_Base. setMasterDefault creates a master on the picker's
 * date with new posting ids, and setupPos prepares a sale voucher. Counter_UIActions then gets the
 * search field, receipt button, the match list (inv_table) and the bill table (item_table).
 * POS_Print adds the invoice print shortcut. resetVch clears the screen for the next bill without
 * closing the window, and the edit constructor reloads a saved bill and calls blockAccess.
 */
package px.tipple.pos.entr.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import pos.hack.common.Pos_EntryUI;

import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.pos.entr.parts.POSLayer_ItemEntry_CS;
import px.tipple.pos.entr.util.Counter_UIActions;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_LedgerV2Upgrade;
import px.tipple.pos.entr.util.POS_Print;

// Counter sale: bottles sold to CASH from the counter godown. Typing a name or code and ENTER adds the item
// (one match) or lists the matches; each ENTER on a listed item adds one bottle more. F8 / RECEIPT takes the
// payment (Sale_Receipt2) and starts the next bill.
public class Entr_CSale extends Entr_Base {

    public Entr_CSale() {
        super("Counter Sale", "SALE", "COUNTER SALE", "O", "IN");
        initComponents();
        LoadDefault();
    }

    /**
     * The new-bill screen is built first, and Load_for_Edit then runs for the saved id through
     * editLater.
     */
    public Entr_CSale(long masterId) {
        this();
        editLater(masterId, this::Load_for_Edit);
    }

    private void LoadDefault() {
        // The master exists before setupPos, so the POS components are set up with a voucher
        // already in place.
        setMasterDefault();
        setupPos(POS_Ledger.VCH_TYPE__SALE, false);
        itemEntry = new POSLayer_ItemEntry_CS(posComponent);
        counterActions.setPosComponent(posComponent);
        counterActions.prepareTextField(TF_ItemSearch, BtnReceipt);
        counterActions.prepareEntryLayer(itemEntry);
        counterActions.prepareCounterSale(inv_table);
        counterActions.setAction(item_table, inv_table);
        counterActions.changeDate(inv_date);
        counterActions.setNewVchNo(L_InvoiceNo);
        posPrint = new POS_Print(this, posComponent);
        posPrint.printWithShortcut(POS_Print.POS_INVOICE);
    }

    private void Load_for_Edit() {
        loadMaster();
        // The godown is taken from the saved voucher and set before reloadItems reads the bill's
        // items.
        posComponent.setGodown(VchMaster.getGoDown_id());
        posComponent.reloadItems();
        // The sale's ledger details are loaded through POS_LedgerV2Upgrade after the items are in
        // place.
        new POS_LedgerV2Upgrade(posComponent).loadSale();
        posComponent.getPosUI().setInvoiceDate(inv_date);
        blockAccess();
    }

    private void initComponents() {
        inv_table = new JTable();
        L_RoundOff = new JLabel("0.00");
        BtnReceipt = new JButton("RECEIPT (F8)");

        JPanel headPanel = titlePanel("COUNTER SALE | INVOICE NO.");
        headPanel.add(new JLabel("Date"));
        headPanel.add(inv_date);

        // The match list is read-only; the counter actions fill it with item, size and MRP and
        // react to ENTER on a row.
        inv_table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"ITEM", "SIZE", "MRP"}) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        inv_table.setRowHeight(26);
        inv_table.setFillsViewportHeight(true);
        TF_ItemSearch.setFont(new Font("Tahoma", 0, 16));
        JPanel searchPanel = new JPanel(new BorderLayout(5, 5));
        searchPanel.setBorder(BorderFactory.createTitledBorder("Search item (ENTER)"));
        searchPanel.add(TF_ItemSearch, BorderLayout.NORTH);
        searchPanel.add(new JScrollPane(inv_table), BorderLayout.CENTER);
        // Only the 340-pixel width matters here; the zero height leaves the height to the split
        // pane and the frame.
        searchPanel.setPreferredSize(new Dimension(340, 0));

        L_GrandTotal.setFont(new Font("Tahoma", 1, 24));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        JPanel footPanel = footPanel("CTRL+SPACE = ITEMS   ENTER = EDIT   DELETE = DELETE   CTRL+P = PRINT   F12 = SETTINGS",
                new JLabel("Round off"), L_RoundOff, new JLabel("Grand Total"), L_GrandTotal, BtnReceipt);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, searchPanel, itemPane());
        // F8 is the receipt's, not the split pane's resize nor the tables' header focus
        for (JComponent c : new JComponent[]{split, inv_table, item_table}) {
            c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F8"), "none");
        }
        layOut(headPanel, split, footPanel);
    }

    // the bill is paid: a new voucher on the same screen
    @Override
    public void resetVch() {
        // With masterId 0, a fresh master and edit mode off, the next bill starts as a new
        // voucher. posComponent is pointed at the new master before the table and totals are
        // redrawn from it.
        masterId = 0;
        VchMaster = new InvVoucherMaster();
        setMasterDefault();
        posComponent.setMaster(VchMaster);
        posComponent.setEditMode(false);
        // The bill table is emptied by giving the items an empty list and redrawing the table from
        // it.
        posComponent.getPosItems().setItemList(new ArrayList<>());
        posComponent.getPosUI().updateTable(posComponent.getPosItems());
        posComponent.reloadMasterUI();
        counterActions.setNewVchNo(L_InvoiceNo);
        TF_ItemSearch.grabFocus();
    }

    /**
     * Both steps are queued with invokeLater and run after the event that added the item has been
     * handled, which leaves focus on the search field.
     */
    @Override
    public void onItemIO() {
        SwingUtilities.invokeLater(() -> {
            counterActions.HideLayer();
            TF_ItemSearch.requestFocusInWindow();
        });
    }

    private void setMasterDefault() {
        // The master takes the picker's date in millis as it stands, and new posting ids come
        // next.
        newMaster(inv_date.getDateInMillis());
        newPostingIds(VchMaster, true);
    }

    private JButton BtnReceipt;
    private JTable inv_table;

    /**
     * Created by a field initializer, so it exists before LoadDefault hands it the POS components.
     */
    Counter_UIActions counterActions = new Counter_UIActions(this);
    Pos_EntryUI itemEntry;
    POS_Print posPrint;

}
