/*
 * Shows each item's period stock split between godown and counter. Utils__Stmt_with_VchType gets
 * the table, the two date pickers and the search field. load runs its four loads in a fixed order:
 * items, opening, transactions, closing. The constructor calls load once, and the LOAD button runs
 * it again for the chosen dates. Print and export go to the controller.
 */
package px.tipple.inv.stmt;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// Each item's stock in the godown and at the counter in a period: opening, purchase, transfer, sale, closing.
public class Stmt_with_VchType extends JInternalFrame {

    public Stmt_with_VchType() {
        super("Stock | Statement With Voucher Type", true, true, true, true);
        initComponents();
        hack = new Utils__Stmt_with_VchType(this);
        hack.setupTable(table);
        hack.setupUI(dtFrom, dtTo, TF_Search);
        hack.shortCuts();
        // The first load uses whatever dates the pickers hold when they are created.
        load();
    }

    private void load() {
        hack.loadAllItems();
        hack.loadOpening();
        hack.loadTransactions();
        hack.loadClosing();
        // the controller shows its "please wait" layer while loading; take it off when done
        SwingUtilities.invokeLater(() -> getGlassPane().setVisible(false));
    }

    private void initComponents() {
        table = table("ITEM ID", "CATEGORY", "ITEM NAME", "SIZE", "MRP", "OPENING (GODOWN)", "OPENING (COUNTER)",
                "OPENING TOTAL", "OPENING VALUE", "PURCHASE", "GODOWN TRANSFER", "SALES", "SALE VALUE",
                "CLOSING (GODOWN)", "CLOSING (COUNTER)", "CLOSING TOTAL", "CLOSING VALUE");
        // DatePicker is assigned to JXDatePicker fields, so it is a JXDatePicker subtype and the
        // controller can treat it as one.
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        TF_Search = new JTextField(15);
        Btn_Load = button("LOAD", () -> load());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportXls());

        // bar lays out the captions and components in the given order with a gap of 5.
        JPanel top = bar(5, "From", dtFrom, "To", dtTo, Btn_Load, "Search", TF_Search, Btn_Print, Btn_Export);

        arrange(this, top, table, null, 1100, 600);
    }

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Utils__Stmt_with_VchType hack;
}
