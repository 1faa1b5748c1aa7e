/*
 * Lists the sales of one category's items of a given ml and bottles per case over a period. The
 * constructor keeps every loaded category whose group id is nonzero and shows them in a combo box
 * in that order. It selects the requested category, fills the size and case fields, gives the
 * widgets to a Sale__By__Category helper and loads. load maps the combo index back to the category
 * list and passes that id with the parsed size and case count. The no-argument form asks for
 * category id 0, 750 ml, 12 a case, and no period.
 */
package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.stack;
import static pos.parts.common.Report_Parts.table;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.util.Sale__By__Category;

import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.models.InvCategory;

import uistyle.dtPiker.DatePicker;

// The sales (all godowns) of a category's items of one packing (ml) and case size in a period; Enter opens the sale.
public class Sale_By_Category extends JInternalFrame {

    public Sale_By_Category() {
        this(0, "", 750, 12, 0, 0);
    }

    public Sale_By_Category(long categoryId, String name, int size, int config, long from, long to) {
        super("Sale | By Category", true, true, true, true);
        // Dropping categories with group id 0 here makes the list order match the combo order.
        // Both the selection loop and load rely on that to turn a combo index into a category.
        for (InvCategory c : new Category_Loader().loadAllCategories()) {
            if (c.getGroupId() != 0) {
                categories.add(c);
            }
        }
        initComponents();
        // Every match sets the selection, so with duplicate ids the last one wins. With no match,
        // the selection stays as filling the combo left it.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                box_Category.setSelectedIndex(i);
            }
        }
        TF_Size.setText("" + size);
        TF_Config.setText("" + config);
        hack = new Sale__By__Category(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Total_Amount, L_Qnty);
        hack.shortCut();
        // Both from and to must be positive. A 0, as the no-argument form passes, or a single
        // missing date leaves both pickers as they were built.
        if (from > 0 && to > 0) {
            dt_from.setDateInMillis(from);
            dt_to.setDateInMillis(to);
        }
        load();
    }

    void load() {
        int index = box_Category.getSelectedIndex();
        // Index -1 (an empty list or nothing selected) skips the load and leaves the table as it
        // was.
        if (index >= 0) {
            // Text that does not parse as a number reaches the helper as 0. For example, a size
            // field holding "75O" is sent as 0.
            hack.LoadByDate(categories.get(index).getId(), ALL_GODOWNS, Sale_By_ML.number(TF_Size),
                    Sale_By_ML.number(TF_Config));
        }
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        box_Category = new JComboBox<>();
        for (InvCategory c : categories) {
            box_Category.addItem(c.getCategoryName() + " (" + c.getGroupName() + ")");
        }
        TF_Size = new JTextField(5);
        TF_Config = new JTextField(4);
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "VCH NO", "ITEM", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Total_Amount = new JLabel("0.00");
        L_Qnty = new JLabel("");
        arrange(this,
                stack(row("Category", box_Category, "ML", TF_Size, "Btls/Case", TF_Config),
                        row("From", dt_from, "To", dt_to, button("LOAD", this::load), "Search", TF_Search,
                                button("EXPORT", () -> hack.exportToXL()))),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Total_Amount));
    }

    /**
     * 0 is passed as the godown; the name marks it as covering all godowns.
     */
    private static final long ALL_GODOWNS = 0;
    private final ArrayList<InvCategory> categories = new ArrayList<>();
    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JComboBox<String> box_Category;
    private JTextField TF_Size;
    private JTextField TF_Config;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Total_Amount;
    private JLabel L_Qnty;
    Sale__By__Category hack;
}
