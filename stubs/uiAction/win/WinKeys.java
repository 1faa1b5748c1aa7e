// Stand-in for the maker's uiAction.win WinKeys: binds a key stroke to an Action on the frame's InputMap/ActionMap.
package uiAction.win;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class WinKeys {

    private final JInternalFrame frame;
    private String name;

    public WinKeys(JInternalFrame frame) {
        this.frame = frame;
    }

    public WinKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public WinKeys setKey(int keyCode, int modifiers, String name) {
        this.name = name;
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(keyCode, modifiers), name);
        return this;
    }

    public void setAction(Action action) {
        frame.getActionMap().put(name, action);
    }
}
