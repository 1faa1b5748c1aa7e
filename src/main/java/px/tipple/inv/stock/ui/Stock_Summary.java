/*
 * Builds the stock summary window: a twelve-column table of opening, inward, outward and closing
 * stock and value per item, a search field and paired stock and value totals, handed to
 * Utils__Stock_Summary. Three setupUI overloads give the helper the table, the eight total labels
 * with the search field, and the item count. Window keys and table keys are set before the first
 * loadAll, which ends the constructor.
 */
package px.tipple.inv.stock.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.stock.utils.Utils__Stock_Summary;

// Each item's opening, inward, outward and closing stock and value; Enter opens the item's stock,
// O changes its opening stock.
public class Stock_Summary extends JInternalFrame {

    public Stock_Summary() {
        super("Stock | Stock Summary", true, true, true, true);
        initComponents();
        hack = new Utils__Stock_Summary(this);
        hack.setupUI(table);
        hack.setupUI(l_OpeningStock, l_OpeningValue, l_InwardStock, l_InwardValue, l_OutwardStock, l_OutwardValue,
                l_ClosingStock, l_ClosingValue, TF_Search);
        hack.setupUI(l_TotalItem);
        hack.shortCut();
        // A separate call from shortCut; per the class comment, the table's keys include Enter for
        // the item's stock and O for its opening stock.
        hack.tableShortCuts();
        hack.loadAll();
    }

    private void initComponents() {
        table = table("ID", "ITEM NAME", "PACKING", "MRP", "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE",
                "OUTWARD", "OUTWARD VALUE", "CLOSING", "CLOSING VALUE");
        TF_Search = new JTextField(15);
        // Enter in the field searches with its text as typed; ALL ITEMS reloads everything.
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        l_TotalItem = new JLabel();
        l_OpeningStock = new JLabel();
        l_OpeningValue = new JLabel();
        l_InwardStock = new JLabel();
        l_InwardValue = new JLabel();
        l_OutwardStock = new JLabel();
        l_OutwardValue = new JLabel();
        l_ClosingStock = new JLabel();
        l_ClosingValue = new JLabel();
        Btn_Load = button("ALL ITEMS", () -> hack.loadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "Search (Enter)", TF_Search, Btn_Load, l_TotalItem, Btn_Print, Btn_Export);

        String[] names = {"OPENING", "INWARD", "OUTWARD", "CLOSING"};
        // One row per name: each pairs the stock label with the value label under OPENING, INWARD,
        // OUTWARD or CLOSING, in that order.
        JLabel[][] totals = {{l_OpeningStock, l_OpeningValue}, {l_InwardStock, l_InwardValue},
            {l_OutwardStock, l_OutwardValue}, {l_ClosingStock, l_ClosingValue}};
        JPanel bottom = columns(8, names, totals);

        arrange(this, top, table, bottom, 1000, 600);
    }

    private JTable table;
    private JTextField TF_Search;
    private JLabel l_TotalItem;
    private JLabel l_OpeningStock;
    private JLabel l_OpeningValue;
    private JLabel l_InwardStock;
    private JLabel l_InwardValue;
    private JLabel l_OutwardStock;
    private JLabel l_OutwardValue;
    private JLabel l_ClosingStock;
    private JLabel l_ClosingValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Stock_Summary hack;
}
