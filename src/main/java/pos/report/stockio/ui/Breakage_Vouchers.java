/*
 * Lays out a voucher list frame at 900 by 550. The top holds a seven-column table, From and To
 * pickers, LOAD, a search field and EXPORT, with count, quantity and amount labels below. LOAD and
 * EXPORT call the abstract load and exportToXL, so each subclass decides what is fetched.
 * Subclasses build their helper after this constructor returns and then call open.
 */
package pos.report.stockio.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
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

// The screen Breakage_By_Item and Breakage_By_ML share: the breakage vouchers of a period with LOAD, a search and
// EXPORT, and their count, quantity and amount below.
abstract class Breakage_Vouchers extends JInternalFrame {

    Breakage_Vouchers(String title) {
        super(title, true, true, true, true);
        initComponents();
    }

    abstract void load();

    abstract void exportToXL();

    // The period from and to, then its vouchers.
    void open(long from, long to) {
        dtFrom.setDateInMillis(from);
        dtTo.setDateInMillis(to);
        // load runs after both dates are set, so the subclass query sees the period just given
        // rather than the pickers' defaults.
        load();
    }

    private void initComponents() {
        table = table("ID", "MASTER ID", "DATE", "VCH NO", "LEDGER", "QUANTITY", "AMOUNT");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Amount = new JLabel("0.00");
        // The lambdas defer the calls to click time. Subclass fields such as hack are assigned
        // only after this constructor returns, so calling load here would run before they exist.
        Btn_Load = button("LOAD", () -> load());
        Btn_Export = button("EXPORT", () -> exportToXL());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, Btn_Load, "Search", TF_Search, Btn_Export);

        JPanel bottom = bar(5, "Vouchers:", L_TotalItem, "Quantity:", L_Qnty, "Amount:", L_Amount);

        arrange(this, top, table, bottom, 900, 550);
    }

    /**
     * Package-private so subclasses can pass these widgets to their helpers.
     */
    JTable table;
    JXDatePicker dtFrom;
    JXDatePicker dtTo;
    JTextField TF_Search;
    JLabel L_TotalItem;
    JLabel L_Qnty;
    JLabel L_Amount;
    private JButton Btn_Load;
    private JButton Btn_Export;
}
