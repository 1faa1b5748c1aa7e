/*
 * Lists order suggestions through the Utils__StockForeCasting controller, which gets the table,
 * the total label, the search field, the lead-days field and the demand-source checkbox. After
 * that it sets up the shortcuts and loads once. A reload comes from the Load button or from Enter
 * in the lead-days field. Print and Export go to the controller as well.
 */
package px.tipple.inv.rol.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.rol.utils.Utils__StockForeCasting;

// What to order for the lead days: the daily demand (from the reorder level, or the sales of as many past days)
// times the lead days, less the stock in hand. Enter updates the item's reorder level.
public class StockForeCasting extends JInternalFrame {

    public StockForeCasting() {
        super("Stock Forecasting", true, true, true, true);
        initComponents();
        hack = new Utils__StockForeCasting(this);
        hack.setupUI(table, L_TotalValue);
        hack.setupUI(TF_Search, TF_LeadDays, Chk_Predefined);
        hack.shortCut();
        hack.loadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(15);
        // The lead time starts at 7 days, in a field four columns wide.
        TF_LeadDays = new JTextField("7", 4);
        // Checked by default, so the first load takes demand from the reorder level and not from
        // past sales.
        Chk_Predefined = new JCheckBox("Demand from reorder level", true);
        L_TotalValue = new JLabel("0.00");
        Btn_Load = button("Load", () -> hack.loadAll());
        Btn_Print = button("Print", () -> hack.print());
        Btn_Export = button("Export", () -> hack.exportToXL());

        // Fifteen columns, including the cost, maximum quantity and days that the computed columns
        // sit beside.
        table = table("ID", "CODE", "ITEM NAME", "PACKING", "IN HAND", "PENDING ORDER", "ORDER LEVEL", "DAILY DEMAND",
                "SHORT FALL", "TO ORDER", "ESTIMATED VALUE", "BTL/CASE", "COST", "MAX QNTY", "DAYS");
        // Enter in the lead-days field reloads, so a changed lead time takes effect without
        // pressing Load.
        TF_LeadDays.addActionListener(e -> hack.loadAll());

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, "Lead days", TF_LeadDays, Chk_Predefined, Btn_Load,
                Btn_Print, Btn_Export);

        // The right-aligned total label is handed to the controller in setupUI.
        JPanel bottom = flow(FlowLayout.RIGHT, "Estimated value:", L_TotalValue);

        arrange(this, top, table, bottom, 1000, 600);
    }

    private JTextField TF_Search;
    private JTextField TF_LeadDays;
    private JCheckBox Chk_Predefined;
    private JTable table;
    private JLabel L_TotalValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__StockForeCasting hack;
}
