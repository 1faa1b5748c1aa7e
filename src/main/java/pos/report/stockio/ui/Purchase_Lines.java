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

// The screen Purchase_By_Item, Purchase_By_Category and Purchase_By_Group share: the purchase lines of a period with
// LOAD, a search and EXPORT, and their count, quantity, item total, discount and amount below.
abstract class Purchase_Lines extends JInternalFrame {

    // nameColumn: what the fifth column shows (PARTY or ITEM)
    Purchase_Lines(String title, String nameColumn) {
        super(title, true, true, true, true);
        initComponents(nameColumn);
    }

    abstract void load();

    abstract void exportToXL();

    // The period from and to, then the lines of it.
    void open(long from, long to) {
        dateFrom.setDateInMillis(from);
        dateTo.setDateInMillis(to);
        load();
    }

    private void initComponents(String nameColumn) {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "INVOICE NO", nameColumn, "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Qnty = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Amount = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> load()), "Search", TF_Search,
                        button("EXPORT", () -> exportToXL())),
                table,
                row("Lines:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Amount));
    }

    JXDatePicker dateFrom;
    JXDatePicker dateTo;
    JTextField TF_Search;
    JTable table;
    JLabel L_TotalItem;
    JLabel L_Qnty;
    JLabel L_Billed;
    JLabel L_Discount;
    JLabel L_Amount;
}
