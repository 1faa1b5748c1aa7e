/*
 * Builds the stock statement screen: a per-item stock table, a date range, an MRP VALUE check box,
 * a search field and seven total labels. It then hands them all to Inv__Statement__Summary, which
 * fills, filters, prints and exports them. The components must exist before the helper receives
 * them, and the constructor loads the period once at the end.
 */
package px.tipple.inv.stock.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.inv.stock.utils.Inv__Statement__Summary;

import uistyle.dtPiker.DatePicker;

// Each item's opening, inward, outward, lost and closing stock in a period; Enter opens the item's stock.
public class Inv_Statement_Summary extends JInternalFrame {

    public Inv_Statement_Summary() {
        super("Stock | Inventory Statement Summary", true, true, true, true);
        initComponents();
        // initComponents has to run first, because the helper is given the components built there,
        // which are still null before it.
        hack = new Inv__Statement__Summary(this);
        hack.setupTable(table, TF_Search);
        // The labels go in the order opening quantity, opening value, closing quantity, closing
        // value, inward, outward, lost. Their position, not the footer's order, decides which
        // total each label receives.
        hack.setupLabels(l_OpQnty, l_OpValue, L_Closing_Stock, l_ClValue, l_InQnty, l_OutQnty, l_LostQnty);
        hack.setupUI(dtFrom, dtTo);
        hack.setupUI(chkMRPValue);
        hack.setTableFilter(TF_Search);
        hack.shortCuts();
        load();
    }

    /**
     * The constructor and LOAD both reload through this single call to the helper.
     */
    private void load() {
        hack.loadByDate();
    }

    private void initComponents() {
        table = table("ITEM ID", "ITEM NAME", "BTL/CASE", "BTL VALUE", "PACKING", "MRP", "ITEM OPENING", "OPENING",
                "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        chkMRPValue = new JCheckBox("MRP VALUE");
        TF_Search = new JTextField(15);
        l_OpQnty = new JLabel();
        l_OpValue = new JLabel();
        l_InQnty = new JLabel();
        l_OutQnty = new JLabel();
        l_LostQnty = new JLabel();
        L_Closing_Stock = new JLabel();
        l_ClValue = new JLabel();
        // Each lambda reads hack only when clicked, after the constructor has set it, so the
        // buttons can be built while hack is still null.
        Btn_Load = button("LOAD", () -> load());
        Btn_Print = button("PRINT", () -> hack.print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, chkMRPValue, Btn_Load, "Search", TF_Search, Btn_Print,
                Btn_Export);

        // names[i] captions totals[i], so both arrays must keep the same order and length.
        String[] names = {"OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {l_OpQnty, l_OpValue, l_InQnty, l_OutQnty, l_LostQnty, L_Closing_Stock, l_ClValue};
        JPanel bottom = columns(5, names, totals);

        arrange(this, top, table, bottom, 1000, 600);
    }

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JCheckBox chkMRPValue;
    private JTextField TF_Search;
    private JLabel l_OpQnty;
    private JLabel l_OpValue;
    private JLabel l_InQnty;
    private JLabel l_OutQnty;
    private JLabel l_LostQnty;
    private JLabel L_Closing_Stock;
    private JLabel l_ClValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Inv__Statement__Summary hack;
}
