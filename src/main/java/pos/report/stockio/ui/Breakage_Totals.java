package pos.report.stockio.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.cell;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The screen Breakage_Packing and Breakage_Item_Summary share: the bottles broken in a period summed by row, with
// LOAD, a search and EXPORT on the screen that exports, and the row count, quantity, BL, LPL and amount below.
abstract class Breakage_Totals extends JInternalFrame {

    // countCaption: the caption of the row count
    Breakage_Totals(String title, String countCaption, boolean export, String... columns) {
        super(title, true, true, true, true);
        initComponents(countCaption, export, columns);
    }

    abstract void load();

    void exportToXL() {
    }

    private void initComponents(String countCaption, boolean export, String[] columns) {
        table = table(columns);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Bl = new JLabel("0.000");
        L_Lpl = new JLabel("0.000");
        L_Amount = new JLabel("0.00");
        Btn_Load = button("LOAD", () -> load());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, Btn_Load, "Search", TF_Search);
        if (export) {
            Btn_Export = button("EXPORT", () -> exportToXL());
            cell(top, Btn_Export, 7, 0, 5);
        }

        JPanel bottom = bar(5, countCaption, L_TotalItem, "Quantity:", L_Qnty, "BL:", L_Bl, "LPL:", L_Lpl, "Amount:",
                L_Amount);

        arrange(this, top, table, bottom, 950, 600);
    }

    JTable table;
    JXDatePicker dtFrom;
    JXDatePicker dtTo;
    JTextField TF_Search;
    JLabel L_TotalItem;
    JLabel L_Qnty;
    JLabel L_Bl;
    JLabel L_Lpl;
    JLabel L_Amount;
    private JButton Btn_Load;
    private JButton Btn_Export;
}
