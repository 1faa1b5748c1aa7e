// Stand-in for the maker's uiAction.focus CBox: Enter in a combo box runs the caller's code after the selection commits, then moves focus.
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class CBox {

    private final JComboBox<?> box;

    public CBox(JComboBox<?> box) {
        this.box = box;
    }

    public void moveTo(JComponent next) {
        moveTo(next, () -> {
        });
    }

    public void moveTo(JComponent next, OnEnter onEnter) {
        KeyAdapter enter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    SwingUtilities.invokeLater(() -> {
                        onEnter.run();
                        next.grabFocus();
                    });
                }
            }
        };
        box.addKeyListener(enter);
        box.getEditor().getEditorComponent().addKeyListener(enter);
    }
}
