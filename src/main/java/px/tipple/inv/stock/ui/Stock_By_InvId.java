/*
 * Builds one item's stock window: a godown and batch table, the item's name and packing, and seven
 * total labels, handed to Stock__By__InvId. The constructor gives the helper the item loaded by
 * id, the table, the detail labels and the keys. Loading the table and the totals waits for the
 * frame's opened event, fired the first time the frame is shown, so the rows arrive only once the
 * frame is on the desktop.
 */
package px.tipple.inv.stock.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;

import inventory.hack.stock.Stock__By__InvId;

import java.awt.Font;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import px.tipple.db.inv.master.Loaders;

// One item's stock by godown and batch; Enter opens the movements of the selected row (Stock_IO).
public class Stock_By_InvId extends JInternalFrame {

    public Stock_By_InvId(long invId) {
        super("Stock | Item Stock", true, true, true, true);
        initComponents();
        hack = new Stock__By__InvId(this);
        // The item is set before setupUI and setItemDetail, which come after it in the
        // constructor.
        hack.setItem(new Loaders().getInventory(invId));
        hack.setupUI(table);
        hack.setItemDetail(L_ItemName, L_Packing, invId);
        hack.addKeys();
        // loading opens Stock_IO at once when the item has a single stock row: wait for the desktop
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                hack.loadStock();
                // The totals are loaded after the rows, from the same opened event.
                hack.loadSummary(l_opStock, l_opValue, l_inStock, l_outStock, l_lostStock, l_clStock, l_clValue);
            }
        });
    }

    private void initComponents() {
        table = table("GODOWN ID", "GODOWN", "BATCH NO", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING");
        L_ItemName = new JLabel();
        L_ItemName.setFont(new Font("Tahoma", Font.BOLD, 16));
        L_Packing = new JLabel();
        l_opStock = new JLabel();
        l_opValue = new JLabel();
        l_inStock = new JLabel();
        l_outStock = new JLabel();
        l_lostStock = new JLabel();
        l_clStock = new JLabel();
        l_clValue = new JLabel();

        JPanel top = bar(8, L_ItemName, L_Packing);

        String[] names = {"OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE"};
        // Paired by index with names: the seventh label sits under CLOSING VALUE, so both arrays
        // must keep the same order and length.
        JLabel[] totals = {l_opStock, l_opValue, l_inStock, l_outStock, l_lostStock, l_clStock, l_clValue};
        JPanel bottom = columns(8, names, totals);

        arrange(this, top, table, bottom, 800, 400);
    }

    private JTable table;
    private JLabel L_ItemName;
    private JLabel L_Packing;
    private JLabel l_opStock;
    private JLabel l_opValue;
    private JLabel l_inStock;
    private JLabel l_outStock;
    private JLabel l_lostStock;
    private JLabel l_clStock;
    private JLabel l_clValue;
    Stock__By__InvId hack;
}
