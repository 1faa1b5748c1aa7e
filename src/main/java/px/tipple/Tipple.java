package px.tipple;

import com.peasx.desktop.db2.query.Db;

import java.awt.Dimension;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import pos.ui.rebate.Datewise;

import preference.ui.Preference_Setup_Sale;

import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.ui.Entr_CSale;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_PI;
import px.tipple.pos.entr.ui.Entr_PO;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SO;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.pos.entr.ui.Entr_SR;
import px.tipple.pos.entr.ui.Entr_Sale;
import px.tipple.pos.entr.ui.Entr_StockJournal;
import px.tipple.pos.entr.ui.XL_Import_S;

import uiAction.win.WindowOpener;

public class Tipple extends JFrame {

    public Tipple() {
        super("Tipple");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setJMenuBar(menuBar);
        setContentPane(desktop);
        setPreferredSize(new Dimension(1280, 800));
        pack();
        setLocationRelativeTo(null);
        item(entry, "Purchase", Entr_P::new);
        item(entry, "Sale", Entr_Sale::new);
        item(entry, "Counter Sale", Entr_CSale::new);
        item(entry, "Sale Order", Entr_SO::new);
        item(entry, "Proforma Invoice", Entr_PI::new);
        item(entry, "Purchase Order", Entr_PO::new);
        item(entry, "Import Sales", XL_Import_S::new);
        item(entry, "Stock In", Entr_SIn::new);
        item(entry, "Stock Out", Entr_SOut::new);
        item(entry, "Sale Return", Entr_SR::new);
        item(entry, "Breakage", Entr_Brkgs::new);
        item(entry, "Stock Journal", Entr_StockJournal::new);
        item(purchaseReports, "Rebates", Datewise::new);
        item(settings, "Sale Preferences", Preference_Setup_Sale::new);
    }

    private JMenu menu(String name) {
        JMenu menu = new JMenu(name);
        menuBar.add(menu);
        return menu;
    }

    private void item(JMenu menu, String name, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> new WindowOpener().openDown(desktop, screen.get()));
        menu.add(item);
    }

    public static void main(String[] args) {
        Db.get();
        SwingUtilities.invokeLater(() -> new Tipple().setVisible(true));
    }

    private final JDesktopPane desktop = new JDesktopPane();
    private final JMenuBar menuBar = new JMenuBar();
    private final JMenu entry = menu("Entry");
    private final JMenu inventory = menu("Inventory");
    private final JMenu stock = menu("Stock");
    private final JMenu saleReports = menu("Sale Reports");
    private final JMenu purchaseReports = menu("Purchase Reports");
    private final JMenu otherReports = menu("Other Reports");
    private final JMenu excise = menu("Excise");
    private final JMenu accounts = menu("Accounts");
    private final JMenu settings = menu("Settings");
}
