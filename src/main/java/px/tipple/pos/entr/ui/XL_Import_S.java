/*
 * Wires a table, IMPORT, SAMPLE and SAVE buttons, a status label and a progress bar to
 * Utils__XL_Import_S, which fills the table and keeps the parsed stock list. The frame's own
 * listener on IMPORT only re-enables SAVE. saveSales builds a new CASH voucher master and a
 * POS_Components with auto-save off. It matches each parsed row to an item of the counter godown
 * and adds one priced line per row, then calls addAll once at the end. The frame is the
 * POS_Observer of that component, and only notifyMaster does anything, showing the saved voucher.
 */
package px.tipple.pos.entr.ui;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.models.Ledgers;
import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.InvVoucherType;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.vchtype.VchType_Loader;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Item_Calc;
import px.tipple.pos.entr.util.POS_Ledger;
import px.tipple.pos.entr.util.POS_Observer;
import px.tipple.pos.entr.util.POS_UI;
import px.tipple.pos.entr.util.Utils__XL_Import_S;

// Sales imported from an .xlsx file (Utils__XL_Import_S): SAMPLE exports the counter's stock as the sheet to fill,
// IMPORT reads the filled sheet (sold = counter opening - closing) and SAVE books the sold bottles as one counter
// sale to CASH, priced as a counter sale prices them.
public class XL_Import_S extends JInternalFrame implements POS_Observer {

    public XL_Import_S() {
        super("Import Sales", true, true, true, true);
        initComponents();
        utils.setupUI(table);
        utils.setupUI(L_Message, pBar);
        // setAction attaches the file reading to IMPORT and the file field. The listener added in
        // initComponents also enables SAVE on every IMPORT click.
        utils.setAction(BtnImport, TF_FileName);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "CATEGORY", "CODE", "ITEM NAME", "PACKING", "MRP", "OPENING-STOCK-GODOWN", "OPENING-STOCK-COUNTER",
            "CLOSING-STOCK", "QNTY"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // All cells are read-only; the rows come only from the imported sheet.
                return false;
            }
        });
        table.setRowHeight(25);
        TF_FileName = new JTextField(40);
        TF_FileName.setEditable(false);
        BtnImport = new JButton("IMPORT");
        BtnSample = new JButton("SAMPLE");
        BtnSave = new JButton("SAVE");
        L_Message = new JLabel(" ");
        pBar = new JProgressBar();

        BtnSample.addActionListener(e -> utils.generateSample());
        BtnSave.addActionListener(e -> saveSales());
        // saveSales disables SAVE before saving, so booking a second sale needs another IMPORT
        // click first.
        BtnImport.addActionListener(e -> BtnSave.setEnabled(true));

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("File"));
        top.add(TF_FileName);
        top.add(BtnImport);
        top.add(BtnSample);
        top.add(BtnSave);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(L_Message, BorderLayout.CENTER);
        bottom.add(pBar, BorderLayout.EAST);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 600);
    }

    // books the prepared rows as one counter sale: every row's item must be found in the counter
    public void saveSales() {
        ArrayList<InvStock> stkList = utils.getStkList();
        // A null or empty list stops here, before any master or POS component is built.
        if (stkList == null || stkList.isEmpty()) {
            L_Message.setText("Nothing to import");
            return;
        }
        // Each save makes a new master with a new id, so a second import is booked as a separate
        // sale.
        setMasterDefault();
        posComponent = new POS_Components(this, this);
        posComponent.setMaster(VchMaster);
        posComponent.setInvVchType(vType);
        posComponent.setLedgerVchType(POS_Ledger.VCH_TYPE__SALE);
        posComponent.TCSAllowed(false);
        posComponent.setIOType(IO_TYPE);
        posComponent.setGodown(GODOWN_ID);
        // Auto-save is off, and addAll is reached only after every row has found its counter item.
        posComponent.setAutoSave(false);

        // The counter stock is loaded once per save, and each row is then searched in it linearly.
        ArrayList<ViewInventory> counter = new InventoryListLoader().getloadByGodown(GODOWN_ID);
        for (InvStock stk : stkList) {
            ViewInventory inv = find(counter, stk);
            // The first unmatched row stops the save: addAll is never reached, and SAVE stays
            // enabled so the sheet can be corrected and imported again.
            if (inv == null) {
                L_Message.setText("Item not found in the counter: " + stk.getItemCode() + " " + stk.getItemName());
                return;
            }
            // getOutwardStock is the sold quantity in bottles for the row.
            posComponent.getPosItems().addItem(getInvVoucher(inv, stk.getOutwardStock()));
        }
        // SAVE is disabled before addAll, so a repeat click cannot submit the same lines twice.
        BtnSave.setEnabled(false);
        posComponent.addAll();
    }

    /**
     * A row matches an item when the code is equal ignoring case and packing and MRP are exactly
     * equal. The first such item wins, and null means no item matched.
     */
    private ViewInventory find(ArrayList<ViewInventory> counter, InvStock stk) {
        for (ViewInventory inv : counter) {
            if (inv.getItemCode().equalsIgnoreCase(stk.getItemCode()) && inv.getPacking() == stk.getPacking()
                    && inv.getMRP() == stk.getMrp()) {
                return inv;
            }
        }
        return null;
    }

    // the bottles sold, priced as POS_CounterSale prices a counter sale (price with tax per bottle, retail discount)
    private InvVoucher getInvVoucher(ViewInventory inv, int btls) {
        BigDecimal unitVal = new BigDecimal(inv.getSubUnitValue());
        // The price per bottle is the price with tax divided by the sub unit value, kept to 6
        // decimals with half-even rounding; for example 1200 / 12 gives 100.000000. A sub unit
        // value of 0 makes divide throw ArithmeticException.
        BigDecimal price = new BigDecimal(inv.getPriceWithTax()).divide(unitVal, 6, RoundingMode.HALF_EVEN);
        POS_Item_Calc calc = new POS_Item_Calc(posComponent)
                .setInv(inv)
                .setQty(btls, "BTLS")
                .setPrice(price, new BigDecimal(inv.getPriceWithoutTax()))
                .setTaxes(new BigDecimal(inv.getVatInUnit()), new BigDecimal(inv.getAdvLavyInUnit()),
                        new BigDecimal(inv.getFeesInUnit()));
        // A positive price gets the item's retail discount as an amount; a zero or negative price
        // gets a 0 percent discount.
        if (price.signum() > 0) {
            calc.setDiscA(new BigDecimal(inv.getRetailDisc()));
        } else {
            calc.setDiscP(BigDecimal.ZERO);
        }
        // calculate must run before getInvVoucher so that the returned line carries the computed
        // values.
        calc.calculate();
        return calc.getInvVoucher();
    }

    private void setMasterDefault() {
        // The voucher type is loaded by category, and its default location replaces the GODOWN_ID
        // default of 2.
        vType = VchType_Loader.getVchType(CATEGORY);
        GODOWN_ID = vType.getDefaultLocation();
        VchMaster = new InvVoucherMaster();
        VchMaster.setLedgerId(1L);
        VchMaster.setLedgerName("CASH");
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setCategory(CATEGORY);
        VchMaster.setPerFix(vType.getVchPrefix());
        Date today = new Date();
        VchMaster.setLongDate(today.getTime());
        // The int date is the same day written as an eight-digit year, month, day number.
        VchMaster.setIntDate(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(today)));
        VchMaster.setGoDown_id(GODOWN_ID);
        VchMaster.setTaxIo(TAX_IO);
        // The master gets its id before newPostingIds is called with it.
        VchMaster.setId(AutoIncrement.get().getId());
        Entr_Base.newPostingIds(VchMaster, true);
    }

    /**
     * The other observer callbacks are empty; this frame reacts only to the saved master.
     */
    @Override
    public void updateUI(POS_UI pui) {
    }

    @Override
    public void notifyMaster(InvVoucherMaster master) {
        // The grand total is shown with two decimals through Decimals.get2.
        L_Message.setText("Saved sale " + master.getVoucherNo() + ": " + master.getItemQnty() + " BTLS, "
                + Decimals.get2(master.getGrandTotal()));
    }

    @Override
    public void setLedger(Ledgers ledger) {
    }

    @Override
    public void onItemIO() {
    }

    @Override
    public void resetVch() {
    }

    private JTable table;
    private JTextField TF_FileName;
    private JButton BtnImport;
    private JButton BtnSample;
    private JButton BtnSave;
    private JLabel L_Message;
    private JProgressBar pBar;

    /**
     * This is overwritten by setMasterDefault on every save.
     */
    long GODOWN_ID = 2;
    String VOUCHER_TYPE = "SALE";
    String CATEGORY = "COUNTER SALE";
    String IO_TYPE = "O";
    String TAX_IO = "IN";
    InvVoucherType vType = new InvVoucherType();
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    POS_Components posComponent;
    /**
     * utils exists before the constructor body runs; the SAMPLE lambda reads it only at click
     * time.
     */
    Utils__XL_Import_S utils = new Utils__XL_Import_S(this);
}
