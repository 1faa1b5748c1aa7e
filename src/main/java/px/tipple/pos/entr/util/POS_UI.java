/*
 * Fills and refreshes the Swing widgets of a point-of-sale entry screen. setupTable stores and
 * styles the item table, which AddToTable, updateTable and setItemCount then use. setMaster stores
 * the voucher master that the date, number and amount setters read. The combo setups load ledgers
 * or godowns and attach SwingX auto-completion. Amount labels share one two-decimal DecimalFormat.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.utils.xtra.Decimals;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.godown.Godown_Loader;
import px.tipple.db.models.InvGodown;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;

import styles.ComboBoxItem;

import uistyle.table.style.TableStyle;

public class POS_UI {

    /**
     * Set by setMaster; the setters that read it need that call first.
     */
    InvVoucherMaster master;
    JInternalFrame frame;
    JTable itemTable;
    /**
     * Column indexes in the order AddToTable and updateTable build rows: 0 is the serial number,
     * and packing to total run 3 to 12, so a row has 13 cells.
     */
    static final int TCOL_SL = 0;
    static final int TCOL_CODE = 1;
    static final int TCOL_NAME = 2;
    static final int TCOL_PACKING = TCOL_NAME + 1;
    static final int TCOL_MRP = TCOL_NAME + 2;
    static final int TCOL_QNTY = TCOL_NAME + 3;
    static final int TCOL_PRICE = TCOL_NAME + 4;
    static final int TCOL_PVAL = TCOL_NAME + 5;
    static final int TCOL_VAT = TCOL_NAME + 6;
    static final int TCOL_ADV = TCOL_NAME + 7;
    static final int TCOL_TPF = TCOL_NAME + 8;
    static final int TCOL_DISC = TCOL_NAME + 9;
    static final int TCOL_TOTAL = TCOL_NAME + 10;

    public POS_UI(JInternalFrame frame) {
        this.frame = frame;

    }

    /**
     * The literal indexes match the TCOL_ constants: packing (3) is centred and columns 4 to 12
     * are right-aligned; the model is emptied before use.
     */
    public void setupTable(JTable table) {

        itemTable = table;
        TableStyle ts = new TableStyle(itemTable);
        ts.changeHeader();
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        ts.clearRows();

    }

    /**
     * Adds one ComboBoxItem per ledger of the group, carrying id and name, and decorates after
     * filling; existing items are kept, so a second call lists each ledger twice.
     */
    public void setupCBoxLedger(JComboBox cBoxLedger, long ledgerGroup) {

        ArrayList<Ledgers> rLeger = new LedgerList().getByGroup(ledgerGroup).get();

        for (Ledgers l : rLeger) {
            cBoxLedger.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }
        AutoCompleteDecorator.decorate(cBoxLedger);
    }

    /**
     * Loads the godown list once and adds the same id-and-code entries to both combos, so they
     * offer identical choices in the same order.
     */
    public void setupGodowns(JComboBox cBoxGodown1, JComboBox cBoxGodown2) {

        ArrayList<InvGodown> gdnList = new Godown_Loader().getGodowns();

        for (InvGodown l : gdnList) {
            cBoxGodown1.addItem(new ComboBoxItem(l.getId(), l.getCode()));
        }

        for (InvGodown l : gdnList) {
            cBoxGodown2.addItem(new ComboBoxItem(l.getId(), l.getCode()));
        }

        AutoCompleteDecorator.decorate(cBoxGodown1);
        AutoCompleteDecorator.decorate(cBoxGodown2);

    }
    
   public void setupGodown(JComboBox cBoxGodown1) {

        ArrayList<InvGodown> gdnList = new Godown_Loader().getGodowns();

        for (InvGodown l : gdnList) {
            cBoxGodown1.addItem(new ComboBoxItem(l.getId(), l.getCode()));
        }

        AutoCompleteDecorator.decorate(cBoxGodown1);

    }

    /**
     * Lines with item id 0 are skipped. The serial number continues from existing rows: a table of
     * 4 rows gives the new row 5.
     */
    public void AddToTable(InvVoucher item) {
        if (item.getItemId() == 0) {
            return;
        }
        int slNo = itemTable.getRowCount() + 1;

        DefaultTableModel model = (DefaultTableModel) itemTable.getModel();
        model.addRow(new Object[]{slNo,
            item.getCode(),
            item.getItemName(),
            item.getPacking(),
            Decimals.get2(item.getMrp()),
            item.getQntyBilledd() + " " + item.getUnit(),
            Decimals.get2(item.getPricePerUnit()),
            Decimals.get2(item.getItemTotalExclTax()),
            Decimals.get2(item.getVatAmount()),
            Decimals.get2(item.getAdvLavyAmount()),
            Decimals.get2(item.getFees()),
            Decimals.get2(item.getDiscPercentage()),
            Decimals.get2(item.getBilledAmount())
        });
        // Row index equal to the row count is one past the last row, and JTable places that
        // rectangle at the table's bottom edge, so the view scrolls down to the new row.
        itemTable.scrollRectToVisible(itemTable.getCellRect(itemTable.getRowCount(), 0, true));
    }

    /**
     * Rebuilds the whole table from the list, numbering rows 1, 2, 3 in list order; unlike
     * AddToTable, items with id 0 are not skipped.
     */
    public void updateTable(POS_Items posItem) {

        ArrayList<InvVoucher> list = posItem.getItemList();
        new TableStyle(itemTable).clearRows();

        DefaultTableModel model = (DefaultTableModel) itemTable.getModel();
        int slNo = 0;
        if (list.size() > 0) {
            for (InvVoucher item : list) {
                slNo++;
                model.addRow(new Object[]{slNo,
                    item.getCode(),
                    item.getItemName(),
                    item.getPacking(),
                    Decimals.get2(item.getMrp()),
                    item.getQntyBilledd() + " " + item.getUnit(),
                    Decimals.get2(item.getPricePerUnit()),
                    Decimals.get2(item.getItemTotalExclTax()),
                    Decimals.get2(item.getVatAmount()),
                    Decimals.get2(item.getAdvLavyAmount()),
                    Decimals.get2(item.getFees()),
                    Decimals.get2(item.getDiscPercentage()),
                    Decimals.get2(item.getBilledAmount())
                });
            }

        }

    }

    public void setMaster(InvVoucherMaster mst) {
        master = mst;
    }

    public void setInvoiceDate(JXDatePicker picker) {
        picker.setDateInMillis(master.getLongDate());

    }

    /**
     * Counts table rows, not a value from master.
     */
    public void setItemCount(JLabel l) {
        l.setText(itemTable.getRowCount() + "");
    }

    public void setTotalQnty(JLabel l) {
        // Shows the master's weight text as the total quantity.
        l.setText(master.getWeight());
    }

    public void setInvoiceNo(JLabel l) {
        l.setText(master.getVoucherNo());
    }

    public void setDate(JXDatePicker dt) {
        dt.setDateInMillis(master.getLongDate());
    }

    public void setOrderNo(JTextField l) {
        l.setText(master.getOrderNo());
    }

    public void setOrderDate(JTextField l) {
        l.setText(master.getOrderDate());

    }

    public void setBillNo(JTextField l) {
        l.setText(master.getBillNo());
    }

    public void setBillDate(JTextField l) {
        l.setText(master.getBillDate());
    }

    /**
     * Example: df shows 12.5 as 12.50 and 3.456 as 3.46.
     */
    public void setTotalBilled(JLabel l) {

        l.setText(df.format(master.getTotalAmountBilled()));
    }

    public void setTotalShipped(JLabel l) {
        l.setText(df.format(master.getTotalAmountShipped()));

    }

    public void setTotalUnbilled(JLabel l) {
        l.setText(df.format(master.getTotalAmountUnbilled()));
    }

    public void setItemTotal(JLabel l) {
        l.setText(df.format(master.getItemTotal()));

    }

    public void setDiscountAmount(JLabel l) {
        l.setText(df.format(master.getDiscountAmount()));
    }

    public void setAmountAfterDiscount(JLabel l) {
        l.setText(df.format(master.getAmountAfterDiscount()));
    }

    public void setTaxAmount(JLabel l) {
        l.setText(df.format(master.getTaxAmount()));
    }

    public void setChargedAmount(JLabel l) {
        l.setText(df.format(master.getChargedAmount()));
    }

    public void setAdjustment(JLabel l) {
        l.setText(df.format(master.getAdjustment()));
    }

    public void setGrandTotal(JLabel l) {
        l.setText(df.format(master.getGrandTotal()));
    }

    public void setRoundOff(JLabel l) {
        l.setText(df.format(master.getRoundOff()));
    }

    /**
     * Shared by every amount setter; DecimalFormat is not thread-safe, so these setters are meant
     * for one thread, such as the Swing event thread.
     */
    DecimalFormat df = new DecimalFormat("0.00");

}
