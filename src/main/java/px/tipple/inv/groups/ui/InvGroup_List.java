package px.tipple.inv.groups.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.data.InvObserver;
import px.tipple.inv.entr.ui.Category_Add;
import px.tipple.inv.groups.utils.Utils__InvGroup_List;

import uiAction.win.WindowOpener;

// Item groups and categories; Ctrl+Enter edits one, New adds one. The list reloads after each save.
public class InvGroup_List extends JInternalFrame implements InvObserver.OnCategoryUpdate {

    public InvGroup_List() {
        super("Item Groups", true, true, true, true);
        initComponents();
        hack = new Utils__InvGroup_List(this, this);
        hack.setupTable(table);
        hack.setupUI(L_Count, TF_Search);
        hack.setupKeys();
        hack.loadAll();
    }

    @Override
    public void onCategoryUpdate() {
        hack.loadAll();
    }

    private void initComponents() {
        TF_Search = new JTextField(20);
        table = new JTable();
        L_Count = new JLabel("0");
        Btn_New = new JButton("New");

        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CATEGORY", "GROUP", "QNTY", "VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        TF_Search.addActionListener(e -> hack.loadSearch());
        Btn_New.addActionListener(e -> new WindowOpener(this).OpenDown(new Category_Add(0, this)));

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_New);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(new JLabel("Count:"));
        bottom.add(L_Count);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(700, 550);
    }

    private JTextField TF_Search;
    private JTable table;
    private JLabel L_Count;
    private JButton Btn_New;
    Utils__InvGroup_List hack;
}
