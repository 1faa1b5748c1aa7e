package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// The screen Sale_By_Item, Sale_Return_By_Item and Sale_By_Group share: the sale lines of a period with LOAD, a
// search and EXPORT, and their count, quantity, item total, discount and amount below.
abstract class Sale_Lines extends JInternalFrame {

    // nameColumn: what the fifth column shows (PARTY or ITEM)
    Sale_Lines(String title, String nameColumn) {
        // No load happens here. While this runs, the subclass fields and its hack are still unset,
        // so subclasses call open at the end of their own constructors.
        super(title, true, true, true, true);
        initComponents(nameColumn);
    }

    abstract void load();

    abstract void exportToXL();

    // The period from and to, then the lines of it.
    void open(long from, long to) {
        dt_from.setDateInMillis(from);
        dt_to.setDateInMillis(to);
        // Both dates are set before load, so it reads the new period and not the pickers' previous
        // values.
        load();
    }

    private void initComponents(String nameColumn) {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "VCH NO", nameColumn, "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Total_Amount = new JLabel("0.00");
        // The quantity starts blank, while the money labels start at 0.00.
        L_Qnty = new JLabel("");
        // LOAD and EXPORT call the abstract methods through lambdas at click time, so they reach
        // the subclass and its hack, which are set after this runs.
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", () -> load()), "Search", TF_Search,
                        button("EXPORT", () -> exportToXL())),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Total_Amount));
    }

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JTable table;
    JLabel L_TotalItem;
    JLabel L_Billed;
    JLabel L_Discount;
    JLabel L_Total_Amount;
    JLabel L_Qnty;
}
