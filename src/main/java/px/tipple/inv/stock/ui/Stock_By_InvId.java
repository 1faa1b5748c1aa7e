package px.tipple.inv.stock.ui;

import inventory.hack.stock.Stock__By__InvId;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.Loaders;

// One item's stock by godown and batch; Enter opens the movements of the selected row (Stock_IO).
public class Stock_By_InvId extends JInternalFrame {

    public Stock_By_InvId(long invId) {
        super("Stock | Item Stock", true, true, true, true);
        initComponents();
        hack = new Stock__By__InvId(this);
        hack.setItem(new Loaders().getInventory(invId));
        hack.setupUI(table);
        hack.setItemDetail(L_ItemName, L_Packing, invId);
        hack.addKeys();
        // loading opens Stock_IO at once when the item has a single stock row: wait for the desktop
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                hack.loadStock();
                hack.loadSummary(l_opStock, l_opValue, l_inStock, l_outStock, l_lostStock, l_clStock, l_clValue);
            }
        });
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"GODOWN ID", "GODOWN", "BATCH NO",
            "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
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

        JPanel top = new JPanel(new GridBagLayout());
        add(top, L_ItemName, 0, 0);
        add(top, L_Packing, 1, 0);

        JPanel bottom = new JPanel(new GridBagLayout());
        String[] names = {"OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {l_opStock, l_opValue, l_inStock, l_outStock, l_lostStock, l_clStock, l_clValue};
        for (int i = 0; i < names.length; i++) {
            add(bottom, new JLabel(names[i]), i, 0);
            add(bottom, totals[i], i, 1);
        }

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(800, 400);
    }

    private void add(JPanel panel, JComponent comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 8, 2, 8);
        panel.add(comp, c);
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
