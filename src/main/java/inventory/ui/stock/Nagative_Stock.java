/*
 * Shows stock rows in an eight-column table with a search field above and three total labels below
 * (opening, inward, outward), all filled and filtered by the Nagative__Stock controller. The
 * constructor builds the parts first, then hands them to the controller, sets its shortcuts and
 * table filter, and runs loadNegative as the first load. Each of the four buttons only calls the
 * controller: NEGATIVE and ALL ITEMS switch which rows are loaded, PRINT and EXPORT act on what is
 * shown.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import inventory.hack.stock.Nagative__Stock;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

// Items with negative or zero stock (ALL ITEMS / F5 lists every item); Enter opens the item's stock.
public class Nagative_Stock extends JInternalFrame {

    public Nagative_Stock() {
        super("Stock | Negative And Zero Stock", true, true, true, true);
        initComponents();
        // Created after initComponents. The button lambdas read hack only when clicked, so
        // building them before this assignment is fine.
        hack = new Nagative__Stock(this);
        hack.setupUI(table, TF_Search, L_OpStock, L_InStock, L_OutStock);
        hack.shortCuts();
        hack.setTableFilter();
        hack.loadNegative();
    }

    private void initComponents() {
        table = table("ID", "ITEM NAME", "PACKING", "BTL/CASE", "OPENING", "INWARD", "OUTWARD", "CLOSING");
        TF_Search = new JTextField(20);
        L_OpStock = new JLabel();
        L_InStock = new JLabel();
        L_OutStock = new JLabel();
        Btn_Negative = button("NEGATIVE", () -> hack.loadNegative());
        Btn_All = button("ALL ITEMS", () -> hack.loadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "Search", TF_Search, Btn_Negative, Btn_All, Btn_Print, Btn_Export);

        JPanel bottom = bar(8, "OPENING", L_OpStock, "INWARD", L_InStock, "OUTWARD", L_OutStock);

        arrange(this, top, table, bottom, 900, 600);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel L_OpStock;
    private JLabel L_InStock;
    private JLabel L_OutStock;
    private JButton Btn_Negative;
    private JButton Btn_All;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Nagative__Stock hack;
}
