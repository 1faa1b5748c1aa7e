/*
 * The constructor builds the components and has the subclass set the title label, which is then
 * copied into the frame title. It also lets canFilter decide on the category box and installs the
 * subclass's table keys. The first load waits until the frame opens. Because these abstract
 * methods run inside the superclass constructor, the subclass's field initializers have not run
 * yet when they are called. setTableItems and setTotals both read the list last passed to setList,
 * so setList must come first.
 */
package px.tipple.pos.reports.item;

import static pos.parts.common.Report_Parts.arrange;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.pos.InvVoucher;

import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

// A report of items with their quantity and amounts in a period (one row an item). A subclass names it, loads the
// rows (setList, then setTableItems and setTotals) and says what Enter, the voucher category filter and print do.
// It loads when the frame opens and on LOAD.
public abstract class Item_Summary extends JInternalFrame {

    public Item_Summary() {
        super("Item Summary", true, true, true, true);
        initComponents();
        setTitleLabel();
        // The title is copied once, so changing the label later leaves the frame title unchanged.
        setTitle(L_Title.getText());
        // The category box starts hidden, and a subclass shows it through enableFilter.
        canFilter();
        setTableKeys();
        // The load is deferred to the first opening, by which time the subclass constructor and
        // its field initializers have finished.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                loadByDate();
            }
        });
    }

    public abstract void setTitleLabel();

    public abstract void canFilter();

    public abstract void loadByDate();

    public abstract void onCategorySelect(String vchCategory);

    public abstract void setTableKeys();

    public abstract void print();

    public JLabel getTitleLbl() {
        return L_Title;
    }

    public JTable getTable() {
        return table;
    }

    public void enableFilter(boolean enable) {
        box_Category.setVisible(enable);
    }

    public long getFirstMillis() {
        return DatePkrs.getFirstMillis(dateFrom);
    }

    public long getLastMillis() {
        return DatePkrs.getLastMillis(dateTo);
    }

    public String getStartDate() {
        return DatePkrs.getStrDate(dateFrom);
    }

    public String getEndDate() {
        return DatePkrs.getStrDate(dateTo);
    }

    /**
     * The list is kept as given rather than copied, and a null list would make both loops below
     * throw NullPointerException.
     */
    public void setList(ArrayList<InvVoucher> list) {
        this.list = list;
    }

    public void setTableItems() {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // The rows are cleared first, so a reload replaces the table instead of appending to it.
        model.setRowCount(0);
        for (InvVoucher item : list) {
            // Each list entry becomes one row, and the quantity is formatted in bottles by
            // StockFactory.
            model.addRow(new Object[]{
                String.valueOf(item.getItemId()),
                item.getCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                sf.StrQntyBtl(item.getQntyInBtls()),
                Decimals.get2(item.getItemTotal()),
                Decimals.get2(item.getDiscAmount()),
                Decimals.get2(item.getTotalAmount())
            });
        }
    }

    public void setTotals() {
        // Bottles are summed as an int. The amounts are summed as BigDecimal built from each
        // double, then turned back into double and shown with two decimals.
        int qnty = 0;
        BigDecimal itemTotal = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (InvVoucher item : list) {
            qnty += item.getQntyInBtls();
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            discount = discount.add(new BigDecimal(item.getDiscAmount()));
            amount = amount.add(new BigDecimal(item.getTotalAmount()));
        }
        // The item count is the list size, so it matches the number of table rows written by
        // setTableItems.
        L_Items.setText(list.size() + "");
        L_Qnty.setText(sf.StrQntyBtl(qnty));
        L_ItemTotal.setText(Decimals.get2(itemTotal.doubleValue()));
        L_Discount.setText(Decimals.get2(discount.doubleValue()));
        L_Amount.setText(Decimals.get2(amount.doubleValue()));
    }

    private void initComponents() {
        L_Title = new JLabel();
        L_Title.setFont(new Font("Tahoma", Font.BOLD, 16));
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        box_Category = new JComboBox<>(new String[]{"ALL", "SALE", "COUNTER SALE", "SALE RETURN"});
        box_Category.setVisible(false);
        // Every change of selection passes the chosen text to onCategorySelect, including a
        // selection made in code.
        box_Category.addActionListener(e -> onCategorySelect(box_Category.getSelectedItem().toString()));
        table = table("ITEM ID", "CODE", "ITEM NAME", "PACKING", "QNTY", "ITEM TOTAL", "DISCOUNT", "AMOUNT");
        TableStyle ts = new TableStyle(table);
        // Columns 4 to 7, QNTY to AMOUNT, are right-aligned.
        for (int col = 4; col < 8; col++) {
            ts.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        L_Items = new JLabel("0");
        // The quantity label starts blank, unlike the other totals, until setTotals fills it.
        L_Qnty = new JLabel("");
        L_ItemTotal = new JLabel("0.00");
        L_Discount = new JLabel("0.00");
        L_Amount = new JLabel("0.00");
        arrange(this,
                row(L_Title, "From", dateFrom, "To", dateTo, box_Category, button("LOAD", this::loadByDate),
                        button("PRINT", this::print)),
                table,
                row("Items:", L_Items, "Qnty:", L_Qnty, "Item Total:", L_ItemTotal, "Discount:", L_Discount,
                        "Amount:", L_Amount));
    }

    /**
     * sf is used only to format bottle counts, both in the rows and in the total.
     */
    private final StockFactory sf = new StockFactory();
    private ArrayList<InvVoucher> list = new ArrayList<>();
    private JLabel L_Title;
    private JXDatePicker dateFrom;
    private JXDatePicker dateTo;
    private JComboBox<String> box_Category;
    private JTable table;
    private JLabel L_Items;
    private JLabel L_Qnty;
    private JLabel L_ItemTotal;
    private JLabel L_Discount;
    private JLabel L_Amount;
}
