/*
 * Fills an 11-column JTable with one row per InvVoucher line, with money values at two decimals,
 * and sets right or centre alignment on the numeric columns. PopulateTable clears the table and
 * re-adds rows in list order, so row i of the table matches index i of the list. ItemAlreadyAdded
 * relies on that match when it selects and scrolls to a duplicate item. setVoucher only records
 * the voucher id, type and number in public fields.
 */
package pos.hack.common;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.models.pos.InvVoucher;

import styles.TableCellAlign;
import styles.TableHead;

public class Entry_Table {

    public Entry_Table(JTable table) {
        this.table = table;
    }

    public void setVoucher(long master_id, String vchType, String vchNo) {
        this.master_id = master_id;
        this.vchType = vchType;
        this.vchNo = vchNo;
    }

    /**
     * Column indexes follow the row layout built in PopulateTable: 3 is MRP, 4 quantity, 5 unit,
     * and 6 to 10 the money amounts.
     */
    public void setupTable() {
        new Thread(new TableHead(table)).start();

        TableCellAlign tc = new TableCellAlign();
        tc.alignRight(table, 3);
        tc.alignCenter(table, 4);
        tc.alignCenter(table, 5);
        tc.alignRight(table, 6);
        tc.alignRight(table, 7);
        tc.alignRight(table, 8);
        tc.alignRight(table, 9);

        tc.alignRight(table, 10);
    }

    public void PopulateTable(ArrayList<InvVoucher> list) {
        //clear all rows
        new Table(table).ClearRows();
        //fill table
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // An empty list leaves the table cleared. The third cell joins name and packing, so
        // "Whisky" with 750 shows "Whisky 750 ML".
        if (list.size() > 0) {
            for (InvVoucher item : list) {
                model.addRow(new Object[]{item.getId(), item.getItemId(), item.getItemName() + " " + item.getPacking() + " ML",
                    df.format(item.getMrp()), item.getQntyBilledd(), item.getUnit(),
                    df.format(item.getItemTotal()), df.format(item.getAdvLavyAmount()),
                    df.format(item.getVatAmount()), df.format(item.getFees()),
                    df.format(item.getTotalAmount())
                });
            }
        }
    }

    /**
     * Returns true on the first line whose code equals ItemCode and selects that row. ItemCode
     * must not be null, since equals is called on it.
     */
    public boolean ItemAlreadyAdded(ArrayList<InvVoucher> itemList, String ItemCode) {
        // preventing same code
        if (itemList.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                String str = itemList.get(i).getCode();
                if (ItemCode.equals(str)) {
                    table.setRowSelectionInterval(i, i);
                    table.scrollRectToVisible(table.getCellRect(i, 0, true));
                    return true;
                }
            }
        }
        return false;
    }

    public long master_id = 0;
    public String vchType = "";
    public String vchNo = "";
    public JTable table;
    DecimalFormat df = new DecimalFormat("0.00");
}
