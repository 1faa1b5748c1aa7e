/*
 * Builds the low stock window: a seven-column table, a bottle threshold field, a search field and
 * an item count, handed to Utils__LowStock_Filter, which loads, prints and exports. The threshold
 * field starts at 6 and is passed to the helper along with the search field; Enter in it and the
 * LOAD button both start the same loadAll that the constructor runs first.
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

import px.tipple.inv.stock.utils.Utils__LowStock_Filter;

// Items whose closing stock is at most the given number of bottles; Enter opens the item's stock.
public class LowStock_Filter extends JInternalFrame {

    public LowStock_Filter() {
        super("Stock | Low Stock", true, true, true, true);
        initComponents();
        hack = new Utils__LowStock_Filter(this);
        hack.setupUI(table, L_TotalItem, TF_Search, tf_Qnty);
        hack.shortCut();
        hack.loadAll();
    }

    private void initComponents() {
        table = table("ID", "ITEM CODE", "ITEM NAME", "PACKING", "MRP", "STOCK", "VALUE");
        // Starts at 6 bottles; the helper is given the field itself, so each load uses whatever is
        // typed then.
        tf_Qnty = new JTextField("6", 5);
        tf_Qnty.addActionListener(e -> hack.loadAll());
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel();
        Btn_Load = button("LOAD", () -> hack.loadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(5, "Stock up to (BTLS)", tf_Qnty, Btn_Load, "Search", TF_Search, "Items:", L_TotalItem,
                Btn_Print, Btn_Export);

        // No totals bar is built for this window; the item count sits in the top bar instead.
        arrange(this, top, table, null, 850, 600);
    }

    private JTable table;
    private JTextField tf_Qnty;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__LowStock_Filter hack;
}
