package px.tipple;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peasx.desktop.db2.query.DbLoader;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import px.tipple.pos.entr.parts.POSLayer_ItemEntry0;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.pos.entr.ui.Entr_StockJournal;
import px.tipple.pos.entr.util.POS_Components;

// Test fixture for the breakage, adjustment and transfer reports: vouchers entered as a shop keeper does, and a
// report screen's rows and keys. Entr_Brkgs, Entr_SOut and the stock journal pick items only through their search
// field (type the code, press Enter), so TestShop.addItem (uiAction.showLayer) does not reach them; Entr_SIn takes
// TestShop.addItem.
public final class TestStockReports {

    // A breakage of btls bottles of the item (main location); returns the voucher's master id.
    public static long breakage(long itemId, int btls) {
        Entr_Brkgs e = new Entr_Brkgs();
        searchAndAdd(e, e, "TF_ItemSearch", itemId, btls);
        return TestShop.saved(e);
    }

    public static long stockIn(long itemId, int btls) {
        Entr_SIn e = new Entr_SIn();
        TestShop.addItem(e, itemId, btls, false, 0);
        return TestShop.saved(e);
    }

    public static long stockOut(long itemId, int btls) {
        Entr_SOut e = new Entr_SOut();
        searchAndAdd(e, e, "TF_ItemSearch", itemId, btls);
        return TestShop.saved(e);
    }

    // A stock journal moving btls bottles from the main location to the counter (outward side, then RECONCILE
    // INWARD); returns the journal id, the PARENT_ID of its TRANSFER-OUT and TRANSFER-IN vouchers.
    public static long transfer(long itemId, int btls) {
        Entr_StockJournal journal = new Entr_StockJournal();
        Object outward = TestShop.field(journal, "outward");
        searchAndAdd(journal, outward, "tf_ItemName", itemId, btls);
        POS_Components pos = TestShop.field(outward, "posComponent");
        long outId = pos.getMaster().getId();
        TestShop.waitFor("the transfer is saved", () -> count("ID = " + outId) == 1);
        journal.reconcile();
        long journalId = TestShop.field(journal, "journalId");
        assertEquals(1, count("PARENT_ID = " + journalId + " AND VCH_TYPE = 'TRANSFER-IN'"));
        return journalId;
    }

    // Types the item's code in the entry's search field and presses Enter (the item list picks the one match),
    // then types the bottles on the item layer and saves the line.
    private static void searchAndAdd(JInternalFrame frame, Object entry, String searchField, long itemId, int btls) {
        JTextField search = TestShop.field(entry, searchField);
        String code = new DbLoader().setQuery("SELECT CODE FROM INV_MASTER WHERE ID = ?").bindParam(1, itemId)
                .getStringValue(1);
        search.setText(code);
        KeyEvent typed = new KeyEvent(search, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.getExtendedKeyCodeForChar(code.charAt(code.length() - 1)), code.charAt(code.length() - 1));
        for (KeyListener k : search.getKeyListeners()) {
            k.keyReleased(typed);
        }
        search.postActionEvent();

        POS_Components pos = TestShop.field(entry, "posComponent");
        POSLayer_ItemEntry0 layer = TestShop.field(entry, "itemEntry");
        assertEquals(code, layer.getTF_ItemCode().getText(), "the item is picked");
        layer.getBox_Unit().setSelectedIndex(0);
        layer.getTF_Qnty().setText("" + btls);
        int lines = pos.getPosItems().getItemList().size();
        layer.getBtn_Save().doClick();
        TestShop.waitFor("the line is added", () -> pos.getPosItems().getItemList().size() > lines);
    }

    private static long count(String where) {
        return new DbLoader().setQuery("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE " + where).getLongValue(1);
    }

    // The model row whose column holds the value, -1 when none.
    public static int rowOf(JTable table, int column, Object value) {
        for (int r = 0; r < table.getModel().getRowCount(); r++) {
            if (String.valueOf(table.getModel().getValueAt(r, column)).equals(String.valueOf(value))) {
                return r;
            }
        }
        return -1;
    }

    // Selects the row and presses Enter on the table as the screen's key bindings take it.
    public static void enter(JTable table, int row) {
        table.setRowSelectionInterval(row, row);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        Object name = table.getInputMap(JComponent.WHEN_FOCUSED).get(enter);
        if (name == null) {
            name = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(enter);
        }
        Action action = table.getActionMap().get(name);
        action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "ENTER"));
    }

    // The frame of the type opened on the desktop.
    public static <T extends JInternalFrame> T opened(JDesktopPane desktop, Class<T> type) {
        for (JInternalFrame f : desktop.getAllFrames()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not open");
    }

    // Today plus days, as a date picker holds it.
    public static Date day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }
}
