// Stand-in for the maker's uiAction.win WindowOpener: adds a JInternalFrame to a JDesktopPane, centred, shown and selected.
package uiAction.win;

import java.beans.PropertyVetoException;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WindowOpener {

    private JInternalFrame parent;
    private JDesktopPane desktop;

    public WindowOpener() {
    }

    public WindowOpener(JInternalFrame parent) {
        this.parent = parent;
    }

    public WindowOpener(JDesktopPane desktop) {
        this.desktop = desktop;
    }

    public void Open(JInternalFrame frame) {
        open(desktop(), frame);
    }

    public void OpenDown(JInternalFrame frame) {
        openDown(desktop(), frame);
    }

    public void open(JDesktopPane desktop, JInternalFrame frame) {
        openDown(desktop, frame);
    }

    public void openDown(JDesktopPane desktop, JInternalFrame frame) {
        if (desktop == null) {
            throw new IllegalStateException("No desktop pane to open " + frame.getTitle());
        }
        if (frame.getWidth() == 0 || frame.getHeight() == 0) {
            frame.pack();
        }
        desktop.add(frame);
        int x = Math.max(0, (desktop.getWidth() - frame.getWidth()) / 2);
        int y = Math.max(0, (desktop.getHeight() - frame.getHeight()) / 2);
        frame.setLocation(x, y);
        frame.setVisible(true);
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            // the frame refused focus; it stays open behind the selected one
        }
    }

    private JDesktopPane desktop() {
        return parent != null ? parent.getDesktopPane() : desktop;
    }
}
