/*
 * Lays out a dated voucher list and leaves the work to subclasses. Subclasses supply the column
 * names and implement load and exportToXL. They fill the table and set the voucher count and
 * amount labels; nothing loads until a subclass calls load.
 */
package inventory.ui;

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

// The screen px.tipple.pos.adjust.Adjst_Datewise and px.tipple.pos.brkg.ui.BRKG_Datewise share: the stock vouchers
// of a period with LOAD, a search and EXPORT, and their count and amount below.
public abstract class Vouchers_Datewise extends JInternalFrame {

    /**
     * The given column names become the table headers in the order passed.
     */
    protected Vouchers_Datewise(String title, String... columns) {
        super(title, true, true, true, true);
        initComponents(columns);
    }

    protected abstract void load();

    protected abstract void exportToXL();

    private void initComponents(String[] columns) {
        table = table(columns);
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        // The count and amount show "0" and "0.00" until a subclass sets them.
        L_Invoice = new JLabel("0");
        L_Amount = new JLabel("0.00");
        // Both buttons call the subclass's method only when clicked.
        Btn_Load = button("LOAD", () -> load());
        Btn_Export = button("EXPORT", () -> exportToXL());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, Btn_Load, "Search", TF_Search, Btn_Export);

        // The colon captions sit as separate labels to the left of their values.
        JPanel bottom = bar(5, "Vouchers:", L_Invoice, "Amount:", L_Amount);

        arrange(this, top, table, bottom, 900, 550);
    }

    protected JTable table;
    protected JXDatePicker dtFrom;
    protected JXDatePicker dtTo;
    protected JTextField TF_Search;
    protected JLabel L_Invoice;
    protected JLabel L_Amount;
    private JButton Btn_Load;
    private JButton Btn_Export;
}
