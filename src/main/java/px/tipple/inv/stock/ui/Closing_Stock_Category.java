/*
 * Builds the closing stock by category window: a seven-column table, a search field, date and
 * valuation labels and a totals bar, all handed to Closing__Stock__Category. The helper is created
 * after initComponents because it is given the components, and it loads once at the end of the
 * constructor. Both setupUI calls must come before LoadAll so the labels are in place when the
 * first load fills them.
 */
package px.tipple.inv.stock.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.stock.utils.Closing__Stock__Category;

// Closing stock summed by category (with its group): items, bottles and value.
public class Closing_Stock_Category extends JInternalFrame {

    public Closing_Stock_Category() {
        super("Stock | Closing Stock By Category", true, true, true, true);
        initComponents();
        hack = new Closing__Stock__Category(this);
        hack.setupUI(table, L_TotalGroups, L_Closing_stock, L_Closing_Value, TF_Search);
        // A second overload: the As on date and the valuation labels, which sit in the top bar.
        hack.setupUI(l_Date, l_Valuation);
        hack.shortCut();
        hack.LoadAll();
    }

    private void initComponents() {
        table = table("CATEGORY ID", "CATEGORY NAME", "GROUP NAME", "PACKING", "ITEMS", "CLOSING", "CLOSING VALUE");
        TF_Search = new JTextField(20);
        L_TotalGroups = new JLabel();
        L_Closing_stock = new JLabel();
        L_Closing_Value = new JLabel();
        l_Date = new JLabel();
        l_Valuation = new JLabel();
        // The lambda reads hack when clicked, so it still works though hack is null while the
        // button is made.
        Btn_Load = button("LOAD", () -> hack.LoadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "As on", l_Date, l_Valuation, "Search", TF_Search, Btn_Load, Btn_Print, Btn_Export);

        // L_TotalGroups is shown under the CATEGORIES heading.
        JPanel bottom = bar(8, "CATEGORIES", L_TotalGroups, "CLOSING", L_Closing_stock, "CLOSING VALUE",
                L_Closing_Value);

        arrange(this, top, table, bottom, 850, 600);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel L_TotalGroups;
    private JLabel L_Closing_stock;
    private JLabel L_Closing_Value;
    private JLabel l_Date;
    private JLabel l_Valuation;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Closing__Stock__Category hack;
}
