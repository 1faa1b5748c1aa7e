/*
 * Builds the stock in/out window for one size and hands the loading, filtering, shortcuts and
 * totals to a Stock__IO__Filter__Size helper. Every public constructor ends in the private one.
 * That one builds the widgets, passes them to the helper through three setupUI calls, then sets
 * the filter and shortcuts and loads. The size list, the value type and the from/to values
 * together decide what loadAll is asked for.
 */
package inventory.reports.stockio.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.columns;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import inventory.reports.stockio.utils.Stock__IO__Filter__Size;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stockio.StockIO_Packing;

import uistyle.dtPiker.DatePicker;

// Opening, in, out, lost and closing stock in a period of the items of one size (ml); Enter opens the item's stock.
public class Stock_IO_Filter_Size extends JInternalFrame {

    /**
     * Packing 0 keeps the list's first size selected; the value type and both period values are 0.
     */
    public Stock_IO_Filter_Size() {
        this(0, 0L, 0L);
    }

    /**
     * The from value is 0. Calling with an int second argument, such as (750, 1, 10L), picks this
     * overload rather than the next one.
     */
    public Stock_IO_Filter_Size(int packing, int valueType, long to) {
        this(packing, valueType, 0L, to);
    }

    /**
     * The value type is 0. A long second argument, such as (750, 5L, 10L), picks this overload.
     */
    public Stock_IO_Filter_Size(int packing, long from, long to) {
        this(packing, 0, from, to);
    }

    /**
     * Widgets must exist before the helper receives them, and load comes last so it sees the
     * chosen size.
     */
    private Stock_IO_Filter_Size(int packing, int valueType, long from, long to) {
        super("Stock | Closing Stock By Size", true, true, true, true);
        this.valueType = valueType;
        initComponents(packing);
        hack = new Stock__IO__Filter__Size(this);
        hack.setupUI(TF_Search, L_TotalItem, L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock,
                L_LostStock, L_ClosingStock, L_ClosingValue);
        hack.setupUI(pickF, pickT, from, to);
        hack.setupUI(table);
        hack.setTableFilter();
        hack.shortCut();
        load();
    }

    private void load() {
        // With an empty size list nothing is selected and nothing loads. The cast holds because
        // the box contains only Integers.
        if (Box_Packing.getSelectedItem() != null) {
            hack.loadAll((Integer) Box_Packing.getSelectedItem(), valueType);
        }
    }

    private void initComponents(int packing) {
        table = table("ID", "ITEM NAME", "PACKING", "ITEM OPENING", "BTL VALUE", "OPENING", "OPENING VALUE", "INWARD",
                "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE");
        pickF = new DatePicker();
        pickT = new DatePicker();
        Box_Packing = new JComboBox<>();
        // Adding the first size to the empty box also selects it.
        for (Integer size : new StockIO_Packing().getPackingList()) {
            Box_Packing.addItem(size);
        }
        // A requested size missing from the list is appended and selected: 375 absent from the
        // list is added at the end and chosen.
        if (packing > 0) {
            if (((DefaultComboBoxModel<Integer>) Box_Packing.getModel()).getIndexOf(packing) < 0) {
                Box_Packing.addItem(packing);
            }
            Box_Packing.setSelectedItem(packing);
        }
        TF_Search = new JTextField(15);
        L_TotalItem = new JLabel();
        L_OpeningStock = new JLabel();
        L_OpeningValue = new JLabel();
        L_InwardStock = new JLabel();
        L_OutwardStock = new JLabel();
        L_LostStock = new JLabel();
        L_ClosingStock = new JLabel();
        L_ClosingValue = new JLabel();
        // LOAD reloads for whatever size is selected now, with the value type fixed at
        // construction.
        Btn_Load = button("LOAD", () -> load());

        JPanel top = bar(5, "Size (ML)", Box_Packing, "From", pickF, "To", pickT, Btn_Load, "Search", TF_Search,
                L_TotalItem);

        // Captions and total labels pair up by index; columns puts names[i] above totals[i].
        String[] names = {"OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE"};
        JLabel[] totals = {L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock, L_LostStock,
            L_ClosingStock, L_ClosingValue};
        JPanel bottom = columns(5, names, totals);

        arrange(this, top, table, bottom, 1000, 600);
    }

    /**
     * Set once by the constructor and passed to every loadAll.
     */
    private final int valueType;

    private JTable table;
    private JXDatePicker pickF;
    private JXDatePicker pickT;
    private JComboBox<Integer> Box_Packing;
    private JTextField TF_Search;
    private JLabel L_TotalItem;
    private JLabel L_OpeningStock;
    private JLabel L_OpeningValue;
    private JLabel L_InwardStock;
    private JLabel L_OutwardStock;
    private JLabel L_LostStock;
    private JLabel L_ClosingStock;
    private JLabel L_ClosingValue;
    private JButton Btn_Load;
    Stock__IO__Filter__Size hack;
}
