/*
 * Lists a voucher's items in a table with their discount figures, and sets up ledger and method
 * combo boxes for a rebate. The voucher type decides which ledgers the combo box offers. showLayer
 * covers the frame with a caller-supplied panel as its glass pane. The item list comes from
 * setItemList and is read by populateTable, so it must be set before the table is filled.
 */
package pos.hack.rebate;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucher;

import styles.ComboBoxItem;

import uiAction.focus.CBox;

import uistyle.table.style.TableStyle;

public class Rebate__CalculateOnItem {

    long master_id = 0;
    /**
     * "SALE" selects indirect-expense ledgers in setupUI; any other type selects indirect income.
     */
    String vchType = "SALE";

    JComboBox C_Method;
    JComboBox C_Ledger;

    ArrayList<InvVoucher> itemList = new ArrayList<>();
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;

    StockFactory sf = new StockFactory();

    public Rebate__CalculateOnItem(JInternalFrame frame, String VchType) {
        this.frame = frame;
        this.vchType = VchType;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
    }

    /**
     * Each ledger becomes a ComboBoxItem carrying its id and name. CBox links the focus order
     * ledger, method, button, and both combos get type-ahead completion.
     */
    public void setupUI(JComboBox C_Method, JComboBox C_Ledger, JButton button) {

        this.C_Ledger = C_Ledger;
        this.C_Method = C_Method;

        ArrayList<Ledgers> list = vchType.equals("SALE") ? new LedgerList2().getIndrectExpense() : new LedgerList2().getIndirectIncome();
        for (Ledgers master : list) {
            C_Ledger.addItem(new ComboBoxItem(master.getId(), master.getLedgerName()));
        }

        new CBox(C_Ledger).moveTo(C_Method);
        new CBox(C_Method).moveTo(button);

        AutoCompleteDecorator.decorate(C_Ledger);
        AutoCompleteDecorator.decorate(C_Method);

    }

    public void loadItemsList(long masterId, String IOType) {

    }

    /**
     * The panel replaces the frame's glass pane and is made visible, so it is drawn over the
     * frame's content.
     */
    public void showLayer(JPanel panel) {
        frame.setGlassPane(panel);
        frame.getGlassPane().setVisible(true);

    }

    /**
     * Column 8 is the sub-unit quantity times the discount per sub-unit, e.g. 24 sub-units with a
     * discount of 12 over a unit value of 12 gives 24.
     */
    public void populateTable() {

        new TableStyle(table).ClearRows();
        for (InvVoucher item : itemList) {
            model.addRow(new Object[]{
                item.getId(),
                item.getItemId(),
                item.getItemName() + " " + item.getPacking() + " ML",
                sf.getStockInString(item.getIoQntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getPricePerUnit(), // ppu
                item.getItemTotal(),
                item.getDiscPercentage(),
                item.getDiscAmount(),
                item.getIoQntySubUnit() * (item.getDiscAmount() / item.getItemUnitValue()),
                item.getAmountAfterDiscount()});
        }

    }

    public void saveRebate() {

    }

    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up on the next
     * populateTable.
     */
    public void setItemList(ArrayList<InvVoucher> list) {
        this.itemList = list;

    }
}
