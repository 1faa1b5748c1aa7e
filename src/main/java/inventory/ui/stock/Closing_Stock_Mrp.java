/*
 * Builds the closing stock by MRP window and hands loading, totals, shortcuts, print and export to
 * a Closing__Stock__Mrp helper. initComponents creates the table and the total labels first, then
 * setupUI receives them in a fixed order and LoadAll fills them. The search field, the row count
 * and five stock and value totals make up the rest of the screen.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import inventory.hack.stock.Closing__Stock__Mrp;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

// Closing stock summed by MRP and size; Enter opens the items of the selected row (Closing_Stock_By_Mrp).
public class Closing_Stock_Mrp extends JInternalFrame {

    public Closing_Stock_Mrp() {
        super("Closing Stock | By MRP", true, true, true, true);
        initComponents();
        hack = new Closing__Stock__Mrp(this);
        // setupUI takes its labels by position: row count and closing value come before the four
        // stock labels. Keep this order if the signature changes.
        hack.setupUI(table, L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock,
                L_Closing_stock, TF_Search);
        hack.shortCut();
        hack.LoadAll();
    }

    private void initComponents() {
        // Rows are keyed by MRP with packing and bottles a case, and ITEMS counts the items in
        // each row.
        table = table("MRP", "PACKING", "BTL/CASE", "ITEMS", "OPENING", "INWARD", "OUTWARD", "CLOSING",
                "CLOSING VALUE");
        TF_Search = new JTextField(20);
        // The row count starts at "0"; the other totals stay empty until LoadAll.
        L_TotalGroups = new JLabel("0");
        L_Opening_Stock = new JLabel();
        L_Inward_Stock = new JLabel();
        L_Outward_Stock = new JLabel();
        L_Closing_stock = new JLabel();
        L_Closing_Value = new JLabel();
        // The lambdas use hack at click time, so it may still be null here.
        Btn_Load = button("LOAD", () -> hack.LoadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "Search", TF_Search, Btn_Load, Btn_Print, Btn_Export);

        // The ROWS caption sits over L_TotalGroups, and each caption sits over the label at the
        // same index.
        String[] names = {"ROWS", "OPENING", "INWARD", "OUTWARD", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {L_TotalGroups, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock, L_Closing_stock,
            L_Closing_Value};
        // A gap of 8 matches the spacing of the top bar.
        JPanel bottom = columns(8, names, totals);

        arrange(this, top, table, bottom, 900, 600);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel L_TotalGroups;
    private JLabel L_Opening_Stock;
    private JLabel L_Inward_Stock;
    private JLabel L_Outward_Stock;
    private JLabel L_Closing_stock;
    private JLabel L_Closing_Value;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Closing__Stock__Mrp hack;
}
