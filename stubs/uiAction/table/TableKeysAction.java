// Stand-in for the maker's uiAction.table TableKeysAction: runs the caller's code on Enter, Ctrl+Enter, Delete, Backspace, letters in a table.
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

public class TableKeysAction {

    private final JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void runOnKey(int keyCode, OnTableKey key) {
        runOnKey(keyCode, 0, key);
    }

    // Every action bound to one key runs, in the order bound, as key listeners would.
    public void runOnKey(int keyCode, int modifiers, OnTableKey key) {
        String name = "KEY_" + keyCode + "_" + modifiers;
        Action before = table.getActionMap().get(name);
        new TableKeys(table).setKey(keyCode, modifiers, name)
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if (before != null) {
                            before.actionPerformed(e);
                        }
                        key.run();
                    }
                });
    }

    public void onENTER(OnTableKey key) {
        runOnKey(KeyEvent.VK_ENTER, key);
    }

    public void onEnter(OnTableKey key) {
        onENTER(key);
    }

    public void onCtrlEnter(OnTableKey key) {
        runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, key);
    }

    public void onDELETE(OnTableKey key) {
        runOnKey(KeyEvent.VK_DELETE, key);
    }

    public void onBACKSPACE(OnTableKey key) {
        runOnKey(KeyEvent.VK_BACK_SPACE, key);
    }

    public void onO(OnTableKey key) {
        runOnKey(KeyEvent.VK_O, key);
    }

    public void onP(OnTableKey key) {
        runOnKey(KeyEvent.VK_P, key);
    }

    public void onQ(OnTableKey key) {
        runOnKey(KeyEvent.VK_Q, key);
    }

    public void onU(OnTableKey key) {
        runOnKey(KeyEvent.VK_U, key);
    }
}
