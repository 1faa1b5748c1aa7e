/*
 * Shows stock rows with prices and their values in a twelve-column table, with five total labels
 * below. The constructor gives the Stock__Value controller the table, search field and labels,
 * sets up its shortcuts and loads all rows. Pressing Enter in the search field asks the controller
 * for a search load. ALL ITEMS reloads everything, and PRINT and EXPORT also go to the controller.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import inventory.hack.stock.Stock__Value;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

// The value of the stock in hand at MRP, purchase price and sale price; Enter opens the item's stock.
public class Stock_Value extends JInternalFrame {

    public Stock_Value() {
        super("Stock | Stock Value", true, true, true, true);
        initComponents();
        hack = new Stock__Value(this);
        // The labels go in as quantity, items, purchase, sale, then MRP. That is not the footer's
        // order, so each label must match its parameter, not its place on screen.
        hack.setupUI(table, TF_Search, L_TotalQnty, L_TotalItems, L_TotalPurchaseValue, L_TotalSaleValue,
                L_TotalMrpValue);
        hack.Shortcuts();
        hack.LoadAll();
    }

    private void initComponents() {
        table = table("ITEM ID", "ITEM CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "PURCHASE PRICE", "SALE PRICE",
                "STOCK", "MRP VALUE", "PURCHASE VALUE", "SALE VALUE");
        TF_Search = new JTextField(20);
        // Only the action event (Enter) searches; typing alone does not reload.
        TF_Search.addActionListener(e -> hack.loadSearch());
        L_TotalQnty = new JLabel();
        L_TotalItems = new JLabel();
        L_TotalPurchaseValue = new JLabel();
        L_TotalSaleValue = new JLabel();
        L_TotalMrpValue = new JLabel();
        Btn_Load = button("ALL ITEMS", () -> hack.LoadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "Search (Enter)", TF_Search, Btn_Load, Btn_Print, Btn_Export);

        // names[k] captions totals[k]: ITEMS over L_TotalItems, STOCK over L_TotalQnty, and so on.
        String[] names = {"ITEMS", "STOCK", "MRP VALUE", "PURCHASE VALUE", "SALE VALUE"};
        JLabel[] totals = {L_TotalItems, L_TotalQnty, L_TotalMrpValue, L_TotalPurchaseValue, L_TotalSaleValue};
        JPanel bottom = columns(8, names, totals);

        arrange(this, top, table, bottom, 1000, 600);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel L_TotalQnty;
    private JLabel L_TotalItems;
    private JLabel L_TotalPurchaseValue;
    private JLabel L_TotalSaleValue;
    private JLabel L_TotalMrpValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Stock__Value hack;
}
