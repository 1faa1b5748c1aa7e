/*
 * Builds the datewise transfer screen and leaves the loading to a Transfer__Datewise helper. The
 * constructor builds the widgets, then creates the helper and gives it the table and both date
 * pickers. It then registers the shortcuts and loads once, so the screen opens filled.
 */
package pos.report.stkJournal.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stkJournal.util.Transfer__Datewise;

import uistyle.dtPiker.DatePicker;

// The stock transfers (main location to counter) of a period; Enter opens the stock journal.
public class Transfer_Datewise extends JInternalFrame {

    public Transfer_Datewise() {
        super("Transfers | Datewise", true, true, true, true);
        initComponents();
        // The helper is created after initComponents because setUI needs the table and pickers to
        // exist. The LOAD lambda reads hack only when it is clicked, so hack being null during
        // initComponents does no harm.
        hack = new Transfer__Datewise(this);
        hack.setUI(table);
        hack.setUI(dtFrom, dtTo);
        hack.shortCut();
        hack.Load_ByDate();
    }

    private void initComponents() {
        table = table("ID", "DATE", "VCH NO", "TRANSFER", "QUANTITY");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        Btn_Load = button("LOAD", () -> hack.Load_ByDate());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, Btn_Load);

        arrange(this, top, table, null, 800, 500);
    }

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JButton Btn_Load;
    Transfer__Datewise hack;
}
