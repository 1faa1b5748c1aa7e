/*
 * Lists item groups and their categories in a table that reloads in full whenever a category
 * update is signalled. The constructor builds the widgets and then gives the table, count label
 * and search field to the Utils__InvGroup_List controller. After that it sets up the keys and
 * loads. The New button opens Category_Add with id 0 and this frame, which implements
 * OnCategoryUpdate.
 */
package px.tipple.inv.groups.ui;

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

import px.tipple.db.data.InvObserver;
import px.tipple.inv.entr.ui.Category_Add;
import px.tipple.inv.groups.utils.Utils__InvGroup_List;

import uiAction.win.WindowOpener;

// Item groups and categories; Ctrl+Enter edits one, New adds one. The list reloads after each save.
public class InvGroup_List extends JInternalFrame implements InvObserver.OnCategoryUpdate {

    public InvGroup_List() {
        super("Item Groups", true, true, true, true);
        initComponents();
        // The controller is created after initComponents because its setup calls need the table
        // and fields. The New and search listeners reach hack only when they fire, by which time
        // it is set.
        hack = new Utils__InvGroup_List(this, this);
        hack.setupTable(table);
        hack.setupUI(L_Count, TF_Search);
        hack.setupKeys();
        hack.loadAll();
    }

    @Override
    public void onCategoryUpdate() {
        // Every category update triggers a full reload instead of a single-row change.
        hack.loadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        L_Count = new JLabel("0");
        Btn_New = button("New", () -> new WindowOpener(this).OpenDown(new Category_Add(0, this)));

        table = table("ID", "CATEGORY", "GROUP", "QNTY", "VALUE");
        // Pressing Enter in the search field runs the controller's search load.
        TF_Search.addActionListener(e -> hack.loadSearch());

        JPanel top = flow(FlowLayout.LEFT, "Search", TF_Search, Btn_New);

        JPanel bottom = flow(FlowLayout.LEFT, "Count:", L_Count);

        // The frame opens at 700 by 550 with the search bar above the table and the count below
        // it.
        arrange(this, top, table, bottom, 700, 550);
    }

    private JTextField TF_Search;
    private JTable table;
    private JLabel L_Count;
    private JButton Btn_New;
    Utils__InvGroup_List hack;
}
