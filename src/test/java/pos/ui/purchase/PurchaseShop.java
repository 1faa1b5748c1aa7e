package pos.ui.purchase;

import static px.tipple.TestShop.field;

import com.peasx.desktop.db2.query.DbUpdater;

import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

import pos.parts.common.VchTypeLedger_Search;

import px.accounts.v3.models.Ledgers;
import px.tipple.TestShop;
import px.tipple.db.inv.master.Loader_All;
import px.tipple.db.models.ViewInventory;
import px.tipple.pos.entr.action.UIActions;
import px.tipple.pos.entr.util.POS_Components;

// Test data of the purchase, purchase-order and proforma reports: taxed items, vouchers entered on a chosen day
// through the entry screens (Entr_P with TestShop.addItem; Entr_PO/Entr_PI, whose item layer TestShop does not
// reach, by their own layer's fields), and reading the report screens.
public final class PurchaseShop {

    // A case costs 4800 with its taxes: 3600 product value, 600 advance levy, 240 fees, 360 VAT (12 bottles).
    public static long taxedItem(String name) {
        long id = TestShop.newItem(name, 500, 4800, 0);
        Map<String, Object> set = new HashMap<>();
        set.put("COST_WITHOUT_TAX", 3600);
        set.put("ADV_LAVY_IN_UNIT", 600);
        set.put("FEES_IN_UNIT", 240);
        set.put("VAT_IN_UNIT", 360);
        new DbUpdater().update("INV_PRICE", set, Map.of("INV_ID", id));
        return id;
    }

    public static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public static long nextDay(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    // The voucher entered on the entry screen: the party, the day on its date picker, then each item and its cases
    // (pairs of item id and cases) at the price the entry loads; returns its master id.
    public static long enter(JInternalFrame entry, Ledgers party, long day, long... itemAndCases) {
        TestShop.pickParty(entry, party);
        setDay(field(entry, "inv_date"), day);
        for (int i = 0; i < itemAndCases.length; i += 2) {
            if (field(entry, "itemEntry") instanceof px.tipple.pos.entr.parts.POSLayer_ItemEntry0) {
                TestShop.addItem(entry, itemAndCases[i], (int) itemAndCases[i + 1], true, 0);
            } else {
                addOrderLine(entry, itemAndCases[i], (int) itemAndCases[i + 1]);
            }
        }
        return TestShop.saved(entry);
    }

    // Entr_PO / Entr_PI: shows the item on the layer, types the cases and saves the line.
    private static void addOrderLine(JInternalFrame entry, long itemId, int cases) {
        POS_Components pos = field(entry, "posComponent");
        ViewInventory inv = new Loader_All().getItemsForSale("", pos.getGodown(), true).stream()
                .filter(i -> i.getItemId() == itemId).findFirst().orElseThrow();
        UIActions uiAction = field(entry, "uiAction");
        uiAction.showLayer(inv);
        JComboBox<?> unit = field(entry, "Box_Unit");
        unit.setSelectedIndex(0);
        JTextField qnty = field(entry, "TF_Qnty");
        qnty.setText("" + cases);
        int lines = pos.getPosItems().getItemList().size();
        JButton save = field(entry, "Btn_ItemSave");
        save.doClick();
        TestShop.waitFor("the line is added", () -> pos.getPosItems().getItemList().size() > lines);
    }

    // Picks the day on a date picker as a user does (the picker commits it).
    public static void setDay(JXDatePicker picker, long day) {
        picker.setDate(new Date(day));
        try {
            picker.commitEdit();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // The period on a report's from/to pickers.
    public static void setPeriod(JInternalFrame report, String from, String to, long first, long last) {
        setDay(field(report, from), first);
        setDay(field(report, to), last);
    }

    public static int rowOf(JTable table, int column, Object value) {
        for (int r = 0; r < table.getModel().getRowCount(); r++) {
            if (String.valueOf(value).equals(cell(table, r, column))) {
                return r;
            }
        }
        return -1;
    }

    public static String cell(JTable table, int row, int column) {
        return String.valueOf(table.getModel().getValueAt(row, column)).trim();
    }

    public static String text(Object screen, String label) {
        return ((JLabel) field(screen, label)).getText();
    }

    // Types the party's name in the report's party search and presses Enter.
    public static void pick(Object screen, Ledgers party) {
        VchTypeLedger_Search glass = field(screen, "glass");
        glass.getTF_Search().setText(party.getLedgerName());
        glass.getTF_Search().postActionEvent();
    }

    // Enter on the report's row (the report on a desktop): the frame of the type it opens.
    public static <T> T open(JInternalFrame screen, JTable table, int row, Class<T> type) {
        JDesktopPane desktop = new JDesktopPane();
        desktop.add(screen);
        table.setRowSelectionInterval(row, row);
        Object name = table.getInputMap(JTable.WHEN_FOCUSED).get(KeyStroke.getKeyStroke("ENTER"));
        table.getActionMap().get(name).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "ENTER"));
        return opened(desktop, type);
    }

    public static <T> T opened(JDesktopPane desktop, Class<T> type) {
        for (JInternalFrame f : desktop.getAllFrames()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not open");
    }
}
