// Stand-in for the maker's uiAction.win WinKeysAction: the frame's shortcuts (F3 search, Ctrl+Space table, Ctrl+D date, F5...) as key bindings.
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXDatePicker;

public class WinKeysAction {

    private final JInternalFrame frame;

    public WinKeysAction(JInternalFrame frame) {
        this.frame = frame;
    }

    public void runOnKey(int keyCode, String name, Runnable run) {
        runOnKey(keyCode, 0, name, run);
    }

    private void runOnKey(int keyCode, int modifiers, String name, Runnable run) {
        new WinKeys(frame).setKey(keyCode, modifiers, name).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                run.run();
            }
        });
    }

    public void setFocusOnSearch(JTextField tfSearch) {
        runOnKey(KeyEvent.VK_F3, "F3", () -> tfSearch.grabFocus());
    }

    public void setFocusOnTable(JTable table) {
        setCTRL_SPACE(() -> {
            if (table.getRowCount() > 0) {
                table.grabFocus();
                table.setRowSelectionAllowed(true);
                table.setRowSelectionInterval(0, 0);
            }
        });
    }

    public void setFocusDuration(JXDatePicker picker) {
        setCTRL_D(() -> picker.getEditor().grabFocus());
    }

    public void setF3(Runnable run) {
        runOnKey(KeyEvent.VK_F3, "F3", run);
    }

    public void setF5(Runnable run) {
        runOnKey(KeyEvent.VK_F5, "F5", run);
    }

    public void setF8(Runnable run) {
        runOnKey(KeyEvent.VK_F8, "F8", run);
    }

    public void setF12(Runnable run) {
        runOnKey(KeyEvent.VK_F12, "F12", run);
    }

    public void setCTRL_P(Runnable run) {
        runOnKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P", run);
    }

    public void setCTRL_D(Runnable run) {
        runOnKey(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK, "CTRL_D", run);
    }

    public void setCTRL_SPACE(Runnable run) {
        runOnKey(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK, "CTRL_SPACE", run);
    }
}
