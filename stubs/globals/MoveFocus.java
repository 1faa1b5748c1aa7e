// Stand-in for the maker's globals MoveFocus: the ActionListener (Enter) of a text field that moves the focus on.
package globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class MoveFocus implements ActionListener {

    private final JComponent next;

    public MoveFocus(JTextField from, JComponent next) {
        this.next = next;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        next.grabFocus();
    }
}
