package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import globals.DateSetter;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.util.Purchase__Item__Summary;

import uistyle.dtPiker.DatePicker;

// The purchases of a period summed by item; Enter opens the item's purchase lines.
public class Purchase_Item_Summary extends JInternalFrame {

    public Purchase_Item_Summary() {
        super("Purchase | Item Summary", true, true, true, true);
        initComponents();
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(dateFrom);
        ds.setDateToday(dateTo);
        hack = new Purchase__Item__Summary(this);
        hack.setUI(table);
        hack.setUI(dateFrom, dateTo, TF_Search, L_TotalQnty, L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalItem);
        hack.shortCut();
        hack.loadByDate();
    }

    private void initComponents() {
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ID", "CODE", "ITEM", "PACKING", "QNTY", "ITEM TOTAL", "TAX", "TOTAL");
        L_TotalItem = new JLabel("0");
        L_TotalQnty = new JLabel("0");
        L_ItemTotal = new JLabel("0.00");
        L_TotalTax = new JLabel("0.00");
        L_GrandTotal = new JLabel("0.00");
        arrange(this,
                row("From", dateFrom, "To", dateTo, button("LOAD", () -> hack.loadByDate()), "Search", TF_Search),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_TotalQnty, "Item Total:", L_ItemTotal, "Tax:", L_TotalTax,
                        "Grand Total:", L_GrandTotal));
    }

    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_TotalQnty;
    private JLabel L_ItemTotal;
    private JLabel L_TotalTax;
    private JLabel L_GrandTotal;
    Purchase__Item__Summary hack;
}
