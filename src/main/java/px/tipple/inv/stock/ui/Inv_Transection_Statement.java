/*
 * Builds the transaction statement screen: a per-item table of opening, purchase, sale, counter
 * sale, lost and closing columns, each with its value. It also holds a date range, an MRP VALUE
 * check box, a search field and twelve footer total fields. Inv__Transection__Statement receives
 * these components and does the loading, filtering, printing and export. initComponents must run
 * before the helper is created, and one load runs at the end of the constructor.
 */
package px.tipple.inv.stock.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static inventory.ui.Screen_Parts.totalField;
import static pos.parts.common.Report_Parts.button;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.inv.stock.utils.Inv__Transection__Statement;

import uistyle.dtPiker.DatePicker;

// Each item's opening, purchase, sale, counter sale, lost and closing (bottles and value) in a period.
public class Inv_Transection_Statement extends JInternalFrame {

    public Inv_Transection_Statement() {
        super("Stock | Inventory Transaction Statement", true, true, true, true);
        initComponents();
        // The helper is created only after initComponents, since every component passed to it
        // below is built there.
        hack = new Inv__Transection__Statement(this);
        // The total fields go in quantity and value pairs: opening, purchase, closing, sale,
        // counter sale, lost. Closing comes before sale here, unlike the footer, and it is the
        // position that decides which total a field receives.
        hack.setupTable(table, TF_Search, TF_OpQnty, TF_OpValue, TF_Purchase, TF_PurchaseValue, TF_Closing,
                TF_ClosingValue, TF_Sale, TF_SaleValue, TF_Counter, TF_CounterValue, TF_Lost, TF_LostValue);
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
                "OPENING VALUE", "PURCHASE", "PURCHASE VALUE", "SALE", "SALE VALUE", "COUNTER SALE",
                "COUNTER SALE VALUE", "LOST", "LOST VALUE", "CLOSING", "CLOSING VALUE");
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        chkMRPValue = new JCheckBox("MRP VALUE");
        TF_Search = new JTextField(15);
        TF_OpQnty = totalField();
        TF_OpValue = totalField();
        TF_Purchase = totalField();
        TF_PurchaseValue = totalField();
        TF_Sale = totalField();
        TF_SaleValue = totalField();
        TF_Counter = totalField();
        TF_CounterValue = totalField();
        TF_Lost = totalField();
        TF_LostValue = totalField();
        TF_Closing = totalField();
        TF_ClosingValue = totalField();
        // hack is read when a button is clicked, not when the lambda is built, so it may still be
        // null at this point.
        Btn_Load = button("LOAD", () -> load());
        Btn_Print = button("PRINT", () -> hack.Print());
        Btn_Export = button("EXPORT", () -> hack.exportToXL());

        JPanel top = bar(5, "From", dtFrom, "To", dtTo, chkMRPValue, Btn_Load, "Search", TF_Search, Btn_Print,
                Btn_Export);

        String[] names = {"OPENING", "PURCHASE", "SALE", "COUNTER SALE", "LOST", "CLOSING"};
        // Each row pairs a quantity field with its value field and lines up with names by index,
        // six names to six pairs.
        JTextField[][] totals = {{TF_OpQnty, TF_OpValue}, {TF_Purchase, TF_PurchaseValue}, {TF_Sale, TF_SaleValue},
            {TF_Counter, TF_CounterValue}, {TF_Lost, TF_LostValue}, {TF_Closing, TF_ClosingValue}};
        JPanel bottom = columns(5, names, totals);

        arrange(this, top, table, bottom, 1100, 600);
    }

    private JTable table;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JCheckBox chkMRPValue;
    private JTextField TF_Search;
    private JTextField TF_OpQnty;
    private JTextField TF_OpValue;
    private JTextField TF_Purchase;
    private JTextField TF_PurchaseValue;
    private JTextField TF_Sale;
    private JTextField TF_SaleValue;
    private JTextField TF_Counter;
    private JTextField TF_CounterValue;
    private JTextField TF_Lost;
    private JTextField TF_LostValue;
    private JTextField TF_Closing;
    private JTextField TF_ClosingValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    Inv__Transection__Statement hack;
}
