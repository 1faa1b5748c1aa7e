/*
 * Drives a Swing internal frame that lists stock per item and can narrow the list to negative
 * entries. setupUI must run first, because it stores the table, model, labels and TableStyle that
 * every other method uses. loadAll or loadNegative fetches a list of InvStock into sList, and
 * populateTable renders it as bottle counts and sums three label totals. shortCuts and
 * setTableFilter add F5 reload, an ENTER drill-down into one item's stock, and live search. print
 * and exportToXL hand the table as it currently shows to report and spreadsheet windows.
 */
package inventory.hack.stock;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.inv.stock.Stock_ListLoader;
import px.tipple.db.models.InvStock;
import px.tipple.inv.stock.ui.Stock_By_InvId;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Nagative__Stock {

    public Nagative__Stock(JInternalFrame frame) {

        this.frame = frame;

    }

    /**
     * Column indices 2 to 7 match the row layout written by populateTable: packing and sub unit
     * are centred, and the four quantity columns are right-aligned.
     */
    public void setupUI(JTable table, JTextField TF_Search, JLabel L_OpStock, JLabel L_InStock, JLabel L_OutStock) {

        this.table = table;
        model = (DefaultTableModel) table.getModel();
        this.TF_Search = TF_Search;
        this.L_InStock = L_InStock;
        this.L_OutStock = L_OutStock;
        this.L_OpStock = L_OpStock;

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);

    }

    /**
     * Passes false to the loader; loadNegative passes true. Both replace sList and redraw the
     * table.
     */
    public void loadAll() {
        sList = new Stock_ListLoader().loadNegative(false);
        populateTable();
    }

    public void loadNegative() {
        sList = new Stock_ListLoader().loadNegative(true);
        populateTable();
    }

    /**
     * Requires sList to be set by a load method first. Each quantity shows as blank for 0, "1 BTL"
     * for 1, and "n BTLS" for anything else, including negatives; -2 gives "-2 BTLS".
     */
    public void populateTable() {

        ts.ClearRows();
        if (sList.isEmpty()) {

            // On an empty list the rows are cleared but the labels keep the previous totals,
            // because the reset below is skipped.
            return;

        }

        // Totals restart at zero on every non-empty redraw, so they never carry over between
        // loads.
        Opening_Stock = 0;
        Inward_Stock = 0;
        Outward_Stock = 0;

        for (InvStock item : sList) {

            Opening_Stock += item.getOpeningStock();
            Inward_Stock += item.getInwardStock();
            // The outward total sums outward stock only, while the outward cell adds lost stock.
            // For outward 3 and lost 1 the cell reads "4 BTLS" but the label total grows by 3.
            Outward_Stock += item.getOutwardStock();

            // Column 0 holds the inventory id that the ENTER action parses back as a long.
            model.addRow(new Object[]{item.getInvId(),
                item.getItemName(), String.valueOf(item.getPacking()), String.valueOf(item.getSubUnitValue()),
                (item.getOpeningStock() == 0 ? "" : (item.getOpeningStock() == 1 ? item.getOpeningStock() + " BTL" : item.getOpeningStock() + " BTLS")),
                (item.getInwardStock() == 0 ? "" : (item.getInwardStock() == 1 ? item.getInwardStock() + " BTL" : item.getInwardStock() + " BTLS")),
                ((item.getOutwardStock() + item.getLostStock()) == 0 ? "" : (((item.getOutwardStock() + item.getLostStock()) == 1 ? (item.getOutwardStock() + item.getLostStock()) + " BTL" : (item.getOutwardStock() + item.getLostStock()) + " BTLS"))),
                (item.getClosingStock() == 0 ? "" : (item.getClosingStock() == 1 ? item.getClosingStock() + " BTL" : item.getClosingStock() + " BTLS"))

            });
        }

        L_OpStock.setText(Opening_Stock == 0 ? "" : (Opening_Stock == 1 ? Opening_Stock + " BTL" : Opening_Stock + " BTLS"));
        L_InStock.setText(Inward_Stock == 0 ? "" : (Inward_Stock == 1 ? Inward_Stock + " BTL" : Inward_Stock + " BTLS"));
        L_OutStock.setText(Outward_Stock == 0 ? "" : (Outward_Stock == 1 ? Outward_Stock + " BTL" : Outward_Stock + " BTLS"));

    }

    /**
     * setupUI must run first, because the actions capture table and TF_Search.
     */
    public void shortCuts() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusOnSearch(TF_Search);

         new WinKeys(frame).
                setKey(KeyEvent.VK_F5, "F5").
                setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // F5 always reloads the full list, even if the window was showing only
                        // negative stock.
                        loadAll();
                    }
                });

        new TableKeys(table).
                setKey(KeyEvent.VK_ENTER, "ENTER").
                setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // Reads the id from the selected view row, so it still works while the
                        // search filter hides rows. A row must be selected.
                        new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
                    }
                });

    }

    public void setTableFilter() {

        TF_Search.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {

                // The filter runs on key release, after the field text has changed. The Down arrow
                // instead moves focus into the table and selects the first visible row.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {

                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    table.setRowSelectionInterval(0, 0);

                } else {

                    // The search text is upper-cased before filtering.
                    new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
                }


            }
        });

    }

    public void print() {
        // Each column header name maps to "COLUMN_<index>" so the report template can find table
        // columns by position. Header "ITEM NAME" at index 1 becomes "COLUMN_1".
        Map<String, String> hm = new HashMap<>();
        hm.put("PAGE_TITTLE", "NAGATIVE AND ZERO STOCL LIST");
        // JTable.getRowCount counts view rows, so a filtered table reports only the rows that
        // match.
        hm.put("TOTAL_ITEM", table.getRowCount() + "");
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/inv_zero_nagative_stock.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);

    }

    public void exportToXL() {

        // Header labels line up one-to-one with the model columns 0 to 7 listed below.
        String header[] = {"SL NO", "ITEM NAME", "PACKING", "SUB UNIT", "OPENING", "INWARD", "OUTWARD", "CLOSEING"};
        int columns[] = {0, 1, 2, 3, 4, 5, 6, 7};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    BigDecimal openingValue = new BigDecimal("0");
    BigDecimal inwardValue = new BigDecimal("0");
    BigDecimal outwardValue = new BigDecimal("0");
    BigDecimal closingValue = new BigDecimal("0");

    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Filled by loadAll or loadNegative. populateTable reads it, so a load must happen before any
     * redraw.
     */
    ArrayList<InvStock> sList;
    StockFactory sf = new StockFactory();

    TableStyle ts;
    JLabel L_OpStock;
    JLabel L_InStock;
    JLabel L_OutStock;
    /**
     * Running totals from the most recent non-empty populateTable call.
     */
    int Opening_Stock, Inward_Stock, Outward_Stock;;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField TF_Search;

}
