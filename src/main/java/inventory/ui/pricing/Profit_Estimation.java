/*
 * Builds the profit estimation window and hands loading, totals and export to a Profit__Estimation
 * helper. The constructor builds the widgets first, then gives the table, search and seven total
 * labels to setupUI, sets shortcuts and loads everything. The labels stay in the same objects, so
 * the helper's writes show in the totals grid under their captions.
 */
package inventory.ui.pricing;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import inventory.hack.pricing.Profit__Estimation;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

// The stock in hand valued at purchase price, sale price and MRP, and the profit on them; Enter opens the item's stock.
public class Profit_Estimation extends JInternalFrame {

    public Profit_Estimation() {
        super("Profit Estimation", true, true, true, true);
        initComponents();
        hack = new Profit__Estimation(this);
        // setupUI takes these labels by position, quantity before items. That is a different order
        // from the grid below, so changing either order means checking both places.
        hack.setupUI(table, TF_Search, L_TotalQnty, L_TotalItems, L_TotalPurchaseValue,
                L_TotalSaleValue, L_TotalMrpValue, L_ProfitOnSale, L_ProfitOnMrp);
        hack.Shortcuts();
        hack.LoadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        // The button lambdas use hack only when clicked, after the constructor has set it.
        Btn_Load = button("Load All", () -> hack.LoadAll());
        Btn_Print = button("Print", () -> hack.print());
        Btn_Export = button("Export", () -> hack.exportToXL());
        // Count labels start at "0" and money labels at "0.00" until the helper fills them.
        L_TotalQnty = new JLabel("0");
        L_TotalItems = new JLabel("0");
        L_TotalPurchaseValue = new JLabel("0.00");
        L_TotalSaleValue = new JLabel("0.00");
        L_TotalMrpValue = new JLabel("0.00");
        L_ProfitOnSale = new JLabel("0.00");
        L_ProfitOnMrp = new JLabel("0.00");

        table = table("ID", "CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "PURCHASE PRICE", "SALE PRICE", "STOCK",
                "MRP VALUE", "PURCHASE VALUE", "SALE VALUE", "PROFIT ON SALE", "PROFIT ON MRP");
        // Search text is upper-cased before it goes to the helper, so "rum" searches as "RUM".
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText().toUpperCase()));

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, Btn_Load, Btn_Print, Btn_Export);

        // A 2 × 7 grid fills row by row. The first seven adds become the captions and the next
        // seven the values, so "Items" sits over L_TotalItems and "Stock" over L_TotalQnty by add
        // order alone.
        JPanel totals = new JPanel(new GridLayout(2, 7, 10, 2));
        for (String name : new String[]{"Items", "Stock", "Purchase Value", "Sale Value", "MRP Value",
            "Profit on Sale", "Profit on MRP"}) {
            totals.add(new JLabel(name));
        }
        totals.add(L_TotalItems);
        totals.add(L_TotalQnty);
        totals.add(L_TotalPurchaseValue);
        totals.add(L_TotalSaleValue);
        totals.add(L_TotalMrpValue);
        totals.add(L_ProfitOnSale);
        totals.add(L_ProfitOnMrp);

        // The totals grid becomes the bottom of the frame.
        arrange(this, top, table, totals, 1100, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JLabel L_TotalQnty;
    private JLabel L_TotalItems;
    private JLabel L_TotalPurchaseValue;
    private JLabel L_TotalSaleValue;
    private JLabel L_TotalMrpValue;
    private JLabel L_ProfitOnSale;
    private JLabel L_ProfitOnMrp;
    Profit__Estimation hack;
}
