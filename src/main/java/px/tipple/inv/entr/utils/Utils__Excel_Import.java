/*
 * Imports inventory items from a spreadsheet into the database through a Swing screen. The import
 * button picks a file, loadFile copies its rows into the table, and prepareItem parses each table
 * row into a ViewInventory, enabling Save only when every row parses. Save runs insert on a new
 * thread, which writes a master, a price and two stock records per item and closes the frame once
 * all rows are saved. Delete drops a row and re-checks the rest, and generateSample exports
 * existing items in the same column layout. setupUI(JTable) must run before setAction, and both
 * setupUI calls before any file is loaded.
 */
package px.tipple.inv.entr.utils;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.files.Excel_Reader;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.inv.category.CategoryLoader;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.models.InvCategory;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.ViewInventory;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.FilePicker;
import uistyle.fileChooser.OnFilePick;
import uistyle.table.style.TableStyle;

public class Utils__Excel_Import {

    /**
     * Raw spreadsheet rows in file order, with the header row removed.
     */
    ArrayList<Object[]> csvList;
    /**
     * Items built by prepareItem in table row order; insert relies on that order to select the row
     * it is saving.
     */
    ArrayList<ViewInventory> viewInv;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    JProgressBar pBar;
    JLabel lMessage;

    TableStyle ts;
    JButton btnSave;

    /**
     * Column positions shared by prepareItem when reading and generateSample when exporting, so
     * both use the same layout.
     */
    private static final int COL_CODE = 0;
    private static final int COL_NAME = 1;
    private static final int COL_PACKING = 2;
    private static final int COL_GROUP = 3;
    private static final int COL_CATEGORY = 4;
    private static final int COL_MRP = 5;
    private static final int COL_PPRICE = 6;
    private static final int COL_SPRICE = 7;
    private static final int COL_CONVERSION = 8;
    private static final int COL_STOCK = 9;
    private static final int COL_DUTY = 10;
    private static final int COL_FEE = 11;
    private static final int COL_VAT = 12;

   
    public Utils__Excel_Import(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The model is cast to DefaultTableModel, so the table passed in must use one.
     */
    public void setupUI(JTable table) {
        this.table = table;
        tModel = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.autoResize();
    }

    public void setupUI(JLabel lMesssage, JProgressBar pBar) {
        this.pBar = pBar;
        this.lMessage = lMesssage;
        this.pBar.setVisible(false);
    }

    /**
     * Save starts disabled and is enabled only by prepareItem once every row has parsed.
     */
    public void setAction(JButton btnImport, JTextField tf_fileName, JButton btnSave) {
        this.btnSave = btnSave;
        this.btnSave.setEnabled(false);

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

        btnSave.addActionListener(new ActionListener() {
             
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disabling Save before the thread starts keeps a second click from launching
                // another insert over the same list.
                btnSave.setEnabled(false);
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        btnImport.setEnabled(false);
                        insert();
                    }
                };
                (new Thread(r)).start();
            }
        });

        TableKeysAction tKeys = new TableKeysAction(table);
        // Delete removes the selected row and re-validates the whole table, so a bad row can be
        // dropped and Save re-enabled without reloading the file.
        tKeys.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
            @Override
            public void run() {
                pBar.setVisible(true);
                pBar.setIndeterminate(true);
                tModel.removeRow(table.getSelectedRow());
                tModel.fireTableDataChanged();
                prepareItem();
                pBar.setVisible(false);
            }
        });

    }

    /**
     * Replaces any rows already shown with the file's rows and then validates them; with zero data
     * rows prepareItem still enables Save, and insert then just closes the frame.
     */
    private void loadFile(String fileName) {
        pBar.setVisible(true);
        pBar.setIndeterminate(true);

        Excel_Reader reader = new Excel_Reader(fileName, 0, 16);
        reader.read();
        csvList = reader.getXLData();
        csvList.remove(0);   // Remove the header row.

        ts.clearRows();
        for (Object[] str : csvList) {
            tModel.addRow(str);
        }
        tModel.fireTableDataChanged();
        prepareItem();
        pBar.setVisible(false);
    }

    /**
     * Rebuilds viewInv from the current table contents rather than csvList, so rows deleted in the
     * table are left out. It stops at the first row that throws, selects that row, and leaves Save
     * disabled because the list is then shorter than the table.
     */
    private void prepareItem() {
        lMessage.setText("Checking items");
        pBar.setVisible(true);
        pBar.setIndeterminate(true);
        viewInv = new ArrayList<>();
        long groupId = 0l;
        long catId = 0l;

        for (int i = 0; i < table.getRowCount(); i++) {
            try {
                lMessage.setText("Checking item  " + (i + 1));

                ViewInventory vi = new ViewInventory();
                // Every cell is read as upper-cased text; a null cell throws here and marks the
                // row as bad.
                String code = table.getValueAt(i, COL_CODE).toString().toUpperCase();
                String name = table.getValueAt(i, COL_NAME).toString().toUpperCase();
                String paking = table.getValueAt(i, COL_PACKING).toString().toUpperCase();
                String group = table.getValueAt(i, COL_GROUP).toString().toUpperCase();
                String category = table.getValueAt(i, COL_CATEGORY).toString().toUpperCase();
                // Thousands separators are stripped only from the three price columns, e.g.
                // "1,250.50" becomes 1250.50; a comma in any other numeric column makes its parse
                // throw.
                String mrp = table.getValueAt(i, COL_MRP).toString().toUpperCase().replace(",", "");
                String cost = table.getValueAt(i, COL_PPRICE).toString().toUpperCase().replace(",", "");
                String price = table.getValueAt(i, COL_SPRICE).toString().toUpperCase().replace(",", "");
                String subUnitV = table.getValueAt(i, COL_CONVERSION).toString().toUpperCase();
                String stock = table.getValueAt(i, COL_STOCK).toString().toUpperCase();

                String adv = table.getValueAt(i, COL_DUTY).toString().toUpperCase();
                String fee = table.getValueAt(i, COL_FEE).toString().toUpperCase();
                String vat = table.getValueAt(i, COL_VAT).toString().toUpperCase();

                // Blank group/category fall back to the default ids; unknown names are created.
                groupId = (group.isEmpty() ? 2 : new CategoryLoader().getByName(group).get().getId());

                catId = (category.isEmpty() ? 3 : new CategoryLoader().getByName(category).get().getId());

                // An id of 0 from the lookup makes the name get inserted as a new category, and
                // the id returned by that insert is used instead.
                if (groupId == 0) {
                    groupId = addGroupIfNotExist(group);
                }
                if (catId == 0) {
                    catId = addCatIfNotExist(category);
                }

                vi.setItemCode(code);
                // Packing and conversion have no blank default, so an empty cell throws and stops
                // validation at this row.
                vi.setPacking(Integer.parseInt(paking));
                vi.setItemName(name);
                vi.setGroupId(groupId);
                vi.setCategoryId(catId);
                // Every imported item gets the fixed units CASE and BTLS, with the conversion
                // column as the number of sub-units per unit.
                vi.setUnit("CASE");
                vi.setSubUnit("BTLS");
                vi.setSubUnitValue(Integer.parseInt(subUnitV));

                // Blank price, tax and stock cells count as zero, unlike packing and conversion.
                double __mrp = mrp.isEmpty() ? 0
                        : Double.parseDouble(mrp);

                double __cost = cost.isEmpty() ? 0
                        : Double.parseDouble(cost);

                double __price = price.isEmpty() ? 0
                        : Double.parseDouble(price);

                double __duty = adv.isEmpty() ? 0
                        : Double.parseDouble(adv);

                double __fee = fee.isEmpty() ? 0
                        : Double.parseDouble(fee);

                double __vat = vat.isEmpty() ? 0
                        : Double.parseDouble(vat);

                int __stock = stock.isEmpty() ? 0
                        : Integer.parseInt(stock);

                vi.setMRP(__mrp);
                vi.setStandardCost(__cost);
                vi.setSellingPrice(__price);
                vi.setCurrentStock(__stock);
                vi.setAdvLavyInUnit(__duty);
                vi.setFeesInUnit(__fee);
                vi.setVatInUnit(__vat);

                viewInv.add(vi);
            } catch (Exception e) {
                // The row index shown here is zero-based, while the progress text counts from one.
                lMessage.setText("Error in preparing item: Row: " + i);
                table.setRowSelectionAllowed(true);
                table.setRowSelectionInterval(i, i);
                break;
            }
        }
        // Any failed row makes the sizes differ, so the method returns here and Save stays
        // disabled.
        if (viewInv.size() != table.getRowCount()) {
            return;
        }
        lMessage.setForeground(Color.black);
        lMessage.setText("Items are ready to import");
        pBar.setVisible(true);
        btnSave.setEnabled(true);
    }

    /**
     * Walks viewInv in order, selecting the matching table row as it saves. Each item takes four
     * fresh ids from AutoIncrement, one each for the master, the price and two stock records, and
     * is written in a single createNew call. The frame closes only when the saved count equals the
     * table's row count.
     */
    public void insert() {
        int row = 0;
        for (ViewInventory inv : viewInv) {
            table.setRowSelectionInterval(row, row);
            lMessage.setText("Saving.. " + (row + 1) + " of " + viewInv.size());
            long invId = AutoIncrement.get().getId();
            long pricingId = AutoIncrement.get().getId();
            long stockId = AutoIncrement.get().getId();
            long stockId2 = AutoIncrement.get().getId();

            InvMaster master = new InvMaster();
            InvPrice price = new InvPrice();
            InvStock stock = new InvStock();
            InvStock stockc = new InvStock();

            master.setId(invId);
            master.setCode(inv.getItemCode());
            master.setName(inv.getItemName());
            master.setGroupId(inv.getGroupId());
            master.setCategoryId(inv.getCategoryId());

            
              
            master.setUnit(inv.getUnit());
            master.setSubUnit(inv.getSubUnit());
            master.setSubUnitValue(inv.getSubUnitValue());
            master.setPacking(inv.getPacking());

            // Fixed for every imported item, not read from the sheet.
            master.setlProof(0.75);

            price.setId(pricingId);
            price.setInvId(invId);
            // Same fixed percentage for every item; the VAT column only feeds the per-unit and
            // per-sub-unit VAT amounts below.
            price.setVatPercentage(19.25);
            price.setBatchNo(inv.getBatchNo());
            price.setExpDate(inv.getExpDate());
            price.setMrp(inv.getMRP());
            price.setStandardCost(inv.getStandardCost());
            price.setSellingPrice(inv.getSellingPrice());
            // Example: an MRP of 150 with a conversion of 12 gives a price with tax of 1800.
            price.setPriceWithTax(inv.getMRP() * inv.getSubUnitValue());
            price.setCostWithTax(inv.getStandardCost());

            // Strips the three per-unit charges from the purchase price, e.g. 1200 - 100 duty - 50
            // VAT - 20 fee = 1030.
            price.setCostWithoutTax(inv.getStandardCost() - inv.getAdvLavyInUnit() - inv.getVatInUnit() - inv.getFeesInUnit());
            price.setAdvLavyInUnit(inv.getAdvLavyInUnit());
            // Per-sub-unit charges divide the per-unit amount by the conversion, e.g. a duty of
            // 120 over 12 gives 10.
            price.setAdvLavyInSubUnit(inv.getAdvLavyInUnit() / inv.getSubUnitValue());
            price.setFeesInUnit(inv.getFeesInUnit());
            price.setFeesInSubunit(inv.getFeesInUnit() / inv.getSubUnitValue());
            price.setVatInUnit(inv.getVatInUnit());
            price.setVatInSubUnit(inv.getVatInUnit() / inv.getSubUnitValue());

            int unitStock = inv.getCurrentStock();
            inv.getSubUnitValue();
            // The stock column is stored as read, with no multiplication by the conversion.
            int subUnitStock = unitStock;

            stock.setId(stockId);
            stock.setGodownId(1);
            stock.setOpeningStock(subUnitStock);
            stock.setClosingStock(subUnitStock);
            // Value per sub-unit is cost with tax over the conversion, then multiplied by the
            // stock count, e.g. 1200 / 12 = 100, times 5 gives 500 for both opening and closing
            // value.
            double opValue = price.getCostWithTax() / inv.getSubUnitValue();

            stock.setOpeningValue(opValue * unitStock);
            stock.setClosingValue(opValue * unitStock);

            // Godown 2 gets a record with zero opening stock, so the item has stock rows at both
            // locations GodownLoader lists.
            stockc.setId(stockId2);
            stockc.setGodownId(2);
            stockc.setOpeningStock(0);

            new Save_Inventory().createNew(master, price, stock, stockc);
            row++;
        }
        if (row == table.getRowCount()) {
            frame.doDefaultCloseAction();
        }

    }

    /**
     * Replaces viewInv with all existing items and fills the table with them in the COL_ order,
     * then opens an export whose header array matches the column array index for index.
     */
    public void generateSample() {
        viewInv = new InventoryListLoader().allItems();
        ts.ClearRows();
        for (ViewInventory inv : viewInv) {
            tModel.addRow(new Object[]{inv.getItemCode(), inv.getItemName(),
                inv.getPacking(),inv.getGroupName(),inv.getCategoryName(),
                inv.getMRP(), inv.getCostWithTax(),
                inv.getPriceWithTax(), inv.getSubUnitValue(),
                inv.getCurrentStock(),
                inv.getAdvLavyInUnit(), inv.getFeesInUnit(),
                inv.getVatInUnit()});

        }

        String[] header = {"CODE", "ITEM NAME", "PACKING","GROUP","CATEGORY",
            "MRP", "PURCHASE PRICE", "SALE PRICE", "CONV",
            "STOCK", "ADV", "FEE", "VAT"
        };
        int[] columns = {COL_CODE, COL_NAME, COL_PACKING, COL_GROUP, COL_CATEGORY, COL_MRP,
            COL_PPRICE, COL_SPRICE, COL_CONVERSION, COL_STOCK, COL_DUTY, COL_FEE, COL_VAT};

        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));

    }

    /**
     * Inserts the name as a new category without checking for an existing one and returns the id
     * that insertAndReturn gives back.
     */
    private long addGroupIfNotExist(String groupName) {
        InvCategory category = new InvCategory();
        category.setCategoryName(groupName);

        Save_Category save = new Save_Category(category);
        return save.insertAndReturn();
    }

    /**
     * Same insert as addGroupIfNotExist, used for the category column.
     */
    private long addCatIfNotExist(String groupName) {
        InvCategory category = new InvCategory();
        category.setCategoryName(groupName);

        Save_Category save = new Save_Category(category);
        return save.insertAndReturn();
    }

}
