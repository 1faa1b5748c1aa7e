/*
 * Builds the item-wise stock in and out window: a table of bottles and value in and out per item,
 * a date range, a search field and in and out totals, handed to Utils__StockIO_Datewise. The
 * helper gets the table with the search field, the four total labels and the two date pickers
 * before its keys are set and it loads for the first time. The table's model has eleven columns,
 * of which seven stay shown.
 */
package px.tipple.inv.stockio.ui;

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

import px.tipple.inv.stockio.utils.Utils__StockIO_Datewise;

import uistyle.dtPiker.DatePicker;

// Each item's stock in and out (bottles and value) in a period.
public class StockIO_Datewise extends JInternalFrame {

    public StockIO_Datewise() {
        super("Stock | In And Out By Date", true, true, true, true);
        initComponents();
        hack = new Utils__StockIO_Datewise(this);
        hack.setTable(table, TF_Search);
        hack.setupUI(l_inQnty, l_inValue, l_outQnty, l_outValue);
        hack.setupUI(pkrFrom, pkrTo);
        hack.shortCuts();
        hack.loadAll();
    }

    private void initComponents() {
        table = table("ITEM ID", "ITEM NAME", "PACKING", "IN QNTY", "IN VALUE", "OUT QNTY", "OUT VALUE", "", "", "",
                "");
        // the export reads model columns up to 10; the last four stay empty and out of view
        for (int i = 0; i < 4; i++) {
            // Removing view column 7 four times hides model columns 7, 8, 9 and 10, since each
            // removal moves the next one into index 7; the model still has all eleven.
            table.removeColumn(table.getColumnModel().getColumn(7));
        }
        pkrFrom = new DatePicker();
        pkrTo = new DatePicker();
        TF_Search = new JTextField(15);
        l_inQnty = new JLabel();
        l_inValue = new JLabel();
        l_outQnty = new JLabel();
        l_outValue = new JLabel();
        Btn_Load = button("LOAD", () -> hack.loadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "From", pkrFrom, "To", pkrTo, Btn_Load, "Search", TF_Search, Btn_Print, Btn_Export);

        // IN and OUT each show a quantity label followed by a value label.
        JPanel bottom = bar(8, "IN", l_inQnty, l_inValue, "OUT", l_outQnty, l_outValue);

        arrange(this, top, table, bottom, 900, 600);
    }

    private JTable table;
    private JXDatePicker pkrFrom;
    private JXDatePicker pkrTo;
    private JTextField TF_Search;
    private JLabel l_inQnty;
    private JLabel l_inValue;
    private JLabel l_outQnty;
    private JLabel l_outValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__StockIO_Datewise hack;
}
