/*
 * Builds the stock in and out by size window: a table of inward, lost and outward bottles and
 * value per packing, a date range, and a totals bar, handed to Utils__Stock_IO_Packing. The helper
 * gets the table, the two date pickers and the labels before its keys are set and the first load
 * runs. The table's model holds twelve columns but only eight are shown.
 */
package px.tipple.inv.stockio.size;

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

// Stock in, lost and out (bottles and value) in a period by size (ml).
public class Stock_IO_Packing extends JInternalFrame {

    public Stock_IO_Packing() {
        super("Stock | In And Out By Size", true, true, true, true);
        initComponents();
        hack = new Utils__Stock_IO_Packing(this);
        hack.setupTable(table);
        hack.setDatePkrs(pkrFrom, pkrTo);
        // TF_Search goes to the helper but is not placed in either bar.
        hack.setLabels(TF_Search, L_InStock, L_OutStock, L_SizeCount);
        hack.shortCuts();
        hack.loadAll();
    }

    private void initComponents() {
        table = table("SL NO", "PACKING", "INWARD", "INWARD VALUE", "LOST", "LOST VALUE", "OUTWARD", "OUTWARD VALUE",
                "", "", "", "");
        // the export reads model columns up to 11; the last four stay empty and out of view
        for (int i = 0; i < 4; i++) {
            // Each removal shifts the next column into view index 8, so four passes hide model
            // columns 8, 9, 10 and 11 while the model keeps all twelve.
            table.removeColumn(table.getColumnModel().getColumn(8));
        }
        pkrFrom = new DatePicker();
        pkrTo = new DatePicker();
        TF_Search = new JTextField(15);
        L_InStock = new JLabel();
        L_OutStock = new JLabel();
        L_SizeCount = new JLabel();
        Btn_Load = button("LOAD", () -> hack.loadAll());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(8, "From", pkrFrom, "To", pkrTo, Btn_Load, Btn_Print, Btn_Export);

        // L_SizeCount sits under SIZES; the lost totals have no label here.
        JPanel bottom = bar(8, "SIZES", L_SizeCount, "INWARD", L_InStock, "OUTWARD", L_OutStock);

        arrange(this, top, table, bottom, 850, 600);
    }

    private JTable table;
    private JXDatePicker pkrFrom;
    private JXDatePicker pkrTo;
    private JTextField TF_Search;
    private JLabel L_InStock;
    private JLabel L_OutStock;
    private JLabel L_SizeCount;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Stock_IO_Packing hack;
}
