/*
 * Builds From and To pickers, LOAD and an eleven-column read-only table, then hands the pickers
 * and the table to Utils_Excise_Inv_Statement_By_Brand. The helper loads once when the frame is
 * built, and LOAD reloads with whatever dates are picked at that moment. The columns include the
 * group and category ids, and OPENING sits separately from OPENING BALANCE.
 */
package px.tipple.pos.excise.meghalaya.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.pos.excise.meghalaya.utils.Utils_Excise_Inv_Statement_By_Brand;

import uistyle.dtPiker.DatePicker;

// Meghalaya excise statement of a period per brand (category) and size, in bottles: opening balance, receipt,
// total, issue and closing balance.
public class Excise_Inv_Statement_By_Brand extends JInternalFrame {

    public Excise_Inv_Statement_By_Brand() {
        super("Excise | Meghalaya Statement By Brand", true, true, true, true);
        initComponents();
        // The helper is created after initComponents, so the pickers and the table exist when
        // setupUI receives them. The LOAD lambda reads hack only when clicked.
        hack = new Utils_Excise_Inv_Statement_By_Brand(this);
        hack.setupUI(pickF, pickT);
        hack.setupUI(table);
        // The first load happens here, with the pickers' initial dates.
        hack.loadData();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"GROUP ID", "CATEGORY ID", "SL NO",
            "BRAND NAME", "SIZE", "OPENING", "OPENING BALANCE", "RECEIPT", "TOTAL", "ISSUE", "CLOSING BALANCE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // All cells are read-only; the rows come only from loadData.
                return false;
            }
        });
        table.setRowHeight(24);
        pickF = new DatePicker();
        pickT = new DatePicker();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> hack.loadData());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(pickF);
        top.add(new JLabel("To"));
        top.add(pickT);
        top.add(Btn_Load);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(900, 550);
    }

    private JTable table;
    private JXDatePicker pickF;
    private JXDatePicker pickT;
    private JButton Btn_Load;
    Utils_Excise_Inv_Statement_By_Brand hack;
}
