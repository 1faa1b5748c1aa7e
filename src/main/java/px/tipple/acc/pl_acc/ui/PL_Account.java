/*
 * Builds the profit and loss window: a From/To row with LOAD and PRINT, an eight-column table
 * whose headers come from Table_Columns.PL_COLUMNS, and caption and amount labels for the gross
 * and net result. Filling and summing go to PL_UIUtils, and printing goes to PL_Print, which gets
 * the same table and pickers. load runs once at the end of the constructor and again on each LOAD
 * click.
 */
package px.tipple.acc.pl_acc.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.acc.pl_acc.PL_Print;
import px.tipple.acc.pl_acc.PL_UIUtils;
import px.tipple.acc.pl_acc.Table_Columns;

import uistyle.dtPiker.DatePicker;

// Profit and loss over a period: trading (stock, purchases, sales), incomes, expenses and the gross and net result.
public class PL_Account extends JInternalFrame {

    public PL_Account() {
        super("Profit and Loss", true, true, true, true);
        // The helpers below need the table, pickers and labels created here.
        initComponents();
        ui = new PL_UIUtils(this);
        ui.setupTable(table);
        // The pickers are set up before the first load, so that load uses whatever dates
        // setupDatePicker leaves in them.
        ui.setupDatePicker(dt_from, dt_to);
        // The print field takes the value returned by setupUI; the PRINT listener uses this field.
        print = new PL_Print(this).setupUI(table, dt_from, dt_to);
        load();
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        Btn_Load = new JButton("LOAD");
        Btn_Print = new JButton("PRINT");
        table = new JTable();
        // These caption labels are passed to LoadPLSummary together with the amount labels, so
        // "Gross Profit" and "Net Profit" are only starting text.
        L_GrossPL = new JLabel("Gross Profit");
        L_NetPL = new JLabel("Net Profit");
        TF_GrossPL = new JLabel("0.00");
        TF_NetPL = new JLabel("0.00");

        table.setModel(new DefaultTableModel(new Object[][]{}, Table_Columns.PL_COLUMNS) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(26);
        table.setFillsViewportHeight(true);
        // One width per PL_COLUMNS entry, debit side then credit side. The loop runs over
        // widths.length, so an array longer than the column count would make getColumn throw.
        int[] widths = {40, 220, 90, 110, 40, 220, 90, 110};
        for (int c = 0; c < widths.length; c++) {
            table.getColumnModel().getColumn(c).setPreferredWidth(widths[c]);
        }
        TF_GrossPL.setFont(new Font("Tahoma", Font.BOLD, 14));
        TF_NetPL.setFont(new Font("Tahoma", Font.BOLD, 14));
        Btn_Load.addActionListener(e -> load());
        // The lambda reads print when clicked; the field is assigned in the constructor after
        // initComponents returns.
        Btn_Print.addActionListener(e -> print.print());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(dt_from);
        top.add(new JLabel("To"));
        top.add(dt_to);
        top.add(Btn_Load);
        top.add(Btn_Print);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(L_GrossPL);
        bottom.add(TF_GrossPL);
        bottom.add(L_NetPL);
        bottom.add(TF_NetPL);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(1000, 450);
    }

    public void load() {
        // The table is filled before the summary labels are loaded.
        ui.LoadByDate(dt_from, dt_to);
        ui.LoadPLSummary(L_GrossPL, L_NetPL, TF_GrossPL, TF_NetPL);
    }

    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JTable table;
    private JLabel L_GrossPL;
    private JLabel L_NetPL;
    private JLabel TF_GrossPL;
    private JLabel TF_NetPL;
    private PL_UIUtils ui;
    private PL_Print print;
}
