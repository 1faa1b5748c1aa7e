/*
 * Lists the sales of all godowns for the packing and case size typed on the screen. The
 * constructor builds the fields holding 750 and 12, gives the table, pickers, search field and
 * labels to a Sale__By__ML helper, registers shortcuts and loads once. Each load, whether at open
 * or from LOAD, rereads both fields through number, so an edit takes effect on the next click.
 */
package pos.report.stockio.ui;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.stack;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.util.Sale__By__ML;

import uistyle.dtPiker.DatePicker;

// The sales (all godowns) of the items of one packing (ml) and case size in a period; Enter opens the sale.
public class Sale_By_ML extends JInternalFrame {

    public Sale_By_ML() {
        super("Sale | By ML", true, true, true, true);
        // The widgets are built first so they exist when handed to the helper. The LOAD and EXPORT
        // lambdas read hack only when clicked.
        initComponents();
        hack = new Sale__By__ML(this);
        hack.setupTable(table);
        hack.setUI(dt_from, dt_to, TF_Search, L_TotalItem, L_Billed, L_Discount, L_Total_Amount, L_Qnty);
        hack.shortCut();
        load();
    }

    void load() {
        hack.LoadByDate(ALL_GODOWNS, number(TF_Size), number(TF_Config));
    }

    /**
     * Shared with Sale_By_Category. It trims the text and parses it as an int, returning 0 for
     * blank or non-numeric text or a value outside int range. For example, " 750 " gives 750 and
     * "75a" gives 0.
     */
    static int number(JTextField tf) {
        try {
            return Integer.parseInt(tf.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void initComponents() {
        dt_from = new DatePicker();
        dt_to = new DatePicker();
        TF_Size = new JTextField("750", 5);
        TF_Config = new JTextField("12", 4);
        TF_Search = new JTextField(15);
        table = table("ID", "MASTER ID", "DATE", "VCH NO", "ITEM", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        L_TotalItem = new JLabel("0");
        L_Billed = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Total_Amount = new JLabel("0.00");
        L_Qnty = new JLabel("");
        arrange(this,
                stack(row("ML", TF_Size, "Btls/Case", TF_Config),
                        row("From", dt_from, "To", dt_to, button("LOAD", this::load), "Search", TF_Search,
                                button("EXPORT", () -> hack.exportToXL()))),
                table,
                row("Rows:", L_TotalItem, "Qnty:", L_Qnty, "Item Total:", L_Billed, "Discount:", L_Discount,
                        "Amount:", L_Total_Amount));
    }

    /**
     * Passed to the helper as the godown to mean all godowns.
     */
    private static final long ALL_GODOWNS = 0;
    private JXDatePicker dt_from;
    private JXDatePicker dt_to;
    private JTextField TF_Size;
    private JTextField TF_Config;
    private JTextField TF_Search;
    private JTable table;
    private JLabel L_TotalItem;
    private JLabel L_Billed;
    private JLabel L_Discount;
    private JLabel L_Total_Amount;
    private JLabel L_Qnty;
    Sale__By__ML hack;
}
