/*
 * Builds the price list window and hands it to a Price__List helper. The helper gets the table and
 * search field, then sets its shortcuts and loads every item. The buttons and Enter in the search
 * field call back into the same helper.
 */
package inventory.ui.pricing;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import inventory.hack.pricing.Price__List;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

// Every item's price batches; Enter edits the batch's price, Ctrl+Enter the item.
public class Price_List extends JInternalFrame {

    public Price_List() {
        super("Price List", true, true, true, true);
        initComponents();
        hack = new Price__List(this);
        hack.setupUI(table, TF_Search);
        hack.Shortcuts();
        hack.LoadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        // The lambdas read hack only when clicked; it is still null during initComponents and is
        // set just after.
        Btn_Load = button("Load All", () -> hack.LoadAll());
        Btn_Print = button("Print", () -> hack.print());
        Btn_Export = button("Export", () -> hack.exportToXL());

        table = table("ID", "CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "COST", "PRODUCT VALUE", "EXCISE DUTY",
                "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE");
        // Enter in the search field runs the helper's search load.
        TF_Search.addActionListener(e -> hack.loadSearch());

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, Btn_Load, Btn_Print, Btn_Export);

        // No bottom bar, so null is passed and arrange leaves the south empty.
        arrange(this, top, table, null, 1000, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Price__List hack;
}
