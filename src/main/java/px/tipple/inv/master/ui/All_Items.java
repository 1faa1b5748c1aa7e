/*
 * Lists every item with its stock and lets the user narrow the list by search, by group or
 * category, or by godown. The Utils__All_Items controller gets the table, search field, count
 * label, stock checkbox and the two godown buttons, and it does the loading, printing and
 * exporting. The frame implements CategoryFilters so that a Filter_GroupCategory panel can call
 * back LoadByGroup or LoadByCategory. Each callback loads the matching items and then hides the
 * overlay layer that showFilter opened.
 */
package px.tipple.inv.master.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import inventory.parts.filters.CategoryFilters;
import inventory.parts.filters.Filter_GroupCategory;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.master.utils.Utils__All_Items;

// All items with their stock; search, filter by group or category, or by godown.
// Enter opens the item's stock, Ctrl+Enter edits the item, P its price, O its opening stock.
public class All_Items extends JInternalFrame implements CategoryFilters {

    public All_Items() {
        super("All Items", true, true, true, true);
        initComponents();
        hack = new Utils__All_Items(this);
        hack.setupUI(table, TF_Search, L_TotalItems);
        // A second setupUI overload takes the stock checkbox and the two godown buttons.
        hack.setupUI(Chk_Stock, Btn_Godown, Btn_Counter);
        hack.shortCut();
        hack.loadAllItems();
    }

    @Override
    public void LoadByGroup(long groupId) {
        // The load runs before the layer is hidden, so the table already holds the group's items
        // when the overlay goes away.
        hack.loadItemsByGroup(groupId);
        hack.HideLayer();
    }

    @Override
    public void LoadByCategory(long categoryId) {
        hack.loadItemsByCategory(categoryId);
        hack.HideLayer();
    }

    private void showFilter() {
        // The filter panel is built on first use and reused afterwards, so its state stays between
        // openings.
        if (filter == null) {
            filter = new Filter_GroupCategory(this);
        }
        filter.setVisible(true);
        // The controller shows the filter as a layer and gets its key field, likely so that focus
        // can go there.
        hack.ShowLayer(filter, filter.getKeyTF());
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        L_TotalItems = new JLabel("0");
        Chk_Stock = new JCheckBox("Stock in cases");
        // 1 and 2 are the godown ids these buttons pass, for the main godown and the counter.
        Btn_Godown = button("Main Godown", () -> hack.loadByGodown(1));
        Btn_Counter = button("Counter", () -> hack.loadByGodown(2));
        Btn_All = button("All Items", () -> hack.loadAllItems());
        Btn_Filter = button("Group / Category", () -> showFilter());
        Btn_Print = button("Print", () -> hack.print());
        Btn_Export = button("Export", () -> hack.exportToXL());

        table = table("ID", "CODE", "ITEM NAME", "PACKING", "UNIT", "GROUP", "CATEGORY", "BATCH NO", "MRP", "STOCK");
        // Both godown buttons start hidden, even though they are handed to the controller in
        // setupUI.
        Btn_Godown.setVisible(false);
        Btn_Counter.setVisible(false);
        TF_Search.addActionListener(e -> hack.loadSearch());
        // Toggling cases calls populateTable instead of one of the load methods.
        Chk_Stock.addActionListener(e -> hack.populateTable());

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, Btn_All, Btn_Filter, Btn_Godown, Btn_Counter, Chk_Stock,
                Btn_Print, Btn_Export);

        JPanel bottom = flow(FlowLayout.LEFT, "Items:", L_TotalItems);

        // The frame opens at 1100 by 600, wide enough for the ten columns.
        arrange(this, top, table, bottom, 1100, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItems;
    private JCheckBox Chk_Stock;
    private JButton Btn_Godown;
    private JButton Btn_Counter;
    private JButton Btn_All;
    private JButton Btn_Filter;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private Filter_GroupCategory filter;
    Utils__All_Items hack;
}
