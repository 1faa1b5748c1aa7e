/*
 * Lets the user pick an item in an auto-completing combo box and set a date range. It then gathers
 * that item's inward and outward rows and hands the sorted list, with the table, to a populate
 * function chosen by the subclass. The combo is filled once in the constructor, together with a
 * parallel list of item ids. load() runs once at the end of the constructor and again on LOAD. The
 * search field exposed to subclasses is the combo's own editor, not a separate field.
 */
package inventory.ui.stock;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.bar;
import static inventory.ui.Screen_Parts.table;
import static pos.parts.common.Report_Parts.button;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.BiConsumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.inv.stock.Stock_IO_Loader;
import px.tipple.db.models.StockIO;
import px.tipple.db.models.ViewInventory;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

// An item's inward and outward rows of a period in litres; Stock_IO_BL and Stock_IO_LPL hand the rows to their
// controller, which shows them in bulk or proof litres.
public abstract class Stock_IO_Litres extends JInternalFrame {

    protected Stock_IO_Litres(String title, BiConsumer<JTable, ArrayList<StockIO>> populate) {
        super(title, true, true, true, true);
        this.populate = populate;
        initComponents();
        // Only the first row seen for each item id is added. This keeps the combo and itemIds in
        // step: entry k names the item whose id is itemIds.get(k).
        for (ViewInventory item : new Loader_All().LoadAll()) {
            if (!itemIds.contains(item.getItemId())) {
                itemIds.add(item.getItemId());
                Box_Item.addItem(item.getItemName() + " " + item.getPacking() + "ML");
            }
        }
        // Runs after the combo is filled. Adding to an empty combo selects its first entry, so the
        // first item's rows show at once.
        load();
    }

    // The picked item's inward (I) and outward (O) rows from the from-day to the to-day, in date order.
    private void load() {
        ArrayList<StockIO> list = new ArrayList<>();
        // With no selection (index -1, as with an empty combo), the list stays empty and populate
        // still runs with it.
        int i = Box_Item.getSelectedIndex();
        if (i >= 0) {
            long from = DatePkrs.getFirstMillis(dtFrom);
            long to = DatePkrs.getLastMillis(dtTo);
            Stock_IO_Loader loader = new Stock_IO_Loader();
            list.addAll(loader.loadBy_Date(from, to, "I"));
            list.addAll(loader.loadBy_Date(from, to, "O"));
            // The loaders take no item, so rows of every other item are dropped here by id.
            list.removeIf(io -> io.getItemId() != itemIds.get(i));
            list.sort(Comparator.comparingLong(StockIO::getLongDate).thenComparingLong(StockIO::getId));
        }
        populate.accept(table, list);
    }

    private void initComponents() {
        table = table("ID", "MASTER ID", "DATE", "LEDGER", "VCH TYPE", "VCH NO", "IN QNTY", "IN VALUE", "OUT QNTY",
                "OUT VALUE");
        Box_Item = new JComboBox<>();
        AutoCompleteDecorator.decorate(Box_Item);
        // Decorating makes the combo editable. Its editor's text field is what subclasses receive
        // as TF_Search.
        TF_Search = (JTextField) Box_Item.getEditor().getEditorComponent();
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        Btn_Load = button("LOAD", () -> load());

        JPanel top = bar(5, "Item", Box_Item, "From", dtFrom, "To", dtTo, Btn_Load);

        arrange(this, top, table, null, 1000, 600);
    }

    private final BiConsumer<JTable, ArrayList<StockIO>> populate;
    /**
     * Parallel to the combo entries: index k here is the item id of entry k.
     */
    private final ArrayList<Long> itemIds = new ArrayList<>();

    protected JTable table;
    protected JTextField TF_Search;
    private JComboBox<String> Box_Item;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JButton Btn_Load;
}
