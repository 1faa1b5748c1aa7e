// Stand-in for the maker's uiAction.table TableKeys: binds a key stroke to an Action on the table's InputMap/ActionMap.
package uiAction.table;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TableKeys {

    private final JTable table;
    private String name;

    public TableKeys(JTable table) {
        this.table = table;
    }

    public TableKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public TableKeys setKey(int keyCode, int modifiers, String name) {
        this.name = name;
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(keyCode, modifiers), name);
        return this;
    }

    public void setAction(Action action) {
        table.getActionMap().put(name, action);
    }
}
