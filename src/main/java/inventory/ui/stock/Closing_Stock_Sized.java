/*
 * Package-private base for the sized closing stock screens. It builds the item table, a search
 * field, an item count and ten read-only total fields, in bottle and value pairs. Subclass
 * constructors run after it, hand these package-private widgets to their helpers and load. The
 * export flag decides whether an EXPORT button appears. Its action calls exportToXL, which does
 * nothing here and is overridden by the group and category screens.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.cell;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static inventory.ui.Screen_Parts.totalField;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

// The screen Closing_Stock_By_Category, _By_Group and _By_Mrp share: the items of one size with a search and their
// count, the opening, inward, lost, outward and closing totals (bottles and value) below, and an EXPORT button when
// the screen exports.
abstract class Closing_Stock_Sized extends JInternalFrame {

    /**
     * Everything is built in this constructor, so the fields are ready when the subclass
     * constructor reads them.
     */
    Closing_Stock_Sized(String title, boolean export) {
        super(title, true, true, true, true);
        initComponents(export);
    }

    /**
     * Does nothing by default; the MRP screen passes false, so it shows no button that would reach
     * this.
     */
    void exportToXL() {
    }

    private void initComponents(boolean export) {
        table = table("ID", "ITEM NAME", "PACKING", "BTL/CASE", "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE",
                "OUTWARD", "OUTWARD VALUE", "CLOSING", "CLOSING VALUE");
        TF_Search = new JTextField(20);
        L_TotalItems = new JLabel("0");
        TF_OpeningStock = totalField();
        TF_OpeningValue = totalField();
        TF_InwardStock = totalField();
        TF_InwardValue = totalField();
        TF_LostStock = totalField();
        TF_LostValue = totalField();
        TF_OutwardStock = totalField();
        TF_OutwardValue = totalField();
        TF_ClosingStock = totalField();
        TF_ClosingValue = totalField();

        // The four parts take columns 0 to 3 of the GridBag bar.
        JPanel top = bar(5, "Search", TF_Search, "Items:", L_TotalItems);
        if (export) {
            // The button calls the overridden exportToXL only when clicked.
            Btn_Export = button("EXPORT", () -> exportToXL());
            // Column 4 with the same gap places the button just after the item count in the bar.
            cell(top, Btn_Export, 4, 0, 5);
        }

        // Each caption heads two rows, the bottle total and then its value.
        String[] names = {"OPENING", "INWARD", "LOST", "OUTWARD", "CLOSING"};
        // Lost sits between inward and outward here, as it does in the setupUI calls of the
        // subclasses.
        JTextField[][] totals = {{TF_OpeningStock, TF_OpeningValue}, {TF_InwardStock, TF_InwardValue},
            {TF_LostStock, TF_LostValue}, {TF_OutwardStock, TF_OutwardValue}, {TF_ClosingStock, TF_ClosingValue}};
        JPanel bottom = columns(5, names, totals);

        arrange(this, top, table, bottom, 1000, 600);
    }

    /**
     * Package-private so the subclasses in this package can pass them to their helpers.
     */
    JTable table;
    JTextField TF_Search;
    JLabel L_TotalItems;
    JTextField TF_OpeningStock;
    JTextField TF_OpeningValue;
    JTextField TF_InwardStock;
    JTextField TF_InwardValue;
    JTextField TF_LostStock;
    JTextField TF_LostValue;
    JTextField TF_OutwardStock;
    JTextField TF_OutwardValue;
    JTextField TF_ClosingStock;
    JTextField TF_ClosingValue;
    private JButton Btn_Export;
}
