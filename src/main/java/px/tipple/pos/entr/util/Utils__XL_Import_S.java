/*
 * Imports a spreadsheet of item stock counts into a Swing table, turns each row into an InvStock
 * record, and can also export a sample sheet built from current stock. The import button opens a
 * file picker. The picked file is read, each row gets an outward quantity, and prepareItem
 * rebuilds the table with only the rows whose opening stock exceeds closing stock, keeping them in
 * stkList for getStkList. Both setupUI overloads must run before the button is used or
 * generateSample is called, because those paths use the table model, style, label and progress bar
 * they store.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.utils.files.Excel_Reader;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;

import uiAction.win.WindowOpener;

import uistyle.fileChooser.FilePicker;
import uistyle.fileChooser.OnFilePick;
import uistyle.table.style.TableStyle;

public class Utils__XL_Import_S {

    /**
     * Raw sheet rows; the first row is dropped after reading.
     */
    ArrayList<Object[]> csvList;
    ArrayList<ViewInventory> viewInv;
    ArrayList<ViewInventory> viewInv2;

    /**
     * Emptied whenever a row fails checking, so callers get an empty list after a failed import.
     */
    ArrayList<InvStock> stkList;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    JProgressBar pBar;
    JLabel lMessage;
    TableStyle ts;

    /**
     * Column positions of the nine-column layout shared by the imported sheet and the exported
     * sample.
     */
    private final static int COL_CATS = 0;
    private final static int COL_CODE = 1;
    private final static int COL_NAME = 2;
    private final static int COL_PACKING = 3;
    private final static int COL_MRP = 4;
    /**
     * The sample puts location 1 stock here and location 2 stock in the next column; import reads
     * opening stock only from COL_OPSTOCK1.
     */
    private final static int COL_OPSTOCK0 = 5;
    private final static int COL_OPSTOCK1 = 6; // OPENING STOCK
    private final static int COL_CLSTOCK = 7; // CLOSING STOCK
    private final static int COL_OUTQTY = 8;

    public Utils__XL_Import_S(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        // The cast requires the table to use a DefaultTableModel, otherwise it throws
        // ClassCastException.
        this.tModel = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.autoResize();
    }

    public void setupUI(JLabel lMesssage, JProgressBar pBar) {
        this.pBar = pBar;
        this.lMessage = lMesssage;
        // The bar stays hidden until a file is being loaded.
        pBar.setVisible(false);
    }

    public void setAction(JButton btnImport, JTextField tf_fileName) {
        btnImport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FilePicker picker = new FilePicker(frame).buildXLFileChooser();
                picker.pickFile(new OnFilePick() {
                    public void run(File file) {
                        String fileName = file.getAbsolutePath();
                        tf_fileName.setText(fileName);
                        loadFile(fileName);
                    }
                });
            }
        });
    }

    private void loadFile(String fileName) {
        pBar.setVisible(true);
        pBar.setIndeterminate(true);
        Excel_Reader reader = new Excel_Reader(fileName, 0, 9); // Number of columns
        reader.read();
        this.csvList = reader.getXLData();
        // Throws on a sheet that returns no rows.
        this.csvList.remove(0); // not required first row
        ts.clearRows();
        for (Object[] row : csvList) {
            // A blank cell counts as 0, while text that is not a whole number throws and stops the
            // load. For example, opening 10 and closing 4 give row[8] = "6".
            int opStock = row[6].toString().isEmpty() ? 0 : Integer.parseInt(row[6].toString());
            int clStock = row[7].toString().isEmpty() ? 0 : Integer.parseInt(row[7].toString());
            row[8] = String.valueOf(opStock - clStock);
            tModel.addRow(row);
        }
        tModel.fireTableDataChanged();
        // Reads the rows back from the table, not from csvList.
        prepareItem();
        pBar.setVisible(false);
    }

    private void prepareItem() {
        lMessage.setText("Checking items");
        pBar.setVisible(true);
        pBar.setIndeterminate(true);
        this.stkList = new ArrayList<>();
        boolean canProceed = true;
        // The loop stops at the first bad row, and that row is selected for the user.
        for (int i = 0; i < table.getRowCount(); i++) {
            try {
                lMessage.setText("Checking item  " + (i + 1));
                ViewInventory inv = new ViewInventory();
                InvStock stk = new InvStock();
                String categ = this.table.getValueAt(i, COL_CATS).toString().toUpperCase();
                String code = this.table.getValueAt(i, COL_CODE).toString().toUpperCase();
                String name = this.table.getValueAt(i, COL_NAME).toString().toUpperCase();
                String paking = table.getValueAt(i, COL_PACKING).toString().toUpperCase();
                String mrp = this.table.getValueAt(i, COL_MRP).toString();

                String opStock = this.table.getValueAt(i, COL_OPSTOCK1).toString();
                String clStock = this.table.getValueAt(i, COL_CLSTOCK).toString();
                String outStock = this.table.getValueAt(i, COL_OUTQTY).toString();

                stk.setCategoryName(categ);
                stk.setItemCode(code);
                // Packing must be whole-number text, while MRP may have decimals.
                stk.setPacking(Integer.parseInt(paking));
                stk.setItemName(name);
                stk.setMrp(Double.parseDouble(mrp));
                
                int o = opStock.isEmpty() ? 0 : Integer.parseInt(opStock);
                int c = clStock.isEmpty() ? 0 : Integer.parseInt(clStock);
                stk.setOpeningStock(o); 
                stk.setClosingStock(c);
                
                // For example, opening 5 and closing 8 give -3, which marks the row as an error
                // and discards every row prepared so far.
                stk.setOutwardStock(stk.getOpeningStock() - stk.getClosingStock());
                if (stk.getOutwardStock() < 0) {
                    lMessage.setText("Error in preparing item: Row: " + (i + 1));
                    this.table.setRowSelectionAllowed(true);
                    this.table.setRowSelectionInterval(i, i);
                    stkList = new ArrayList<>();
                    canProceed = false;
                    break;
                } else if (stk.getOutwardStock() > 0) {
                    stkList.add(stk);
                }
            } catch (Exception e) {
                System.err.println("Error: " + e.toString());
                lMessage.setText("Error in preparing item: Row: " + (i + 1));
                this.table.setRowSelectionAllowed(true);
                this.table.setRowSelectionInterval(i, i);
                stkList = new ArrayList<>();
                canProceed = false;
                break;
            }
        }
        // On failure the table keeps the loaded rows, so the selected bad row stays visible.
        if (!canProceed) {
            return;
        }
        // Only prepared rows are shown again, with column 5 left blank.
        ts.clearRows();
        for (InvStock stk : stkList) {
            tModel.addRow(new Object[]{
                stk.getCategoryName(),
                stk.getItemCode(),
                stk.getItemName(),
                stk.getPacking(),
                stk.getMrp(),
                "",
                stk.getOpeningStock(),
                stk.getClosingStock(),
                stk.getOutwardStock()
            });
        }
        lMessage.setForeground(Color.black);
        lMessage.setText(stkList.size() + " Items are ready to import");
        // loadFile hides the bar as soon as this returns.
        pBar.setVisible(true);
    }

    public void generateSample() {
        // Loads stock for locations 1 and 2, which the printed labels call the main location and
        // the counter.
        this.viewInv = new InventoryListLoader().getloadByGodownAsSample(1L);
        this.viewInv2 = new InventoryListLoader().getloadByGodownAsSample(2L);
        ts.clearRows();
        System.out.println("ROWS IN MAIN LOCATION: " + viewInv.size());
        System.out.println("ROWS IN COUNTER: " + viewInv2.size());

        // Rows are paired by position, so both lists must be the same length.
        if (viewInv.size() != viewInv2.size()) {
            JOptionPane.showMessageDialog(null, "Error in loading stock.");
            return;
        }

        for (int i = 0; i < viewInv.size(); i++) {
            ViewInventory inv = viewInv.get(i);
            ViewInventory inv2 = viewInv2.get(i);
            
            // The closing stock and quantity columns are left blank for the user to fill in before
            // importing.
            tModel.addRow(new Object[]{
                inv.getCategoryName(),
                inv.getItemCode(),
                inv.getItemName(),
                inv.getPacking(),
                inv.getMRP(),
                inv.getCurrentStock(),
                inv2.getCurrentStock(),
                "",
                ""
            });
        }
        String[] header = { "CATEGORY","CODE","ITEM NAME","PACKING","MRP","OPENING-STOCK-GODOWN","OPENING-STOCK-COUNTER","CLOSING-STOCK","QNTY"};
        int[] columns = {0,1,2,3,4,5,6,7,8};
        // Exports all nine columns under these headers.
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table,header,columns));
    }

    /**
     * Null before any file has been checked.
     */
    public ArrayList<InvStock> getStkList() {
        return stkList;
    }
}
