/*
 * Builds the entry frame for an item. For a new item, save builds an InvMaster, an InvPrice from
 * the price panel and two InvStock rows, and passes them all to Save_Inventory.createNew. For an
 * edit (id not 0), the fields are loaded, stock and godown are locked, the price panel is hidden,
 * and save only updates the master. Every key release in a price field or in bottles per case
 * reruns calculate, so the tax and without-tax figures stay current.
 */
package px.tipple.inv.entr.ui;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.xtra.KeyValue;

import inventory.hack.master.Inventory__Update;
import inventory.hack.pricing.Price__n__Stock__Entry;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.inv.entr.Save_Inventory;
import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.InvCategory;
import px.tipple.db.models.InvMaster;
import px.tipple.db.models.InvPrice;
import px.tipple.db.models.InvStock;
import px.tipple.inv.entr.utils.GodownLoader;
import px.tipple.inv.entr.utils.Utils__Inventory_Master;

import styles.TF;

import uiAction.tfield.TFieldValue;

// A new item with its group, category, first price and opening stock (cases) in a godown; or an item edited by id.
public class Inventory_Master extends JInternalFrame {

    public Inventory_Master() {
        this(0);
    }

    /**
     * initComponents must run first: it creates the fields that setupUI wires and loadForEdit
     * fills. pack comes last, so the frame sizes to the filled form.
     */
    public Inventory_Master(long invId) {
        super(invId == 0 ? "New Item" : "Edit Item", true, true, true, true);
        this.invId = invId;
        initComponents();
        setupUI();
        if (invId != 0) {
            loadForEdit();
        }
        pack();
    }

    private void setupUI() {
        // The combos are registered with utils before loadGroups and loadCategori fill them.
        utils.setCBoxs(CBox_Group, CBox_Category, CBox_Type);
        utils.loadGroups(new Category_Loader().loadAllGroups());
        ArrayList<InvCategory> categories = new Category_Loader().loadAllCategories();
        // Entries with group id 0 are groups themselves, so they are kept out of the category
        // list.
        categories.removeIf(cat -> cat.getGroupId() == 0);
        utils.loadCategori(categories);
        // Picking a type copies it into TF_Type, the field save reads, so a typed type works as
        // well.
        CBox_Type.addActionListener(e -> TF_Type.setText(String.valueOf(CBox_Type.getSelectedItem())));
        utils.loadTypes();
        utils.autoCodeGen(TF_Code);
        new GodownLoader().loadActiveGodowns(CBox_Godown);

        // The focus order handed to the helper covers the item fields only; the price fields are
        // not in it.
        update.MoveFocus(TF_Code, TF_Name, TF_Packing, CBox_Group, TF_Type, TF_Unit, TF_SubUnit, TF_SubUnitValue, TF_Stock, Btn_Save);
        update.ConfigUnit(TF_Unit, TF_SubUnit, L_MOU_Unit, L_MOU_Alt, L_OpeningStock);

        // One listener is shared by all price fields, so the figures follow each keystroke.
        KeyAdapter calc = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                calculate();
            }
        };
        for (JTextField tf : new JTextField[]{TF_Mrp, TF_Cost, TF_Price, TF_VatPercentage, TF_AdvLavy, TF_Fees, TF_SubUnitValue}) {
            tf.addKeyListener(calc);
        }
        // Runs once, so the labels show figures for the default values before any typing.
        calculate();
    }

    private void loadForEdit() {
        InventoryLoader loader = new InventoryLoader();
        InvMaster master = loader.getMaster(invId);
        update.LoadValueForEdit(master, loader.getOpeningStock(invId), TF_Code, TF_Name, TF_Packing,
                CBox_Group, CBox_Category, TF_Type, TF_Unit, TF_SubUnit, TF_SubUnitValue, TF_Stock);
        // The combos are set again from the stored ids after LoadValueForEdit has filled the
        // fields.
        utils.setCbxValu(CBox_Group, master.getGroupId());
        utils.setCbxValu(CBox_Category, master.getCategoryId());
        // opening stock (bottles) is changed with Change_OpeningStock, prices with Price_Update
        TF_Stock.setEditable(false);
        // Here the stock label names the sub unit instead of the unit, while a new item takes its
        // opening in cases.
        L_OpeningStock.setText(" " + master.getSubUnit());
        CBox_Godown.setEnabled(false);
        // Prices are hidden because save's update path never reads them.
        pricePanel.setVisible(false);
    }

    private void calculate() {
        hack.CalculateCost(TF_Mrp, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees, TF_Cost, TF_Price,
                L_CostWithoutTax, L_PriceWithoutTax, TFieldValue.getInt(TF_SubUnitValue));
    }

    private void save() {
        InvMaster master = new InvMaster();
        // A new item takes its id from AutoIncrement before saving, because the price is built
        // with master.getId().
        master.setId(invId == 0 ? AutoIncrement.get().getId() : invId);
        master.setCode(TF_Code.getText().trim().toUpperCase());
        master.setName(TF_Name.getText().trim().toUpperCase());
        master.setInvType(TF_Type.getText().trim().toUpperCase());
        // 2 and 3 are used when group or category hold no KeyValue selection; the godown below
        // falls back to 1.
        master.setGroupId(selectedId(CBox_Group, 2));
        master.setCategoryId(selectedId(CBox_Category, 3));
        master.setPacking(TFieldValue.getInt(TF_Packing));
        master.setUnit(TF_Unit.getText().trim().toUpperCase());
        master.setSubUnit(TF_SubUnit.getText().trim().toUpperCase());
        master.setSubUnitValue(TFieldValue.getInt(TF_SubUnitValue));
        master.setlProof(0.75); // LPL per BL as the Excel import sets it; BL and LPL master changes it

        // Bottles per case must be positive because the opening value below divides by it.
        if (master.getName().isEmpty() || master.getPacking() <= 0 || master.getSubUnitValue() <= 0) {
            L_Message.setText("Name, packing (ml) and " + master.getSubUnit() + " per " + master.getUnit() + " are needed");
            return;
        }

        // An edit saves only the master; price and stock rows are left as they are.
        if (invId != 0) {
            new Save_Inventory().update(master);
            L_Message.setText("Saved " + master.getName());
            return;
        }

        // Recalculates, so the price read next matches the current fields even if the last change
        // fired no key release.
        calculate();
        // Uses the same 'N/A' that Change_OpeningStock matches for rows with a blank batch.
        InvPrice price = hack.getPrice(master.getId(), "N/A");
        // The opening is typed in cases and stored in bottles: 5 cases of 12 gives 60.
        int openingBtls = TFieldValue.getInt(TF_Stock) * master.getSubUnitValue();
        // Valued at cost with tax per bottle: 60 bottles at 1200 a case of 12 gives 60 * 1200 / 12
        // = 6000.
        double openingValue = openingBtls * price.getCostWithTax() / master.getSubUnitValue();
        long godownId = selectedId(CBox_Godown, 1);

        InvStock stock = new InvStock();
        stock.setId(AutoIncrement.get().getId());
        stock.setGodownId(godownId);
        stock.setOpeningStock(openingBtls);
        stock.setOpeningValue(openingValue);
        // The closing value starts equal to the opening value of the new stock row.
        stock.setClosingValue(openingValue);

        // A second stock row with no opening goes to the other godown: 2 when the chosen one is 1,
        // otherwise 1.
        InvStock other = new InvStock();
        other.setId(AutoIncrement.get().getId());
        other.setGodownId(godownId == 1 ? 2 : 1);

        new Save_Inventory().createNew(master, price, stock, other);
        L_Message.setText("Saved " + master.getName());
        // Code, name and stock are cleared for the next item, while units, group and prices stay
        // filled.
        TF_Code.setText("");
        TF_Name.setText("");
        TF_Stock.setText("0");
        TF_Code.grabFocus();
    }

    /**
     * Returns the key of a KeyValue selection, or none when the combo is empty or holds another
     * type.
     */
    private long selectedId(JComboBox box, long none) {
        Object item = box.getSelectedItem();
        return item instanceof KeyValue ? ((KeyValue) item).getLong() : none;
    }

    private void initComponents() {
        TF_Code = new TF().TF2();
        TF_Name = new TF().TF2();
        TF_Packing = new TF().AMOUNT();
        CBox_Group = new JComboBox();
        CBox_Category = new JComboBox();
        CBox_Type = new JComboBox();
        TF_Type = new TF().TF2();
        TF_Unit = new TF().TF2();
        TF_SubUnit = new TF().TF2();
        TF_SubUnitValue = new TF().AMOUNT();
        TF_Stock = new TF().AMOUNT();
        CBox_Godown = new JComboBox();
        L_MOU_Unit = new JLabel(" 1 CASE contains ");
        L_MOU_Alt = new JLabel(" BTLS");
        L_OpeningStock = new JLabel(" CASE");
        TF_Mrp = new TF().AMOUNT();
        TF_Cost = new TF().AMOUNT();
        TF_Price = new TF().AMOUNT();
        TF_VatPercentage = new TF().DISCOUNT();
        TF_VatAmount = new TF().AMOUNT();
        TF_AdvLavy = new TF().AMOUNT();
        TF_Fees = new TF().AMOUNT();
        L_CostWithoutTax = new JLabel("0.00");
        L_PriceWithoutTax = new JLabel("0.00");
        L_Message = new JLabel(" ");
        Btn_Save = new JButton("Save");
        pricePanel = new JPanel(new GridBagLayout());

        // Defaults: a case of 12 bottles with 19.25% VAT and no stock.
        TF_Unit.setText("CASE");
        TF_SubUnit.setText("BTLS");
        TF_SubUnitValue.setText("12");
        TF_Stock.setText("0");
        TF_Mrp.setText("0");
        TF_Cost.setText("0");
        TF_Price.setText("0");
        TF_VatPercentage.setText("19.25");
        TF_AdvLavy.setText("0");
        TF_Fees.setText("0");
        // Read-only; it is among the fields handed to CalculateCost.
        TF_VatAmount.setEditable(false);
        TF_VatAmount.setColumns(7);
        Btn_Save.addActionListener(e -> save());

        JPanel item = new JPanel(new GridBagLayout());
        item.setBorder(BorderFactory.createTitledBorder("Item"));
        row(item, 0, "Code (Enter: new code)", TF_Code, null);
        row(item, 1, "Name", TF_Name, null);
        row(item, 2, "Packing (ml)", TF_Packing, null);
        row(item, 3, "Group", CBox_Group, null);
        row(item, 4, "Category", CBox_Category, null);
        row(item, 5, "Type", TF_Type, CBox_Type);
        row(item, 6, "Unit", TF_Unit, null);
        row(item, 7, "Sub unit", TF_SubUnit, null);
        // These labels are components that ConfigUnit also receives, so row places them as they
        // are.
        row(item, 8, L_MOU_Unit, TF_SubUnitValue, L_MOU_Alt);
        row(item, 9, "Opening stock", TF_Stock, L_OpeningStock);
        row(item, 10, "Godown", CBox_Godown, null);

        pricePanel.setBorder(BorderFactory.createTitledBorder("Price (inclusive of taxes)"));
        row(pricePanel, 0, "MRP per bottle", TF_Mrp, null);
        row(pricePanel, 1, "Purchase price per case", TF_Cost, null);
        row(pricePanel, 2, "Sale price per case", TF_Price, null);
        row(pricePanel, 3, "VAT (%) / VAT per case", TF_VatPercentage, TF_VatAmount);
        row(pricePanel, 4, "Adv. levy per case", TF_AdvLavy, null);
        row(pricePanel, 5, "Fees per case", TF_Fees, null);
        row(pricePanel, 6, "Purchase price without tax", L_CostWithoutTax, null);
        row(pricePanel, 7, "Sale price without tax", L_PriceWithoutTax, null);

        JPanel bottom = new JPanel(new BorderLayout(10, 0));
        bottom.add(L_Message, BorderLayout.CENTER);
        bottom.add(Btn_Save, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(item, BorderLayout.WEST);
        content.add(pricePanel, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
    }

    /**
     * label may be text or a component. extra, when given, sits in a third column that does not
     * stretch.
     */
    private void row(JPanel panel, int y, Object label, JComponent field, JComponent extra) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        c.gridx = 0;
        panel.add(label instanceof JComponent ? (JComponent) label : new JLabel(label.toString()), c);
        c.gridx = 1;
        c.weightx = 1;
        c.ipadx = 150;
        panel.add(field, c);
        if (extra != null) {
            c.gridx = 2;
            c.weightx = 0;
            c.ipadx = 0;
            panel.add(extra, c);
        }
    }

    private JTextField TF_Code;
    private JTextField TF_Name;
    private JTextField TF_Packing;
    private JComboBox CBox_Group;
    private JComboBox CBox_Category;
    private JComboBox CBox_Type;
    private JTextField TF_Type;
    private JTextField TF_Unit;
    private JTextField TF_SubUnit;
    private JTextField TF_SubUnitValue;
    private JTextField TF_Stock;
    private JComboBox CBox_Godown;
    private JLabel L_MOU_Unit;
    private JLabel L_MOU_Alt;
    private JLabel L_OpeningStock;
    private JTextField TF_Mrp;
    private JTextField TF_Cost;
    private JTextField TF_Price;
    private JTextField TF_VatPercentage;
    private JTextField TF_VatAmount;
    private JTextField TF_AdvLavy;
    private JTextField TF_Fees;
    private JLabel L_CostWithoutTax;
    private JLabel L_PriceWithoutTax;
    private JLabel L_Message;
    private JButton Btn_Save;
    private JPanel pricePanel;

    /**
     * 0 for a new item, otherwise the id being edited.
     */
    long invId;
    Utils__Inventory_Master utils = new Utils__Inventory_Master();
    Inventory__Update update = new Inventory__Update();
    Price__n__Stock__Entry hack = new Price__n__Stock__Entry();
}
