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
