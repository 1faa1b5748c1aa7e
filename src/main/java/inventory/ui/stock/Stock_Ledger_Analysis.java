/*
 * Lets the user choose a supplier from the ledgers of one group and set a date range, after which
 * LOAD asks the Stock__Ledger__Analysis controller to fill the table. Nothing loads when the
 * window opens; the constructor only builds the parts and hands the table to the controller. The
 * combo entries are added from the ledgers list in order, so load() maps the selected index
 * straight back to a ledger. EXPORT goes to the controller.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import globals.DateSetter;

import inventory.hack.stock.Stock__Ledger__Analysis;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

import uistyle.dtPiker.DatePicker;

// The items bought from a supplier in a period, each followed by the sales of that item in the period.
public class Stock_Ledger_Analysis extends JInternalFrame {

    public Stock_Ledger_Analysis() {
        super("Stock | Ledger Analysis", true, true, true, true);
        initComponents();
        hack = new Stock__Ledger__Analysis(this);
        hack.setupTable(table);
        hack.shortCuts();
    }

    private void load() {
        int i = Box_Ledger.getSelectedIndex();
        if (i >= 0) {
            // Combo index i and ledgers.get(i) are the same ledger. With nothing selected (-1),
            // LOAD does nothing.
            hack.LoadAll(dtFrom, dtTo, ledgers.get(i).getId());
        }
    }

    private void initComponents() {
        table = table("ITEM ID", "ITEM NAME", "PACKING", "LEDGER ID", "INVOICE DATE", "INVOICE NO", "PARTY NAME",
                "INWARD", "OUTWARD");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        new DateSetter().setFirstDateOfYear(dtFrom);
        // Fetched once while building the window, so ledgers added later appear only in a new
        // window.
        ledgers = new LedgerList().getByGroup(SUNDRY_CREDITORS).get();
        Box_Ledger = new JComboBox<>();
        for (Ledgers l : ledgers) {
            Box_Ledger.addItem(l.getLedgerName());
        }
        Btn_Load = button("LOAD", () -> load());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(5, "Supplier", Box_Ledger, "From", dtFrom, "To", dtTo, Btn_Load, Btn_Export);

        arrange(this, top, table, null, 950, 600);
    }

    /**
     * The group id whose ledgers fill the supplier list.
     */
    private static final long SUNDRY_CREDITORS = 25;

    private ArrayList<Ledgers> ledgers;
    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JComboBox<String> Box_Ledger;
    private JButton Btn_Load;
    private JButton Btn_Export;
    Stock__Ledger__Analysis hack;
}
