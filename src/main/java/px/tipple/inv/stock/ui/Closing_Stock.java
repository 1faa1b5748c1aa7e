/*
 * Builds the closing stock window: a nine-column table, a search field, group and category pickers
 * and a totals bar, all handed to Utils__Closing_Stock, which does the loading, printing, export
 * and keys. The components must exist before the helper is created, because the helper is given
 * them. The listeners wired in initComponents read the hack field only when they fire, so it can
 * still be null while they are attached. The first load runs at once, with the WITH ZERO STOCK box
 * as it stands.
 */
package px.tipple.inv.stock.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.cell;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.stock.utils.Utils__Closing_Stock;

// Each item's closing stock and value: all items, a search, a group or a category; Enter opens the item's stock.
public class Closing_Stock extends JInternalFrame {

    public Closing_Stock() {
        super("Stock | Closing Stock", true, true, true, true);
        initComponents();
        hack = new Utils__Closing_Stock(this);
        hack.setupUI(table, L_TotalItem, L_ClosingStock, L_ClosingValue, TF_Search);
        hack.shortCut();
        // The checkbox itself is passed, not its state, so the helper can read whether it is
        // ticked when it loads; ALL ITEMS passes the same box again.
        hack.LoadAll(chk_All);
    }

    private void initComponents() {
        table = table("ID", "ITEM CODE", "ITEM NAME", "PACKING", "MRP", "GROUP", "CATEGORY", "STOCK", "VALUE");
        chk_All = new JCheckBox("WITH ZERO STOCK");
        TF_Search = new JTextField(15);
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        // Groups and categories come from two calls on the loader; a category whose group id is 0
        // is kept out of the category picker.
        groups = new Category_Loader().loadAllGroups();
        categories = new ArrayList<>();
        for (InvCategory c : new Category_Loader().loadAllCategories()) {
            if (c.getGroupId() != 0) {
                categories.add(c);
            }
        }
        // Each combo box is filled in list order, so a selected index is also the index into
        // groups or categories; the lists must not be reordered after this.
        Box_Group = box(groups);
        Box_Category = box(categories);
        L_TotalItem = new JLabel();
        L_ClosingStock = new JLabel();
        L_ClosingValue = new JLabel();
        Btn_Load = button("ALL ITEMS", () -> hack.LoadAll(chk_All));
        Btn_Group = new JButton("BY GROUP");
        Btn_Group.addActionListener(e -> {
            // With no entries the selected index is -1, so the click does nothing instead of
            // failing on groups.get.
            if (Box_Group.getSelectedIndex() >= 0) {
                hack.Load_ByGroup(groups.get(Box_Group.getSelectedIndex()).getId());
            }
        });
        Btn_Category = new JButton("BY CATEGORY");
        Btn_Category.addActionListener(e -> {
            if (Box_Category.getSelectedIndex() >= 0) {
                hack.Load_ByCategory(categories.get(Box_Category.getSelectedIndex()).getId());
            }
        });
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = new JPanel(new GridBagLayout());
        cell(top, chk_All, 0, 0, 5);
        cell(top, Btn_Load, 1, 0, 5);
        cell(top, new JLabel("Search (Enter)"), 2, 0, 5);
        cell(top, TF_Search, 3, 0, 5);
        cell(top, Btn_Print, 4, 0, 5);
        cell(top, Btn_Export, 5, 0, 5);
        cell(top, Box_Group, 0, 1, 5);
        cell(top, Btn_Group, 1, 1, 5);
        cell(top, Box_Category, 2, 1, 5);
        cell(top, Btn_Category, 3, 1, 5);

        // The three totals labels are filled by the helper, not here.
        JPanel bottom = bar(5, "ITEMS", L_TotalItem, "CLOSING", L_ClosingStock, "VALUE", L_ClosingValue);

        arrange(this, top, table, bottom, 950, 600);
    }

    private JComboBox<String> box(ArrayList<InvCategory> list) {
        JComboBox<String> box = new JComboBox<>();
        for (InvCategory c : list) {
            box.addItem(c.getCategoryName());
        }
        return box;
    }

    private ArrayList<InvCategory> groups;
    private ArrayList<InvCategory> categories;
    private JTable table;
    private JCheckBox chk_All;
    private JTextField TF_Search;
    private JComboBox<String> Box_Group;
    private JComboBox<String> Box_Category;
    private JLabel L_TotalItem;
    private JLabel L_ClosingStock;
    private JLabel L_ClosingValue;
    private JButton Btn_Load;
    private JButton Btn_Group;
    private JButton Btn_Category;
    private JButton Btn_Print;
    private JButton Btn_Export;
    /**
     * Package-visible, unlike the other fields, and set only after initComponents has run.
     */
    Utils__Closing_Stock hack;
}
