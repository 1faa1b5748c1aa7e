/*
 * Builds an item-wise sales frame and hands its table, date pickers, search field and five total
 * labels to a Utils__Sale_Item_Summary controller. Unlike the other sale frames here, this
 * constructor calls no load itself. Data comes when LOAD calls loadByDate. The labels start at
 * zero, except the quantity label, which starts blank.
 */
package px.tipple.pos.sale.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.pos.sale.utils.Utils__Sale_Item_Summary;

import uistyle.dtPiker.DatePicker;

// The items sold in a period with their quantity and amounts; Enter opens the item's sales.
public class Sale_Item_Summary extends JInternalFrame {

    public Sale_Item_Summary() {
        super("Sale | Item Summary", true, true, true, true);
        initComponents();
        // hack is created after initComponents so the widgets exist when passed. LOAD's lambda
        // reads hack at click time.
        hack = new Utils__Sale_Item_Summary(this);
        hack.setUI(table);
        // The argument order decides which label the controller treats as which total, so it must
        // stay in step with that method's parameters.
        hack.setUI(dt_from, dt_to, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Total_Amount, L_Qnty);
        hack.shortCut();
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        TF_Search = new JTextField(15);
        table = table("ITEM ID", "CODE", "ITEM NAME", "PACKING", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Total_Amount = new JLabel("0.00");
        L_Qnty = new JLabel("");
        // The layout shows L_Qnty second in the totals row, although it is passed last to setUI.
        arrange(this,
                row("From", dt_from, "To", dt_to, button("LOAD", () -> hack.loadByDate()), "Search", TF_Search),
                table,
                row("Items:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Total_Amount));
    }

    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Total_Amount;
    private JLabel L_Qnty;
    Utils__Sale_Item_Summary hack;
}
