// Stand-in for the maker's uiAction.tfield TFieldKeys: runs the caller's code on Enter or on each key released in a text field.
package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTextField;

public class TFieldKeys {

    private final JTextField tf;

    public TFieldKeys(JTextField tf) {
        this.tf = tf;
    }

    public void setENTER(Runnable run) {
        tf.addActionListener(e -> run.run());
    }

    public void onKeyRelease(Runnable run) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                run.run();
            }
        });
    }
}
