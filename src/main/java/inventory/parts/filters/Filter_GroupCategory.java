/*
 * Shows a filter box in which the user picks a group or a category and then passes the chosen id
 * to CategoryFilters. The panel starts in group mode. Releasing G or C in the key field switches
 * the mode and reloads both gList and the combo box in the same order. The load button maps the
 * combo index back to gList and calls LoadByCategory or LoadByGroup, depending on isCategory.
 * Clicking "[x]" hides the panel. The layout nests a translucent holder, a teal box, a title row
 * and an etched form panel.
 */
package inventory.parts.filters;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.tipple.db.inv.category.Category_Loader;
import px.tipple.db.models.InvCategory;

import styles.ComboBoxItem;

import uiAction.focus.CBox;

import uistyle.tf.TextField;

public class Filter_GroupCategory extends JPanel {

    /**
     * initComponents has to run first, because LoadDefault uses the fields it creates.
     */
    public Filter_GroupCategory(CategoryFilters filters) {
        this.filters = filters;
        initComponents();
        LoadDefault();
    }

    private void LoadDefault() {
        // The panel is made non-opaque and the holder gets an alpha of 100, so what lies behind
        // shows through faintly around the box.
        setOpaque(false);
        holder.setBackground(new Color(240, 240, 240, 100));

        // initComponents already set this text; setting it here as well keeps the text, isCategory
        // and the loaded list in agreement for group mode.
        TF_Key.setText("GROUP");
        isCategory = false;
        loadGroupList();
        new CBox(CBox_Groups).moveTo(Btn_Load);
        // SwingX autocompletion is applied once, and the later removeAllItems and addItem calls
        // change the items it completes against.
        AutoCompleteDecorator.decorate(CBox_Groups);

    }

    /**
     * Builds the nesting holder, then jPanel2 (teal, 400 by 250), then jPanel3 (title, close mark
     * and form), then jPanel4 (the etched form with three rows).
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        holder = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel4 = new JPanel();
        jLabel14 = new JLabel();
        // The key field comes from the TextField helper rather than a plain JTextField
        // constructor.
        TF_Key = new TextField().text();
        jLabel15 = new JLabel();
        CBox_Groups = new JComboBox<>();
        Btn_Load = new JButton();
        jLabel16 = new JLabel();

        setLayout(new GridBagLayout());

        holder.setLayout(new GridBagLayout());

        jPanel2.setBackground(new Color(0, 102, 102));
        jPanel2.setMinimumSize(new Dimension(400, 250));
        jPanel2.setPreferredSize(new Dimension(400, 250));
        jPanel2.setLayout(new GridBagLayout());

        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("FILTER");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        jPanel3.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // A click on the "[x]" label goes to jLabel1MouseClicked, which hides this panel.
        jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel3.add(jLabel1, gridBagConstraints);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Filter By");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(20, 10, 1, 1);
        jPanel4.add(jLabel14, gridBagConstraints);

        TF_Key.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Key.setText("GROUP");
        TF_Key.setMinimumSize(new Dimension(150, 26));
        TF_Key.setPreferredSize(new Dimension(180, 26));
        // Enter in the key field moves focus to the combo box.
        TF_Key.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TF_KeyActionPerformed(evt);
            }
        });
        // The mode switch happens on key release, and the key-press handler is empty.
        TF_Key.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                TF_KeyKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                TF_KeyKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 1, 1, 1);
        jPanel4.add(TF_Key, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" Name");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel15, gridBagConstraints);

        CBox_Groups.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The combo box spans two columns, so it sits under both the key field and the "Press G or
        // C" hint.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(CBox_Groups, gridBagConstraints);

        Btn_Load.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        Btn_Load.setText("Load Data");
        Btn_Load.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        Btn_Load.setContentAreaFilled(false);
        Btn_Load.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Btn_LoadActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The button spans all three form columns in row 2 and keeps its own size, because no fill
        // is set.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(10, 20, 20, 20);
        jPanel4.add(Btn_Load, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel16.setText(" Press G or C");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 1, 1, 10);
        jPanel4.add(jLabel16, gridBagConstraints);

        // The form goes into row 2 of jPanel3 under the title row; row 1 has no component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        jPanel3.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // NORTH anchoring with 100-pixel insets keeps the teal box near the top instead of
        // stretched across the holder.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(100, 100, 100, 100);
        holder.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(holder, gridBagConstraints);
        
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        // This only hides the panel; the mode, the list and the selection are kept.
        setVisible(false);
    }

    private void TF_KeyActionPerformed(ActionEvent evt) {
        CBox_Groups.grabFocus();
    }

    private void TF_KeyKeyPressed(KeyEvent evt) {
    }

    /**
     * setText runs after the typed letter has gone into the field, so the letter is replaced by
     * the mode name. VK codes match both lower and upper case, and every other key leaves the mode
     * alone.
     */
    private void TF_KeyKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_G) {
            TF_Key.setText("GROUP");
            isCategory = false;
            loadGroupList();
        }

        // C does the same as G in category mode, setting the flag, the label text and the list
        // together.
        if (evt.getKeyCode() == KeyEvent.VK_C) {
            isCategory = true;
            TF_Key.setText("CATEGORY");
            loadCategoryList();
        }

    }

    private void Btn_LoadActionPerformed(ActionEvent evt) {

        // This covers no selection (-1) and any index past gList; combo items are added in gList
        // order, so a valid index points at the matching entry.
        if (CBox_Groups.getSelectedIndex() < 0 || CBox_Groups.getSelectedIndex() >= gList.size()) {
            return;
        }

        // The button is disabled and relabelled for the duration of the filter call.
        Btn_Load.setEnabled(false);
        Btn_Load.setText("Please wait");

        // The id is read from gList at the combo index, not from the ComboBoxItem.
        long id = gList.get(CBox_Groups.getSelectedIndex()).getId();

        if (isCategory) {
            filters.LoadByCategory(id);
        } else {
            filters.LoadByGroup(id);
        }

        // If the filter call throws, these lines do not run, and the button stays disabled with
        // "Please wait".
        Btn_Load.setEnabled(true);
        Btn_Load.setText("Load Data");

    }

    /**
     * gList lines up index for index with the combo items and is replaced each time the mode
     * changes.
     */
    ArrayList<InvCategory> gList;

    private void loadGroupList() {
        // Clearing first keeps entries from the other mode out of the list.
        CBox_Groups.removeAllItems();
        gList = new Category_Loader().loadAllGroups();
        for (InvCategory cat : gList) {
            CBox_Groups.addItem(new ComboBoxItem(cat.getId(), cat.getCategoryName()));
        }
    }

    private void loadCategoryList() {
        CBox_Groups.removeAllItems();
        gList = new Category_Loader().loadAllCategories();
        for (InvCategory cat : gList) {
            // A category entry shows its group in parentheses, e.g. category A in group B appears
            // as "A ( B )".
            CBox_Groups.addItem(new ComboBoxItem(cat.getId(), cat.getCategoryName() + " ( " + cat.getGroupName() + " )"));
        }
    }

    /**
     * Gives outside code access to the key field.
     */
    public JTextField getKeyTF() {
        return TF_Key;
    }

    /**
     * Gives outside code access to the load button.
     */
    public JButton getFilterBtn() {
        return Btn_Load;
    }
    private JButton Btn_Load;
    /**
     * A raw JComboBox; it holds ComboBoxItem entries built from gList.
     */
    private JComboBox CBox_Groups;
    private JTextField TF_Key;
    private JPanel holder;
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    /**
     * Decides which loader and which filter call are used, and starts false to match group mode.
     */
    boolean isCategory = false;
    /**
     * Receives the LoadByGroup or LoadByCategory call with the chosen id.
     */
    CategoryFilters filters;

}
