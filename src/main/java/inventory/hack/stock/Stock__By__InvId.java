/*
 * Drives a frame that breaks one inventory item's stock down by godown and batch. setItem supplies
 * invId, and setupUI(JTable) supplies the table and model. loadStock then fetches one summary row
 * per godown and batch into sList and fills the table. loadSummary reads the same sList, so it
 * belongs after loadStock. Pressing ENTER on a row, or loading an item with exactly one row, opens
 * a Stock_IO window for that item, batch and godown.
 */
package inventory.hack.stock;

import inventory.ui.stock.Stock_IO;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.Loaders;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_List_Summary;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__By__InvId {

    public Stock__By__InvId(JInternalFrame frame) {

        this.frame = frame;

    }

    public void setupUI(JTable table) {

        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
 
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void setupUI() {
    }

    public void loadStock() {

        // invId is 0 until setItem has been called.
        sList = new Stock_List_Summary().byItem(invId).get();

        // With exactly one godown and batch there is nothing to choose, so the movement window
        // opens straight away. The table is still filled underneath.
        if (sList.size() == 1) {

            new WindowOpener(frame).OpenDown(new Stock_IO(invId, sList.get(0).getBatchNo(), sList.get(0).getGodownId()));

        }

     

        loadTable();

    }

    /**
     * Quantity totals come back from StockFactory as ready-made strings. Value totals are doubles
     * formatted with two decimals, so 1234.5 shows as "1234.50", with no thousands grouping.
     */
    public void loadSummary(JLabel l_opStock, JLabel l_opValue, JLabel l_inStock, JLabel l_outStock,JLabel l_lostStock, JLabel l_clStock, JLabel l_clValue) {

        String opStock = sf.getTotalOpeningStock(sList);
        String inStock = sf.getTotalInwardStock(sList);
        String lostStock = sf.getTotalLostStock(sList);
        String outStock = sf.getTotalOutwardStock(sList);
        String clStock = sf.getTotalClosingStock(sList);

        double opValue = sf.getTotalOpeningValue(sList);
        double clValue = sf.getTotalClosingValue(sList);

        l_opStock.setText(opStock);
        l_inStock.setText(inStock);
        l_lostStock.setText(lostStock);
        l_outStock.setText(outStock);
        l_clStock.setText(clStock);

        l_opValue.setText(df.format(opValue));
        l_clValue.setText(df.format(clValue));


    }

    public void setItemDetail(JLabel L_ItemName, JLabel L_Packing, long itemId) {

        ViewInventory stk = new Loaders().getInventory(itemId);
        L_ItemName.setText(stk.getItemName());
        // Packing gets an " ML " suffix, so 750 shows as "750 ML ".
        L_Packing.setText(stk.getPacking() + " ML ");

    }

    public void reconcileStock(long invId) {

        // Loads into a local list that shadows the field, so sList and the table stay unchanged.
        ArrayList<InvStock> sList = new Stock_List_Summary().byItem(invId).get();

        for (InvStock stock : sList) {

        }

    }

    /**
     * Row layout: godown id, godown name, batch, then opening, inward, outward, lost and closing
     * quantities. getSelectedGodown and getSelectedBatch depend on columns 0 and 2.
     */
    public void loadTable() {

        ts.clearRows();
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock stk : sList) {

            model.addRow(new Object[]{
                        String.valueOf(stk.getGodownId()),
                        stk.getGodownName(),
                        stk.getBatchNo(),
                        String.valueOf(stk.getOpeningStock()),
                        String.valueOf(stk.getInwardStock()),
                        String.valueOf(stk.getOutwardStock()),
                        String.valueOf(stk.getLostStock()),
                        String.valueOf(stk.getClosingStock())
                    });
        }


    }

    public void addKeys() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);

        // ENTER 
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {

                // invId is read when the key fires, so the window opens for whichever item was
                // last set.
                new WindowOpener(Stock__By__InvId.this.frame).OpenDown(
                        new Stock_IO(invId, getSelectedBatch(),
                        getSelectedGodown()));

            }
        });

    }

    /**
     * Parses the godown id that loadTable wrote as a string into column 0. A row must be selected.
     */
    private long getSelectedGodown() {
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    private String getSelectedBatch() {
        return table.getValueAt(table.getSelectedRow(), 2).toString();
    }

    public void setItem(ViewInventory item) {

        // Also sets invId, which both loadStock and the ENTER action use.
        this.item = item;
        invId = item.getItemId();

    }

    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");

    JInternalFrame frame;
    TableStyle ts;
    JTable table;
    DefaultTableModel model;
    long invId = 0;
    long godownId = 1;

    ViewInventory item;
    ArrayList<InvStock> sList;
}
