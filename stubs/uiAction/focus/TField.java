// Stand-in for the maker's uiAction.focus TField: Enter moves focus to the next component; Backspace in an empty field goes back.
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class TField {

    private final JTextField tf;

    public TField(JTextField tf) {
        this.tf = tf;
    }

    public TField(JTextField tf, JTextField previous) {
        this.tf = tf;
        remember(previous);
    }

    public void remember(JTextField previous) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && tf.getText().isEmpty()) {
                    e.consume();
                    previous.grabFocus();
                }
            }
        });
    }

    public void moveTo(JComponent next) {
        tf.addActionListener(e -> next.grabFocus());
    }

    public void moveTo(JComponent next, OnEnter onEnter) {
        tf.addActionListener(e -> {
            onEnter.run();
            next.grabFocus();
        });
    }
}
