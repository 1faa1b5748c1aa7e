/*
 * Shows every sale of the item picked in a searchable combo box, with totals in read-only fields
 * below. The constructor loads all items once and fills the combo in list order, so a combo index
 * is also an index into items. LOAD maps the selection to an item id and asks the
 * pos.hack.sale.Itemwise helper for the invoice total, the amounts and the quantity totals. It
 * then fills the table from an ItemSummary for SALE. Nothing loads until LOAD is clicked.
 */
package pos.ui.sale;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.stack;
import static pos.parts.common.Report_Parts.table;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.pos.loaders.items.ItemSummary;

// Every sale of one item, with its totals (invoices, amounts, quantities).
public class Itemwise extends JInternalFrame {

    public Itemwise() {
        super("Sale | Itemwise", true, true, true, true);
        // items must be loaded before initComponents, which builds the combo from it.
        items = new InventoryListLoader().allItems();
        initComponents();
    }

    public void load() {
        int index = box_Item.getSelectedIndex();
        // -1 means nothing is selected. The method then returns, and the fields and table keep
        // what they showed before.
        if (index < 0) {
            return;
        }
        long itemId = items.get(index).getItemId();
        hack.setTotal(itemId, tf_totalInvoice);
        hack.setAmounts(itemId, tf_totalAmount, tf_billed, tf_shipped, tf_unbilled, tf_discountTotal, tf_taxTotal);
        hack.setQntyTotals(itemId, tf_qntyBilled, tf_qntyShipped, tf_qntyUnbilled);
        // The rows come from a new ItemSummary for SALE, queried by the same item id as the totals
        // above, and the helper puts them into the table.
        hack.loadTable(table, new ItemSummary("SALE").byItemId(itemId));
    }

    private void initComponents() {
        box_Item = new JComboBox<>();
        for (ViewInventory item : items) {
            box_Item.addItem(item.getItemName() + " | " + item.getPacking() + " ML | " + item.getItemCode());
        }
        // Decorating the combo lets the user type part of an entry, which has the form name |
        // packing ML | code, to reach the matching item.
        AutoCompleteDecorator.decorate(box_Item);
        table = table("ID", "DATE", "VOUCHER NO", "PARTY", "MRP", "QNTY BILLED", "QNTY SHIPPED", "BILLED AMOUNT",
                "FEES", "ADV LEVY", "VAT", "TAX", "TOTAL");
        tf_totalInvoice = field();
        tf_totalAmount = field();
        tf_billed = field();
        tf_shipped = field();
        tf_unbilled = field();
        tf_discountTotal = field();
        tf_taxTotal = field();
        tf_qntyBilled = field();
        tf_qntyShipped = field();
        tf_qntyUnbilled = field();
        arrange(this, row("Item", box_Item, button("LOAD", this::load)), table,
                stack(row("Invoices", tf_totalInvoice, "Billed", tf_billed, "Shipped", tf_shipped,
                        "Unbilled", tf_unbilled),
                        row("Discount", tf_discountTotal, "Tax", tf_taxTotal, "Total", tf_totalAmount),
                        row("Qnty billed", tf_qntyBilled, "Qnty shipped", tf_qntyShipped, "Qnty unbilled",
                                tf_qntyUnbilled)));
    }

    /**
     * Builds the seven-column, non-editable text field used for every total, so the figures can be
     * selected but not typed over.
     */
    private static JTextField field() {
        JTextField tf = new JTextField(7);
        tf.setEditable(false);
        return tf;
    }

    private final ArrayList<ViewInventory> items;
    private JComboBox<String> box_Item;
    private JTable table;
    private JTextField tf_totalInvoice;
    private JTextField tf_totalAmount;
    private JTextField tf_billed;
    private JTextField tf_shipped;
    private JTextField tf_unbilled;
    private JTextField tf_discountTotal;
    private JTextField tf_taxTotal;
    private JTextField tf_qntyBilled;
    private JTextField tf_qntyShipped;
    private JTextField tf_qntyUnbilled;
    /**
     * Created with the field, so it exists before load can first be called.
     */
    pos.hack.sale.Itemwise hack = new pos.hack.sale.Itemwise();
}
