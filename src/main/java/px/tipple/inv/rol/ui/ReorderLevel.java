/*
 * Lists the reorder level of every item. The Utils__ReorderLevel controller gets the table
 * together with the search field, sets the actions and loads all rows. Reload and Export call it
 * directly.
 */
package px.tipple.inv.rol.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.rol.utils.Utils__ReorderLevel;

// Reorder level of every item; typing filters the rows, Enter updates the item's level, Ctrl+Enter edits the item.
public class ReorderLevel extends JInternalFrame {

    public ReorderLevel() {
        super("Reorder Level", true, true, true, true);
        initComponents();
        hack = new Utils__ReorderLevel(this);
        // The search field has no listener of its own here, so filtering depends on what the
        // controller installs in setupTable.
        hack.setupTable(table, TF_Search);
        hack.setActions();
        hack.Load_All();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        Btn_Load = button("Reload", () -> hack.Load_All());
        Btn_Export = button("Export", () -> hack.exportToXL());

        // The last three columns carry the same minimum, maximum and days values that Update_ROL
        // edits.
        table = table("ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "MIN QNTY", "MAX QNTY", "DAYS");

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, Btn_Load, Btn_Export);

        // null leaves the frame without a bottom bar, and it opens at 900 by 550.
        arrange(this, top, table, null, 900, 550);
    }

    private JTextField TF_Search;
    private JTable table;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Utils__ReorderLevel hack;
}
