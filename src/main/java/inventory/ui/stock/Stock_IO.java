/*
 * Shows one item's movements in a twelve-column table. The item, batch number and godown id are
 * fixed when the window is built, while the from/to dates can be changed. The Stock__IO controller
 * does all the loading. It first gets the table and date pickers, then load() asks it in turn for
 * the dated rows, the item's name, the opening figures and the period's totals. LOAD reruns that
 * same sequence for the same item after the dates change. PRINT passes the date range, and EXPORT
 * writes the table.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.cell;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static inventory.ui.Screen_Parts.totalField;
import static pos.parts.common.Report_Parts.button;

import inventory.hack.stock.Stock__IO;

import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePicker;

// An item's movements (batch, godown) in a period with its opening and closing; Enter opens the voucher.
public class Stock_IO extends JInternalFrame {

    public Stock_IO(long invId, String batchNo, long godownId) {
        super("Stock | In And Out Of Item", true, true, true, true);
        this.invId = invId;
        this.batchNo = batchNo;
        this.godownId = godownId;
        initComponents();
        hack = new Stock__IO(this);
        hack.setupTable(table);
        hack.setupUI(dtFrom, dtTo);
        hack.shortCut();
        // Loading comes last because setupTable and setupUI are what give the controller its table
        // and pickers, and the load calls pass neither.
        load();
    }

    private void load() {
        // Only the ids are passed here; no table or date range goes with them.
        hack.LoadByDate(invId, batchNo, godownId);
        hack.LoadItemDetail(L_ItemName);
        // the opening of the period: the stock up to the day before the from-date
        hack.getOpening(invId, batchNo, godownId, dtFrom, L_ItemOpening, L_ItemClosing, TF_Opening, TF_OpeningVal);
        // Takes only the eight total fields, as quantity and value pairs for inward, outward, lost
        // and closing. It is called after the rows and the opening have been loaded.
        hack.ioCount(TF_In, TF_InValue, TF_Out, TF_OutValue, TF_Lost, TF_LostValue, TF_Close, TF_CloseValue);
    }

    private void initComponents() {
        table = table("ID", "MASTER ID", "DATE", "PARTY NAME", "VCH TYPE", "VCH NO", "INWARD", "INWARD VALUE", "LOST",
                "LOST VALUE", "OUTWARD", "OUTWARD VALUE");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        L_ItemName = new JLabel();
        L_ItemName.setFont(new Font("Tahoma", Font.BOLD, 16));
        L_ItemOpening = new JLabel();
        L_ItemClosing = new JLabel();
        TF_Opening = totalField();
        TF_OpeningVal = totalField();
        TF_In = totalField();
        TF_InValue = totalField();
        TF_Out = totalField();
        TF_OutValue = totalField();
        TF_Lost = totalField();
        TF_LostValue = totalField();
        TF_Close = totalField();
        TF_CloseValue = totalField();
        Btn_Load = button("LOAD", () -> load());
        Btn_Print = button("PRINT", () -> hack.print_io(dtFrom, dtTo));
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        // In each cell call, the first number runs 0 to 7 across the row. The second is 0 for the
        // name, dates and buttons, and 1 for the opening and current-stock labels under the dates.
        JPanel top = new JPanel(new GridBagLayout());
        cell(top, L_ItemName, 0, 0, 5);
        cell(top, new JLabel("From"), 1, 0, 5);
        cell(top, dtFrom, 2, 0, 5);
        cell(top, new JLabel("To"), 3, 0, 5);
        cell(top, dtTo, 4, 0, 5);
        cell(top, Btn_Load, 5, 0, 5);
        cell(top, Btn_Print, 6, 0, 5);
        cell(top, Btn_Export, 7, 0, 5);
        cell(top, new JLabel("Item opening:"), 1, 1, 5);
        cell(top, L_ItemOpening, 2, 1, 5);
        cell(top, new JLabel("Current stock:"), 3, 1, 5);
        cell(top, L_ItemClosing, 4, 1, 5);

        // Captions and field pairs are listed in the same order, from OPENING with TF_Opening and
        // TF_OpeningVal through CLOSING with TF_Close and TF_CloseValue. Change both arrays
        // together.
        String[] names = {"OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING"};
        JTextField[][] totals = {{TF_Opening, TF_OpeningVal}, {TF_In, TF_InValue}, {TF_Out, TF_OutValue},
            {TF_Lost, TF_LostValue}, {TF_Close, TF_CloseValue}};
        JPanel bottom = columns(5, names, totals);

        arrange(this, top, table, bottom, 1000, 600);
    }

    /**
     * Final, so LOAD can change the dates but never the item, batch or godown.
     */
    private final long invId;
    private final String batchNo;
    private final long godownId;

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JLabel L_ItemName;
    private JLabel L_ItemOpening;
    private JLabel L_ItemClosing;
    private JTextField TF_Opening;
    private JTextField TF_OpeningVal;
    private JTextField TF_In;
    private JTextField TF_InValue;
    private JTextField TF_Out;
    private JTextField TF_OutValue;
    private JTextField TF_Lost;
    private JTextField TF_LostValue;
    private JTextField TF_Close;
    private JTextField TF_CloseValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Stock__IO hack;
}
