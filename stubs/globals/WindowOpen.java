// Stand-in for the maker's globals WindowOpen: opens a JInternalFrame on a JDesktopPane, centred or at the right edge.
package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import uiAction.win.WindowOpener;

public class WindowOpen {

    public void openDown(JInternalFrame frame, JDesktopPane desktop) {
        new WindowOpener().openDown(desktop, frame);
    }

    public void openFromRight(JInternalFrame frame, JDesktopPane desktop) {
        new WindowOpener().openDown(desktop, frame);
        frame.setLocation(Math.max(0, desktop.getWidth() - frame.getWidth()), frame.getY());
    }
}
