/*
 * Builds the internal frame for entering or editing a category. The constructor builds the form
 * and fills the group list; for an edit it also fills the stored name and group, then packs. save
 * checks the name and rejects one another entry already holds. It then inserts or updates through
 * Save_Category and notifies the observer, if there is one.
 */
package px.tipple.inv.entr.ui;

import com.peasx.desktop.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.tipple.db.data.InvObserver;
import px.tipple.db.inv.category.CategoryLoader;
import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.inv.entr.Save_Category;
import px.tipple.db.models.InvCategory;
import px.tipple.inv.entr.utils.Utils__Inventory_Master;

import styles.TF;

// A new category (or, without a group, a new group); or one edited by id. The observer hears of each save.
public class Category_Add extends JInternalFrame {

    public Category_Add() {
        // catId 0 means a new entry. A null observer is allowed, since save checks for it.
        this(0, null);
    }

    public Category_Add(long catId, InvObserver.OnCategoryUpdate observer) {
        super(catId == 0 ? "New Category" : "Edit Category", true, true, true, true);
        this.catId = catId;
        this.observer = observer;
        initComponents();
        loadGroups();
        pack();
    }

    private void loadGroups() {
        // The key 0 entry is added first, so a new category starts with it selected.
        CBox_Group.addItem(new KeyValue(0, "(NONE: A GROUP)"));
        for (InvCategory group : new Category_Loader().loadAllGroups()) {
            // The entry being edited is left out, so it cannot be chosen as its own group.
            if (group.getId() != catId) {
                CBox_Group.addItem(new KeyValue(group.getId(), group.getCategoryName()));
            }
        }
        if (catId != 0) {
            // The group items are already in the combo at this point, so setCbxValu can select the
            // stored group id.
            InvCategory category = new CategoryLoader().getById(catId).get();
            TF_Name.setText(category.getCategoryName());
            new Utils__Inventory_Master().setCbxValu(CBox_Group, category.getGroupId());
        }
    }

    private void save() {
        // The name is trimmed and upper-cased before the duplicate check, so "beer " and "BEER"
        // clash.
        String name = TF_Name.getText().trim().toUpperCase();
        if (name.isEmpty()) {
            L_Message.setText("Type a name");
            return;
        }
        // An id of 0 is read as no match. A match with this same id is the entry being edited and
        // passes.
        long sameName = new CategoryLoader().getByName(name).get().getId();
        if (sameName != 0 && sameName != catId) {
            L_Message.setText(name + " already exists");
            return;
        }

        InvCategory category = new InvCategory();
        category.setId(catId);
        category.setCategoryName(name);
        // The selected item's key is the group id, which is 0 for the none entry.
        category.setGroupId(((KeyValue) CBox_Group.getSelectedItem()).getLong());
        if (catId == 0) {
            // Only a new entry clears the name, ready for the next one; an edit keeps it shown.
            new Save_Category(category).insertAndReturn();
            TF_Name.setText("");
        } else {
            new Save_Category(category).update();
        }
        L_Message.setText("Saved " + name);
        if (observer != null) {
            observer.onCategoryUpdate();
        }
    }

    private void initComponents() {
        TF_Name = new TF().TF2();
        CBox_Group = new JComboBox();
        Btn_Save = new JButton("Save");
        L_Message = new JLabel(" ");
        // Enter in the name field moves focus to the group list and does not save.
        TF_Name.addActionListener(e -> CBox_Group.grabFocus());
        Btn_Save.addActionListener(e -> save());

        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 5, 3, 5);
        c.gridx = 0;
        c.gridy = 0;
        form.add(new JLabel("Name"), c);
        c.gridy = 1;
        form.add(new JLabel("Group"), c);
        c.gridx = 1;
        c.weightx = 1;
        c.ipadx = 200;
        c.gridy = 0;
        form.add(TF_Name, c);
        c.gridy = 1;
        form.add(CBox_Group, c);

        JPanel bottom = new JPanel(new BorderLayout(10, 0));
        bottom.add(L_Message, BorderLayout.CENTER);
        bottom.add(Btn_Save, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(form, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
    }

    private JTextField TF_Name;
    private JComboBox CBox_Group;
    private JButton Btn_Save;
    private JLabel L_Message;

    /**
     * 0 for a new category, otherwise the id being edited. loadGroups also uses it to skip that
     * id.
     */
    long catId;
    InvObserver.OnCategoryUpdate observer;
}
