/*
 * Lists the BL and LPL per case and per bottle of every item, with search, reload, print and
 * export. The BL__N__Lpl_Master controller gets the table and count label and installs the frame
 * and table shortcuts. loadAll and the search action both run a controller load and then copy the
 * table's row count into the count label.
 */
package px.tipple.inv.master.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.master.utils.BL__N__Lpl_Master;

// BL and LPL per case and per bottle of every item; Enter updates the item's.
public class BL_N_Lpl_Master extends JInternalFrame {

    public BL_N_Lpl_Master() {
        super("BL and LPL Master", true, true, true, true);
        initComponents();
        hack = new BL__N__Lpl_Master(this);
        hack.setupTable(table);
        hack.setUi(L_TotalItem);
        hack.frameShortCuts(TF_Search);
        hack.TableShortcuts();
        // This initial load goes through loadAll so the count label is set as well.
        loadAll();
    }

    private void loadAll() {
        hack.Load_All();
        // The count is taken from the table right after the load call returns, so it shows the
        // rows the table holds at that point.
        L_TotalItem.setText("" + table.getRowCount());
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        L_TotalItem = new JLabel("0");
        Btn_Load = button("Load All", () -> loadAll());
        Btn_Print = button("Print", () -> hack.print());
        Btn_Export = button("Export", () -> hack.exportToXL());

        table = table("ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "BL/CASE", "BL/BTL", "LPL/CASE",
                "LPL/BTL");
        // Each search replaces the table's rows with the matches for the typed text and then
        // updates the count the same way loadAll does.
        TF_Search.addActionListener(e -> {
            hack.Load_Search(TF_Search.getText());
            L_TotalItem.setText("" + table.getRowCount());
        });

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, Btn_Load, Btn_Print, Btn_Export);

        JPanel bottom = flow(FlowLayout.LEFT, "Items:", L_TotalItem);

        // The frame opens at 1000 by 600.
        arrange(this, top, table, bottom, 1000, 600);
    }

    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    BL__N__Lpl_Master hack;
}
