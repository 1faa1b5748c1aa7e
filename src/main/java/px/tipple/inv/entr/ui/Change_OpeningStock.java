/*
 * Shows one item's stock rows, one per godown and batch, with only the opening quantity editable.
 * save writes each row's opening quantity and value, reconciles the item's stock once, then closes
 * the frame.
 */
package px.tipple.inv.entr.ui;

import static inventory.ui.Screen_Parts.arrange;
import static pos.parts.common.Report_Parts.button;

import com.peasx.desktop.db2.query.DbUpdater;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.inv.master.Loaders;
import px.tipple.db.inv.stock.Stock_List_Summary;
import px.tipple.db.models.InvStock;

import uistyle.table.style.TableStyle;

// Changes an item's opening stock (bottles) in each godown and batch; the closing stock follows.
public class Change_OpeningStock extends JInternalFrame {

    public Change_OpeningStock(long invId) {
        super("Inventory | Change Opening Stock", true, true, false, true);
        this.invId = invId;
        initComponents();
        L_ItemName.setText(new Loaders().getInventory(invId).getItemName());
        for (InvStock s : new Stock_List_Summary().byItem(invId).get()) {
            // The godown id sits in hidden column 0 so save can bind it. The opening is shown as
            // text and read back as an int.
            model.addRow(new Object[]{s.getGodownId(), s.getGodownName(), s.getBatchNo(),
                String.valueOf(s.getOpeningStock())});
        }
    }

    private void save() {
        // Stops an open cell edit, so the value just typed is in the model before the rows are
        // read.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        TableStyle ts = new TableStyle(table);
        // Every row is written, whether it changed or not. The WHERE treats a null or empty
        // BATCH_NO as 'N/A', and a blank batch cell is sent as 'N/A', so rows without a batch
        // still match. The value is quantity times the batch's highest cost with tax over bottles
        // per case, or 0 without a price row: 24 bottles at 240 a case of 12 gives 24 * 20 = 480.
        for (int i = 0; i < model.getRowCount(); i++) {
            // the opening valued at the batch's cost (with tax) per bottle, as the closing stock is
            new DbUpdater().setQuery("UPDATE INV_STOCK S SET OPENING_STOCK = ?, OPENING_VALUE = ? * COALESCE(("
                    + "SELECT MAX(P.COST_WITH_TAX / M.SUB_UNIT_VALUE) FROM INV_PRICE P JOIN INV_MASTER M ON M.ID = P.INV_ID"
                    + " WHERE P.INV_ID = S.INV_ID AND P.BATCH_NO = S.BATCH_NO AND M.SUB_UNIT_VALUE > 0), 0)"
                    + " WHERE INV_ID = ? AND GODOWN_ID = ? AND COALESCE(NULLIF(BATCH_NO, ''), 'N/A') = ?")
                    .bindParam(1, ts.getInt(i, 3))
                    .bindParam(2, ts.getInt(i, 3))
                    .bindParam(3, invId)
                    .bindParam(4, ts.getLong(i, 0))
                    .bindParam(5, ts.getString(i, 2).isEmpty() ? "N/A" : ts.getString(i, 2))
                    .execute();
        }
        // Runs once, after every row has been written.
        new Stock_Reconciler().reconcile(invId);
        doDefaultCloseAction();
    }

    private void initComponents() {
        model = new DefaultTableModel(new Object[][]{}, new String[]{"GODOWN ID", "GODOWN", "BATCH NO",
            "OPENING (BTLS)"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Godown and batch stay read-only because they identify the row that save updates.
                return column == 3;
            }
        };
        table = new JTable(model);
        table.setRowHeight(24);
        // Column 0 is hidden from view but stays in the model, where save reads it.
        new TableStyle(table).HideColumn(0);
        L_ItemName = new JLabel();
        L_ItemName.setFont(new Font("Tahoma", Font.BOLD, 16));
        Btn_Save = button("SAVE", () -> save());

        arrange(this, L_ItemName, table, Btn_Save, 500, 300);
    }

    private final long invId;
    private DefaultTableModel model;
    private JTable table;
    private JLabel L_ItemName;
    private JButton Btn_Save;
}
