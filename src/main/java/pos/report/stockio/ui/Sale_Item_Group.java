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

import pos.report.stockio.util.Sale__Item__Group;

import uistyle.dtPiker.DatePicker;

// The sales of a period summed by group, packing and case size; Enter opens the sales of the row.
public class Sale_Item_Group extends JInternalFrame {

    public Sale_Item_Group() {
        super("Sale | By Item Group", true, true, true, true);
        initComponents();
        new DateSetter().setFirstDateOfMonth(dt_from);
        hack = new Sale__Item__Group(this);
        hack.setIOType("O", "SALE");
        hack.setupTable(table);
        hack.setUpUI(dt_from, dt_to, TF_Search, L_Qnty, L_Billed, L_Discount, L_Amount, L_TotalItem);
        hack.shortCut();
        hack.loadByDate();
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("GROUP ID", "GROUP", "PACKING", "BTLS/CASE", "QNTY", "ITEM TOTAL", "DISCOUNT",
                "AMOUNT");
        L_Qnty = new JLabel("");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Amount = new JLabel("0.00");
        L_TotalItem = new JLabel("0");
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", () -> hack.loadByDate()), "Search", TF_Search,
                        button("EXPORT", () -> hack.exportToXL())),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Amount));
    }

    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Amount;
    private JLabel L_TotalItem;
    Sale__Item__Group hack;
}
