/*
 * Builds the window first: a read-only 39-column table, two date pickers, a search field and two
 * buttons. It then hands the window to a Utils__Excise_TransactionStatement controller, which sets
 * up the table, dates, filter and shortcuts. load() fills the table once at start-up and again on
 * each LOAD click. WRITE JSON passes straight to the controller.
 */
package px.tipple.pos.excise.assam;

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

// Assam excise statement of a period per item: opening, purchase, sale and closing in bottles, MRP value, VAT,
// advance levy, fees (TPF), BL and LPL; WRITE JSON saves it as excize.json for the upload.
public class Excise_Transaction_Statement extends JInternalFrame {

    public Excise_Transaction_Statement() {
        super("Excise | Assam Transaction Statement", true, true, true, true);
        initComponents();
        // The controller is created only after initComponents. The button lambdas read hack when
        // they are clicked, not when they are built, so by then it is always set.
        hack = new Utils__Excise_TransactionStatement(this);
        hack.setupTable(table);
        hack.setupUI(pickF, pickT);
        hack.setTableFilter(TF_Search);
        hack.shortCuts();
        load();
    }

    // The controller shows its progress layer while loading and leaves it up; it goes once the rows are in.
    private void load() {
        hack.loadByDate();
        hack.info.hideLayer();
    }

    private void initComponents() {
        String[] columns = {"ID", "ITEM NAME", "SIZE", "BTL/CASE", "BL/BTL", "MRP", "LPL/BTL", "VAT/BTL", "ADV/BTL",
            "TPF/BTL", "ITEM OPENING"};
        String[] parts = {"QNTY", "VALUE", "VAT", "ADV", "TPF", "BL", "LPL"};
        // Cells are never editable, so users can sort and filter the table but cannot change
        // figures.
        DefaultTableModel model = new DefaultTableModel(0, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (String name : columns) {
            model.addColumn(name);
        }
        // Adds four blocks of seven columns after the 11 fixed ones, for 39 in all, in block order
        // opening, purchase, sale, closing. For example, SALE BL sits at index 11 + 2×7 + 5 = 30.
        for (String io : new String[]{"OPENING", "PURCHASE", "SALE", "CLOSING"}) {
            for (String part : parts) {
                model.addColumn(io + " " + part);
            }
        }
        table = new JTable(model);
        table.setRowHeight(24);
        pickF = new DatePicker();
        pickT = new DatePicker();
        TF_Search = new JTextField(15);
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());
        Btn_Json = new JButton("WRITE JSON");
        Btn_Json.addActionListener(e -> hack.writeJSON());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("From"), 0);
        add(top, pickF, 1);
        add(top, new JLabel("To"), 2);
        add(top, pickT, 3);
        add(top, Btn_Load, 4);
        add(top, new JLabel("Search"), 5);
        add(top, TF_Search, 6);
        add(top, Btn_Json, 7);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(1100, 600);
    }

    /**
     * x becomes the grid column, so the eight top-bar controls take columns 0 to 7. Each control
     * stretches to its cell's width, with 2 px vertical and 5 px horizontal insets.
     */
    private void add(JPanel panel, JComponent comp, int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private JTable table;
    private JXDatePicker pickF;
    private JXDatePicker pickT;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Json;
    Utils__Excise_TransactionStatement hack;
}
