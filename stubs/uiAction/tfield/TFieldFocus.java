// Stand-in for the maker's uiAction.tfield TFieldFocus: runs the caller's code when a text field gains focus.
package uiAction.tfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextField;

public class TFieldFocus {

    private final JTextField tf;

    public TFieldFocus(JTextField tf) {
        this.tf = tf;
    }

    public void onGain(Runnable run) {
        tf.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                run.run();
            }
        });
    }
}
