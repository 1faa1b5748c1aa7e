package inventory.ui.stock;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.BiConsumer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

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
        for (ViewInventory item : new Loader_All().LoadAll()) {
            if (!itemIds.contains(item.getItemId())) {
                itemIds.add(item.getItemId());
                Box_Item.addItem(item.getItemName() + " " + item.getPacking() + "ML");
            }
        }
        load();
    }

    // The picked item's inward (I) and outward (O) rows from the from-day to the to-day, in date order.
    private void load() {
        ArrayList<StockIO> list = new ArrayList<>();
        int i = Box_Item.getSelectedIndex();
        if (i >= 0) {
            long from = DatePkrs.getFirstMillis(dtFrom);
            long to = DatePkrs.getLastMillis(dtTo);
            Stock_IO_Loader loader = new Stock_IO_Loader();
            list.addAll(loader.loadBy_Date(from, to, "I"));
            list.addAll(loader.loadBy_Date(from, to, "O"));
            list.removeIf(io -> io.getItemId() != itemIds.get(i));
            list.sort(Comparator.comparingLong(StockIO::getLongDate).thenComparingLong(StockIO::getId));
        }
        populate.accept(table, list);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "MASTER ID", "DATE", "LEDGER",
            "VCH TYPE", "VCH NO", "IN QNTY", "IN VALUE", "OUT QNTY", "OUT VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setRowHeight(24);
        Box_Item = new JComboBox<>();
        AutoCompleteDecorator.decorate(Box_Item);
        TF_Search = (JTextField) Box_Item.getEditor().getEditorComponent();
        dtFrom = new DatePicker();
        dtTo = new DatePicker();
        Btn_Load = new JButton("LOAD");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new GridBagLayout());
        add(top, new JLabel("Item"), 0);
        add(top, Box_Item, 1);
        add(top, new JLabel("From"), 2);
        add(top, dtFrom, 3);
        add(top, new JLabel("To"), 4);
        add(top, dtTo, 5);
        add(top, Btn_Load, 6);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(content);
        setSize(1000, 600);
    }

    private void add(JPanel panel, JComponent comp, int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 5, 2, 5);
        panel.add(comp, c);
    }

    private final BiConsumer<JTable, ArrayList<StockIO>> populate;
    private final ArrayList<Long> itemIds = new ArrayList<>();

    protected JTable table;
    protected JTextField TF_Search;
    private JComboBox<String> Box_Item;
    private JXDatePicker dtFrom;
    private JXDatePicker dtTo;
    private JButton Btn_Load;
}
