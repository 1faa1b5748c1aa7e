/*
 * Base for the excise report frames. Its constructor creates the table, the pickers, the search
 * field, the row count label and the LOAD and EXPORT buttons, but adds none of them to the frame.
 * A subclass then creates its own buttons and total labels and calls layOut. layOut builds a top
 * row, the scrolled table and a bottom row in the content pane. put places each component in the
 * next grid column.
 */
package px.tipple.pos.excise.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The layout of the excise reports: dates, LOAD, search and the report's buttons above the table, the row count
// and the report's totals below it.
abstract class Excise_Screen extends JInternalFrame {

    Excise_Screen(String title, String... columns) {
        super(title, true, true, true, true);
        initComponents(columns);
    }

    private void initComponents(String[] columns) {
        // The column names come from the subclass constructor, and every cell is read-only.
        table = new JTable(new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        pickF = new DatePicker();
        pickT = new DatePicker();
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel("0");
        Btn_Load = new JButton("LOAD");
        Btn_Export = new JButton("EXPORT");
    }

    /**
     * Call this once a subclass has created its buttons and totals, because the arrays are placed
     * as they are at the time of the call.
     */
    void layOut(int width, JComponent[] buttons, JComponent... totals) {
        JPanel top = new JPanel(new GridBagLayout());
        // The shared controls always take the first seven columns, and the report's buttons follow
        // them.
        put(top, new JLabel("From"), pickF, new JLabel("To"), pickT, Btn_Load, new JLabel("Search"), TF_Search);
        put(top, buttons);
        JPanel bottom = new JPanel(new GridBagLayout());
        put(bottom, new JLabel("Rows:"), L_TotalItem);
        put(bottom, totals);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        // Only the width varies by report; the height is always 550.
        setSize(width, 550);
    }

    // Puts the components in the panel's next columns.
    private void put(JPanel panel, JComponent... comps) {
        for (JComponent comp : comps) {
            GridBagConstraints c = new GridBagConstraints();
            // The column is the panel's component count before adding, so each component takes the
            // next free column. For example, after the seven shared controls the first button
            // lands in column 7.
            c.gridx = panel.getComponentCount();
            c.gridy = 0;
            // Each component is stretched horizontally, and 5-pixel side insets space the columns.
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(2, 5, 2, 5);
            panel.add(comp, c);
        }
    }

    JTable table;
    JXDatePicker pickF;
    JXDatePicker pickT;
    JTextField TF_Search;
    JLabel L_TotalItem;
    JButton Btn_Load;
    JButton Btn_Export;
}
