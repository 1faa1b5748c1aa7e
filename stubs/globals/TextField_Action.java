// Stand-in for the maker's globals TextField_Action: Enter in a text field moves the focus to another text field.
package globals;

import javax.swing.JTextField;

public class TextField_Action {

    private final JTextField tf;
    private JTextField next;

    public TextField_Action(JTextField tf) {
        this.tf = tf;
    }

    public TextField_Action setTextField(JTextField next) {
        this.next = next;
        return this;
    }

    public void moveToTextField() {
        tf.addActionListener(e -> next.grabFocus());
    }
}
